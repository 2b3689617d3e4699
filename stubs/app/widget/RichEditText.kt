// Stand-in for the copied code's name of the edit text that receives committed content.
package app.widget

typealias RichEditText = android.widget.EditText

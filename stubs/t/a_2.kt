// Stand-in for a machine name of androidx.cardview's CardView: hands on to it.
package t

typealias a_2 = androidx.cardview.widget.CardView

package databinding

import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/** The views of layout location_search. */
class LocationSearchBinding(
    private val rootView: LinearLayout,
    val adViewContainer: FrameLayout,
    val categories: RecyclerView,
    val editor: TextInputEditText,
    val editorTil: TextInputLayout
) : ViewBinding {
    /** The root holds the search field at the top: it is the part kept clear of the bars. */
    val headerLayout: LinearLayout get() = rootView

    override fun getRoot(): LinearLayout = rootView
}

/*
 * Inflates the location search screen, checks each required child view in turn, and builds the
 * binding from them before wiring the screen. The model's results are reset to an empty list and
 * shown through a PickerAdapter, which is fully refreshed on every new value. Text edits go to a
 * SearchTextWatcher that shares a main-thread handler and a runnable holder. A banner is then
 * loaded into the ad container.
 */
package dk.zalredor.clockwidget.weather

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import databinding.LocationSearchBinding
import dk.zalredor.clockwidget.R
import kotlin.jvm.internal.Ref
import androidx.core.view.ViewCompat
import app.util.locationSearchModel
import util.BannerAds
import app.weather.SearchTextWatcher
import app.dispatch.ResponseHandler
import ui.picker.PickerAdapter
import app.weather.LocationSearchModel
import androidx.viewbinding.ViewBindings

class LocationSearchActivity : AppCompatActivity() {

    lateinit var binding: LocationSearchBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Inflated without a parent, so the inflated root itself becomes the content view.
        val view = layoutInflater.inflate(R.layout.location_search, null, false)
        // id of the view being looked up, reported if it is missing
        var id = R.id.ad_view_container
        // Each lookup first stores its id, so a null result leaves id naming that exact view; if
        // categories is absent, id is R.id.categories and the exception reports it.
        val adViewContainer = ViewBindings.findChildViewById(view, R.id.ad_view_container) as FrameLayout?
        if (adViewContainer != null) {
            id = R.id.categories
            val categories = ViewBindings.findChildViewById(view, R.id.categories) as RecyclerView?
            if (categories != null) {
                id = R.id.editor
                val editor = ViewBindings.findChildViewById(view, R.id.editor) as TextInputEditText?
                if (editor != null) {
                    id = R.id.editor_til
                    val editorTil = ViewBindings.findChildViewById(view, R.id.editor_til) as TextInputLayout?
                    if (editorTil != null) {
                        // The root is cast to LinearLayout, so the layout's root element must be
                        // one.
                        binding = LocationSearchBinding(
                            view as LinearLayout, adViewContainer, categories, editor, editorTil
                        )
                        setContentView(binding.root)
                        // The navigation bar contrast property exists only from API 29 (Q), hence
                        // the guard.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                            window.isNavigationBarContrastEnforced = false
                        ViewCompat.setOnApplyWindowInsetsListener(
                            binding.root
                        ) { v, insets ->
                            ResponseHandler(this, 6).onApplyWindowInsets(v, insets)
                        }
                        val model: LocationSearchModel = locationSearchModel(this)
                        // Publishing an empty list before the adapter is built makes value.value!!
                        // non-null below, and each opening of the screen starts with no results.
                        LocationSearchModel.publish(model.results, emptyList())
                        val value = model.results
                        binding.categories.adapter = PickerAdapter(this, value.value!!)
                        // The observer is bound to this activity's lifecycle and redraws the whole
                        // list on each published value.
                        value.observe(this) {
                            binding.categories.adapter?.notifyDataSetChanged()
                        }
                        val handler = Handler(Looper.getMainLooper())
                        // A mutable holder handed to the watcher, so it can keep a Runnable
                        // between separate text changes.
                        val searchRunner = Ref.ObjectRef<Runnable?>()
                        binding.editor.addTextChangedListener(
                            SearchTextWatcher(
                                searchRunner, this, handler
                            )
                        )
                        // The field's start icon works as a back button and closes the screen.
                        binding.editorTil.setStartIconOnClickListener {
                            finish()
                        }
                        BannerAds.loadBanner(this, binding.adViewContainer, "ca-app-pub-0000000000000000/0000000000", null)
                        // Returning here skips the missing-view exception below.
                        return
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object
}

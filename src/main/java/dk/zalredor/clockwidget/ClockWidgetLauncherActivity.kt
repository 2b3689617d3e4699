/*
 * Entry screen that inflates its own layout, fails fast if any required child view is absent, and
 * then acts on how many active widgets exist. With none, it asks the launcher to pin a new widget
 * (API 26+ where the launcher supports it) and closes; otherwise it shows an HTML hint message.
 * With several, it shows a different message; with exactly one, it opens the configure screen for
 * that widget id. The OK button only finishes the activity, and a banner ad is loaded last on
 * every path except the pin request.
 */
package dk.zalredor.clockwidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.appbar.MaterialToolbar
import databinding.LauncherActivityBinding
import androidx.core.view.ViewCompat
import util.BannerAds
import dk.zalredor.clockwidget.widget.WidgetUpdater
import androidx.viewbinding.ViewBindings

class ClockWidgetLauncherActivity : AppCompatActivity() {
	
	lateinit var binding: LauncherActivityBinding
	
	override fun onCreate(savedInstanceState: Bundle?) {
		enableEdgeToEdge()
		super.onCreate(savedInstanceState)
		
		// Inflated without a parent and not attached, so the view has no layout params until
		// setContentView installs it below.
		val view = layoutInflater.inflate(R.layout.clock_widget_launcher_activity, null, false)
		// Each lookup below throws this when its id is absent, and the message carries the
		// resource name, so a layout mismatch fails at once in onCreate.
		fun missingView(id: Int) =
			NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
		val adViewContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.ad_view_container) ?: throw missingView(R.id.ad_view_container)
		val content = ViewBindings.findChildViewById<TextView>(view, R.id.content) ?: throw missingView(R.id.content)
		val contentContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.content_container) ?: throw missingView(R.id.content_container)
		val okButton = ViewBindings.findChildViewById<Button>(view, R.id.ok_button) ?: throw missingView(R.id.ok_button)
		val topAppBar = ViewBindings.findChildViewById<MaterialToolbar>(view, R.id.topAppBar) ?: throw missingView(R.id.topAppBar)
		// The binding holds every view except the OK button, which is only wired to finish and
		// never read again.
		val holder = LauncherActivityBinding()
		// The layout's root must be a CoordinatorLayout, or this cast throws ClassCastException.
		holder.root = view as CoordinatorLayout
		holder.adViewContainer = adViewContainer
		holder.content = content
		holder.contentContainer = contentContainer
		holder.topAppBar = topAppBar
		binding = holder
		okButton.setOnClickListener { _ ->
			finish()
		}
		setContentView(binding.root as CoordinatorLayout)
		// The listener hands the insets back untouched, so the root applies none of them itself
		// and passes them on to its children.
		ViewCompat.setOnApplyWindowInsetsListener(binding.root as CoordinatorLayout) { _, insets -> insets }
		val widgetIds = WidgetUpdater.getActiveWidgetIds(this)
		Log.i("LauncherActivity", "Widgets: $widgetIds")
		// Branches on the count of active widget ids: zero, more than one, or exactly one.
		when {
			widgetIds.isEmpty() -> {
				// Ask the launcher to pin a new widget where supported
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
				{
					val appWidgetManager = AppWidgetManager.getInstance(this)
					val provider = ComponentName(this, ClockWidget::class.java)
					// If pinning is unsupported, or the SDK is older than O, control falls through
					// to the no-widget message.
					if (appWidgetManager.isRequestPinAppWidgetSupported)
					{
						// Null extras and a null callback mean no result comes back here; the
						// activity finishes at once, and the return skips the banner load.
						appWidgetManager.requestPinAppWidget(provider, null, null)
						finish()
						return
					}
				}
				(binding.content as TextView).text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
					getString(R.string.no_widget_message),
					Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM
				) else Html.fromHtml(getString(R.string.no_widget_message))
			}
			// On N and above the list-item separator flag is passed; older versions use the
			// one-argument fromHtml.
			widgetIds.size > 1 -> (binding.content as TextView).text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
				getString(R.string.multiple_widget_message),
				Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM
			) else Html.fromHtml(getString(R.string.multiple_widget_message))
			else -> {
				// Only reached when exactly one id exists, so first() cannot throw.
				val id: Int = widgetIds.first()
				// CLEAR_TOP with SINGLE_TOP lets an existing configure activity at the top receive
				// this intent instead of a new instance being stacked; this activity itself is not
				// finished here.
				val intent = Intent(this, ClockWidgetConfigureActivity::class.java)
					.addFlags(
						Intent.FLAG_ACTIVITY_SINGLE_TOP or
								Intent.FLAG_ACTIVITY_NEW_TASK or
								Intent.FLAG_ACTIVITY_CLEAR_TOP
					)
					.putExtra(
						AppWidgetManager.EXTRA_APPWIDGET_ID,
						id
					)
				startActivity(intent)
			}
		}

		// Runs after both message branches and after the configure activity has been started.
		BannerAds.loadBanner(this, binding.adViewContainer as FrameLayout, "YOUR_AD_UNIT_ID", null)
	}

	companion object {
		@JvmField val INITIAL_VALUE = 0
	}
}

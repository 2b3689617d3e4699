/*
 * Hosts the setup screen for a single home-screen clock widget. It reads the widget id from the
 * launching intent and closes itself when there is none. A navigation drawer switches between
 * pages: three settings lists (shortcut actions, appearance, weather location), an about page and
 * an ad-free purchase page. Each page is drawn into one shared content frame, and each switch
 * reloads a banner ad. The id of the selected page survives recreation through the saved instance
 * state. onResume refreshes the widget preview when weather is stored, and otherwise schedules a
 * forecast job.
 */
package dk.zalredor.clockwidget

import app.dispatch.ActivityTask
import app.clock.DrawerCallback
import app.clock.TaggedHolder
import a9.ViewHolderHelper
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetManager.INVALID_APPWIDGET_ID
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import dk.zalredor.clockwidget.weather.LocationSearchContract
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.activity.enableEdgeToEdge
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.navigation.NavigationView
import dk.zalredor.clockwidget.settings.WidgetPreferences
import f7.ActivityClickListener
import f7.ActivityMenuListener
import f7.AppSetup
import util.BannerAds
import f7.ClockWidgetRepository
import f7.DialogButtonListener
import f7.ObserverAdapter
import f7.ShortcutsLiveDataObserver
import dk.zalredor.clockwidget.widget.WidgetUpdater
import androidx.appcompat.app.AppCompatActivity
import h7.FlowMapper
import j7.CombineTransform
import settings.appearance.AppearanceAdaptor
import app.widget.shortcut.ShortcutAdapter
import app.clockwidget.location.LocationSettingsAdapter
import omid.ActivityBinding
import app.weather.CombinedFlow
import app.weather.ConfigBinding
import app.weather.WeatherJobs
import app.weather.WeatherWorkType
import o8.ChainedFunction
import s2.TaggedAction
import androidx.core.view.ViewCompat
import androidx.appcompat.app.AlertDialog
import u6.ColorPickerBinding
import androidx.viewbinding.ViewBindings

class ClockWidgetConfigureActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before initWidget runs, and used later for the shortcuts flow and the
     * ad-free store flows.
     */
    private lateinit var clockWidgetRepository: ClockWidgetRepository
    /**
     * Stays INVALID_APPWIDGET_ID until initWidget reads the intent extra. onResume and all page
     * adapters use whatever value was last read.
     */
    private var appWidgetId = INVALID_APPWIDGET_ID
    /**
     * Built by hand in onCreate from lookups that throw on a missing view. Every other method
     * expects it to be set, so nothing may touch it before onCreate has finished building it.
     */
    lateinit var binding: ActivityBinding
    /**
     * Holds the settings page (list, colour picker, preview). showConfigList re-attaches its root
     * to the content frame whenever a list page is chosen.
     */
    lateinit var config: ConfigBinding

    /**
     * Rebuilt on every initWidget for the current widget id. The weather page reuses this instance
     * instead of creating a new one.
     */
    private lateinit var weatherAdaptor: LocationSettingsAdapter

    /**
     * What initWidget and the About and Ad free pages observe: a new intent or page drops the old
     * observer before adding its own.
     */
    private var shortcutsLiveData: LiveData<*>? = null
    private var pageLiveData: LiveData<*>? = null

    /**
     * Menu item id of the page that is shown, matched against the when branches in
     * showSelectedView. For example, if it is R.id.weather when the activity is recreated,
     * onCreate restores it and the weather list appears again.
     */
    var currentView = R.id.actions
    var hiddenVisibility = View.GONE

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity is started, as registerForActivityResult requires. It is handed to each new
     * LocationSettingsAdapter.
     */
    val resultLauncher = registerForActivityResult(LocationSearchContract(), ActivityMenuListener(this))

    /**
     * The steps run in this order: result and saved page first, then both bindings, then
     * setContentView, and last initWidget. initWidget needs every binding field to be set.
     */
    override public fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // An app widget configuration activity that ends without RESULT_OK makes the host drop the
        // new widget, so leaving before confirming counts as cancelling.
        setResult(RESULT_CANCELED)
        if (savedInstanceState != null) {
            currentView = savedInstanceState.getInt("currentView")
        }

        val application = application as ClockWidgetApplication
        clockWidgetRepository = application.appContainer.clockWidgetRepository

        // Inflated with no parent because this view becomes the activity's root through
        // setContentView.
        val view = layoutInflater.inflate(R.layout.clock_widget_configure_activity, null, false)
        // Each lookup below throws a NullPointerException naming the missing id, so a layout that
        // lacks a view fails here rather than later.
        val adViewContainer = ViewBindings.findChildViewById(view, R.id.ad_view_container) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ad_view_container))
        val content = ViewBindings.findChildViewById(view, R.id.content) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.content))
        val contentContainer = ViewBindings.findChildViewById(view, R.id.content_container) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.content_container))
        // The inflated root is itself the drawer, so it is passed to ActivityBinding twice, once
        // as the root and once as the drawer.
        val drawerLayout = view as DrawerLayout
        val navigationView = ViewBindings.findChildViewById(view, R.id.navigation_view) as NavigationView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.navigation_view))
        val topAppBar = ViewBindings.findChildViewById(view, R.id.topAppBar) as MaterialToolbar?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.topAppBar))
        binding = ActivityBinding(drawerLayout, adViewContainer, content, contentContainer, drawerLayout, navigationView, topAppBar)

        // The configuration page lives inside the content frame
        val configParent = binding.content
        // Inflated against the content frame for its layout params, then added by hand.
        // showConfigList later detaches and re-adds this same view.
        val configView = layoutInflater.inflate(R.layout.clock_widget_configure, configParent, false)
        configParent.addView(configView)
        val colorPickerView = ViewBindings.findChildViewById<View>(configView, R.id.colorPicker)
            ?: throw NullPointerException("Missing required view with ID: " + configView.resources.getResourceName(R.id.colorPicker))
        val back = ViewBindings.findChildViewById(colorPickerView, R.id.back) as Button?
            ?: throw NullPointerException("Missing required view with ID: " + colorPickerView.resources.getResourceName(R.id.back))
        val colors = ViewBindings.findChildViewById(colorPickerView, R.id.colors) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + colorPickerView.resources.getResourceName(R.id.colors))
        val colorPickerRoot = colorPickerView as ConstraintLayout
        // The header result is thrown away; the lookup only makes sure the view exists.
        ViewBindings.findChildViewById(colorPickerView, R.id.header) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + colorPickerView.resources.getResourceName(R.id.header))
        val title = ViewBindings.findChildViewById(colorPickerView, R.id.title) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + colorPickerView.resources.getResourceName(R.id.title))
        val tonalValues = ViewBindings.findChildViewById(colorPickerView, R.id.tonalValues) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + colorPickerView.resources.getResourceName(R.id.tonalValues))
        val colorPicker = ColorPickerBinding(back, colors, colorPickerRoot, title, tonalValues)
        val list = ViewBindings.findChildViewById(configView, R.id.list) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + configView.resources.getResourceName(R.id.list))
        val preview = ViewBindings.findChildViewById(configView, R.id.preview) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + configView.resources.getResourceName(R.id.preview))
        config = ConfigBinding(configView as LinearLayout, colorPicker, list, preview)

        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ActivityMenuListener(this))

        // Called only after the bindings exist, because initWidget sets listeners on the toolbar,
        // drawer and navigation view.
        initWidget()
    }

    /**
     * Without setIntent, initWidget would keep reading the extras of the first intent and
     * reconfigure the old widget id.
     */
    override public fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        initWidget()
    }

    /**
     * Stored weather for this widget means the preview can be drawn at once. Without it, a
     * forecast job is scheduled instead.
     */
    override public fun onResume() {
        super.onResume()
        val weather = WidgetPreferences.loadWeather(this, appWidgetId)
        if (weather != null) {
            WidgetUpdater.updatePreview(config.preview, appWidgetId)
        } else {
            WeatherJobs.scheduleUpdate(this, appWidgetId, WeatherWorkType.FORECAST, false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only the page id is saved. The widget id is read again from the intent in initWidget.
        outState.putInt("currentView", currentView)
        super.onSaveInstanceState(outState)
    }

    /**
     * Can run more than once, from onCreate and from each onNewIntent, so every observer it adds
     * first removes the one from an earlier call.
     */
    fun initWidget() {
        val intent = intent
        val extras = intent.extras
        // A missing extras bundle and a missing key both end up as INVALID_APPWIDGET_ID.
        appWidgetId = extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, INVALID_APPWIDGET_ID) ?: INVALID_APPWIDGET_ID
        // Returns before any listener or adapter is set up, so nothing is bound to an invalid id.
        if (appWidgetId == INVALID_APPWIDGET_ID) {
            finish()
            return
        }

        weatherAdaptor = LocationSettingsAdapter(this, appWidgetId, resultLauncher)
        // Clears this activity's earlier observer on the shared state LiveData so that repeated
        // calls do not stack observers.
        AppSetup.get(this).stateLiveData.removeObservers(this)
        AppSetup.get(this).stateLiveData.observe(this, ObserverAdapter(ShortcutsLiveDataObserver(this, 0), 1))

        binding.topAppBar.setOnMenuItemClickListener(ActivityMenuListener(this))
        binding.topAppBar.setNavigationOnClickListener(ActivityClickListener(this, 1))

        // setDrawerListener replaces the listener an earlier initWidget set.
        binding.drawerLayout.setDrawerListener(DrawerCallback(this, 1))
        // Hook up navigation view menu clicks
        binding.navigationView.setNavigationItemSelectedListener(ActivityMenuListener(this))

        shortcutsLiveData?.removeObservers(this)
        clockWidgetRepository.shortcutsFlow().asLiveData().also { shortcutsLiveData = it }.observe(this, ObserverAdapter(ShortcutsLiveDataObserver(this, 1), 1))

        // Runs after appWidgetId and weatherAdaptor are updated, so the page it builds uses the
        // new widget.
        showSelectedView()

        // Ask the user to pick a location when the widget cannot use one
        if (!WeatherJobs.canUseLocation(this, appWidgetId)) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(getString(R.string.background_location_title))
                .setMessage(getString(R.string.background_location_message))
                .setPositiveButton(R.string.select_location, DialogButtonListener(this, 0))
                .setNegativeButton("Settings", DialogButtonListener(this, 1))
            builder.create().show()
        }
    }

    /**
     * Rebuilds the content frame for currentView. An id that matches no branch only changes the
     * checked item and the title, and still loads the banner.
     */
    fun showSelectedView() {
        // Stops the about or ad-free observer of the previous page before that page's views are
        // dropped.
        pageLiveData?.removeObservers(this)
        binding.navigationView.setCheckedItem(currentView)
        // checkedItem is null if currentView is not in the drawer menu, and then the toolbar title
        // is cleared.
        val checkedItem = binding.navigationView.checkedItem
        binding.topAppBar.title = checkedItem?.title
        when (currentView) {
            R.id.about -> {
                val application = application as ClockWidgetApplication
                // Read again from the app container into a local that shadows the field of the
                // same name.
                val clockWidgetRepository = application.appContainer.clockWidgetRepository
                // Save applies only to the settings lists, so it is hidden on the about and
                // ad-free pages.
                binding.topAppBar.menu.findItem(R.id.save).isVisible = false
                val content = binding.content
                // Removing all views also detaches config.root if a list page was shown before.
                content.removeAllViews()
                val view = layoutInflater.inflate(R.layout.about, content, false)
                content.addView(view)
                ViewBindings.findChildViewById(view, R.id.about_title) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.about_title))
                val adFree = ViewBindings.findChildViewById(view, R.id.ad_free) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ad_free))
                ViewBindings.findChildViewById(view, R.id.icon) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.icon))
                val privacy = ViewBindings.findChildViewById(view, R.id.privacy) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.privacy))
                val support = ViewBindings.findChildViewById(view, R.id.support) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.support))
                val versionText = ViewBindings.findChildViewById(view, R.id.version_text) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.version_text))
                val weatherDataProvider = ViewBindings.findChildViewById(view, R.id.weather_data_provider) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.weather_data_provider))
                val webSite = ViewBindings.findChildViewById(view, R.id.web_site) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.web_site))
                view as ConstraintLayout
                val aboutViews = TaggedHolder(adFree, privacy, support, versionText, weatherDataProvider, webSite)

                // Flags 0 ask for basic package data only; just versionName is used.
                val pInfo: PackageInfo = packageManager.getPackageInfo(packageName, 0)
                // Combine both ad-free product flows to update the about page
                val store = clockWidgetRepository.store
                // The !! throws if the store has no "ad_free" entry in stateFlows, and the next
                // line throws the same way for infoFlows.
                val adFreeState = FlowMapper(store.stateFlows["ad_free"]!!, 1)
                val adFreeInfo = TaggedAction(store.infoFlows["ad_free"]!!, 15)
                // Both ad-free flows are merged into one LiveData tied to this activity's
                // lifecycle. The about views update whenever either flow emits, until another
                // page is shown.
                CombinedFlow(adFreeState, adFreeInfo, CombineTransform(3, null)).asLiveData().also { pageLiveData = it }
                    .observe(this, ObserverAdapter(ViewHolderHelper(aboutViews, 5), 2))
                versionText.text = pInfo.versionName
                // LinkMovementMethod makes links inside these texts respond to taps.
                webSite.movementMethod = LinkMovementMethod.getInstance()
                support.movementMethod = LinkMovementMethod.getInstance()
                privacy.movementMethod = LinkMovementMethod.getInstance()
                weatherDataProvider.movementMethod =  LinkMovementMethod.getInstance()
            }
            R.id.actions -> {
                // showConfigList runs first so the list is attached and visible before a new
                // ShortcutAdapter is set on it.
                showConfigList()
                config.list.adapter = ShortcutAdapter(this, appWidgetId)
            }
            R.id.ad_free -> {
                binding.topAppBar.menu.findItem(R.id.save).isVisible = false
                binding.content.removeAllViews()
                // Stored in pageLiveData before it is observed, so the next page switch can remove
                // its observer.
                val adFreeLiveData = FlowMapper(clockWidgetRepository.store.infoFlows["ad_free"]!!, 0).asLiveData().also { pageLiveData = it }
                val content = binding.content
                val view = layoutInflater.inflate(R.layout.remove_ads, content, false)
                content.addView(view)
                ViewBindings.findChildViewById(view, R.id.ad_free_description) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ad_free_description))
                ViewBindings.findChildViewById(view, R.id.ad_free_title) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ad_free_title))
                val buyAdFree: View = ViewBindings.findChildViewById(view, R.id.buy_ad_free) as Button?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.buy_ad_free))
                ViewBindings.findChildViewById(view, R.id.icon) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.icon))
                view as RelativeLayout
                // Observed with this activity's lifecycle, so updates stop when it is destroyed or
                // another page is shown.
                adFreeLiveData.observe(this, ObserverAdapter(ChainedFunction(1, TaggedAction(buyAdFree, 19), this), 1))
                // Tapping the buy button goes to the same activity-level click listener type as
                // the toolbar navigation button, with a different index.
                buyAdFree.setOnClickListener(ActivityClickListener(this, 0))
            }
            R.id.appearance -> {
                showConfigList()
                config.list.adapter = AppearanceAdaptor(this, appWidgetId)
            }
            R.id.weather -> {
                showConfigList()
                // Reuses the adapter from initWidget, which holds resultLauncher for the location
                // search.
                config.list.adapter = weatherAdaptor
            }
        }
        // Runs after every page switch, so the banner is requested again each time.
        BannerAds.loadBanner(this, binding.adViewContainer, "ca-app-pub-0000000000000000/0000000000", ActivityTask(this, 12))

    }

    /**
     * Shows the settings layout in the content frame. Save becomes visible, the colour picker is
     * hidden and the list is shown.
     */
    fun showConfigList() {
        binding.topAppBar.menu.findItem(R.id.save).isVisible = true
        // config.root has to be detached first: addView throws an IllegalStateException for a view
        // that still has a parent.
        binding.content.removeAllViews()
        binding.content.addView(config.root)
        config.colorPicker.root.visibility = View.GONE
        config.list.visibility = View.VISIBLE
    }

}

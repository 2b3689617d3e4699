/*
 * Shows one of four weather pages for a home-screen widget (forecast, summary, air quality or
 * chat) inside one content frame, below a toolbar and above a bottom navigation bar. onCreate
 * binds these shell views, reads the widget id from the intent, and routes bottom navigation and
 * settings-store changes to refreshView. refreshView empties the frame, rebuilds the toolbar menu,
 * inflates the chosen page and fills it from data stored per widget id in WidgetPreferences. It
 * also reads that page's stored error text from the "ClockWidget" shared preferences and hands it
 * to showError. The page on screen survives recreation through the saved-state bundle, and
 * openDetails schedules background refresh work for a page's data.
 */
package dk.zalredor.clockwidget.weather

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import dk.zalredor.clockwidget.widget.WidgetUpdater
import common.chatStore
import common.getSettingsStore
import util.BannerAds

import databinding.WeatherActivityBinding

import dk.zalredor.clockwidget.R
import android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID
import dk.zalredor.clockwidget.settings.WidgetPreferences
import dk.zalredor.clockwidget.ClockWidgetConfigureActivity

import java.util.Date

import settings.appearance.ActionClickListener

import ui.picker.PickerAdapter

import androidx.activity.enableEdgeToEdge

import views.ForecastDayViews

import app.weather.AirQualityLevels
import weatherview.DailyForecastAdapter
import weatherview.DateFormats
import app.weather.ForecastAdapter
import weatherview.MessageTextWatcher
import weatherview.SwipeCallback
import weatherview.TabSelectedListener
import weatherview.ViewTriple
import app.weather.WeatherDetailsAdapter
import app.weather.WeatherDetailsListener
import app.weather.BottomNavigationListener
import app.weather.WeatherFormatter
import app.weather.WeatherJobs
import app.weather.WeatherWorkType

class WeatherDetailsActivity : AppCompatActivity() {


    /**
     * Assigned in onCreate only after every shell view is found; reading it earlier throws
     * UninitializedPropertyAccessException because it is lateinit.
     */
    lateinit var binding: WeatherActivityBinding
    /**
     * The widget whose stored data every page shows; it is read from the intent in onCreate and
     * again in onNewIntent, and it stays 0 until then.
     */
    @JvmField
    var appWidgetId: Int = 0
    /**
     * Fallback page id, used only when the content frame has no child, as on the first refresh
     * after creation; it starts at the forecast page and is restored from the "currentView" key.
     */
    @JvmField
    var currentViewId: Int = R.id.forecast
    /** The chat page's messages, observed while that page is shown. */
    private var chatMessages: LiveData<*>? = null

    /**
     * Starts the location search through LocationSearchContract and passes the result to a new
     * WeatherDetailsListener built with the same argument 1 that the page menu uses.
     */
    @JvmField
    val requestLauncher = registerForActivityResult(LocationSearchContract()) {
        WeatherDetailsListener(this, 1).onActivityResult(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Drawing behind the system bars is turned on here, and the insets listener set up below
        // pads the root so the content stays clear of them.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Restores the page shown before recreation; the key must match the one written in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            currentViewId = savedInstanceState.getInt("currentView")
        }
        // Inflated with no parent because setContentView attaches the root later.
        val view = layoutInflater.inflate(R.layout.weather_activity, null, false)
        // Every required view must be found; missingId names the first one that is not
        var missingId = R.id.ad_view_container
        // Each lookup leaves the run block on null and falls through to the throw, while the full
        // path returns from onCreate. For example, if content is absent, missingId was already set
        // to R.id.content before that lookup, so the exception names that id.
        run {
            val adViewContainer =
                ViewBindings.findChildViewById<FrameLayout>(view, R.id.ad_view_container) ?: return@run
            missingId = R.id.bottom_navigation
            val bottomNavigation =
                ViewBindings.findChildViewById<BottomNavigationView>(view, R.id.bottom_navigation) ?: return@run
            missingId = R.id.content
            val content = ViewBindings.findChildViewById<FrameLayout>(view, R.id.content) ?: return@run
            missingId = R.id.error_message
            val errorMessage = ViewBindings.findChildViewById<TextView>(view, R.id.error_message) ?: return@run
            missingId = R.id.settings
            val settings = ViewBindings.findChildViewById<Button>(view, R.id.settings) ?: return@run
            missingId = R.id.topAppBar
            val topAppBar = ViewBindings.findChildViewById<MaterialToolbar>(view, R.id.topAppBar) ?: return@run
            missingId = R.id.weather_error
            val weatherError =
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.weather_error) ?: return@run
            // The layout root must be a CoordinatorLayout, otherwise this cast throws
            // ClassCastException.
            val root = view as CoordinatorLayout
            binding = WeatherActivityBinding(
                root, adViewContainer, bottomNavigation, content, errorMessage,
                settings, topAppBar, weatherError
            )
            setContentView(root)
            // Pads the root by the system bar insets and returns the insets unconsumed, so child
            // views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { insetView, windowInsets ->
                val bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                insetView.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                windowInsets
            }

            appWidgetId = WidgetUpdater.getAppWidgetId(this, intent)
            binding.bottomNavigation.setOnItemSelectedListener(BottomNavigationListener(this))
            // Any settings change redraws the current page; observing with the activity as owner
            // ends the observation with the activity's lifecycle.
            getSettingsStore(this).changes.observe(this) {
                refreshView(-1)
            }
            BannerAds.loadBanner(this, binding.adViewContainer, "ca-app-pub-0000000000000000/0000000000", null)
            // Leaving onCreate here is what keeps the throw below reachable only for a missing
            // view.
            return
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the intent keeps later reads of intent consistent with the widget id taken
        // from it; the page itself is not redrawn here but by the refresh in onResume.
        setIntent(intent)
        appWidgetId = WidgetUpdater.getAppWidgetId(this, this.intent)
    }

    override fun onResume() {
        super.onResume()
        // -1 keeps whatever page is currently shown.
        refreshView(-1)
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        // Saves the page actually in the frame, taken from getCurrentViewId, rather than only the
        // fallback field.
        outState.putInt("currentView", getCurrentViewId())
        super.onSaveInstanceState(outState)
    }

    /**
     * The page id is the id of the first child of the frame, which is the root of the inflated
     * page layout. An empty frame yields null and falls back to currentViewId. A child without an
     * id yields View.NO_ID (-1), which matches no page in refreshView.
     */
    fun getCurrentViewId(): Int {
        val content = binding.content.getChildAt(0)
        return content?.id ?: currentViewId
    }

    fun openDetails(viewId: Int) {
        // Only the forecast, summary and air quality pages schedule work, each with its own
        // WeatherWorkType; the chat id and unknown ids do nothing.
        when (viewId) {
            R.id.forecast -> WeatherJobs.scheduleUpdateWithDefaults(
                this, appWidgetId, WeatherWorkType.FORECAST, false, 16
            )

            R.id.summary -> WeatherJobs.scheduleUpdateWithDefaults(
                this, appWidgetId, WeatherWorkType.OVERVIEW, false, 24
            )

            R.id.air_quality -> WeatherJobs.scheduleUpdateWithDefaults(
                this, appWidgetId, WeatherWorkType.AIR_POLLUTION, false, 24
            )
        }
    }

    fun showError(text: String) {
        // Empty text hides the error panel and any other text shows it.
        binding.weatherError.visibility = if (text.isEmpty()) GONE else VISIBLE
        binding.errorMessage.text = text
        binding.settings.setOnClickListener {
            startActivity(Intent(this, ClockWidgetConfigureActivity::class.java).putExtra(EXTRA_APPWIDGET_ID, appWidgetId))
        }
        // The settings button, which opens the configuration screen for this widget, is shown only
        // when WeatherJobs.canUseLocation returns false for it.
        binding.settings.visibility =
            if (WeatherJobs.canUseLocation(this, appWidgetId)) GONE else VISIBLE
    }


    fun refreshView(itemId: Int) {
        // The menu is rebuilt on every refresh so the chat page's menu does not remain after
        // leaving it. On the other pages the menu refreshes the page, searches a place or goes
        // back to the device's location.
        binding.topAppBar.menu.clear()
        // Every page starts from the shared weather menu; the chat branch clears and replaces it
        // again below.
        binding.topAppBar.inflateMenu(R.menu.weather_menu)
        binding.topAppBar.setOnMenuItemClickListener {
            WeatherDetailsListener(this, 1).onMenuItemClick(it)
            true
        }
        // Example: onResume passes -1 while the frame holds the air quality page, whose root id is
        // R.id.air_quality, so that page is redrawn. On the first refresh after creation the frame
        // is empty, so the restored or default currentViewId is used instead.
        val viewId = if (itemId != -1) itemId else getCurrentViewId()
        // Detaches the previous chat observer before its views go, so old message lists are not
        // sent to an adapter that is no longer on screen.
        chatMessages?.removeObservers(this)
        // This must come after the viewId lookup above, because once the frame is empty
        // getCurrentViewId can only return the fallback field.
        binding.content.removeAllViews()
        when (viewId) {
            R.id.weather_chat -> {
                val topAppBar = binding.topAppBar
                val view = layoutInflater.inflate(R.layout.weather_chat, binding.content, false)
                // The page is added to the frame before its views are looked up, so
                // getCurrentViewId sees the new page's root from here on.
                binding.content.addView(view)
                var missingId = R.id.chat
                run {
                    val chat = ViewBindings.findChildViewById<RecyclerView>(view, R.id.chat) ?: return@run
                    missingId = R.id.message
                    val message =
                        ViewBindings.findChildViewById<TextInputEditText>(view, R.id.message) ?: return@run
                    missingId = R.id.message_til
                    val messageTil =
                        ViewBindings.findChildViewById<TextInputLayout>(view, R.id.message_til) ?: return@run
                    // Groups the three chat views so the text watcher and end-icon handler below
                    // share them; later they are read back through second and third and cast to
                    // their input types.
                    val content = ViewTriple(chat, message, messageTil, 11)
                    val cf = chatStore(this)
                    topAppBar.setTitle(getString(R.string.chat))
                    topAppBar.setSubtitle(null)
                    topAppBar.menu.clear()
                    topAppBar.inflateMenu(R.menu.weather_chat_menu)
                    // On the chat page the menu clears the chat, after asking, or shows the
                    // help.
                    topAppBar.setOnMenuItemClickListener {
                        WeatherDetailsListener(this, 0).onMenuItemClick(it)
                        true
                    }
                    // The chat page has no stored error, so the error panel is hidden.
                    showError("")
                    val listAdapter = WeatherDetailsAdapter(this)
                    chat.adapter = listAdapter

                    (cf.database as WeatherChatDatabase).chatDao().getSelectedMessages().also { chatMessages = it }
                        .observe(this) { messages ->
                            listAdapter.submitList(messages)
                        }

                    // Swipe gestures on chat rows are handled by SwipeCallback working on the same
                    // adapter.
                    ItemTouchHelper(SwipeCallback(listAdapter))
                        .attachToRecyclerView(chat)

                    (content.second as TextInputEditText).addTextChangedListener(MessageTextWatcher(content, this))
                    (content.third as TextInputLayout).setEndIconOnClickListener(
                        ActionClickListener(
                            content, this, cf, 2
                        )
                    )
                    // Returning skips the missing-view exception below.
                    return
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            R.id.air_quality -> {
                val topAppBar = binding.topAppBar
                val formatter = WeatherFormatter(this)
                val view = layoutInflater.inflate(R.layout.air_pollution, binding.content, false)
                binding.content.addView(view)
                var missingId = R.id.air_quality_icon
                run {
                    val airQualityIcon =
                        ViewBindings.findChildViewById<ImageView>(view, R.id.air_quality_icon) ?: return@run
                    missingId = R.id.air_quality_index
                    val airQualityIndex =
                        ViewBindings.findChildViewById<TextView>(view, R.id.air_quality_index) ?: return@run
                    missingId = R.id.description_card
                    ViewBindings.findChildViewById<MaterialCardView>(view, R.id.description_card) ?: return@run
                    missingId = R.id.list
                    val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.list) ?: return@run
                    // Loads this widget's stored air pollution and its error text. A key that is
                    // absent yields the default "", which means no error, so the !! holds in that
                    // case.
                    val airPollution = WidgetPreferences.loadAirPollution(this, appWidgetId)
                    val key = WidgetPreferences.buildKey(appWidgetId, "air_pollution_error")
                    val error =
                        this.getSharedPreferences("ClockWidget", Context.MODE_PRIVATE).getString(key, "")!!
                    topAppBar.setTitle(getString(R.string.air_pollution))
                    topAppBar.setSubtitle(null)

                    // The error is shown first. The data fills the page only when it exists and
                    // the error is empty; otherwise the generic air pollution title set above
                    // stays and the views keep their layout defaults.
                    showError(error)
                    if (airPollution != null) {
                        val aqi = airPollution.aqi
                        if (error.isEmpty()) {
                            topAppBar.title = airPollution.name
                            topAppBar.subtitle =
                                DateFormats.dateTime.format(Date(airPollution.timestamp))
                            // The icon and the label both come from the same aqi value, through
                            // AirQualityLevels.
                            airQualityIcon.setImageResource(AirQualityLevels.iconResource(aqi))
                            airQualityIndex.text = AirQualityLevels.label(aqi)
                            list.adapter = PickerAdapter(this, airPollution)
                        }
                    }
                    return
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            R.id.summary -> {
                val topAppBar = binding.topAppBar
                val view = layoutInflater.inflate(R.layout.weather_overview, binding.content, false)
                binding.content.addView(view)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                // The summary layout's root is the RecyclerView itself, so no child lookup is
                // needed; any other root type makes this cast throw.
                val content = view as RecyclerView
                val forecast = WidgetPreferences.loadWeatherOverview(this, appWidgetId)
                val key = WidgetPreferences.buildKey(appWidgetId, "weather_overview_error")
                val error = this.getSharedPreferences("ClockWidget", Context.MODE_PRIVATE).getString(key, "")!!
                topAppBar.setTitle(getString(R.string.summary))
                topAppBar.setSubtitle(null)

                showError(error)
                // Like air quality, the summary is filled only when data exists and no error is
                // stored.
                if (forecast != null && error.isEmpty()) {
                    topAppBar.title = forecast.name
                    topAppBar.subtitle = WeatherFormatter.timeOrEmptyText(forecast.timestamp)
                    content.adapter = ForecastAdapter(this, forecast)
                }

            }

            R.id.forecast -> {
                val topAppBar = binding.topAppBar
                val formatter = WeatherFormatter(this)

                val view = layoutInflater.inflate(R.layout.weather_forecast, binding.content, false)
                binding.content.addView(view)
                var missingId = R.id.daily
                run {
                    val daily = ViewBindings.findChildViewById<RecyclerView>(view, R.id.daily) ?: return@run
                    missingId = R.id.date
                    val date = ViewBindings.findChildViewById<TextView>(view, R.id.date) ?: return@run
                    missingId = R.id.day
                    val day = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.day) ?: return@run
                    missingId = R.id.description
                    val description =
                        ViewBindings.findChildViewById<TextView>(view, R.id.description) ?: return@run
                    // The forecast layout's root must be a LinearLayout; it is hidden or shown as
                    // a whole below.
                    val root = view as LinearLayout
                    missingId = R.id.hourly
                    val hourly = ViewBindings.findChildViewById<RecyclerView>(view, R.id.hourly) ?: return@run
                    missingId = R.id.icon
                    val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.icon) ?: return@run
                    missingId = R.id.pop
                    val pop = ViewBindings.findChildViewById<TextView>(view, R.id.pop) ?: return@run
                    missingId = R.id.precipitation
                    val precipitation =
                        ViewBindings.findChildViewById<TextView>(view, R.id.precipitation) ?: return@run
                    missingId = R.id.sunrise
                    val sunrise = ViewBindings.findChildViewById<TextView>(view, R.id.sunrise) ?: return@run
                    missingId = R.id.sunset
                    val sunset = ViewBindings.findChildViewById<TextView>(view, R.id.sunset) ?: return@run
                    missingId = R.id.tab_layout
                    val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tab_layout) ?: return@run
                    missingId = R.id.temperature
                    val temperature =
                        ViewBindings.findChildViewById<TextView>(view, R.id.temperature) ?: return@run
                    missingId = R.id.wind
                    val wind = ViewBindings.findChildViewById<TextView>(view, R.id.wind) ?: return@run
                    missingId = R.id.wind_direction
                    val windDirection =
                        ViewBindings.findChildViewById<ImageView>(view, R.id.wind_direction) ?: return@run

                    // Collects the views of the day-detail card so DailyForecastAdapter can fill
                    // them for the day that is chosen.
                    val content = ForecastDayViews(0)
                    content.date = date
                    content.day = day
                    content.description = description
                    content.hourly = hourly
                    content.icon = icon
                    content.pop = pop
                    content.precipitation = precipitation
                    content.sunrise = sunrise
                    content.sunset = sunset
                    content.temperature = temperature
                    content.wind = wind
                    content.windDirection = windDirection
                    val forecast = WidgetPreferences.loadWeather(this, appWidgetId)
                    val key = WidgetPreferences.buildKey(appWidgetId, "weather_error")
                    val error =
                        this.getSharedPreferences("ClockWidget", Context.MODE_PRIVATE).getString(key, "")!!

                    // Hidden until forecast data is found. Unlike the other pages, stored data is
                    // shown here even when an error text is also present.
                    root.visibility = GONE
                    topAppBar.setTitle(getString(R.string.weather))
                    topAppBar.setSubtitle(null)
                    showError(error)
                    if (forecast != null) {
                        root.visibility = VISIBLE
                        topAppBar.title = forecast.name
                        // The subtitle uses the creation time of the first hourly entry, so this
                        // needs at least one entry; an empty hourly list throws
                        // IndexOutOfBoundsException here.
                        topAppBar.subtitle =
                            DateFormats.dateTime.format(Date(forecast.hourly[0].created))
                        val daysAdapter = DailyForecastAdapter(this, content, formatter, forecast)
                        daily.adapter = daysAdapter
                        // Tab changes go to the day adapter. The tab layout is freshly inflated on
                        // each refresh, so listeners do not pile up across redraws.
                        tabLayout.addOnTabSelectedListener(TabSelectedListener(daysAdapter))
                    }
                    return
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
    }

    /** Shows the page of a bottom navigation item. */
    fun selectItem(itemId: Int) = refreshView(itemId)

    /** The chat's confirmed Clear: empties the stored conversation, off the main thread. */
    fun clearChat() {
        val session = chatStore(this)
        // Runs the delete on the application's executor, against the same chat store and DAO that
        // the chat page reads its messages from.
        session.application.executor.execute { (session.database as WeatherChatDatabase).chatDao().clear() }
    }

    companion object {
        const val DEFAULT_VIEW: Int = 0
    }
}

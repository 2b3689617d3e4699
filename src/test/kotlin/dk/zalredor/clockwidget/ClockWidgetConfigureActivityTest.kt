/*
 * Tests the configuration activity: drawer pages and toolbar titles, Save, a missing widget id,
 * the About page, the location dialog's buttons, and the ad-free purchase against the banner. Each
 * test gets a freshly placed widget from controller. pick idles the main looper, so work a page
 * posts has run before the assertions. Billing and chat state live in process-wide objects, so
 * unpay resets them after every test.
 */
package dk.zalredor.clockwidget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.work.testing.WorkManagerTestInitHelper
import app.billingmodel.BillingClient
import chatstore.ChatService
import dk.zalredor.clockwidget.weather.LocationSearchActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The configuration screen's shell (pages, Save, About, location dialog) and ad-free. */
@RunWith(RobolectricTestRunner::class)
class ClockWidgetConfigureActivityTest {
    /**
     * Cast to ClockWidgetApplication so the purchase tests can reach its appContainer.
     */
    private val context = RuntimeEnvironment.getApplication() as ClockWidgetApplication
    private val widgets = shadowOf(AppWidgetManager.getInstance(context))

    /** Placing a widget schedules its weather work. */
    @Before
    fun initWorkManager() = WorkManagerTestInitHelper.initializeTestWorkManager(context)

    /** The purchase store lives as long as the process: a paid test leaves a new, unpaid one behind. */
    @After
    fun unpay() {
        BillingClient.reset()
        // Drops the shared ChatService instance too.
        ChatService.instance = null
    }

    /**
     * The default argument places a new widget on each call, so every controller gets its own id;
     * pass id to reuse one.
     */
    private fun controller(id: Int = widgets.createWidget(ClockWidget::class.java, R.layout.clock_widget)) =
        Robolectric.buildActivity(
            ClockWidgetConfigureActivity::class.java,
            Intent(context, ClockWidgetConfigureActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        )

    private fun ClockWidgetConfigureActivity.pick(page: Int) {
        binding.navigationView.menu.performIdentifierAction(page, 0)
        // Runs whatever the page switch posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private val ClockWidgetConfigureActivity.toolbarTitle get() = binding.topAppBar.title.toString()

    @Test
    fun drawerPagesNameTheToolbarAndSurviveRecreation() {
        val controller = controller().setup()
        val activity = controller.get()
        // Actions is the page shown first.
        assertEquals("Actions", activity.toolbarTitle)
        activity.pick(R.id.appearance)
        assertEquals("Appearance", activity.toolbarTitle)
        // Recreation must restore the last picked page, not the first one.
        controller.recreate()
        assertEquals("Appearance", controller.get().toolbarTitle)
    }

    @Test
    fun saveReturnsOkWithTheWidgetIdAndRedrawsIt() {
        val id = widgets.createWidget(ClockWidget::class.java, R.layout.clock_widget)
        val activity = controller(id).setup().get()
        // Until Save, the result stays cancelled, so leaving the screen does not confirm the
        // widget.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        // Makes every update build a new view, so assertNotSame below proves that Save redrew the
        // widget.
        widgets.setAlwaysRecreateViewsDuringUpdate(true)
        val drawn = widgets.getViewFor(id)
        activity.binding.topAppBar.menu.performIdentifierAction(R.id.save, 0)
        assertNotSame(drawn, widgets.getViewFor(id))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(id, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aNewIntentLeavesOneDrawerListenerThatRestoresThePage() {
        val controller = controller().setup()
        val activity = controller.get()
        // Delivering the intent again must not add a second drawer listener; closing the drawer
        // must then still leave the content visible.
        controller.newIntent(activity.intent)
        activity.binding.drawerLayout.openDrawer(GravityCompat.START, false)
        activity.binding.drawerLayout.closeDrawer(GravityCompat.START, false)
        assertEquals(View.VISIBLE, activity.binding.content.visibility)
    }

    @Test
    fun missingWidgetIdFinishesCancelled() {
        // Built without the widget-id extra and only created, since the screen is already
        // finishing after create.
        val activity = Robolectric.buildActivity(ClockWidgetConfigureActivity::class.java).create().get()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun aboutShowsVersionLinksAndAdFreeState() {
        val activity = controller().setup().get()
        activity.pick(R.id.about)
        assertEquals("1.0", activity.findViewById<TextView>(R.id.version_text).text.toString())
        assertTrue(activity.findViewById<TextView>(R.id.web_site).movementMethod is LinkMovementMethod)
        assertEquals(activity.getString(R.string.ad_free_not_bought), activity.findViewById<TextView>(R.id.ad_free).text.toString())
    }

    @Test
    fun locationDialogOpensTheSearchOrTheSettings() {
        // Each click builds its own screen, so each button is tested on a separate dialog; setup
        // leaves the location dialog as the latest one.
        fun clickInDialog(button: Int) = controller().setup().get().also {
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        val search = shadowOf(clickInDialog(AlertDialog.BUTTON_POSITIVE)).nextStartedActivity
        assertEquals(LocationSearchActivity::class.java.name, search.component!!.className)
        val settings = shadowOf(clickInDialog(AlertDialog.BUTTON_NEGATIVE)).nextStartedActivity
        // The negative button opens the app's details page in the system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
    }

    @Test
    fun buyingAdFreeStaysUnpaidAndKeepsTheBanner() {
        val activity = controller().setup().get()
        activity.pick(R.id.ad_free)
        val buy = activity.findViewById<Button>(R.id.buy_ad_free)
        assertTrue(buy.isEnabled)
        // Without markPaid, the purchase does not complete.
        buy.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val store = context.appContainer.clockWidgetRepository.store
        // The store keeps a state flow per product; ad_free must stay false.
        assertFalse(store.stateFlows.getValue("ad_free").value)
        assertEquals(View.VISIBLE, activity.binding.adViewContainer.visibility)
    }

    @Test
    fun aPageLeftNoLongerHearsTheAdFreeState() {
        // Marked paid before the screen starts, so the buy click completes.
        BillingClient.markPaid("ad_free")
        val activity = controller().setup().get()
        activity.pick(R.id.about)
        // Kept after leaving About: its text must not change when the purchase lands, which shows
        // the left page no longer observes the state.
        val leftAbout = activity.findViewById<TextView>(R.id.ad_free)
        val shown = leftAbout.text.toString()
        activity.pick(R.id.ad_free)
        activity.findViewById<Button>(R.id.buy_ad_free).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(shown, leftAbout.text.toString())
    }

    @Test
    fun boughtAdFreeHidesTheBanner() {
        BillingClient.markPaid("ad_free")
        val activity = controller().setup().get()
        activity.pick(R.id.ad_free)
        activity.findViewById<Button>(R.id.buy_ad_free).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A completed purchase hides the ad container entirely: GONE, not INVISIBLE.
        assertEquals(View.GONE, activity.binding.adViewContainer.visibility)
    }
}

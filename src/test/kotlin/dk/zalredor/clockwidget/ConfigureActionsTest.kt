/*
 * Exercises the Actions page of ClockWidgetConfigureActivity for widget id 7. Tapping a row opens
 * an AlertDialog picker whose PickerAdapter loads the installed launcher apps off the main thread.
 * The app picked, or the cleared choice, is written through WidgetPreferences and then decides
 * what a tap on the widget's clock starts. installLauncherApp registers packages in the shadow
 * PackageManager, openActionsPage binds the id and opens the screen, openPicker taps and waits for
 * the load, and clockTapOpens redraws the widget and reads what the tap started. Lists are
 * measured and laid out at 1080 by 1920 by hand so RecyclerView creates the view holders the tests
 * look up.
 */
package dk.zalredor.clockwidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextClock
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.work.testing.WorkManagerTestInitHelper
import dk.zalredor.clockwidget.settings.WidgetPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ui.picker.AppItem
import ui.picker.PickerAdapter

/** The Actions page picks, through the app picker, what each tap on the widget opens. */
@RunWith(RobolectricTestRunner::class)
class ConfigureActionsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val widgets = shadowOf(AppWidgetManager.getInstance(context))
    private val id = 7

    /**
     * Registers a package with one activity named <package>.Main and a MAIN/LAUNCHER filter on it.
     * The picker shows nonLocalizedLabel as the label and sorts by it.
     */
    private fun installLauncherApp(packageName: String, label: String) {
        val packages = shadowOf(context.packageManager)
        val application = ApplicationInfo().also {
            it.packageName = packageName
            it.nonLocalizedLabel = label
        }
        packages.installPackage(PackageInfo().also {
            it.packageName = packageName
            it.applicationInfo = application
        })
        packages.addOrUpdateActivity(ActivityInfo().also {
            it.packageName = packageName
            it.name = "$packageName.Main"
            it.applicationInfo = application
        })
        packages.addIntentFilterForActivity(ComponentName(packageName, "$packageName.Main"),
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    @Before
    fun initWorkManager() = WorkManagerTestInitHelper.initializeTestWorkManager(context)

    private fun openActionsPage(): ClockWidgetConfigureActivity {
        // Binds id 7 to the ClockWidget provider in the shadow manager, so the widget exists when
        // the screen and WidgetUpdater look it up.
        widgets.bindAppWidgetId(id, ComponentName(context, "dk.zalredor.clockwidget.ClockWidget"))
        val intent = Intent(context, ClockWidgetConfigureActivity::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        return Robolectric.buildActivity(ClockWidgetConfigureActivity::class.java, intent).setup().get()
    }

    private fun row(activity: ClockWidgetConfigureActivity, position: Int): View {
        val list = activity.findViewById<RecyclerView>(R.id.list)
        // measure(0, 0) leaves both sides unspecified, and the layout binds the rows that fit.
        // findViewHolderForAdapterPosition returns null for any row that was not bound, and the !!
        // then throws.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Searches depth-first and returns the first RecyclerView met in child order, or null if there
     * is none.
     */
    private fun findList(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }

    /** Taps a row, then waits for the picker's loader thread to replace the loading row. */
    private fun openPicker(activity: ClockWidgetConfigureActivity, position: Int): Pair<AlertDialog, RecyclerView> {
        row(activity, position).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val list = findList(dialog.window!!.decorView)!!
        val adapter = list.adapter as PickerAdapter
        // A lone item with a null uri counts as still loading, and the cast assumes that item is
        // an AppItem. Once 10 s pass the method returns anyway, and the assertions that follow
        // report the failure.
        val deadline = System.currentTimeMillis() + 10_000
        while (adapter.items.size == 1 && (adapter.items[0] as AppItem).uri == null && System.currentTimeMillis() < deadline) {
            // Idling runs whatever the loader posted to the main looper; the sleep gives the
            // loader thread time between idles.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Laid out again because the items changed after the last layout, so rows for the loaded
        // apps exist.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return dialog to list
    }

    private fun subtitle(activity: ClockWidgetConfigureActivity, position: Int) =
        row(activity, position).findViewById<TextView>(R.id.text2).text.toString()

    private fun clockTapOpens(): Intent? {
        // Rebuilds the widget's views first, so the clock's click reflects the action just saved
        // or cleared.
        dk.zalredor.clockwidget.widget.WidgetUpdater.updateWidget(context, intArrayOf(id))
        widgets.getViewFor(id).findViewById<TextClock>(R.id.clock)!!.performClick()
        // Null when the tap started nothing.
        return shadowOf(context).nextStartedActivity
    }

    @Test
    fun pickingAnAppForTheClockSavesItsLaunchIntentAndTheWidgetOpensIt() {
        installLauncherApp("org.example.zeta", "Zeta Notes")
        installLauncherApp("org.example.alpha", "alpha Mail")
        val activity = openActionsPage()

        val (dialog, list) = openPicker(activity, 0)
        // Sorted by label whatever its case; this app itself is not offered.
        val labels = (list.adapter as PickerAdapter).items.map { (it as AppItem).label }
        // alpha Mail comes before Zeta Notes only if case is ignored; in plain string order "Z"
        // sorts before "a".
        assertEquals(listOf("alpha Mail", "Zeta Notes"), labels)
        // After the sort, position 1 is Zeta Notes.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        // The stored action is the launch intent in toUri(0) form, so the expected value is built
        // the same way.
        val launch = context.packageManager.getLaunchIntentForPackage("org.example.zeta")!!
        assertEquals(launch.toUri(0), WidgetPreferences.getAction(context, id, "clock"))
        assertEquals("Zeta Notes", subtitle(activity, 0))
        assertEquals(false, dialog.isShowing)
        assertEquals("org.example.zeta", clockTapOpens()!!.component!!.packageName)
    }

    @Test
    fun clearEmptiesTheActionAndTheClockTapOpensNothing() {
        installLauncherApp("org.example.zeta", "Zeta Notes")
        // An action is stored first so that clearing has something to empty.
        WidgetPreferences.saveAction(context, id, "clock", AppItem().apply {
            label = "Zeta Notes"
            uri = context.packageManager.getLaunchIntentForPackage("org.example.zeta")!!.toUri(0)
        })
        val activity = openActionsPage()

        val (dialog, _) = openPicker(activity, 0)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The dialog hands a button's click on through the main looper.
        shadowOf(Looper.getMainLooper()).idle()

        // The cleared action reads back as the empty string.
        assertEquals("", WidgetPreferences.getAction(context, id, "clock"))
        assertNull(clockTapOpens())
    }
}

/*
 * Walks the Appearance page of ClockWidgetConfigureActivity for widget id 9 in one long test whose
 * steps build on each other. The text colour row opens the in-screen tonal picker, a picked shade
 * is stored under text_color_day, and the slider stores a transparency of 40 and tints the
 * preview. A theme pick stores and applies the night mode and redraws the widget, and the picks
 * that follow decide the colour the widget shows. Only one configure screen is kept open, in
 * screen, because a theme change recreates every open one. init clears AppCompat's delegate list,
 * and resetNightMode closes the screen and restores follow-system mode for the tests that come
 * after.
 */
package dk.zalredor.clockwidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.android.material.navigation.NavigationView
import com.google.android.material.slider.Slider
import dk.zalredor.clockwidget.settings.WidgetPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import settings.appearance.ColorPalette
import settings.appearance.ThemeMode

/** The Appearance page sets the theme, the transparency and the colours through the in-screen picker. */
@RunWith(RobolectricTestRunner::class)
class ConfigureAppearanceTest {
    private val context = RuntimeEnvironment.getApplication()
    private val widgets = shadowOf(AppWidgetManager.getInstance(context))
    private val id = 9

    @Before
    fun init() {
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        // AppCompat keeps the activities that earlier tests left open, and a theme pick recreates them: their
        // windows are gone with those tests' loopers.
        val delegates = AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
        (delegates.get(null) as MutableCollection<*>).clear()
    }

    @After
    fun resetNightMode() {
        // The ?. chain does nothing when no screen was opened.
        screen?.pause()?.stop()?.destroy()
        // The default night mode is process-wide in AppCompat, so without this reset the next test
        // would start in the mode picked here.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    private fun laidOut(list: RecyclerView) = list.apply {
        measure(0, 0)
        layout(0, 0, 1080, 1920)
    }

    /**
     * The list is laid out before each lookup, because a click or a rebind may change which
     * holders exist.
     */
    private fun row(list: RecyclerView, position: Int) = laidOut(list).findViewHolderForAdapterPosition(position)!!.itemView

    private var screen: ActivityController<ClockWidgetConfigureActivity>? = null

    /** The configuration screen for the widget, on its Appearance page; the one open before is closed, as a theme pick recreates every open one. */
    private fun openAppearance(): ClockWidgetConfigureActivity {
        // The previous screen is closed first, so a later theme pick does not also recreate an
        // activity this test no longer reads.
        screen?.pause()?.stop()?.destroy()
        val intent = Intent(context, ClockWidgetConfigureActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        screen = Robolectric.buildActivity(ClockWidgetConfigureActivity::class.java, intent).setup()
        val activity = screen!!.get()
        // Opens the Appearance page through the navigation menu's item action, without a click.
        activity.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.appearance, 0)
        return activity
    }

    /**
     * Row 0 holds the theme dropdown. The listener is called directly with a null parent and view,
     * so it must work from the position alone, and first throws if the mode is not offered.
     */
    private fun pickTheme(list: RecyclerView, mode: ThemeMode) {
        val field = row(list, 0).findViewById<AutoCompleteTextView>(R.id.value)
        val position = (0 until field.adapter.count).first { field.adapter.getItem(it) == mode }
        field.onItemClickListener.onItemClick(null, null, position, position.toLong())
        // The open screen is recreated in the new mode.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The placed widget's clock text colour, read from the view the shadow holds for id 9.
     */
    private fun widgetTextColor() = widgets.getViewFor(id).findViewById<TextView>(R.id.clock).currentTextColor

    @Test
    fun appearancePageStoresThemeTransparencyAndAPickedShade() {
        widgets.bindAppWidgetId(id, ComponentName(context, "dk.zalredor.clockwidget.ClockWidget"))
        val activity = openAppearance()
        val list = activity.findViewById<RecyclerView>(R.id.list)
        val lightBlue = ColorPalette.colors.getValue("Light Blue")

        // The text colour row names the day default, and opens the picker on its palette, that shade marked.
        assertEquals("Light Blue 50", row(list, 2).findViewById<TextView>(R.id.text2).text.toString())
        row(list, 2).performClick()
        // The picker replaces the list inside the same screen, with no dialog, so the list goes
        // GONE.
        assertEquals(View.GONE, list.visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.colorPicker).visibility)
        val shades = activity.findViewById<RecyclerView>(R.id.tonalValues)
        // There is one shade row per entry in the palette's map.
        assertEquals(lightBlue.size, shades.adapter!!.itemCount)
        val shadeRows = (0 until lightBlue.size).map { row(shades, it) }
        // A shade counts as marked when its current image has a drawable, and exactly one, 50,
        // must be.
        val marked = shadeRows.filter { it.findViewById<ImageView>(R.id.current).drawable != null }
        assertEquals(listOf("50"), marked.map { it.findViewById<TextView>(R.id.label).text.toString() })

        // Picking a shade stores it under the day key; back on the list the row shows its name.
        shadeRows.first { it.findViewById<TextView>(R.id.label).text.toString() == "700" }.performClick()
        // The stored int is read under buildKey(9, "text_color_day"), and a default of 0 makes a
        // missing key fail the check.
        assertEquals(lightBlue.getValue("700").toInt(),
            context.getSharedPreferences("ClockWidget", 0).getInt(WidgetPreferences.buildKey(id, "text_color_day"), 0))
        activity.findViewById<View>(R.id.back).performClick()
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals("Light Blue 700", row(list, 2).findViewById<TextView>(R.id.text2).text.toString())

        // The slider stores the transparency and the preview draws the background with it.
        row(list, 1).findViewById<Slider>(R.id.slider).value = 40f
        // The slider's 40f is stored as the int 40.
        assertEquals(40, context.getSharedPreferences("ClockWidget", 0).getInt(WidgetPreferences.buildKey(id, "transparency"), 0))
        val preview = activity.findViewById<FrameLayout>(R.id.preview)
        val background = (preview.findViewById<View>(R.id.widget).background as ColorDrawable).color
        // The mask 0xFFFFFF keeps shade 600's RGB, and 153 shl 24 sets the alpha to 153, which is
        // 255 × (100 − 40) / 100.
        assertEquals((lightBlue.getValue("600").toInt() and 0xFFFFFF) or (153 shl 24), background)
        // Rebound, as a recycled row is, the slider shows the stored transparency and stores nothing by itself.
        list.adapter!!.notifyDataSetChanged()
        assertEquals(40f, row(list, 1).findViewById<Slider>(R.id.slider).value)
        assertEquals(40, context.getSharedPreferences("ClockWidget", 0).getInt(WidgetPreferences.buildKey(id, "transparency"), 0))

        // The theme spinner stores the night mode, applies it and redraws the placed widget.
        assertNull(widgets.getViewFor(id))
        pickTheme(list, ThemeMode.MODE_NIGHT_YES)
        // getTheme takes no widget id, so the theme is one app-wide value, the same mode applied
        // to AppCompat.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, WidgetPreferences.getTheme(context))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertNotNull(widgets.getViewFor(id))

        // Dark on a phone in day mode: a shade picked now is the night colour, and Save shows it on the widget.
        val night = openAppearance()
        val nightList = night.findViewById<RecyclerView>(R.id.list)
        row(nightList, 2).performClick()
        val nightShades = night.findViewById<RecyclerView>(R.id.tonalValues)
        (0 until lightBlue.size).map { row(nightShades, it) }
            .first { it.findViewById<TextView>(R.id.label).text.toString() == "900" }.performClick()
        night.binding.topAppBar.menu.performIdentifierAction(R.id.save, 0)
        // The widget now shows 900, the night value, while 700 stays stored for day.
        assertEquals(lightBlue.getValue("900").toInt(), widgetTextColor())

        // Light: the widget shows the day colour again.
        pickTheme(laidOut(openAppearance().findViewById(R.id.list)), ThemeMode.MODE_NIGHT_NO)
        // 700 is the shade picked on the first screen, which shows that the day and night picks
        // are kept apart.
        assertEquals(lightBlue.getValue("700").toInt(), widgetTextColor())
    }
}

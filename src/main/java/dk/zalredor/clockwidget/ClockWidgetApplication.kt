/*
 * Sets up process-wide state on creation by applying the stored theme as the default night mode
 * and then building the MultiRoleHelper container. It also exposes a single-thread executor and an
 * initialized flag to other components.
 */
package dk.zalredor.clockwidget

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import dk.zalredor.clockwidget.settings.WidgetPreferences
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import app.weather.MultiRoleHelper

class ClockWidgetApplication : Application() {

    /**
     * Because this is lateinit, reading it or container before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appContainer: MultiRoleHelper
    /** The app container under the name WeatherFetcher reads. */
    val container: MultiRoleHelper get() = appContainer
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
    val initialized = AtomicBoolean(false)

    override fun onCreate() {
        super.onCreate()
        AppCompatDelegate.setDefaultNightMode(WidgetPreferences.getTheme(this))
        appContainer = MultiRoleHelper(this, 8)
    }
}

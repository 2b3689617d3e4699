/*
 * Room database implementation backed by the weather_chat table. It serves one lazily built DAO,
 * declares no auto-migrations or migration specs, and delegates schema opening to
 * WeatherChatOpenDelegate. Its tracker is an h_2 built from this database.
 */
package dk.zalredor.clockwidget.weather

import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import weather.WeatherChatDao
import app.weather.WeatherChatDaoImpl
import app.weather.WeatherChatOpenDelegate
import x1.h_2
import kotlin.reflect.KClass

class WeatherChatDatabase_Impl : WeatherChatDatabase() {
    /**
     * Lazy creates the DAO only on the first weatherChatDao call and then reuses that single
     * instance for this database.
     */
    @JvmField
    val dao: Lazy<WeatherChatDao> = lazy {
        WeatherChatDaoImpl(
            this
        )
    }

    /**
     * Maps the DAO to an empty list, declaring that it needs no type converters.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _result: LinkedHashMap<KClass<*>, List<KClass<*>>> = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        _result[WeatherChatDao::class] = emptyList<KClass<*>>()
        return _result
    }

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return ArrayList()
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        return LinkedHashSet()
    }

    override fun weatherChatDao(): WeatherChatDao {
        return dao.value
    }

    override fun createOpenDelegate(): RoomOpenDelegate {
        return WeatherChatOpenDelegate(this)
    }

    /**
     * Both maps stay empty because there are no shadow tables or views, so only weather_chat is
     * passed along.
     */
    override fun createInvalidationTracker(): h_2 {
        val _shadowTablesMap: LinkedHashMap<Any, Any> = LinkedHashMap<Any, Any>()
        val _viewTables: LinkedHashMap<Any, Any> = LinkedHashMap<Any, Any>()
        return h_2(this, _shadowTablesMap, _viewTables, "weather_chat")
    }
}

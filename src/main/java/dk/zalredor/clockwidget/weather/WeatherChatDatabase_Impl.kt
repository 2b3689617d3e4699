package dk.zalredor.clockwidget.weather

import e1.g_2
import weather.WeatherChatDao
import app.weather.WeatherChatOpenDelegate
import x1.h_2
import kotlin.reflect.KClass

class WeatherChatDatabase_Impl : WeatherChatDatabase() {
    @JvmField
    val dao: Lazy<WeatherChatDao> = lazy {
        WeatherChatDao_Impl(
            this
        )
    }

    override fun m(): LinkedHashMap<KClass<*>, Any> {
        val _result: LinkedHashMap<KClass<*>, Any> = LinkedHashMap<KClass<*>, Any>()
        // WeatherChatDao is the only key, with an empty class list.
        _result[WeatherChatDao::class] = emptyList<KClass<*>>()
        return _result
    }

    override fun d(autoMigrationSpecs: LinkedHashMap<*, *>): List<Any> {
        // Always empty, whatever specs are passed in.
        return ArrayList()
    }

    override fun l(): Set<Any> {
        return LinkedHashSet()
    }

    override fun weatherChatDao(): WeatherChatDao {
        return dao.value
    }

    override fun f(): g_2 {
        return WeatherChatOpenDelegate(this)
    }

    override fun e(): h_2 {
        val _shadowTablesMap: LinkedHashMap<Any, Any> = LinkedHashMap<Any, Any>()
        val _viewTables: LinkedHashMap<Any, Any> = LinkedHashMap<Any, Any>()
        // Only "weather_chat" is named. The shadow-table and view maps are passed empty.
        return h_2(this, _shadowTablesMap, _viewTables, "weather_chat")
    }
}

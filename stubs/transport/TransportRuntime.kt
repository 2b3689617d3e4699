// Stand-in for Google data transport's runtime: its clocks and schedulers, which send nothing.
package transport

import app.weather.SharedHolder
import dispatch.EventScheduler
import factories.KindedFactory
import scheduling.WorkScheduler

class TransportRuntime(
    val eventClock: KindedFactory,
    val uptimeClock: KindedFactory,
    val scheduler: EventScheduler,
    val workScheduler: WorkScheduler,
    val holder: SharedHolder,
)

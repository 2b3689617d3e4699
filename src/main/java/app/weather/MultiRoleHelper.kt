/*
 * Acts as one of many unrelated helpers, chosen by the constructor that built it. The roles
 * include RecyclerView child bookkeeping, styled-attribute reading, a SystemIdInfo table accessor,
 * transport upload scheduling, number-format affix and unit-conversion providers, an emoji
 * sequence matcher, a time-zone name match collector and a two-flow combiner. Each constructor
 * puts its collaborators into the three untyped slots primary, secondary and tertiary. Each method
 * casts those slots to the types its own role expects, so a method called on an instance set up
 * for another role generally fails at one of those casts. Only processQuantity, toString and the
 * two repository getters branch on kind. The companion adds attribute-reader factories, a LiveData
 * setter and emoji-span deletion.
 */
package app.weather

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ClipDescription
import android.content.ComponentName
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.PersistableBundle
import android.text.Editable
import android.text.Selection
import android.util.AttributeSet
import android.util.Base64
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerViewInternals as RecyclerView
import androidx.recyclerview.widget.*
import androidx.work.impl.WorkDatabase_Impl

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.internal.play_billing.zzki

import dk.zalredor.clockwidget.ClockWidgetApplication
import dk.zalredor.clockwidget.weather.WeatherChatDatabase

import asynctasks.QueuedTask
import bits.BitBucket
import f7.ClockWidgetRepository
import chatstore.ChatService
import combine.CombineBlock
import combine.FlowScope
import concurrency.SerialExecutor
import constraints.Widget
import constraints.WidgetContainer
import conversion.RateTable
import kotlin.coroutines.Continuation
import daynight.SunState
import defaults.DefaultFactory
import dispatch.DefaultEventScheduler
import dispatch.EventScheduler
import androidx.emoji2.text.EmojiSpan
import emoji.EmojiMarker
import emoji.EmojiMetadata
import emoji.EmojiNode
import emoji.EmojiStateMachine
import emoji.GlyphChecker
import emoji.PaintGlyphChecker
import emoji.SpanHandler
import encoders.EncodingException
import encoders.ObjectEncoder
import encoders.ValueEncoder
import encoding.StreamEncoder
import eventstore.EventStorage
import eventstore.EventStore
import eventstore.TaskCallback
import factories.KindedFactory
import flows.CombineTransform
import flows.ValueCollector
import flows.ValueFlow
import helpers.Logging
import helpers.MixedHelpers
import inject.InstanceProvider
import inputcontent.ContentInfoImpl
import lambdas.SuspendBlock
import layoutmeasure.MeasureCallback
import lazyinit.Initializer
import logrequest.LogRequest
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import measure.MeasureRequest
import com.ibm.icu.impl.number.AffixPatternProvider
import numberformat.DecimalValue
import numberformat.FormatProps
import numberformat.MicrosProcessor
import numberformat.PropsGenerator
import numberformat.SubpatternInfo
import prioritymap.PriorityMapping
import providers.ProviderHandle
import recycler.ChildHelperCallback
import resources.FontLoader
import androidx.room.RoomDatabase
import room.SqlQuery
import scheduling.PriorityConfig
import scheduling.ScheduleConfig
import scheduling.ScheduleFlag
import scheduling.WorkScheduler
import taskexec.MainThreadExecutor
import taskexec.TaskRunner
import transformers.Transformer
import transport.EncodedPayload
import transport.TransportContext
import transport.TransportRuntime
import transportapi.EventPriority
import transportapi.PayloadEncoding
import transportapi.TransportEvent
import tznames.ZoneNameMatch
import com.ibm.icu.text.TimeZoneNames
import unitconvert.IndexedUnit
import unitconvert.UnitSpecParser
import unitconvert.UnitsConverterChain
import units.LazyProvider
import com.ibm.icu.util.MeasureUnit
import units.UnitValue
import utils.MixedUtils
import widgets.DrawableManager
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.MutableLiveData
import widgets.StoreProvider
import workdb.SystemIdDeletion
import workdb.SystemIdEntry
import workdb.SystemIdInsertion
import zonematch.MatchHandler
import zonematch.ZoneNameInfo

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.math.BigDecimal
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.ArrayDeque
import java.util.Collections
import java.util.EnumSet
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.zip.Adler32

// One class serving many unrelated roles; kind tells which role a constructor set up
class MultiRoleHelper : TaskRunner, MatchHandler, PropsGenerator, AffixPatternProvider, ValueFlow, InstanceProvider, ContentInfoImpl {

	/**
	 * Role tag fixed by the constructor. The values set here are 1, 3, 5, 6, 7, 8, 9, 10, 13, 15,
	 * 16, 17, 22 and 27, plus any value passed to the int-taking constructors; other methods
	 * ignore it apart from the few that branch on it.
	 */
	@JvmField
	val kind: Int

	// First (and often only) wired component
	@JvmField
	var primary: Any? = null

	// Additional wired components (optional)
	@JvmField
	var secondary: Any? = null

	/**
	 * Third collaborator. Unlike the other slots, some methods replace it after construction:
	 * getTypefaceAttr, postLifecycleRunnable and runNextTask each overwrite it.
	 */
	@JvmField
	var tertiary: Any? = null

	/**
	 * The flag is not read. All three slots start null, so any role built this way relies on later
	 * assignments, for example setBackendName filling primary.
	 */
	constructor(kind: Int, flag: Boolean) {
		this.kind = kind
	}

	/**
	 * Stores the three collaborators exactly as given, under a kind chosen by the caller. Methods
	 * such as encodeToStream and scheduleUpload depend on the caller passing matching types here,
	 * because they only cast the slots.
	 */
	constructor(
		primary: Any?,
		secondary: Any?,
		tertiary: Any?,
		kind: Int,
	) {
		this.kind = kind
		this.primary = primary
		this.secondary = secondary
		this.tertiary = tertiary
	}

	/**
	 * Kind 8 builds the application's container of repositories and the chat database; every other
	 * kind builds the lazy parts that kind 8 keeps in secondary.
	 */
	constructor(application: ClockWidgetApplication, kind: Int) {
		this.kind = kind

		when (kind) {
			8 -> {
				val companion = ChatService.Companion
				val names = ClockWidgetRepository.names
				// Double-checked creation of the shared chat service. A lock-free read handles the
				// common case. The re-check inside the lock on the companion object stops two
				// racing threads from each creating and publishing a service.
				var service = ChatService.instance
				if (service == null) {
					service = synchronized(companion) {
						ChatService.instance ?: ChatService(application, names).also { ChatService.instance = it }
					}
				}
				primary = ClockWidgetRepository(service)
				// This kind-0 helper goes through the else branch below. The weatherRepository and
				// requestQueue getters of kind 8 forward to it, so its lazies are created at most
				// once, on first use.
				secondary = MultiRoleHelper(application, 0)
				val holder = SharedHolder()
				holder.owner = application
				val builder = MixedHelpers.databaseBuilder(application, WeatherChatDatabase::class.java, "weather_chat")
				// The expression evaluates to 1. Version 1 is added to the builder's
				// versionsWithoutMigration set before build() is called.
				val version = intArrayOf(1)[0]
				builder.versionsWithoutMigration.add(version)
				holder.payload = builder.build() as WeatherChatDatabase
				// The holder is passed into its own Initializer, so the deferred part can reach
				// the database already stored in payload once the value is first requested.
				holder.lazyPart = lazy(Initializer(holder, 7))
				tertiary = holder
			}
			else -> {
				// The requestQueue getter reads primary and the weatherRepository getter reads
				// secondary as these lazies. Neither object is created until one of those getters
				// runs.
				primary = lazy(Initializer(application, 8))
				secondary = lazy(DefaultFactory(10))
				tertiary = lazy(DefaultFactory(11))
			}
		}
	}

	/**
	 * Kind 5 holds the work database together with the insert and delete helpers that
	 * insertSystemIdInfo and deleteSystemIdInfo run inside its transactions.
	 */
	constructor(database: WorkDatabase_Impl) {
		kind = 5
		primary = database
		secondary = SystemIdInsertion(database, 2)
		tertiary = SystemIdDeletion(database, 0)
	}

	/**
	 * Kind 3 pairs a lifecycle registry for the owner with a main-thread Handler. tertiary later
	 * holds the last runnable posted by postLifecycleRunnable.
	 */
	constructor(owner: androidx.lifecycle.LifecycleOwner) {
		kind = 3
		primary = androidx.lifecycle.LifecycleRegistry(owner)
		secondary = Handler(Looper.getMainLooper())
	}

	/**
	 * Kind 15 is a unit-conversion step. primary is the parent that runs first in processQuantity,
	 * secondary is the output unit reported back, and tertiary is the converter chain built below.
	 */
	constructor(outputUnit: MeasureUnit, parent: FormatProps) {
		kind = 15
		secondary = outputUnit
		primary = parent

		// Pick the largest of the target's units as the conversion input
		val targetUnit = UnitSpecParser.parse(outputUnit.getIdentifier())
		val rates = RateTable(1)
		val converter = UnitsConverterChain()
		val units = targetUnit.splitUnits()
		converter.units = units
		var index = 0
		// The choice is seeded with the first unit, so the first loop pass compares that unit with
		// itself and changes nothing. Only a strictly greater unit replaces the current choice, so
		// ties keep the earlier unit.
		converter.inputUnit = (units[0] as IndexedUnit).unit
		val size = units.size
		while (index < size) {
			val element = units[index]
			index++
			val indexed = element as IndexedUnit
			val candidate = indexed.unit
			val current = converter.inputUnit
			val candidateSpecial = rates.getSpecialMappingName(candidate)
			val currentSpecial = rates.getSpecialMappingName(current)
			// Ranking rule. Two plain units compare by their factor to the base unit. A unit with
			// a special mapping outranks a plain one. Two special units compare by mapping name.
			// Example: for foot-and-inch the factors to metre are 0.3048 and 0.0254, so foot
			// becomes the input unit.
			val comparison = if (candidateSpecial == null && currentSpecial == null) {
				rates.getFactorToBase(candidate).getRate().compareTo(rates.getFactorToBase(current).getRate())
			} else if (candidateSpecial == null) {
				-1
			} else if (currentSpecial == null) {
				1
			} else {
				candidateSpecial.compareTo(currentSpecial)
			}
			if (comparison > 0) {
				converter.inputUnit = indexed.unit
			}
		}
		// Initialisation runs only after the units and the input unit are set, and it receives the
		// same rate table that was used for the ranking.
		converter.init(rates)
		tertiary = converter
	}

	/**
	 * Kind 22 keeps the transport context, the payload encoding and the runtime that
	 * startPurchaseFlow reads from primary, secondary and tertiary.
	 */
	constructor(context: TransportContext, encoding: PayloadEncoding, transformer: Transformer?, runtime: TransportRuntime) {
		kind = 22
		primary = context
		secondary = encoding
		tertiary = runtime
	}

	/**
	 * Kind 7: runnables given to postRunnable go through the serial executor wrapped around the
	 * service, and secondary keeps a main-looper Handler.
	 */
	constructor(service: ExecutorService) {
		kind = 7
		secondary = Handler(Looper.getMainLooper())
		tertiary = MainThreadExecutor(this, 0)
		primary = SerialExecutor(service)
	}

	/**
	 * Kind 13 chooses a processor per output unit. Before processQuantity runs, secondary and
	 * tertiary must be set to parallel lists, where entry i of tertiary is the unit handled by
	 * entry i of secondary.
	 */
	constructor(parent: PropsGenerator) {
		kind = 13
		primary = parent
	}

	/**
	 * Kind 27 tracks RecyclerView children. The BitBucket has one bit per raw child position, set
	 * when that child is hidden, and the list holds the hidden views themselves.
	 */
	constructor(callback: ChildHelperCallback) {
		kind = 27
		primary = callback
		secondary = BitBucket()
		tertiary = ArrayList<View>()
	}

	/**
	 * Kind 16 reads styled attributes. The TypedArray stays open until recycleAttributes is
	 * called, and every attribute getter reads from it.
	 */
	constructor(context: Context, attrs: TypedArray) {
		kind = 16
		primary = context
		secondary = attrs
	}

	constructor(runnable: Runnable) {
		kind = 19
		secondary = CopyOnWriteArrayList<Any?>()
		tertiary = HashMap<Any?, Any?>()
		primary = runnable
	}

	constructor(context: Context, locationManager: LocationManager) {
		kind = 10
		tertiary = SunState()
		primary = context
		secondary = locationManager
	}

	/**
	 * Kind 1 measures layouts. primary collects widgets in collectPendingChanges, secondary is the
	 * single reused MeasureRequest, and tertiary is the container that applyLayoutParams lays out.
	 */
	constructor(container: WidgetContainer) {
		kind = 1
		primary = ArrayList<Any?>()
		secondary = MeasureRequest()
		tertiary = container
	}

	/**
	 * Kind 17 combines two flows. The transform is kept as a SuspendBlock and cast back to a
	 * three-argument function in collect.
	 */
	constructor(first: ValueFlow, second: ValueFlow, transform: Function3<Any?, Any?, Any?, Any?>) {
		kind = 17
		primary = first
		secondary = second
		tertiary = transform as SuspendBlock
	}

	/**
	 * Kind 6 matches emoji. secondary's payload must be the root EmojiNode, and tertiary checks
	 * whether the font already has glyphs.
	 */
	constructor(repository: SharedHolder, spanFactory: KindedFactory, glyphChecker: PaintGlyphChecker, emojiSet: Set<*>) {
		kind = 6
		primary = spanFactory
		secondary = repository
		tertiary = glyphChecker
		// The slots are assigned before this loop because matchEmojiSequence reads secondary. Each
		// code-point array is matched on its own, with at most one match and replaceAll true, so
		// the glyph check is skipped and the marker handler always sees the match.
		if (!emojiSet.isEmpty()) {
			for (codePoints in emojiSet as Set<IntArray>) {
				val text = String(codePoints, 0, codePoints.size)
				val marker = EmojiMarker(text, 0)
				matchEmojiSequence(text, 0, text.length, 1, true, marker)
			}
		}
	}

	constructor(kind: Int) {
		this.kind = kind
		when (kind) {
			// Kind 9 runs queued tasks one at a time: secondary is the waiting queue, tertiary is
			// the task currently running, and primary is the pool.
			9 -> {
				secondary = ArrayDeque<Any?>()
				tertiary = null
				val queue = LinkedBlockingQueue<Runnable>()
				// One core thread, at most one thread, a keep-alive of one second and an unbounded
				// queue, so submitted tasks run one after another.
				primary = ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, queue)
			}
			else -> {
				// Both slots share the one immutable empty list.
				primary = Collections.EMPTY_LIST
				secondary = primary
			}
		}
	}

	/**
	 * A resource reference is resolved through ContextCompat first. When the attribute holds no
	 * reference (id 0), or that lookup returns null, the TypedArray's own getColorStateList is
	 * used, which also handles inline colour values.
	 */
	fun getColorStateListAttr(index: Int): ColorStateList? {
		val styledAttrs = secondary as TypedArray
		if (styledAttrs.hasValue(index)) {
			val resourceId = styledAttrs.getResourceId(index, 0)
			if (resourceId != 0) {
				val colors = ContextCompat.getColorStateList(primary as Context, resourceId)
				if (colors != null) return colors
			}
		}
		return styledAttrs.getColorStateList(index)
	}

	/**
	 * Same order as the colour lookup: a referenced drawable is loaded through MixedUtils, and
	 * otherwise the TypedArray's own drawable is returned.
	 */
	fun getDrawableAttr(index: Int): Drawable? {
		val styledAttrs = secondary as TypedArray
		if (styledAttrs.hasValue(index)) {
			val resourceId = styledAttrs.getResourceId(index, 0)
			if (resourceId != 0) return MixedUtils.loadDrawable(primary as Context, resourceId)
		}
		return styledAttrs.getDrawable(index)
	}

	/**
	 * Unlike getDrawableAttr, this returns null for inline values. The lookup holds the
	 * DrawableManager singleton's lock while it uses that instance's resource manager.
	 */
	fun getCachedDrawableAttr(index: Int): Drawable? {
		if ((secondary as TypedArray).hasValue(index)) {
			val resourceId = (secondary as TypedArray).getResourceId(index, 0)
			if (resourceId != 0) {
				val manager = DrawableManager.getInstance()
				val context = primary as Context
				val drawable = synchronized(manager) {
					manager.resourceManager.getDrawable(context, resourceId, true)
				}
				return drawable
			}
		}
		return null
	}

	// Start (low 32 bits) and end (high 32 bits) of the affix picked by the flags
	fun getFlagRange(flags: Int): Long {
		// Flag bits: 0x100 selects the prefix, 0x200 the negative subpattern and 0x400 padding.
		val prefix = (flags and 0x100) != 0
		val negative = (flags and 0x200) != 0
		val padding = (flags and 0x400) != 0

		// Padding wins over prefix and suffix, and the negative bit switches from secondary
		// (positive) to tertiary (negative). Example: 0x300 gives the negative prefix, 0x500 gives
		// negative padding and 0 gives the positive suffix. Negative flags require
		// hasNegativeSubpattern to be true.
		val range = when {
			negative && padding -> (tertiary as SubpatternInfo).paddingEndpoints
			padding -> (secondary as SubpatternInfo).paddingEndpoints
			prefix && negative -> (tertiary as SubpatternInfo).prefixEndpoints
			prefix -> (secondary as SubpatternInfo).prefixEndpoints
			negative -> (tertiary as SubpatternInfo).suffixEndpoints
			else -> (secondary as SubpatternInfo).suffixEndpoints
		}
		return range
	}

	fun getTypefaceAttr(index: Int, style: Int, callback: ResourcesCompat.FontCallback?): Typeface? {
		val resourceId = (secondary as TypedArray).getResourceId(index, 0)
		if (resourceId != 0) {
			// One TypedValue is created on the first font lookup and reused by later calls.
			if (tertiary as TypedValue? == null) tertiary = TypedValue()
			val context = primary as Context
			val tv = tertiary as TypedValue
			// Returns null both when the attribute has no resource id and when the context is
			// restricted.
			if (!context.isRestricted) {
				return FontLoader.loadFont(context, resourceId, tv, style, callback, true, false)
			}
		}
		return null
	}

	/**
	 * Converts an index counted over visible children into a raw child position. The value
	 * remaining is the target minus the number of visible children before the current position.
	 * Example: with positions 1 and 2 hidden, childIndex 1 at position 1 gives remaining 0. The
	 * hidden positions are then skipped and 3 is returned. A negative index or overrunning
	 * childCount yields -1.
	 */
	fun findPositionForChild(childIndex: Int): Int {
		val bucket = secondary as BitBucket
		if (childIndex < 0) return -1
		val childCount = (primary as ChildHelperCallback).recyclerView.childCount
		var child = childIndex
		while (child < childCount) {
			val remaining = childIndex - (child - bucket.countOnesBefore(child))
			if (remaining == 0) {
				while (bucket.get(child)) child++
				return child
			}
			child += remaining
		}
		return -1
	}

	fun findSystemIdInfo(workSpecId: String?): SystemIdEntry? {
		val _db: RoomDatabase = primary as WorkDatabase_Impl
		// A null id binds SQL NULL, so the WHERE clause matches no row and the result is null.
		val _statement = SqlQuery.acquire(1, "SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?")
		if (workSpecId == null) {
			_statement.bindNull(1)
		} else {
			_statement.bindString(1, workSpecId)
		}
		// Room's check runs before the query, so a call on the main thread fails before any cursor
		// is opened.
		_db.assertNotMainThread()
		val _cursor = MixedHelpers.query(_db, _statement)
		try {
			val _columnIndexOfWorkSpecId = MixedUtils.getColumnIndexOrThrow(_cursor, "work_spec_id")
			val _columnIndexOfSystemId = MixedUtils.getColumnIndexOrThrow(_cursor, "system_id")
			// Only the first row is read. The cursor and the statement are released in finally,
			// whether the read returns or throws.
			return if (_cursor.moveToFirst()) {
				val _tmpWorkSpecId = _cursor.getString(_columnIndexOfWorkSpecId)
				val _tmpSystemId: Int = _cursor.getInt(_columnIndexOfSystemId)
				SystemIdEntry(_tmpWorkSpecId, _tmpSystemId)
			} else {
				null
			}
		} finally {
			_cursor.close()
			_statement.release()
		}
	}

	/**
	 * Raw access, so hidden children are included. Compare getChildViewAtIndex, which takes a
	 * visible index.
	 */
	fun getChildViewAt(index: Int): View? = (primary as ChildHelperCallback).recyclerView.getChildAt(index)

	/**
	 * Counts hidden children as well. getVisibleChildCount subtracts them.
	 */
	fun getChildViewCount(): Int = (primary as ChildHelperCallback).recyclerView.childCount

	/**
	 * The two low bits of glyphState cache the font check: 0 means unknown, 1 means no glyph and 2
	 * means the glyph is present. Bit 4 is kept. Example: state 4 with a glyph present becomes 6,
	 * and (6 and 3) == 2 returns true. The paint is only asked when the state is still unknown.
	 */
	fun hasGlyphsForRun(
		charSequence: CharSequence,
		start: Int,
		end: Int,
		metadata: EmojiMetadata,
	): Boolean {
		if ((metadata.glyphState and 3) == 0) {
			val checker = tertiary as GlyphChecker
			val table = metadata.metadataTable()
			val offset = table.fieldOffset(8)
			if (offset != 0) {
				(table.buffer as ByteBuffer).getShort(offset + table.position)
			}
			val paintChecker = checker as PaintGlyphChecker
			val builderHolder = PaintGlyphChecker.sharedBuilder
			if (builderHolder.get() == null) {
				builderHolder.set(StringBuilder())
			}
			val builder = builderHolder.get() as StringBuilder
			// The shared builder is cleared before each use, so the tested text is exactly the
			// characters from start until end.
			builder.setLength(0)
			for (i in start until end) {
				builder.append(charSequence[i])
			}
			val paint = paintChecker.paint
			val text = builder.toString()
			val hasGlyph = paint.hasGlyph(text)
			val kept = metadata.glyphState and 4
			metadata.glyphState = if (hasGlyph) kept or 2 else kept or 1
		}
		return (metadata.glyphState and 3) == 2
	}

	/**
	 * The view is added to the hidden list before its holder is updated. Its previous
	 * accessibility importance, or a still-pending value, is saved so that unhideView can restore
	 * it.
	 */
	fun addHiddenView(view: View) {
		(tertiary as ArrayList<View>).add(view)
		val callback = primary as ChildHelperCallback
		val viewHolder = RecyclerView.J(view)
		if (viewHolder != null) {
			val itemView = viewHolder.itemView
			val recyclerView = callback.recyclerView
			val pendingState = viewHolder.pendingAccessibilityState
			if (pendingState != -1) {
				viewHolder.wasImportantForAccessibility = pendingState
			} else {
				viewHolder.wasImportantForAccessibility = itemView.importantForAccessibility
			}
			// While layout is being computed, the value 4 is stored as pending and the holder is
			// handed to F0, instead of changing the view during the pass.
			if (recyclerView.isComputingLayout) {
				viewHolder.pendingAccessibilityState = 4
				recyclerView.F0.add(viewHolder)
				return
			}
			// 4 is View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS, which hides the view and
			// its descendants from accessibility services.
			itemView.importantForAccessibility = 4
		}
	}

	fun insertSystemIdInfo(systemIdInfo: SystemIdEntry) {
		val _db: RoomDatabase = primary as WorkDatabase_Impl
		_db.assertNotMainThread()
		// endTransaction in finally commits only if setTransactionSuccessful was reached. If the
		// insert throws, the transaction is rolled back.
		_db.beginTransaction()
		try {
			(secondary as SystemIdInsertion).insert(systemIdInfo)
			_db.setTransactionSuccessful()
		} finally {
			_db.endTransaction()
		}
	}

	/**
	 * The single shared request is filled from the widget, passed to the measurer, and its results
	 * are copied back into the widget. The return value is whatever needsSolverPass the measurer
	 * left, after it was reset to false before measuring.
	 */
	fun resolveMeasuredSizes(strategy: Int, measurer: MeasureCallback, widget: Widget): Boolean {
		val request = secondary as MeasureRequest
		val behaviors = widget.listDimensionBehaviors
		val resolvedDefaults = widget.resolvedMatchDefaults
		request.horizontalBehavior = behaviors[0]
		request.verticalBehavior = behaviors[1]
		request.width = widget.getWidth()
		request.height = widget.getHeight()
		request.needsSolverPass = false
		request.measureStrategy = strategy
		val horizontalMatch = request.horizontalBehavior == 3
		val verticalMatch = request.verticalBehavior == 3
		val horizontalUsesRatio = horizontalMatch && widget.dimensionRatio > 0.0f
		val verticalUsesRatio = verticalMatch && widget.dimensionRatio > 0.0f
		// When behavior 3 comes with a positive dimension ratio and the resolved default is 4, the
		// measurer sees behavior 1 instead. Example: ratio 1.5 with default 4 on the horizontal
		// axis sends horizontalBehavior 1.
		if (horizontalUsesRatio && resolvedDefaults[0] == 4) {
			request.horizontalBehavior = 1
		}
		if (verticalUsesRatio && resolvedDefaults[1] == 4) {
			request.verticalBehavior = 1
		}
		measurer.measure(widget, request)
		widget.setWidth(request.measuredWidth)
		widget.setHeight(request.measuredHeight)
		widget.hasBaseline = request.measuredHasBaseline
		widget.setBaselineDistance(request.measuredBaseline)
		// Resetting the strategy to 0 keeps one call's strategy from leaking into the next use of
		// the shared request.
		request.measureStrategy = 0
		return request.needsSolverPass
	}

	/**
	 * Any runnable kept from the previous call is run synchronously first. A new one is then
	 * created for this event, remembered in tertiary and posted at the front of the main handler's
	 * queue.
	 */
	fun postLifecycleRunnable(lifecycleEvent: androidx.lifecycle.Lifecycle.Event) {
		val previous = tertiary as androidx.fragment.app.i?
		previous?.run()
		val dispatch = androidx.fragment.app.i(primary as androidx.lifecycle.LifecycleRegistry, lifecycleEvent)
		tertiary = dispatch
		(secondary as Handler).postAtFrontOfQueue(dispatch)
	}

	/**
	 * Walks the emoji trie rooted at secondary's payload one code point at a time. Mode 1 is idle
	 * and mode 2 is inside a sequence. Action 1 means no match: the scan restarts one code point
	 * after runStart. Action 2 consumes the code point. Action 3 reports a complete emoji covering
	 * runStart until position. handleEmoji's result can stop the scan, and maxMatches caps how
	 * many emoji are handled.
	 */
	fun matchEmojiSequence(
		input: CharSequence,
		start: Int,
		endIndex: Int,
		maxMatches: Int,
		replaceAll: Boolean,
		handler: SpanHandler,
	): Any? {
		val root = (secondary as SharedHolder).payload as EmojiNode
		val machine = EmojiStateMachine()
		machine.mode = 1
		machine.rootNode = root
		machine.currentNode = root

		var position = start
		var codePoint = Character.codePointAt(input, position)
		var matchCount = 0
		var keepGoing = true

		outer@ while (true) {
			val runStart = position
			while (position < endIndex && matchCount < maxMatches && keepGoing) {
				val children = (machine.currentNode as EmojiNode).children
				val next: EmojiNode? = if (children == null) null else children.get(codePoint) as EmojiNode?
				val action: Int
				// From the idle state, a code point with no child in the trie fails at once, and
				// one with a child starts a sequence of length 1.
				if (machine.mode != 2) {
					if (next == null) {
						machine.reset()
						action = 1
					} else {
						machine.mode = 2
						machine.currentNode = next
						machine.sequenceLength = 1
						action = 2
					}
				} else if (next != null) {
					machine.currentNode = next
					machine.sequenceLength++
					action = 2
				} else if (codePoint == 65038) {
					machine.reset()
					action = 1
				} else if (codePoint != 65039) {
					val current = machine.currentNode as EmojiNode
					if (current.data != null) {
						// A single code point counts as an emoji only in emoji style. Longer
						// sequences count whenever their end node carries data.
						if (machine.sequenceLength == 1) {
							if (!machine.isEmojiStyle()) {
								machine.reset()
								action = 1
							} else {
								machine.flushNode = machine.currentNode as EmojiNode
								machine.reset()
								action = 3
							}
						} else {
							machine.flushNode = current
							machine.reset()
							action = 3
						}
					} else {
						machine.reset()
						action = 1
					}
				} else {
					action = 2
				}

				machine.lastCodePoint = codePoint
				if (action != 1) {
					if (action != 2) {
						if (action != 3) {
							continue
						}
						if (!replaceAll && hasGlyphsForRun(input, runStart, position, (machine.flushNode as EmojiNode).data)) {
							// position was not advanced past the code point that ended the
							// sequence, so that code point becomes the start of the next run. The
							// same applies after the handler runs below.
							continue@outer
						}
						keepGoing = handler.handleEmoji(input, runStart, position, (machine.flushNode as EmojiNode).data)
						matchCount++
						continue@outer
					}
					position += Character.charCount(codePoint)
					if (position < endIndex) {
						codePoint = Character.codePointAt(input, position)
					}
					continue
				}
				// Restarts exactly one code point after the failed run's start, so a run that
				// failed at its third code point is rescanned from its second.
				position = Character.charCount(Character.codePointAt(input, runStart)) + runStart
				if (position < endIndex) {
					codePoint = Character.codePointAt(input, position)
				}
				continue@outer
			}
			// A sequence still open when the input ends is reported under the same rules as inside
			// the loop: the match limit, the stop request and the glyph check all apply.
			if (machine.mode == 2 && (machine.currentNode as EmojiNode).data != null &&
				(machine.sequenceLength > 1 || machine.isEmojiStyle()) && matchCount < maxMatches && keepGoing &&
				(replaceAll || !hasGlyphsForRun(input, runStart, position, (machine.currentNode as EmojiNode).data))
			) {
				handler.handleEmoji(input, runStart, position, (machine.currentNode as EmojiNode).data)
			}
			return handler.getResult()
		}
	}

	/**
	 * After recycling, the attribute getters must not be called on this instance, because they all
	 * read the same TypedArray.
	 */
	fun recycleAttributes() { (secondary as TypedArray).recycle() }

	fun deleteSystemIdInfo(workSpecId: String?) {
		val _db: RoomDatabase = primary as WorkDatabase_Impl
		_db.assertNotMainThread()
		val deletion: androidx.work.v_2 = tertiary as SystemIdDeletion
		val _stmt = deletion.a()
		// A null id binds SQL NULL, so no row is deleted.
		if (workSpecId == null) {
			_stmt.bindNull(1)
		} else {
			_stmt.bindString(1, workSpecId)
		}
		// The delete runs inside a transaction that is committed only if executeUpdateDelete
		// returns normally.
		_db.beginTransaction()
		try {
			_stmt.executeUpdateDelete()
			_db.setTransactionSuccessful()
		} finally {
			_db.endTransaction()
			deletion.e(_stmt)
		}
	}

	fun scheduleUpload(transportContext: TransportContext, attemptNumber: Int, force: Boolean) {
		val config = tertiary as ScheduleConfig
		val context = primary as Context
		val serviceComponentName = ComponentName(context, JobInfoSchedulerService::class.java)
		val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler

		// The job id is an Adler-32 checksum of the package name, the backend name, the priority
		// and the extras. The same context therefore always yields the same id, which lets the
		// pending-job check below find earlier uploads.
		val adler32 = Adler32()
		adler32.update(context.packageName.toByteArray(Charset.forName("UTF-8")))
		val backendName = transportContext.backendName
		adler32.update(backendName.toByteArray(Charset.forName("UTF-8")))
		// ByteBuffer defaults to big-endian, so a priority int of 1 feeds the bytes 00 00 00 01.
		val buffer = ByteBuffer.allocate(4)
		val priority = transportContext.priority
		adler32.update(buffer.putInt(PriorityMapping.toInt(priority)).array())
		val extras = transportContext.extras
		if (extras != null) {
			adler32.update(extras)
		}
		// value lies in 0 until 2^32, and toInt wraps the top half into negatives. Example:
		// 0x80000001 becomes -2147483647.
		val jobId = adler32.value.toInt()

		// Without force, a pending job with this id whose attemptNumber is at least the current
		// one ends the call. A pending job with a lower attempt is replaced, because JobScheduler
		// replaces a job scheduled under an existing id.
		if (!force) {
			for (pendingJobInfo in jobScheduler.allPendingJobs) {
				val pendingAttemptNumber = pendingJobInfo.extras.getInt("attemptNumber")
				if (pendingJobInfo.id == jobId) {
					if (pendingAttemptNumber >= attemptNumber) {
						Logging.debugLog("JobInfoScheduler", "Upload for context %s is already scheduled. Returning...", transportContext)
						return
					}
					break
				}
			}
		}

		val cursor = ((secondary as EventStorage) as EventStore).getDatabase()
			.rawQuery(
				"SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?",
				arrayOf(backendName, PriorityMapping.toInt(priority).toString())
			)
		// When there is no row for the backend and priority, the delay is computed with a
		// next-call timestamp of 0.
		val nextCallTimestamp: Long = try {
			if (cursor.moveToNext()) cursor.getLong(0) else 0L
		} finally {
			cursor.close()
		}

		val baseBuilder = JobInfo.Builder(jobId, serviceComponentName)
		baseBuilder.setMinimumLatency(config.getScheduleDelay(priority, nextCallTimestamp, attemptNumber))
		val flags = (config.configs.get(priority) as PriorityConfig).flags
		// 2 and 1 are JobInfo.NETWORK_TYPE_UNMETERED and NETWORK_TYPE_ANY, so every job requires
		// some network.
		if (flags.contains(ScheduleFlag.NETWORK_UNMETERED)) {
			baseBuilder.setRequiredNetworkType(2)
		} else {
			baseBuilder.setRequiredNetworkType(1)
		}
		if (flags.contains(ScheduleFlag.DEVICE_CHARGING)) {
			baseBuilder.setRequiresCharging(true)
		}
		if (flags.contains(ScheduleFlag.DEVICE_IDLE)) {
			baseBuilder.setRequiresDeviceIdle(true)
		}

		// The extras carry what is needed to rebuild the context when the job runs, with the raw
		// extras Base64-encoded using flag 0 (DEFAULT).
		val persistableBundle = PersistableBundle()
		persistableBundle.putInt("attemptNumber", attemptNumber)
		persistableBundle.putString("backendName", backendName)
		persistableBundle.putInt("priority", PriorityMapping.toInt(priority))
		if (extras != null) {
			persistableBundle.putString("extras", Base64.encodeToString(extras, 0))
		}
		baseBuilder.setExtras(persistableBundle)

		val args = arrayOf<Any?>(
			transportContext,
			jobId,
			config.getScheduleDelay(priority, nextCallTimestamp, attemptNumber),
			nextCallTimestamp,
			attemptNumber
		)

		// Level 3 is Log.DEBUG.
		if (Log.isLoggable(Logging.tagFor("JobInfoScheduler"), 3)) {
			String.format(
				"Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d",
				*args
			)
		}
		jobScheduler.schedule(baseBuilder.build())
	}

	/**
	 * Copies the stored context's backend name and extras into a fresh context with DEFAULT
	 * priority. The event's payload is wrapped with the stored encoding and timestamped from the
	 * runtime's event and uptime clocks. The resulting record is then handed to the scheduler's
	 * executor together with TaskCallback(14).
	 */
	fun startPurchaseFlow(event: TransportEvent) {
		val callback = TaskCallback(14)
		val runtime = tertiary as TransportRuntime
		val context = primary as TransportContext
		val encoding = secondary as PayloadEncoding
		val scheduler: EventScheduler = runtime.scheduler
		val contextBuilder = TransportContext.newBuilder()
		contextBuilder.setBackendName(context.backendName)
		contextBuilder.tertiary = EventPriority.DEFAULT
		contextBuilder.secondary = context.extras
		val eventContext = contextBuilder.buildBackendContext()
		val recordBuilder = androidx.lifecycle.d_2()
		recordBuilder.f = HashMap()
		recordBuilder.d = runtime.eventClock.getTime()
		recordBuilder.e = runtime.uptimeClock.getTime()
		recordBuilder.a = "PLAY_BILLING_LIBRARY"
		recordBuilder.c = EncodedPayload(encoding, (event.payload as zzki).zzQ())
		recordBuilder.b = null
		val record = recordBuilder.c()
		val defaultScheduler = scheduler as DefaultEventScheduler
		defaultScheduler.executor.execute(com.vungle.ads.o_2(defaultScheduler, eventContext, callback, record))
	}

	/**
	 * A null name is rejected at once rather than when buildBackendContext runs.
	 */
	fun setBackendName(backendName: String?) {
		if (backendName == null) {
			throw NullPointerException("Null backendName")
		}
		primary = backendName
	}

	/**
	 * Width and height are set while both minimums are zero. The saved minimums are then restored,
	 * with negatives clamped to 0 (minWidth -5 comes back as 0), before tertiary is laid out with
	 * the given pass.
	 */
	fun applyLayoutParams(container: WidgetContainer, pass: Int, width: Int, height: Int) {
		val minWidth = container.minWidth
		val minHeight = container.minHeight
		container.minWidth = 0
		container.minHeight = 0
		container.setWidth(width)
		container.setHeight(height)
		container.minWidth = if (minWidth < 0) 0 else minWidth
		container.minHeight = if (minHeight < 0) 0 else minHeight
		val layout = tertiary as WidgetContainer
		layout.pass = pass
		layout.layout()
	}

	/**
	 * Acts only if the view was on the hidden list. The saved accessibility importance is applied,
	 * or queued as pending during layout, and the saved value is then cleared to 0.
	 */
	fun unhideView(view: View) {
		if ((tertiary as ArrayList<View>).remove(view)) {
			val callback = primary as ChildHelperCallback
			val viewHolder = RecyclerView.J(view)
			if (viewHolder != null) {
				val recyclerView = callback.recyclerView
				val previousState = viewHolder.wasImportantForAccessibility
				if (recyclerView.isComputingLayout) {
					viewHolder.pendingAccessibilityState = previousState
					recyclerView.F0.add(viewHolder)
				} else {
					viewHolder.itemView.importantForAccessibility = previousState
				}
				viewHolder.wasImportantForAccessibility = 0
			}
		}
	}

	/**
	 * Rebuilds primary from scratch with the children that have behavior 3 on either axis, and
	 * marks the container's dependency graph for rebuilding.
	 */
	fun collectPendingChanges(container: WidgetContainer) {
		val widgets = primary as ArrayList<Any?>
		widgets.clear()
		val size = container.children.size
		for (i in 0 until size) {
			val widget = container.children.get(i) as Widget
			val behaviors = widget.listDimensionBehaviors
			if (behaviors[0] == 3 || behaviors[1] == 3) {
				widgets.add(widget)
			}
		}
		container.dependencyGraph.needsRebuild = true
	}

	/**
	 * Content-info role: primary is the content Uri, secondary the description and tertiary the
	 * link Uri.
	 */
	override fun getContentUri(): Uri? = primary as Uri?

	override fun requestPermission() { }

	override fun getLinkUri(): Uri? = tertiary as Uri?

	override fun processQuantity(quantity: DecimalValue): FormatProps {
		// Kind 13: the parent first picks an output unit, which is then matched against the units
		// in tertiary. The processor at the same index in secondary finishes the job, and a
		// missing unit raises AssertionError.
		return when (kind) {
			13 -> {
				val micros = (primary as PropsGenerator).processQuantity(quantity)
				var index = 0
				while (index < (secondary as ArrayList<*>).size) {
					if (((tertiary as ArrayList<*>).get(index) as MeasureUnit).equals(micros.outputUnit)) {
						return ((secondary as ArrayList<*>).get(index) as MicrosProcessor).processWithMicros(quantity, micros)
					}
					index++
				}
				throw AssertionError(" We shouldn't receive any outputUnit for which we haven't already got a LongNameHandler")
			}
			else -> {
				// Kind 15: the parent runs first, and an approximate quantity is made exact before
				// conversion. Example: 1.8 m into foot-and-inch yields 5 feet and about 10.87
				// inches, and the quantity is replaced by the amount of the measure at
				// result.index.
				val micros = (primary as FormatProps).processQuantity(quantity)
				if (quantity.isApproximate) {
					quantity.convertToAccurateDouble()
				}
				val result = (tertiary as UnitsConverterChain).convert(quantity.toBigDecimal(), micros.rounder)
				micros.outputUnit = secondary as MeasureUnit
				micros.mixedMeasures = result.measures
				micros.quantityIndex = result.index
				quantity.setToBigDecimal((micros.mixedMeasures.get(micros.quantityIndex) as UnitValue).amount as BigDecimal)
				micros
			}
		}
	}

	/**
	 * The index is relative to the selected affix. Example: a range from 2 to 5 has length 3, so i
	 * = 1 reads primary[3] and i = 3 throws.
	 */
	override fun charAt(flags: Int, i: Int): Char {
		val flagRange = getFlagRange(flags)
		val lowHalf = (flagRange and 0xFFFFFFFFL).toInt()
		if (i < 0 || i >= (flagRange ushr 32).toInt() - lowHalf) throw IndexOutOfBoundsException()
		return (primary as String)[lowHalf + i]
	}

	/**
	 * primary is the pattern string that the affix ranges index into.
	 */
	override fun containsSymbolType(type: Int): Boolean = MixedUtils.containsSymbolType(type, primary as String)

	override fun getInputContentInfo(): Any? = null

	/**
	 * Each call builds a new runtime from the KindedFactory(18) and KindedFactory(17) clocks and
	 * the scheduler, work scheduler and holder supplied by the three providers.
	 */
	override fun get(): Any {
		val wallClock = KindedFactory(18)
		val uptimeClock = KindedFactory(17)
		val scheduler = (primary as LazyProvider).get() as EventScheduler
		val workScheduler = (secondary as StoreProvider).get() as WorkScheduler
		val holder = (tertiary as ProviderHandle).get() as SharedHolder
		return TransportRuntime(wallClock, uptimeClock, scheduler, workScheduler, holder)
	}

	override fun getDescription(): ClipDescription? = secondary as ClipDescription?

	override fun getString(flags: Int): String {
		val flagRange = getFlagRange(flags)
		val lowInt = (flagRange and 0xFFFFFFFFL).toInt()
		val highInt = (flagRange ushr 32).toInt()
		// An empty range returns "" without calling substring. Otherwise the text runs from the
		// low half up to, but not including, the high half.
		if (lowInt == highInt) return ""
		return (primary as String).substring(lowInt, highInt)
	}

	/**
	 * A negative subpattern exists only when tertiary is set, and the negative-flag paths of
	 * getFlagRange depend on it.
	 */
	override fun hasNegativeSubpattern(): Boolean = (tertiary as SubpatternInfo?) != null

	override fun negativeHasMinusSign(): Boolean = (tertiary as SubpatternInfo).hasMinusSign

	override fun hasBody(): Boolean = (secondary as SubpatternInfo).integerTotal > 0

	/**
	 * True if either subpattern has a currency sign. A missing negative subpattern counts as
	 * having none.
	 */
	override fun hasCurrencySign(): Boolean {
		if (!(secondary as SubpatternInfo).hasCurrencySign) {
			val negative = tertiary as SubpatternInfo?
			if (negative == null || !negative.hasCurrencySign) {
				return false
			}
		}
		return true
	}

	override fun positiveHasPlusSign(): Boolean = (secondary as SubpatternInfo).hasPlusSign

	/**
	 * Picks one candidate among names matched at this length. Types outside a non-null filter are
	 * skipped. A candidate whose regions contain tertiary wins and ends the scan. The first
	 * candidate with no regions overrides an earlier non-matching one. Example: with A listing
	 * only DE, then B with no regions, and region US, B is chosen.
	 */
	override fun handlePrefixMatch(values: Iterator<*>, matchLength: Int) {
		val nameTypes = primary as EnumSet<*>?
		var defaultRegionMatch: ZoneNameInfo? = null
		var match: ZoneNameInfo? = null

		while (values.hasNext()) {
			val info = values.next() as ZoneNameInfo
			if (nameTypes != null && !nameTypes.contains(info.type)) {
				continue
			}
			val regions = info.parseRegions
			if (regions == null) {
				if (defaultRegionMatch == null) {
					defaultRegionMatch = info
					match = info
				}
				continue
			}
			var regionMatched = false
			for (region in regions) {
				if ((tertiary as String) == region) {
					regionMatched = true
					match = info
					break
				}
			}
			if (regionMatched) {
				break
			}
			if (match == null) {
				match = info
			}
		}

		if (match != null) {
			var nameType = match.type
			// An ambiguous short standard or short daylight name is reported as SHORT_GENERIC when
			// the filter accepts both short standard and short daylight.
			if (match.ambiguous) {
				val daylight = TimeZoneNames.NameType.SHORT_DAYLIGHT
				val standard = TimeZoneNames.NameType.SHORT_STANDARD
				if ((nameType == standard || nameType == daylight) && nameTypes!!.contains(standard) && nameTypes.contains(daylight)) {
					nameType = TimeZoneNames.NameType.SHORT_GENERIC
				}
			}
			val zoneId = match.zoneId
			val matchInfo = ZoneNameMatch()
			// Both checks run before anything is added, so an invalid match never reaches the
			// result list.
			if (zoneId == null) {
				throw IllegalArgumentException("Either tzID or mzID must be available")
			}
			if (matchLength <= 0) {
				throw IllegalArgumentException("matchLength must be positive value")
			}
			matchInfo.nameType = nameType
			matchInfo.zoneId = zoneId
			matchInfo.matchLength = matchLength
			// The result list is created on the first accepted match and grows with each later
			// call.
			if (secondary as LinkedList<ZoneNameMatch>? == null) {
				secondary = LinkedList<ZoneNameMatch>()
			}
			(secondary as LinkedList<ZoneNameMatch>).add(matchInfo)
		}
	}

	override fun currencyAsDecimal(): Boolean = (secondary as SubpatternInfo).currencyDecimal

	/**
	 * End minus start of the selected affix. For an affix spanning 2 to 5 this gives 3.
	 */
	override fun length(flags: Int): Int {
		val flagRange = getFlagRange(flags)
		val i7 = (flagRange ushr 32).toInt()    // upper 32 bits
		val i8 = (flagRange and 0xFFFFFFFFL).toInt()  // lower 32 bits

		return i7 - i8
	}

	/**
	 * Runs the combine block undispatched in a scope bound to the caller's continuation. It
	 * returns COROUTINE_SUSPENDED if the block suspended, and Unit otherwise.
	 */
	override fun collect(collector: ValueCollector, continuation: Continuation<Any?>): Any? {
		val flows = arrayOf(primary as ValueFlow, secondary as ValueFlow)
		val transform = CombineTransform((tertiary as SuspendBlock) as Function3<Any?, Any?, Any?, Any?>, null)
		val block = CombineBlock(flows, transform, collector, null)
		val scope = FlowScope(continuation, continuation.context)
		var result = MixedHelpers.startUndispatched(scope, true, scope, block)
		val unit = Unit
		val suspended = COROUTINE_SUSPENDED
		if (result != suspended) {
			result = unit
		}
		if (result == suspended) {
			return result
		}
		return unit
	}

	/**
	 * tertiary always ends up holding the task just started, or null once the queue is empty. Each
	 * task runs on the one-thread pool.
	 */
	fun runNextTask() {
		val task = (secondary as ArrayDeque<*>).poll() as QueuedTask?
		tertiary = task
		if (task != null) {
			task.executeOnExecutor(primary as ThreadPoolExecutor)
		}
	}

	/**
	 * A negative index appends after all children. Otherwise the visible index is turned into a
	 * raw offset. The bit is inserted before the view is added, so bit positions keep matching
	 * child positions.
	 */
	fun addChildAt(view: View, hidden: Boolean, i: Int) {
		val recyclerView = (primary as ChildHelperCallback).recyclerView
		val offset = if (i < 0) recyclerView.childCount else findPositionForChild(i)
		(secondary as BitBucket).insert(offset, hidden)
		if (hidden) addHiddenView(view)
		recyclerView.addView(view, offset)
		RecyclerView.J(view)
		val listeners = recyclerView.N
		if (listeners != null) {
			for (i2 in listeners.size - 1 downTo 0) {
				// The attach listeners have nothing to run here; each entry must still be present
				recyclerView.N.get(i2) as androidx.recyclerview.widget.RecyclerView.OnChildAttachStateChangeListener
			}
		}
	}

	/**
	 * Re-attaches a child. Its holder must be temporarily detached or ignored, otherwise the call
	 * throws. Clearing bit 0x100 undoes the 256 flag that detachChildAt sets.
	 */
	fun attachChildView(view: View, i: Int, lp: ViewGroup.LayoutParams?, hidden: Boolean) {
		val recyclerView = (primary as ChildHelperCallback).recyclerView
		val offset: Int = if (i < 0) recyclerView.childCount else findPositionForChild(i)
		(secondary as BitBucket).insert(offset, hidden)
		if (hidden) addHiddenView(view)
		val vh = RecyclerView.J(view)
		if (vh != null) {
			if (!vh.isTmpDetached() && !vh.shouldIgnore()) throw IllegalArgumentException("Called attach on a child which is not detached: " + vh + recyclerView.z())
			vh.flags = vh.flags and 0x100.inv()
		}
		RecyclerView.a(recyclerView, view, offset, lp)
	}

	/**
	 * Lists every missing required property in one message. With both missing it reads "Missing
	 * required properties: backendName priority". Extras are optional.
	 */
	fun buildBackendContext(): TransportContext {
		var str = if ((primary as String?) == null) " backendName" else ""
		if ((tertiary as EventPriority?) == null) str = str + " priority"
		if (str.isNotEmpty()) throw IllegalStateException("Missing required properties:$str")
		return TransportContext(
			primary as String,
			secondary as ByteArray?,
			tertiary as EventPriority
		)
	}

	override fun toString(): String {
		return when (kind) {
			// Kind 27 reports the hidden-position bits and the number of hidden views.
			27 -> (secondary as BitBucket).toString() + ", hidden list:" + (tertiary as ArrayList<*>).size
			else -> super.toString()
		}
	}

	/**
	 * The visible index is converted to a raw offset before its bit is removed. A holder that is
	 * already temporarily detached (and not ignored) is refused. Flag 256 marks it detached until
	 * attachChildView clears it.
	 */
	fun detachChildAt(i: Int) {
		val offset = findPositionForChild(i)
		(secondary as BitBucket).remove(offset)
		val recyclerView = (primary as ChildHelperCallback).recyclerView
		val child = recyclerView.getChildAt(offset)
		if (child != null) {
			val vh = RecyclerView.J(child)
			if (vh != null) {
				if (vh.isTmpDetached() && !vh.shouldIgnore()) throw IllegalArgumentException("called detach on an already detached child " + vh + recyclerView.z())
				vh.addFlags(256)
			}
		}
		RecyclerView.c(recyclerView, offset)
	}

	@Throws(IOException::class)
	fun encodeToStream(request: LogRequest, out: ByteArrayOutputStream) {
		// The encoder registered for LogRequest in primary writes the request. Without one,
		// EncodingException is thrown before anything is written to out.
		val encoders = primary as HashMap<Any?, Any?>
		val encoderContext = StreamEncoder(out, encoders, secondary as HashMap<Any?, Any?>, tertiary as ObjectEncoder)
		val encoder: ValueEncoder? = encoders.get(LogRequest::class.java) as ObjectEncoder?
		if (encoder == null) {
			throw EncodingException("No encoder for " + LogRequest::class.java.toString())
		}
		encoder.encode(request, encoderContext)
	}

	fun postRunnable(runnable: Runnable) {
		(primary as SerialExecutor).execute(runnable)
	}

	/**
	 * Takes a visible index, so hidden children are skipped. Example: with raw position 1 hidden,
	 * index 1 returns the child at raw position 2.
	 */
	fun getChildViewAtIndex(i: Int): View? {
		val offset = findPositionForChild(i)
		return (primary as ChildHelperCallback).recyclerView.getChildAt(offset)
	}

	/**
	 * Raw child count minus the hidden views. Example: 5 children with 2 hidden gives 3.
	 */
	fun getVisibleChildCount(): Int {
		return (primary as ChildHelperCallback).recyclerView.childCount - (tertiary as ArrayList<*>).size
	}

	/** The app container's repository (kind 8). */
	val clockWidgetRepository: ClockWidgetRepository get() = primary as ClockWidgetRepository

	/** Kind 8 hands on to its kind-0 part, which makes the weather repository on first use. */
	val weatherRepository: weather.WeatherRepository
		get() = if (kind == 8) (secondary as MultiRoleHelper).weatherRepository else (secondary as Lazy<*>).value as weather.WeatherRepository

	/** Kind 8 hands on to its kind-0 part, which makes the Volley queue on first use. */
	val requestQueue: com.android.volley.RequestQueue
		get() = if (kind == 8) (secondary as MultiRoleHelper).requestQueue else (primary as Lazy<*>).value as com.android.volley.RequestQueue

	/** The chat database (kind 8). */
	val chatDatabase: WeatherChatDatabase get() = (tertiary as SharedHolder).payload as WeatherChatDatabase

	companion object {

		@JvmField
		var instance: MultiRoleHelper? = null

		/**
		 * The returned reader owns the obtained TypedArray until recycleAttributes is called on
		 * it.
		 */
		@JvmStatic
		fun fromAttributes(context: Context, attrs: AttributeSet?, styleable: IntArray): MultiRoleHelper {
			return MultiRoleHelper(context, context.obtainStyledAttributes(attrs, styleable))
		}

		@JvmStatic
		fun fromAttributesWithStyle(context: Context, attrs: AttributeSet?, styleable: IntArray, defStyleAttr: Int): MultiRoleHelper {
			// The default style resource is 0, so only defStyleAttr and the theme supply defaults.
			return MultiRoleHelper(context, context.obtainStyledAttributes(attrs, styleable, defStyleAttr, 0))
		}

		/**
		 * On the main thread the value is set synchronously and observers see it at once. From
		 * other threads postValue delivers it later on the main thread, and several posts made
		 * before delivery collapse into the last one.
		 */
		@JvmStatic
		fun postOrSetValueOnMainThread(data: MutableLiveData<Any?>, value: Any?) {
			if (Looper.myLooper() == Looper.getMainLooper()) {
				data.value = value
				return
			}
			data.postValue(value)
		}

		@JvmStatic
		fun deleteSpanAtSelection(editable: Editable, event: KeyEvent, deleteBefore: Boolean): Boolean {
			if (KeyEvent.metaStateHasNoModifiers(event.metaState)) {
				val selectionStart = Selection.getSelectionStart(editable)
				val selectionEnd = Selection.getSelectionEnd(editable)

				// Only a collapsed caret pressed without modifier keys qualifies. Any selection
				// range leaves the key to normal handling, and the method returns false.
				if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
					val spans = editable.getSpans(selectionStart, selectionEnd, EmojiSpan::class.java)

					if (spans != null && spans.size > 0) {
						for (span in spans) {
							val spanStart = editable.getSpanStart(span)
							val spanEnd = editable.getSpanEnd(span)

							val isBackspaceRightBeforeSpan = deleteBefore && spanStart == selectionStart
							val isDeleteRightAfterSpan = !deleteBefore && spanEnd == selectionStart
							val selectionIsInsideSpan = selectionStart > spanStart && selectionStart < spanEnd

							// Example: for a span from 3 to 5, a caret at 3 with deleteBefore
							// true, or a caret at 4, removes 3 to 5 and returns true. A caret at 5
							// with deleteBefore true matches nothing.
							if (isBackspaceRightBeforeSpan || isDeleteRightAfterSpan || selectionIsInsideSpan) {
								editable.delete(spanStart, spanEnd)
								return true
							}
						}
					}
				}
			}
			return false
		}
	}
}

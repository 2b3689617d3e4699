/*
 * Routes one set of interface callbacks to whatever object a role needs. The callbacks come from
 * menus, swipe dismissal, text formats, database opening, ads and video. Each constructor fixes
 * kind and fills target. Each method then casts target to the type its role expects, so a method
 * called on an instance built for another role throws ClassCastException. The menu methods d and g
 * are the only ones that branch on kind: 0 against any other value. Every other method relies on
 * the cast alone, and target is the only state the methods share.
 */
package app.clock

import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.emoji2.viewsintegration.EmojiTextViewHelper
import kotlinx.serialization.json.JsonElement
import androidx.fragment.app.r0_2
import com.facebook.ads.AdView
import com.facebook.ads.internal.api.AdViewParentApi
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.vungle.ads.e2_2
import com.vungle.mediation.VungleInterstitialAdapter
import dk.zalredor.clockwidget.weather.WeatherDetailsActivity
import j6.u2_2
import j6.y0_2
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.CopyOnWriteArrayList
import app.weather.BottomNavigationListener
import n8.d1_2
import org.json.JSONObject

/**
 * Shared callback holder: [kind] selects which role this instance plays and [target]
 * holds the object that role works on.
 */
@Suppress("UNCHECKED_CAST")
class TaggedHolder : m.i, w3.b_2, AdViewParentApi, com.vungle.ads.v_2, f2.b_2, j6.d_2, u0.q, m6.a_2, n.p_2,
    com.vungle.ads.z_2, d7.c_2 {

    /**
     * Set by every constructor and never changed afterwards; the fixed-role constructors use 25,
     * 16, 15, 17 and 9.
     */
    @JvmField
    val kind: Int

    /**
     * Mutable, so the holder that owns an instance can set or swap the object after construction.
     */
    @JvmField
    var target: Any? = null

    /**
     * This constructor leaves target null, so it must be assigned before any method that casts it
     * is called.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    private fun ignoreMenu(menu: MenuBuilder) {}

    /**
     * Null databaseName means in-memory: only ":memory:" is accepted then. Otherwise the name must
     * match exactly or give the same file name after the last '/'. Any mismatch makes require throw
     * IllegalArgumentException.
     */
    override fun a(fileName: String): f2.a_2 {
        val mConfiguration = this.target as g2.e_2
        val dbName = mConfiguration.databaseName
        if (dbName == null) {
            require(fileName == ":memory:") {
                "This driver is configured to open an in-memory database but a file-based named " +
                        "'$fileName' was requested."
            }
        } else {
            // Example: a configured "/data/db/notes.db" and a requested "notes.db" both end in
            // "notes.db", so the check passes, while "other.db" throws.
            require(dbName == fileName || dbName.substringAfterLast('/') == fileName.substringAfterLast('/')) {
                "This driver is configured to open a database named '${mConfiguration.databaseName}' but '$fileName' " +
                        "was requested."
            }
        }
        // Reached only when the name check passed.
        return i2.a_2(mConfiguration.I())
    }

    override fun b(view: View): Boolean {
        val mDragHelper = this.target as SwipeDismissBehavior<*>
        // When w rejects the view, nothing changes and false is returned.
        if (mDragHelper.w(view)) {
            val isRtl = view.layoutDirection == 1
            val swipeDirection = mDragHelper.q
            // Dismiss towards the left for start-to-end in RTL and end-to-start in LTR
            val dx = if (swipeDirection == 0 && isRtl || swipeDirection == 1 && !isRtl) -view.width else view.width
            // Example: width 300, LTR, direction 1 gives dx -300, so the view is moved a full
            // width out of place. Direction 0 in LTR gives +300.
            view.offsetLeftAndRight(dx)
            view.alpha = 0f
            val listener = mDragHelper.n
            if (listener != null) {
                listener.hideView(view)
            }
            return true
        }
        return false
    }

    override fun c(): Boolean {
        return true
    }

    /**
     * Kind 0 ignores the call; other kinds forward the menu to the ActionMenuView's G when it is
     * set.
     */
    override fun d(menu: MenuBuilder) {
        if (this.kind == 0) { } else {
            val menuView = this.target as ActionMenuView
            menuView.G?.d(menu)
            return
        }
    }

    /**
     * Example: index 261 gives 261 and 255 = 5, so entry 5 answers and receives the full 261. A
     * low byte at or beyond the array size throws.
     */
    override fun e(internalTextIndex: Int, guestPathIndex: Int): Char {
        val formats = this.target as Array<m6.b0_2>
        return formats[internalTextIndex and 255].e(internalTextIndex, guestPathIndex)
    }

    /**
     * This method and h, i, k, l and n always consult entry 5, whatever index is passed.
     */
    override fun f(internalTextIndex: Int): Boolean {
        val formats = this.target as Array<m6.b0_2>
        return formats[5].f(internalTextIndex)
    }

    override fun g(menu: MenuBuilder, item: MenuItem): Boolean {
        // Kind 0 sends the tapped item id first to selectItem, then to openDetails, and returns
        // false even after handling it.
        if (this.kind == 0) {
            val mListener = (this.target as BottomNavigationView).q
            if (mListener != null) {
                val activity: WeatherDetailsActivity = (mListener as BottomNavigationListener).activity
                activity.selectItem(item.itemId)
                activity.openDetails(item.itemId)
            }
            return false
        }
        // For other kinds, L must be a TaggedHolder whose target is a Toolbar.
        val mListener = (this.target as ActionMenuView).L ?: return false
        val toolbar = (mListener as TaggedHolder).target as Toolbar
        // Providers are asked in order, and the first that handles the item ends the search with
        // true. Only when none does is the Toolbar's click listener used, and false is returned if
        // there is none.
        for (provider in toolbar.S.o as CopyOnWriteArrayList<*>) {
            if ((provider as r0_2).a.o(item)) {
                return true
            }
        }
        val clickListener: Toolbar.OnMenuItemClickListener? = toolbar.U
        return clickListener?.onMenuItemClick(item) ?: false
    }

    override fun get(): Any {
        // Each call builds a new b4.l_2 from the context that target supplies.
        val context = (this.target as o7.a_2).get() as Context
        val intValue = b4.l_2.p
        return b4.l_2(context, "com.google.android.datatransport.events", intValue)
    }

    /**
     * As in e, the low 8 bits of the index pick the entry and the full index is passed on.
     */
    override fun getString(internalTextIndex: Int): String {
        val formats = this.target as Array<m6.b0_2>
        return formats[internalTextIndex and 255].getString(internalTextIndex)
    }

    override fun h(): Boolean {
        val formats = this.target as Array<m6.b0_2>
        return formats[5].h()
    }

    override fun i(): Boolean {
        val formats = this.target as Array<m6.b0_2>
        return formats[5].i()
    }

    override fun j(): Boolean {
        return true
    }

    override fun k(): Boolean {
        val formats = this.target as Array<m6.b0_2>
        return formats[5].q
    }

    override fun l(): Boolean {
        val formats = this.target as Array<m6.b0_2>
        return formats[5].l()
    }

    fun viewBounds(view: View?): JSONObject {
        // Kind 4 creates this two-int buffer. getLocationOnScreen overwrites it on each call, so
        // it holds only the latest view's x and y.
        val location = this.target as IntArray
        // A null view yields all-zero bounds.
        if (view == null) {
            return e6.b_2.a(0, 0, 0, 0)
        }
        val width = view.width
        val height = view.height
        view.getLocationOnScreen(location)
        return e6.b_2.a(location[0], location[1], width, height)
    }

    override fun n(): Boolean {
        val formats = this.target as Array<m6.b0_2>
        return formats[5].r
    }

    override fun o(internalTextIndex: Int): Int {
        val formats = this.target as Array<m6.b0_2>
        return formats[internalTextIndex and 255].o(internalTextIndex)
    }

    /**
     * A click is reported to the listener as both clicked and opened; when j returns null, nothing
     * is reported.
     */
    override fun onAdClicked(placement: com.vungle.ads.w_2) {
        val adapter = this.target as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.j(adapter) != null) {
            VungleInterstitialAdapter.j(adapter).onAdClicked(adapter)
            VungleInterstitialAdapter.j(adapter).onAdOpened(adapter)
        }
    }

    /**
     * Ad end, impression and start carry no action.
     */
    override fun onAdEnd(placement: com.vungle.ads.w_2) { }

    /**
     * The error is logged and then forwarded as a load failure.
     */
    override fun onAdFailedToLoad(placement: com.vungle.ads.w_2, vungleError: e2_2) {
        val adError = VungleMediationAdapter.getAdError(vungleError)
        Log.w(VungleMediationAdapter.TAG, adError.toString())
        val adapter = this.target as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.j(adapter) != null) {
            VungleInterstitialAdapter.j(adapter).onAdFailedToLoad(adapter, adError)
        }
    }

    /**
     * A play failure is only logged, never forwarded.
     */
    override fun onAdFailedToPlay(placement: com.vungle.ads.w_2, vungleError: e2_2) {
        val adError = VungleMediationAdapter.getAdError(vungleError)
        Log.w(VungleMediationAdapter.TAG, adError.toString())
    }

    override fun onAdImpression(placement: com.vungle.ads.w_2) { }

    override fun onAdLeftApplication(placement: com.vungle.ads.w_2) {
        val adapter = this.target as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.j(adapter) != null) {
            VungleInterstitialAdapter.j(adapter).onAdLeftApplication(adapter)
        }
    }

    override fun onAdLoaded(placement: com.vungle.ads.w_2) {
        val adapter = this.target as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.j(adapter) != null) {
            VungleInterstitialAdapter.j(adapter).onAdLoaded(adapter)
        }
    }

    override fun onAdStart(placement: com.vungle.ads.w_2) { }

    override fun onBidTokenCollected(signal: String) {
        (this.target as SignalCallbacks).onSuccess(signal)
    }

    override fun onBidTokenError(signal: String) {
        // Code 108 with this domain lets the signal caller tell an empty token apart from other
        // failures.
        val bidTokenError = AdError(108, "Liftoff Monetize returned an empty bid token.", "com.google.ads.mediation.vungle")
        Log.w(VungleMediationAdapter.TAG, bidTokenError.toString())
        (this.target as SignalCallbacks).onFailure(bidTokenError)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Forwards to the ad view's own super implementation
        AdView.`access$001`(this.target as AdView, newConfig)
    }

    /**
     * Each video event is forwarded one to one to the matching method of n.
     */
    override fun onVideoEnd() {
        (this.target as p3.f_2).n.onVideoComplete()
    }

    override fun onVideoMute() {
        (this.target as p3.f_2).n.onVideoMute()
    }

    override fun onVideoPause() {
        (this.target as p3.f_2).n.onVideoPause()
    }

    override fun onVideoPlay() {
        (this.target as p3.f_2).n.onVideoPlay()
    }

    override fun onVideoUnmute() {
        (this.target as p3.f_2).n.onVideoUnmute()
    }

    fun negated(midp1: g5.d_2): g5.d_2 {
        // An l_2 is returned unchanged; any other value is wrapped together with the negated
        // result of target's j().
        if (midp1 is g5.l_2) return midp1
        return g5.b_2(-(target as g5.j_2).j(), midp1)
    }

    override fun q(): Double {
        return (target as j6.f_2).c()
    }

    /**
     * Locking on this keeps concurrent removals through this holder in order; removing a route not
     * in the set changes nothing.
     */
    @Synchronized
    fun removeRoute(route: e9.r0_2) {
        (target as LinkedHashSet<e9.r0_2>).remove(route)
    }

    fun submit(h: g3.h_2?) {
        val job: d1_2 = target as n8.n_2
        // A null argument throws NullPointerException here.
        job.E(h!!)
    }

    fun hideView(bannerAdContainer: View) {
        // Only a view attached to a parent is hidden, but a(0) runs either way.
        if (bannerAdContainer.parent != null) {
            bannerAdContainer.visibility = View.GONE
        }
        (target as j5.i).a(0)
    }

    fun deliverResponse(request: j3.f_2, response: g2.c_2, callback: a6.h_2) {
        // w is set under the request's own lock before the response is posted, so code locking q
        // sees the flag before delivery starts.
        synchronized(request.q) {
            request.w = true
        }
        request.a("post-response")
        (target as i3.f_2).execute(a3.b_2(request, response, callback, 6, false))
    }

    fun put(key: String, element: JsonElement): JsonElement? {
        // Replaces any existing entry and returns the old value, or null when the key was new.
        return (target as LinkedHashMap<String, JsonElement>).put(key, element)
    }

    fun addResource(resool: String) {
        // Example: "clock.res" adds "clock", because length minus 4 strips the suffix. Names
        // without ".res" are ignored.
        if (resool.endsWith(".res")) {
            val baseName = resool.substring(0, resool.length - 4)
            (target as y0_2).c.add(baseName)
        }
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Builds one format entry per u2_2 type, stored at that type's ordinal, and every entry starts
     * from a copy of options.
     */
    constructor(rules: t6.l_2, options: m6.g_2) {
        this.kind = 25
        val eventArr = arrayOfNulls<m6.b0_2>(u2_2.w)
        this.target = eventArr
        val refinedEvent = m6.g_2()
        refinedEvent.e(options)
        for (type in u2_2.v as List<u2_2>) {
            val keyShim = type.m
            // Lookup order: the type's own key, then "other", then the default t6.l_2.q.
            var str = rules.m[keyShim] as String?
            if (str == null) {
                // When the missing key is "other" itself, the second lookup is skipped and the
                // default is used.
                if (keyShim != "other") {
                    str = rules.m["other"] as String?
                }
                if (str == null) str = t6.l_2.q
            }
            n9.d_2.L(str, refinedEvent, 0)
            eventArr[type.ordinal] = m6.b0_2(refinedEvent)
        }
    }

    constructor(handler: Handler) {
        this.kind = 16
        // This executor is what deliverResponse posts to.
        this.target = i3.f_2(handler, 0)
    }

    /**
     * Kind 15 is the role a() expects, where target supplies the configured database name.
     */
    constructor(openHelper: g2.e_2) {
        this.kind = 15
        this.target = openHelper
    }

    constructor(
        txtCity: TextView,
        txtForecastLabel: TextView,
        txtTemperature: TextView,
        txtForecastValue: TextView,
        txtDescription: TextView,
        txtTimestamp: TextView
    ) {
        // Only txtCity becomes the target; the other five views are not stored.
        this.kind = 17
        this.target = txtCity
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 4 gives the viewBounds buffer and 18 the set for removeRoute. Kind 14 leaves target
        // null, and any kind not listed gets the map that put writes to.
        when (kind) {
            4 -> target = IntArray(2)
            8 -> target = i9.l_2(h9.c_2.i)
            14 -> target = null
            18 -> target = LinkedHashSet<Any?>()
            21 -> {
                // The holder's collections are created empty here, so their users never find them
                // null.
                val holder = a9.q(29, false)
                holder.o = HashSet()
                holder.n = ArrayList()
                target = holder
            }
            else -> target = LinkedHashMap<Any?, Any?>()
        }
    }

    constructor(view: TextView) {
        // Kind 9 wraps the TextView in an EmojiTextViewHelper.
        this.kind = 9
        this.target = EmojiTextViewHelper(view)
    }
}

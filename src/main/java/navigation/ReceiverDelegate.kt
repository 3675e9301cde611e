/*
 * Two untyped fields, receiver and state, hold different objects depending on the constructor: a
 * Context, an IntArray(2), a d0_2, or an h0_2 with a NavigationCallback. Each method casts them to
 * one of these shapes, so it needs the matching constructor; broadcast registration, range
 * updates, menu wrapping and activity checks each rely on a different one.
 */
package navigation

import android.content.Context
import android.content.IntentFilter
import android.view.MenuItem
import b.h0_2
import j.a0_2
import j.d0_2
import m.t_2
import r.u0_2

abstract class ReceiverDelegate {
    var receiver: Any? = null
    var state: Any? = null

    constructor(context: Context) {
        this.receiver = context
    }

    constructor() {
        this.state = IntArray(2)
    }

    constructor(deletionScreens: d0_2?) {
        this.state = deletionScreens
    }

    /**
     * Both objects are built around this instance, so navigation hooks come back to the open
     * callbacks below.
     */
    constructor(screen: bb.a_2?) {
        receiver = h0_2(2, this)
        state = NavigationCallback(this, screen)
    }

    abstract val layoutId: Int

    abstract fun createFilter(): IntentFilter



    abstract fun onDisabled()


    open fun onEnabled() {
    }


    open fun onEvent(event: b.a_2?) {
    }



    open fun onNavigate() {
    }

    fun register() {
        // Clearing any earlier registration first prevents double registration; a filter with no
        // actions leaves none.
        unregisterReceiver()
        val filter = createFilter()
        if (filter.countActions() == 0) {
            return
        }
        if (this.receiver == null) {
            this.receiver = a0_2(this)
        }
        val context = (state as d0_2?)!!.s
        context.registerReceiver(receiver as a0_2?, filter)
    }



    fun unregisterReceiver() {
        val receiverLike = this.receiver as a0_2?
        if (receiverLike == null) {
            return
        }
        // unregisterReceiver throws IllegalArgumentException for an unregistered receiver; it is
        // ignored so the field still clears.
        try {
            val context = (this.state as d0_2?)!!.s
            context.unregisterReceiver(receiverLike)
        } catch (e: IllegalArgumentException) {
        }
        this.receiver = null
    }

    fun updateRange(newStart: Int, newEnd: Int): IntArray? {
        // (2, 5) overwrites the shared two-slot array and returns it; (4, 4) or a negative bound
        // returns null.
        if (newStart < 0 || newEnd < 0 || newStart == newEnd) return null

        val ints = state as IntArray
        ints[0] = newStart
        ints[1] = newEnd
        return ints
    }

    abstract fun resolveRange(offset: Int): IntArray?

    fun wrapMenuItem(item: MenuItem): MenuItem {
        if (item is a4.a_2) {
            val supportItem: a4.a_2 = item
            if (this.state == null) {
                this.state = u0_2(0)
            }

            // Wrappers are cached per original item, so repeat calls return the same t_2.
            var menuItemWrapper: MenuItem? = (this.state as u0_2).get(supportItem) as MenuItem?
            if (menuItemWrapper == null) {
                menuItemWrapper = t_2(receiver as Context, supportItem)
                (this.state as u0_2).put(supportItem, menuItemWrapper)
            }

            return menuItemWrapper
        }
        return item
    }
    fun getText(): String {
        return receiver as String?
            ?: throw UninitializedPropertyAccessException("lateinit property text has not been initialized")
    }

    fun isActive(): Boolean {
        val callback = this.receiver as h0_2
        return callback.b && (state as NavigationCallback).b
    }

    abstract fun mapIds(offset: Int): IntArray?

    abstract fun onReset()
}

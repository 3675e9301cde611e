/*
 * Bridges Drawable callbacks to an AnimationHost. Each invalidation bumps the host's counter and
 * refreshes its stored size. Scheduling and unscheduling go through drawableHandler.
 */
package app.ui.drawable

import android.graphics.drawable.Drawable
import android.os.Handler
import geometry.PackedVector2F

class DrawableCallback(private val host: AnimationHost) : Drawable.Callback {

    override fun invalidateDrawable(d: Drawable) {
        // The size is read from host.drawable, not from the drawable passed in.
        host.invalidations++
        host.size = PackedVector2F(drawableSize(host.drawable))
    }

    override fun scheduleDrawable(d: Drawable, what: Runnable, time: Long) {
        val handler: Handler = drawableHandler
        handler.postAtTime(what, time)
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        val handler: Handler = drawableHandler
        handler.removeCallbacks(what)
    }
}

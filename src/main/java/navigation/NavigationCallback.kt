/*
 * Forwards each e_2 hook to the ReceiverDelegate it was built for; init stores the handle in a and
 * starts b false, and c wraps events in a_2.
 */
package navigation

import b.a_2
import app.back.b_2
import app.back.e_2

class NavigationCallback(
    val delegate: ReceiverDelegate,
    callbackHandle: bb.a_2?
) : e_2() {

    init {
        a = callbackHandle
        b = false
    }

    override fun a() {
        delegate.onEnabled()
    }

    override fun b() {
        delegate.onDisabled()
    }

    override fun c(event: b_2) {
        delegate.onEvent(a_2(event))
    }

    override fun d(navigationEvent: b_2) {
        delegate.onNavigate()
    }
}

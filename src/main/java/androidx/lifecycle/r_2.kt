/*
 * Calls i0_2.b with each activity as onActivityCreated fires.
 */
package androidx.lifecycle

import android.app.Activity
import android.os.Bundle

class r_2 : i_2() {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        i0_2.b(activity)
    }
}

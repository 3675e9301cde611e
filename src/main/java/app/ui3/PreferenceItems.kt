/*
 * Applies edge-to-edge system bar styling from a composable, choosing light or dark bars from the
 * dark-text flag. It first walks the context chain to the ComponentActivity. It then keys a
 * DisposableEffect on that activity and the flag, so the style is reapplied when either changes.
 */
package app.ui3

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext

object PreferenceItems {

    val lightScrim = Color.argb(230, 255, 255, 255)
    val darkScrim = Color.argb(128, 27, 27, 27)

    @Composable
    fun renderPreference(preference: ThemeMode, shouldDarkText: Boolean) {
        val context = LocalContext.current
        var activity: ComponentActivity? = null
        var ctxt: Context = context
        // Unwrap the context until the hosting activity is found
        while (true) {
            if (ctxt is ComponentActivity) {
                activity = ctxt
                break
            } else if (ctxt is ContextWrapper) {
                ctxt = ctxt.baseContext
            } else {
                // A context that is neither an activity nor a wrapper ends the search without an
                // activity, and then no style is applied.
                break
            }
        }

        activity?.let { host ->
            DisposableEffect(host, shouldDarkText) {
                val barStyle = if (shouldDarkText) {
                    SystemBarStyle.light(lightScrim, darkScrim)
                } else {
                    SystemBarStyle.dark(darkScrim)
                }
                // The same style goes to both the status bar and the navigation bar. Because
                // onDispose does nothing, the last style stays in place after composition ends.
                host.enableEdgeToEdge(barStyle, barStyle)
                onDispose { }
            }
        }
    }
}

// Library cases cut out of src/main/java/app/ui2/LazyFactory.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
import app.actions.g2_2
import android.app.ActivityOptions
import android.app.PendingIntent
import android.app.RemoteAction
import android.app.Service
import android.os.Build
import android.util.Log

import org.koin.android.scope.ServiceExtKt
import org.koin.androidx.viewmodel.ext.android.ViewModelLazyKt
    /**
     * Delegates with 3 as the first argument and the shader source as the second, so such an
     * instance takes the kind 3 branch.
     */
    constructor(shaderSource: z1.n_2, size: Long) : this(3, shaderSource)
            0 -> ScrollerPosition(arg as y.h1_2, 0.0f)
            1 -> p3.l_2((arg as p3.n_2).b())
            2 -> (arg as kotlin.jvm.internal.c0_2).i.findJavaDeclaration()
            3 -> (arg as z1.o_2).c
            4 -> kotlin.jvm.internal.l_2.h(arg as Array<Any?>)
            5 -> ServiceExtKt.a(arg as Service)
            6 -> m6.a_2(arg as m6.b_2)
            7 -> {
                val brush = arg as n3.b_2
                val sizeState = brush.k
                // The case yields null when the size stored in brush.k equals this fixed constant
                // or when y1.d_2.e reports true for it; only otherwise does it go on to the shader
                // source's c.
                if ((sizeState.value as y1.d_2).a == 9205357640488583168L || y1.d_2.e((sizeState.value as y1.d_2).a)) {
                    null
                } else {
                    val shaderSource = brush.i
                    val size = (sizeState.value as y1.d_2).a
                    shaderSource.c
                }
            }
            11 -> ViewModelLazyKt.b(arg as androidx.fragment.app.g0_2)
            12 -> (arg as r0.d_2).s0()
            13 -> {
                (arg as n0.g_2).close()
                Unit
            }
            14 -> {
                val pendingIntent = (arg as RemoteAction).actionIntent
                // On API 34 and up the intent is sent with options built through e3.a_2.g, and a
                // CanceledException is logged rather than thrown; below 34 send() is called bare,
                // so that exception reaches the caller.
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        val options = e3.a_2.g(ActivityOptions.makeBasic())
                        pendingIntent.send(options.toBundle())
                    } catch (e: PendingIntent.CanceledException) {
                        Log.e("TextClassification", "error sending pendingIntent: $pendingIntent error: $e")
                    }
                } else {
                    pendingIntent.send()
                }
                Unit
            }
            15 -> {
                val holder = arg as p1.b_2
                val saver = holder.i
                // If holder.l is still null, requireNotNull throws IllegalArgumentException with
                // this message before saver.j is reached.
                val current = requireNotNull(holder.l) { "Value should be initialized" }
                saver.j(holder, current)
            }
            16 -> {
                val source = (arg as p1.h_2).k
                if (source != null) {
                    val values = g2_2.u()
                    source.b(values)
                    // An empty result is dropped, so the case yields null both when there is no
                    // source and when the source adds nothing.
                    if (!values.isEmpty) return values
                }
                null
            }

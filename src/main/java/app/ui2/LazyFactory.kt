package app.ui2

import app.actions.g2_2
import app.settings.SeatUsage
import com.welnomex.mobile.app.CalcWizardRoute
import com.welnomex.mobile.app.CatalogRoute
import com.welnomex.mobile.app.ClaimFormRoute
import com.welnomex.mobile.app.CustomerDetailRoute
import com.welnomex.mobile.app.CustomerEditRoute
import com.welnomex.mobile.app.NewOrderAddressRoute
import com.welnomex.mobile.app.OrderCostRoute
import com.welnomex.mobile.app.OrderDetailRoute
import com.welnomex.mobile.app.OrderStatusHistoryRoute
import com.welnomex.mobile.app.OrderStockLengthsRoute
import com.welnomex.mobile.app.PositionNoteRoute
import com.welnomex.mobile.app.SupportTicketRoute
import com.welnomex.mobile.feature.orders.data.OrderDetail
import com.welnomex.mobile.feature.orders.ui.OrdersUiState

import android.app.ActivityOptions
import android.app.PendingIntent
import android.app.RemoteAction
import android.app.Service
import android.os.Build
import android.util.Log

import org.koin.android.scope.ServiceExtKt
import org.koin.androidx.viewmodel.ext.android.ViewModelLazyKt
import org.koin.core.parameter.parametersOf

/**
 * kind picks what invoke builds, and arg is cast for that kind. A mismatched arg throws
 * ClassCastException.
 */
class LazyFactory(val kind: Int, val arg: Any?) : () -> Any? {

    /**
     * Always kind 3. The size argument is not kept.
     */
    constructor(shaderSource: z1.n_2, size: Long) : this(3, shaderSource)

    override fun invoke(): Any? {
        return when (kind) {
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
                // Returns null while the stored size equals this constant or y1.d_2.e reports true
                // for it.
                if ((sizeState.value as y1.d_2).a == 9205357640488583168L || y1.d_2.e((sizeState.value as y1.d_2).a)) {
                    null
                } else {
                    val shaderSource = brush.i
                    val size = (sizeState.value as y1.d_2).a
                    shaderSource.c
                }
            }
            8 -> {
                (arg as Function3<Any?, Any?, Any?, Any?>).invoke("PENDING", null, null)
                Unit
            }
            9 -> parametersOf((arg as OrderDetail).id)
            10 -> {
                (arg as OrdersUiState).busyFlow.value = false
                Unit
            }
            11 -> ViewModelLazyKt.b(arg as androidx.fragment.app.g0_2)
            12 -> (arg as r0.d_2).s0()
            13 -> {
                (arg as n0.g_2).close()
                Unit
            }
            14 -> {
                val pendingIntent = (arg as RemoteAction).actionIntent
                // Only the API 34 and later path passes ActivityOptions and catches
                // CanceledException, which it logs. The older path calls plain send().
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
                // requireNotNull throws IllegalArgumentException with this message when holder.l
                // is null.
                val current = requireNotNull(holder.l) { "Value should be initialized" }
                saver.j(holder, current)
            }
            16 -> {
                val source = (arg as p1.h_2).k
                if (source != null) {
                    val values = g2_2.u()
                    source.b(values)
                    // Yields the values only when something was added. A null source or an empty
                    // result both give null.
                    if (!values.isEmpty) return values
                }
                null
            }
            // Koin parameters are positional, so each argument order must match the injected
            // constructor.
            17 -> parametersOf((arg as NewOrderAddressRoute).customerId)
            18 -> parametersOf((arg as SupportTicketRoute).ticketId)
            19 -> parametersOf((arg as CalcWizardRoute).customerId, (arg as CalcWizardRoute).orderId, (arg as CalcWizardRoute).calculationId)
            20 -> parametersOf(arg as SeatUsage)
            21 -> parametersOf((arg as OrderDetailRoute).orderId)
            22 -> parametersOf((arg as ClaimFormRoute).customerId, (arg as ClaimFormRoute).orderId)
            23 -> parametersOf((arg as CustomerDetailRoute).customerId)
            24 -> parametersOf((arg as CustomerEditRoute).customerId)
            25 -> parametersOf((arg as PositionNoteRoute).calculationId)
            26 -> parametersOf((arg as CatalogRoute).catalogId)
            27 -> parametersOf((arg as OrderCostRoute).orderId)
            28 -> parametersOf((arg as OrderStatusHistoryRoute).orderId)
            else -> parametersOf((arg as OrderStockLengthsRoute).orderId, (arg as OrderStockLengthsRoute).orderStatus)
        }
    }
}

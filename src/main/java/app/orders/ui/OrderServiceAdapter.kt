package app.orders.ui

import androidx.compose.ui.draganddrop.ComposeDragShadowBuilder
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.AndroidComposeViewStartDragAndDropN
import androidx.compose.ui.unit.Density
import com.welnomex.mobile.feature.orders.data.OrderService
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.internal.callUndeliveredElement

class OrderServiceAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    descriptor: String,
    flags: Int,
    val caseIndex: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, descriptor, flags), (Any?, Any?, Any?) -> Any? {
    /**
     * The parameters are cast per case, so calling with the wrong types throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val index = (p1 as Number).toInt()
                val service = p2 as OrderService
                val quantity = (p3 as Number).toDouble()
                val viewModel = receiver as OrderServicesViewModel
                // Without edit permission an error is shown and the quantity stays unchanged.
                if (!viewModel.settings.canEdit) {
                    viewModel.showPermissionError()
                } else {
                    val task = UpdateServiceQuantityTask(viewModel, index, quantity, service, null)
                    viewModel.perform(ServiceUpdate, task)
                }
                return Unit
            }
            1 -> {
                val context = p3 as CoroutineContext
                // The !! throws if the channel has no onUndeliveredElement handler.
                val onUndeliveredElement = (receiver as BufferedChannel<Any?>).onUndeliveredElement!!
                onUndeliveredElement.callUndeliveredElement(p2, context)
                return Unit
            }
            2 -> {
                val result = p2 as ChannelResult<Any?>
                val context = p3 as CoroutineContext
                val onUndeliveredElement = (receiver as BufferedChannel<Any?>).onUndeliveredElement!!
                // The !! throws when the result holds no element, for example a failed or closed
                // result.
                onUndeliveredElement.callUndeliveredElement(result.getOrNull()!!, context)
                return Unit
            }
            else -> {
                // p1 must be null. Any other value is rejected the way a failed cast would be.
                if (p1 != null) {
                    throw ClassCastException()
                }
                val decorationSize = p2 as Size
                val drawDragDecoration = p3 as DrawScope.() -> Unit
                val view = receiver as AndroidComposeView
                val resources = view.context.resources
                // The density comes from the view's own display metrics and font scale, so the
                // drag shadow matches the screen's scale.
                val density = Density(resources.displayMetrics.density, resources.configuration.fontScale)
                val shadowBuilder = ComposeDragShadowBuilder(density, decorationSize, drawDragDecoration)
                return AndroidComposeViewStartDragAndDropN.startDragAndDrop(view, null, shadowBuilder)
            }
        }
    }
}

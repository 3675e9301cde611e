// Library cases cut out of src/main/java/app/orders/ui/OrderServiceAdapter.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
import androidx.compose.ui.draganddrop.ComposeDragShadowBuilder
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.AndroidComposeViewStartDragAndDropN
import androidx.compose.ui.unit.Density
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.internal.callUndeliveredElement

            /**
             * Case 1 hands element p2 and context p3 to the receiver channel's
             * onUndeliveredElement handler. The !! makes a channel built without such a handler
             * throw NullPointerException here.
             */
            1 -> {
                val context = p3 as CoroutineContext
                val onUndeliveredElement = (receiver as BufferedChannel<Any?>).onUndeliveredElement!!
                onUndeliveredElement.callUndeliveredElement(p2, context)
                return Unit
            }
            2 -> {
                val result = p2 as ChannelResult<Any?>
                val context = p3 as CoroutineContext
                val onUndeliveredElement = (receiver as BufferedChannel<Any?>).onUndeliveredElement!!
                // Unlike case 1, the element arrives wrapped in a ChannelResult. getOrNull()!!
                // throws NullPointerException when the result holds no element, instead of passing
                // null on.
                onUndeliveredElement.callUndeliveredElement(result.getOrNull()!!, context)
                return Unit
            }
            else -> {
                // Only a null p1 reaches the drag branch; any other value throws
                // ClassCastException.
                if (p1 != null) {
                    throw ClassCastException()
                }
                val decorationSize = p2 as Size
                val drawDragDecoration = p3 as DrawScope.() -> Unit
                val view = receiver as AndroidComposeView
                val resources = view.context.resources
                // Density combines the display's pixel density with the font scale from the view's
                // own resources, so the shadow drawing is sized for that screen.
                val density = Density(resources.displayMetrics.density, resources.configuration.fontScale)
                val shadowBuilder = ComposeDragShadowBuilder(density, decorationSize, drawDragDecoration)
                // Returns whatever startDragAndDrop returns, passing null as the second argument
                // and a shadow builder that wraps decorationSize and drawDragDecoration.
                return AndroidComposeViewStartDragAndDropN.startDragAndDrop(view, null, shadowBuilder)
            }

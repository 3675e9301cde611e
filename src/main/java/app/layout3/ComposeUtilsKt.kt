/*
 * Emits a reusable layout node and pushes state, composition context, content, composition locals,
 * modifier and key hash into it through setters, with drawWrapper supplying a remembered state.
 * The other functions are geometry helpers over float pairs packed into a Long, with x in the high
 * 32 bits and y in the low 32. clipBounds uses findRoot to reach the root, takes the item's bounds
 * there and can clamp them to the root size. It then maps the four corners through the root
 * transform and returns the box that encloses them.
 */
package app.layout3

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReusableComposeNode
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import geometry.Rect
import modifiers.Modifier2
import modifiers.materialize
import nodes.LayoutNode
import nodes.NodeEntry
import nodes.NodeFactory
import nodes.NodeSetters
import nodes.NodeWrapper
import kotlin.math.max
import kotlin.math.min

@JvmField
val sharedCache = PairCache(4)

@JvmField
val marker = Any()

@Composable
fun drawContent(
    state: OrderLoadedState,
    modifier: Modifier2,
    content: (Any?, Any?) -> Any?
) {
    val compositeKeyHash = currentCompositeKeyHash
    val compositionContext = rememberCompositionContext()
    val materialized = currentComposer.materialize(modifier)
    val localMap = currentComposer.currentCompositionLocalMap
    // Each set call runs its setter when the node is inserted or when the value differs from the
    // previous composition.
    ReusableComposeNode<NodeEntry, Applier<Any>>(
        factory = NodeFactory.create,
        update = {
            set(state, state.stateSetter)
            set(compositionContext, state.contextSetter)
            set(content, state.contentSetter)
            set(localMap, NodeSetters.setLocalMap)
            init(NodeSetters.initNode)
            set(materialized, NodeSetters.setModifier)
            set(compositeKeyHash, NodeSetters.setKeyHash)
        }
    )
    // SideEffect runs after the composition is applied, so the children recompose against the node
    // state that was just set.
    if (!currentComposer.skipping) {
        SideEffect { state.recomposeChildren() }
    }
}

@Composable
fun drawWrapper(modifier: Modifier2, content: (Any?, Any?) -> Any?) {
    // remember keeps one state per call site, so drawContent receives the same object on every
    // recomposition.
    val state = remember { OrderLoadedState(PairCache.defaultEntry) }
    drawContent(state, modifier, content)
}

/**
 * Divides second by first in each component and keeps the smaller ratio. For example,
 * first=(100,50) and second=(50,40) give min(0.5, 0.8)=0.5.
 */
fun minScaleRatio(first: Long, second: Long): Float =
    min(Float.fromBits((second shr 32).toInt()) / Float.fromBits((first shr 32).toInt()),
        Float.fromBits((second and 0xFFFFFFFFL).toInt()) / Float.fromBits((first and 0xFFFFFFFFL).toInt()))

fun isSamePacked(first: Long, second: Long): Boolean = first == second

// Climbs to the topmost parent, then follows the wrapped chain to its end.
fun findRoot(item: Bounds): Bounds {
    var current = item
    var parent = item.parent()
    while (parent != null) {
        current = parent
        parent = parent.parent()
    }
    // A top item that isn't a NodeWrapper has no wrapped chain, so it is returned unchanged.
    var wrapper = current as? NodeWrapper ?: return current
    var next = wrapper.wrapped
    while (next != null) {
        wrapper = next
        next = wrapper.wrapped
    }
    return wrapper
}

fun clipBounds(item: Bounds, includeClipping: Boolean): Rect {
    val root = findRoot(item)
    val rootWidth = (root.size() shr 32).toInt().toFloat()
    val rootHeight = (root.size() and 0xFFFFFFFFL).toInt().toFloat()
    val bounds = root.boundsIn(item, includeClipping)
    var left = bounds.left
    var top = bounds.top
    var right = bounds.right
    var bottom = bounds.bottom
    // With clipping on, each edge is clamped into the root's size. For example, a 100x80 root and
    // bounds (-10,20,120,90) give (0,20,100,80).
    if (includeClipping) {
        if (left < 0f) left = 0f
        if (left > rootWidth) left = rootWidth
    }
    if (includeClipping) {
        if (top < 0f) top = 0f
        if (top > rootHeight) top = rootHeight
    }
    if (includeClipping) {
        if (right < 0f) right = 0f
        if (right > rootWidth) right = rootWidth
    }
    if (includeClipping) {
        if (bottom < 0f) bottom = 0f
        if (bottom > rootHeight) bottom = rootHeight
    }
    // If the bounds lie wholly outside the root, both opposite edges clamp to the same value,
    // giving a zero-size box. For example, left=150 and right=200 on a width of 100 both clamp to
    // 100.
    if (left == right || top == bottom) return Rect.empty
    // Corners are packed as two floats: x in the high 32 bits, y in the low 32 bits.
    val tl = root.transformPoint((left.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xFFFFFFFFL))
    val tr = root.transformPoint((right.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xFFFFFFFFL))
    val br = root.transformPoint((right.toRawBits().toLong() shl 32) or (bottom.toRawBits().toLong() and 0xFFFFFFFFL))
    val bl = root.transformPoint((left.toRawBits().toLong() shl 32) or (bottom.toRawBits().toLong() and 0xFFFFFFFFL))
    // Transformed corners need not stay axis-aligned, so the result takes the min and max over all
    // four.
    val tlX = Float.fromBits((tl shr 32).toInt())
    val trX = Float.fromBits((tr shr 32).toInt())
    val blX = Float.fromBits((bl shr 32).toInt())
    val brX = Float.fromBits((br shr 32).toInt())
    val minX = min(tlX, min(trX, min(blX, brX)))
    val maxX = max(tlX, max(trX, max(blX, brX)))
    val tlY = Float.fromBits((tl and 0xFFFFFFFFL).toInt())
    val trY = Float.fromBits((tr and 0xFFFFFFFFL).toInt())
    val blY = Float.fromBits((bl and 0xFFFFFFFFL).toInt())
    val brY = Float.fromBits((br and 0xFFFFFFFFL).toInt())
    val minY = min(tlY, min(trY, min(blY, brY)))
    val maxY = max(tlY, max(trY, max(blY, brY)))
    return Rect(minX, minY, maxX, maxY)
}

fun unwrapValue(state: SettingsState): Any? = (state.value as? LoadState)?.payload

/**
 * Walks back through prev().child until there is none, then returns the layout node at the head of
 * the reached wrapper's node.
 */
fun findLastNode(node: LayoutNode): LayoutNode {
    var wrapper = node.outer.outer
    while (true) {
        val prev = wrapper.prev()
        if (prev?.child == null) break
        wrapper = wrapper.prev()?.child!!
    }
    return wrapper.node.head.layoutNode()!!
}

/**
 * Without a parent, the rectangle runs from the origin to the item's packed integer width and
 * height.
 */
fun measureBounds(item: Bounds): Rect {
    val parent = item.parent()
    return if (parent != null) {
        parent.boundsIn(item, true)
    } else {
        Rect(0f, 0f,
            (item.size() shr 32).toInt().toFloat(),
            (item.size() and 0xFFFFFFFFL).toInt().toFloat())
    }
}

/**
 * Multiplies component by component, so (2,3) times (4,0.5) gives (8,1.5). Masking y's bits keeps
 * sign extension from overwriting x.
 */
fun multiplyPacked(first: Long, second: Long): Long {
    val x = Float.fromBits((first shr 32).toInt()) * Float.fromBits((second shr 32).toInt())
    val y = Float.fromBits((first and 0xFFFFFFFFL).toInt()) * Float.fromBits((second and 0xFFFFFFFFL).toInt())
    return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
}

fun maxValueOrDefault(
    holder: PathMeasureHolder,
    greaterThan: Boolean,
    array: Array<InternalInfo>,
    default: Float
): Float {
    // NaN means no value yet. A measured value replaces best when (value > best) equals
    // greaterThan, so values 3, 7, 5 give 7 when greaterThan is true and 3 when it is false. If
    // the array is empty, or best ends as NaN, the default is returned.
    var best = Float.NaN
    for (info in array) {
        val value = holder.measure(info)
        if ((best.isNaN()) || (value > best) == greaterThan) {
            best = value
        }
    }
    return if (best.isNaN()) default else best
}

/**
 * Each helper appends one element after the receiver's chain, so chained calls keep the order they
 * are written in.
 */
infix fun Modifier2.withPointerHandler(block: (Any?, Any?, Any?) -> Any?) =
    this.then(PointerHandlerModifier(block))

infix fun Modifier2.withTestTag(tag: String) =
    this.then(TestTagModifier(tag))

infix fun Modifier2.withSemanticsBlock(block: (Bounds) -> Unit) =
    this.then(SemanticsBlockModifier(block))

infix fun Modifier2.withLayoutBlock(block: (Bounds) -> Unit) =
    this.then(LayoutBlockModifier(block))

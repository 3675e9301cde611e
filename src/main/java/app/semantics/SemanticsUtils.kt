package app.semantics

import android.graphics.Region
import android.os.Trace
import androidx.collection.IntObjectMap
import androidx.collection.MutableIntObjectMap
import androidx.collection.emptyIntObjectMap
import app.formula.IntRect
import app.formula.toIntRect
import app.geometry.Rect
import app.layout3.findRoot
import app.layoutnode.DelegatingNode
import app.layoutnode.LayoutNode
import app.layoutnode.SemanticsModifier
import app.layoutnode.popStack
import app.layoutnode.requireCoordinator
import app.node.Node
import app.vector.MutableVector

/**
 * Contains functions that help us Compute information from the semantics tree.
 */
object SemanticsUtils {
    /**
     * Walks the semantics tree of [semanticsOwner] from its root and collects the nodes whose bounds
     * are not covered, keyed by node id (the root itself is stored under -1).
     *
     * Children are visited in reverse order, and children that [containerChecker] marks as
     * containers are not descended into. Returns an empty map when the root is not placed or not
     * attached.
     */
    fun getAllUncoveredSemanticsNodesToIntObjectMap(
        semanticsOwner: SemanticsOwner,
        containerChecker: (SemanticsNode) -> Boolean,
    ): IntObjectMap<NodeBounds> {
        // The finally block ends the trace section on every exit, including the early empty
        // return.
        Trace.beginSection("getAllUncoveredSemanticsNodesToIntObjectMap")

        try {
            val root = semanticsOwner.root
            val rootNode = root.layoutNode
            // A root that is not placed or not attached yields an empty map, so nothing is
            // reported for it.
            if (!rootNode.isPlaced || !rootNode.isAttached) {
                return emptyIntObjectMap()
            }

            val result = MutableIntObjectMap<NodeBounds>(48)
            val uncoveredRegion = InputContentHolder(0)
            // The uncovered region starts as the root's bounds and shrinks as nodes subtract their
            // own bounds during the walk.
            val rootRect = root.boundsInRoot.toIntRect()
            (uncoveredRegion.value as Region).set(rootRect.left, rootRect.top, rootRect.right, rootRect.bottom)

            // One region is shared by the whole walk and overwritten for each node, so no region
            // is created per node.
            val clipRegion = InputContentHolder(0)

            findUncoveredNodes(
                uncoveredRegion = uncoveredRegion,
                parent = root,
                result = result,
                containerChecker = containerChecker,
                currentNode = root,
                clipRegion = clipRegion,
            )

            return result
        } finally {
            Trace.endSection()
        }
    }

    /**
     * Stores [currentNode] with the part of its bounds that intersects the still uncovered region
     * in [result] and then visits its children in reverse order, skipping the ones that
     * [containerChecker] reports as containers.
     *
     * The re-usable clipRegion is used for computing the root bounds of each [SemanticsNode].
     *
     * When the bounds do not intersect the uncovered region, a node with merging enabled is stored
     * with the bounds of its merging parent (or [defaultBounds]) and the root is stored with the
     * empty intersection.
     */
    fun findUncoveredNodes(
        uncoveredRegion: InputContentHolder,
        parent: SemanticsNode,
        result: MutableIntObjectMap<NodeBounds>,
        containerChecker: (SemanticsNode) -> Boolean,
        currentNode: SemanticsNode,
        clipRegion: InputContentHolder,
    ) {
        // The recursion always passes the same parent, so this stays the id of the node the walk
        // started from.
        val rootSemanticsId = parent.id
        val clipRegionRect = clipRegion.value as Region
        val rootSemanticsNode = currentNode.layoutNode
        val semanticNodeId = currentNode.id
        val invisibleToUser = !rootSemanticsNode.isPlaced || !rootSemanticsNode.isAttached
        val currentRegion = uncoveredRegion.value as Region

        // The root is always processed; any other node is skipped once nothing is uncovered. An
        // unplaced or detached node is processed only when merging is enabled.
        if ((!currentRegion.isEmpty || semanticNodeId == rootSemanticsId) &&
            (!invisibleToUser || currentNode.mergingEnabled)
        ) {
            val rootNode = currentNode.findRootNode()
            val rect =
                if (rootNode == null) {
                    rootSemanticsNode.nodes.outerCoordinator.boundingBox()
                } else {
                    val modifierNode = rootNode.node
                    val useBoundingBox =
                        currentNode.config.getOrNull(SemanticsBoundsKeys.useBoundingBox) != null
                    // A detached modifier node gets zero bounds.
                    if (!modifierNode.node.isAttached) {
                        Rect.Zero
                    } else if (!useBoundingBox) {
                        val coordinator = requireCoordinator(modifierNode, 8)
                        findRoot(coordinator).localBoundingBoxOf(coordinator, true)
                    } else {
                        requireCoordinator(modifierNode, 8).boundingBox()
                    }
                }
            val intRect = rect.toIntRect()

            // The shared region now holds this node's full bounds.
            clipRegionRect.set(intRect.left, intRect.top, intRect.right, intRect.bottom)
            // The root is stored under -1
            val semanticsResultNodeId =
                if (semanticNodeId == rootSemanticsId) {
                    -1
                } else {
                    semanticNodeId
                }

            // Region.op returns true only when the intersection is non-empty, and it leaves the
            // intersection in the shared region.
            if (clipRegionRect.op(currentRegion, Region.Op.INTERSECT)) {
                val intersection = clipRegionRect.bounds
                result[semanticsResultNodeId] =
                    NodeBounds(
                        node = currentNode,
                        rect =
                            IntRect(
                                left = intersection.left,
                                top = intersection.top,
                                right = intersection.right,
                                bottom = intersection.bottom,
                            ),
                    )
                // Children run last to first, so a later sibling subtracts its bounds before an
                // earlier one is checked. A node subtracts its own bounds only after its children,
                // so it never covers them.
                val children = SemanticsNode.replacedChildren(4, currentNode)
                for (index in children.size - 1 downTo 0) {
                    // A container child and its whole subtree are left out of the result.
                    if (!containerChecker.invoke(children[index])) {
                        findUncoveredNodes(
                            uncoveredRegion,
                            parent,
                            result,
                            containerChecker,
                            children[index],
                            clipRegion,
                        )
                    }
                }

                // The bounds of this node no longer count as uncovered
                if (hasMergedChildWithFlag(currentNode)) {
                    // The full node bounds are removed, not just the intersection.
                    currentRegion.op(intRect.left, intRect.top, intRect.right, intRect.bottom, Region.Op.DIFFERENCE)
                }
            } else if (currentNode.mergingEnabled) {
                // A merging node with nothing uncovered takes its merging parent's bounds in root
                // coordinates. Without a placed merging parent, it takes the 10 by 10 default at
                // the origin.
                val mergingParent = currentNode.findMergingParent()
                val parentLayout = mergingParent?.layoutNode
                val parentRect =
                    if (mergingParent == null || parentLayout == null || !parentLayout.isPlaced) {
                        defaultBounds
                    } else {
                        mergingParent.boundsInRoot
                    }
                val parentIntRect = parentRect.toIntRect()
                result[semanticsResultNodeId] =
                    NodeBounds(node = currentNode, rect = parentIntRect)
            } else if (semanticsResultNodeId == -1) {
                val intersection = clipRegionRect.bounds
                result[semanticsResultNodeId] =
                    NodeBounds(
                        node = currentNode,
                        rect =
                            IntRect(
                                left = intersection.left,
                                top = intersection.top,
                                right = intersection.right,
                                bottom = intersection.bottom,
                            ),
                    )
            }
        }
    }

    /**
     * This is null when the key is absent.
     */
    inline fun SemanticsConfiguration.getOrNull(key: SemanticsKey): Any? = props[key]

    val defaultBounds: Rect = Rect(0f, 0f, 10f, 10f)

    /**
     * The layout node must hold a semantics modifier (kind bit 8), possibly behind delegates.
     * Otherwise the non-null assertion below throws.
     */
    fun createSemanticsNode(layoutNode: LayoutNode, mergeDescendants: Boolean): SemanticsNode {
        // Finds the first semantics node (kind bit 8) in the chain, also looking into delegates
        var semanticsModifier: Node? = null
        var node: Node? = layoutNode.nodes.head
        // The aggregate set of the head covers the whole chain, so a clear bit skips the search.
        if ((layoutNode.nodes.head.aggregateChildKindSet and 8) != 0) {
            search@ while (node != null) {
                if ((node.kindSet and 8) != 0) {
                    var current: Node? = node
                    var stack: MutableVector<Node>? = null
                    while (current != null) {
                        if (current is SemanticsModifier) {
                            semanticsModifier = current
                            break@search
                        }
                        // Only delegating nodes whose own kind set has bit 8 are searched for
                        // delegates.
                        if ((current.kindSet and 8) != 0 && current is DelegatingNode) {
                            var delegate: Node? = current.delegate
                            var count = 0
                            while (delegate != null) {
                                if ((delegate.kindSet and 8) != 0) {
                                    count++
                                    if (count == 1) {
                                        current = delegate
                                    } else {
                                        if (stack == null) {
                                            stack = MutableVector(arrayOfNulls<Node>(16))
                                        }
                                        if (current != null) {
                                            stack.add(current)
                                            current = null
                                        }
                                        stack.add(delegate)
                                    }
                                }
                                delegate = delegate.child
                            }
                            if (count == 1) {
                                continue
                            }
                        }
                        // When a node is not the modifier, the walk takes the next pending
                        // delegate from the stack.
                        current = popStack(stack)
                    }
                }
                // If no later node in the chain has bit 8, the search stops.
                if ((node.aggregateChildKindSet and 8) == 0) {
                    break
                }
                node = node.child
            }
        }

        return SemanticsNode(
            outerSemanticsNodeWrapper = semanticsModifier!!.node,
            mergingEnabled = mergeDescendants,
            layoutNode = layoutNode,
            unmergedConfig = layoutNode.semanticsConfiguration ?: SemanticsConfiguration(),
        )
    }

    /**
     * A node is skipped when its coordinator reports [isValid] or its configuration holds one of
     * the hiding keys.
     */
    fun shouldSkipNode(
        node: SemanticsNode,
    ): Boolean {
        val coordinator = node.coordinator
        val config = node.config

        // The && binds first, so a null coordinator leaves the decision to the two configuration
        // keys.
        return coordinator != null && coordinator.isValid() ||
            config.props.containsKey(SemanticsKeys.hidden) ||
            config.props.containsKey(SemanticsKeys.invisible)
    }

    /**
     * Returns true when [currentNode] is not skipped and either has merging disabled or holds a
     * mergeable key in its configuration.
     */
    fun hasMergedChildWithFlag(currentNode: SemanticsNode): Boolean {
        if (shouldSkipNode(currentNode)) {
            return false
        }

        // A configuration with merging disabled counts without looking at its keys.
        if (currentNode.config.mergingDisabled) {
            return true
        }

        // The first mergeable key ends the check with true.
        currentNode.config.props.forEach { key, _ ->
            if (key.mergeable) {
                return true
            }
        }

        return false
    }
}

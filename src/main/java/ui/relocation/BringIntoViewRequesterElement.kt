/*
 * Builds and updates the node that registers with a BringIntoViewRequesterRegistry; elements with
 * equal requesters are equal.
 */
package ui.relocation

import s2.ModifierNodeElement

internal class BringIntoViewRequesterElement(
    val requester: BringIntoViewRequesterRegistry?,
) : ModifierNodeElement<BringIntoViewRequesterNode>() {

    override fun create(): BringIntoViewRequesterNode =
        BringIntoViewRequesterNode().also { it.requester = requester }

    override fun update(node: BringIntoViewRequesterNode) {
        node.apply {
            // Inside apply, requester is the node's old registry, so the node leaves it before
            // joining the new one, and the field changes last.
            requester?.requests?.remove(this)
            this@BringIntoViewRequesterElement.requester?.requests?.add(this)
            requester = this@BringIntoViewRequesterElement.requester
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BringIntoViewRequesterElement) return false
        return requester == other.requester
    }

    override fun hashCode(): Int = requester.hashCode()
}

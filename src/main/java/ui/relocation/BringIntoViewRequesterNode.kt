package ui.relocation

import s1.Node

/**
 * Node that registers itself with its [requester] while attached.
 */
internal class BringIntoViewRequesterNode : Node() {

    /**
     * The registry this node is added to while attached.
     */
    var requester: BringIntoViewRequesterRegistry? = null
    override val shouldAutoInvalidate: Boolean = false
    override fun onAttach() {
        // Removing first keeps a reattached node from appearing twice.
        requester?.requests?.remove(this)
        requester?.requests?.add(this)
        requester = requester
    }

    override fun onDetach() {
        requester?.requests?.remove(this)
    }
}

package app.layout.measure

/** A swiped row's anchor: the selection it belongs to and the row's key. */
class AnchorState(val holder: SelectionHolder, val key: Any)

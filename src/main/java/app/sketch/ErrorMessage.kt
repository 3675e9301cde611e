package app.sketch

/** What [JointKind] reads of an editor control: whether it is shown as available. */
class ErrorMessage(val visible: Boolean)

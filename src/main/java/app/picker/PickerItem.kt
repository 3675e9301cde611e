package app.picker

/** An item a picker hands to its callback before it hides (DeferredAction case 2, the one line that names it). */
interface PickerItem

package app.layout.measure

/** The layout half of a swiped row's [ContentHolder]; no line reads a member of it. */
class LayoutState

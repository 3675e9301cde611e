package app.layout.measure

/** The measure half of a swiped row's [ContentHolder]; no line reads a member of it. */
class MeasureState

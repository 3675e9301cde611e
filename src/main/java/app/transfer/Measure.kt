package app.transfer

/** Result of reading a percentage typed by the user ([PercentOk]). */
interface Measure

/*
 * Pairs an ImpostBand with a distance, and equality compares both values.
 */
package app.geometry

internal data class Impost(val band: ImpostBand, val distance: Double)

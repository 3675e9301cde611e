/*
 * Pairs an ItemsStatus verdict with the list of readiness reasons behind it.
 */
package app.lanvitix

data class LanviTixReadiness(val verdict: ItemsStatus, val reasons: List<ReadinessReason>)

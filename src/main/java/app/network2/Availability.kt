package app.network2

/**
 * Product categories the company may not calculate yet, by category key ("WINDOW", "ARCH", ...),
 * each with the reason to show or null. A category not in the map is available.
 */
data class Availability(val categories: Map<String, String?> = emptyMap())

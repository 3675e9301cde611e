/*
 * Holds the raw text typed for three bending surcharges and the arch glass percentage. toString
 * labels the record "Fields".
 */
package app.pricing

data class BendingParams(
    val bendingTermo: String,
    val bendingPlastic: String,
    val bendingAluminium: String,
    val archGlassPercent: String,
) {
    override fun toString(): String =
        "Fields(bendingTermo=$bendingTermo, bendingPlastic=$bendingPlastic, " +
            "bendingAluminium=$bendingAluminium, archGlassPercent=$archGlassPercent)"
}

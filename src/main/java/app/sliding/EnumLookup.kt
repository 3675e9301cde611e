package app.sliding

object EnumLookup {
    /**
     * Case-sensitive name match. A null or unknown name gives null instead of throwing.
     */
    fun find(name: String?): CalculationApis? = CalculationApis.entries.firstOrNull { it.name == name }
}

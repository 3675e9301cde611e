package app.sliding

/** The material filter of the system picker: every system, or one material type. */
enum class FailureMapper(val label: String) {
    ALL("Все"),
    PVC("ПВХ"),
    ALUMINUM("Алюминий"),
}

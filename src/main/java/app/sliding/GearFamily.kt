package app.sliding

/** Door-leaf profile family of a door position. */
enum class GearFamily(val label: String, val title: String) {
    DOOR("Дверной", "Дверной профиль"),
    WINDOW("Оконный", "Оконный профиль");

    companion object {
        /** Anything but "WINDOW", null included, is the door family. */
        fun parse(name: String?): GearFamily = ProductTypeParser.parse(name)
        fun fromCode(name: String?): GearFamily = parse(name)
        fun fromRaw(name: String?): GearFamily = parse(name)
    }
}

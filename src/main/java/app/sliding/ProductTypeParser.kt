/*
 * Only the exact name "WINDOW" gives WINDOW; any other name, null included, gives DOOR.
 */
package app.sliding

object ProductTypeParser {
    fun parse(name: String?): GearFamily = if (name == "WINDOW") GearFamily.WINDOW else GearFamily.DOOR
}

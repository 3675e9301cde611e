/*
 * Bundles catalog names, sketch colors, a failed flag and a material-to-role map, and compares and
 * hashes them as one value.
 */
package app.calculation

import sketch.SketchColors

class ResolvedNames(val names: CatalogNames, val sketchColors: SketchColors, val failed: Boolean, val roleByMaterial: Map<String, String>) {

    override fun equals(other: Any?) = this === other || other is ResolvedNames
            && names == other.names && sketchColors == other.sketchColors && failed == other.failed && roleByMaterial == other.roleByMaterial

    /**
     * Folds the four field hashes left to right by 31, so any two instances that are equal under
     * equals get the same hash.
     */
    override fun hashCode() = (((names.hashCode() * 31 + sketchColors.hashCode()) * 31 + failed.hashCode()) * 31 + roleByMaterial.hashCode())
    override fun toString() = "ResolvedNames(names=" + names + ", sketchColors=" + sketchColors + ", failed=" + failed + ", roleByMaterial=" + roleByMaterial + ")"
}

package app.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.chart.CatalogEditScreen

/**
 * The default kind of [DispatchingFunction] (the catalog editor's breakdown list, which no file declares), moved out
 * unchanged so that the rest of [DispatchingFunction] builds.
 */
internal class DispatchingFunctionRest(val kind: Int, val items: List<Any?>) : (Any?, Any?) -> Any? {
    override fun invoke(a: Any?, b: Any?) =
        when (kind) {
            else -> CatalogEditScreen.showBreakdownList(items, a as Composer, updateChangedFlags(1))
        }
}

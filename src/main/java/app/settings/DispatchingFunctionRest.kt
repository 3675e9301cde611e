package app.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import api.result.AttachmentsSection
import app.chart.CatalogEditScreen

/**
 * The kinds of [DispatchingFunction] whose lists stand nowhere in the build (a ticket's attachments section, no file
 * declares; the dimension warnings, which the built AbstractValueDecoder doesn't declare; the catalog editor's breakdown list, no
 * file declares), moved out unchanged so that the rest of [DispatchingFunction] builds. Left out until those exist.
 */
internal class DispatchingFunctionRest(val kind: Int, val items: List<Any?>) : (Any?, Any?) -> Any? {
    override fun invoke(a: Any?, b: Any?) =
        when (kind) {
            2 -> AttachmentsSection(items, a as Composer, updateChangedFlags(1))
            else -> CatalogEditScreen.showBreakdownList(items, a as Composer, updateChangedFlags(1))
        }
}

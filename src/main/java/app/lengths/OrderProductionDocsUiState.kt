package app.lengths

import app.lengths.Entry
import app.lengths.NoChange

data class OrderProductionDocsUiState(val canView: Boolean,
                                      val actions: Map<Any, *>,
                                      val facadeActions: Map<Any, Entry>) {

    /**
     * True only when some facade action equals NoChange; an empty map gives false.
     */
    fun hasFacadeAction(): Boolean {
        val values = facadeActions.values
        if (values.isEmpty()) return false
        var isAny = false
        val iterator = values.iterator()
        while (iterator.hasNext()) {
            if (iterator.next() == NoChange) {
                isAny = true
                break
            }
        }
        return isAny
    }

}

/*
 * Holds whether production documents can be viewed, plus one action entry for each document kind
 * and for each facade drawing request.
 */
package app.lengths

import app.production.api.DocumentKind
import app.production.api.FacadeDrawingRequest

data class OrderProductionDocsUiState(val canView: Boolean,
                                      val actions: Map<DocumentKind, Entry>,
                                      val facadeActions: Map<FacadeDrawingRequest, Entry>) {

    /**
     * True only when some facade entry equals `NoChange`, and an empty map gives false.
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

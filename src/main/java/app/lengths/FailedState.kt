/*
 * The failed result of a suggestion request, holding the error text that `resetStatus` gets from
 * `getErrorMessage`.
 */
package app.lengths

import app.lengths.Suggestion

internal data class FailedState(val text: String) : Suggestion {
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("Failed(text=").append(text).append(")")
        return  sb.toString()
    }
}

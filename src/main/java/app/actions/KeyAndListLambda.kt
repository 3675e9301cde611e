/*
 * Bridges index-based callbacks to functions that take a list element, chosen by kind.
 * CatalogListContent builds kind 1 with an AppConfigLambda and its items to supply the lazy list's
 * per-row function. Kind 0 instead binds one CatalogRow to an ItemAction handler, and kind 15
 * hands over both the index and the element.
 */
package app.actions

import app.catalog.CatalogRow
import app.mapping.ValueMapper
import app.di2.DefinitionLambda
import app.ui3.LambdaDispatcher
import app.remnants.ResponseSelector

/**
 * Kind selects the behaviour. Most kinds read the argument as an index into second, pass that
 * element to first (the key or content-type function of a lazy list), and throw on an index
 * outside the list.
 */
@Suppress("UNCHECKED_CAST")
internal class KeyAndListLambda(private val kind: Int, private val first: Any?, private val second: Any?) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                // Here second is a single CatalogRow, not a list, and the argument is the action
                // to apply to that row.
                val action = o as ItemAction
                (first as (CatalogRow, ItemAction) -> Unit).invoke(second as CatalogRow, action)
                return Unit
            }
            1 -> {
                // Accepts any Number; a Long or Double index is narrowed by toInt before the list
                // lookup.
                val intValue = (o as Number).toInt()
                return (first as (Any?) -> Any?).invoke((second as List<*>)[intValue])
            }
            3 -> {
                val intValue = (o as Number).toInt()
                // Kinds 3 to 6 have identical bodies: each passes the looked-up element to a
                // ValueMapper.
                return (first as ValueMapper).invoke((second as List<*>)[intValue])
            }
            4 -> {
                val intValue = (o as Number).toInt()
                return (first as ValueMapper).invoke((second as List<*>)[intValue])
            }
            5 -> {
                val intValue = (o as Number).toInt()
                return (first as ValueMapper).invoke((second as List<*>)[intValue])
            }
            6 -> {
                val intValue = (o as Number).toInt()
                return (first as ValueMapper).invoke((second as List<*>)[intValue])
            }
            7 -> {
                val intValue = (o as Number).toInt()
                return (first as (Any?) -> Any?).invoke((second as List<*>)[intValue])
            }
            10 -> {
                val intValue = (o as Number).toInt()
                return (first as (Any?) -> Any?).invoke((second as List<*>)[intValue])
            }
            11 -> {
                val intValue = (o as Number).toInt()
                return (first as (Any?) -> Any?).invoke((second as List<*>)[intValue])
            }
            13 -> {
                val intValue = (o as Number).toInt()
                return (first as LambdaDispatcher).invoke((second as List<*>)[intValue])
            }
            14 -> {
                val intValue = (o as Number).toInt()
                return (first as (Any?) -> Any?).invoke((second as List<*>)[intValue])
            }
            15 -> {
                val intValue = (o as Number).toInt()
                // Only this kind gives the function the index as well as the element, as
                // DefinitionLambda's first argument.
                return (first as DefinitionLambda).invoke(intValue, (second as List<*>)[intValue])
            }
            16 -> {
                val intValue = (o as Number).toInt()
                return (first as (Any?) -> Any?).invoke((second as List<*>)[intValue])
            }
            17 -> {
                val intValue = (o as Number).toInt()
                return (first as (Any?) -> Any?).invoke((second as List<*>)[intValue])
            }
            18 -> {
                val intValue = (o as Number).toInt()
                // Kinds 18 and 19 accept any List as second, while the else branch below requires
                // an ArrayList.
                return (first as ResponseSelector).invoke((second as List<*>)[intValue])
            }
            19 -> {
                val intValue = (o as Number).toInt()
                return (first as ResponseSelector).invoke((second as List<*>)[intValue])
            }
            else -> {
                // Every kind not matched above, such as 2, 8, 9 or 12, falls here. A second that
                // is a List but not an ArrayList throws ClassCastException.
                val intValue = (o as Number).toInt()
                return (first as ResponseSelector).invoke((second as ArrayList<*>)[intValue])
            }
        }
    }
}

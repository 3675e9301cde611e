/*
 * A ChoiceEdit variant that carries only a key string.
 */
package app.sketch

data class Handle(val key: String) : ChoiceEdit

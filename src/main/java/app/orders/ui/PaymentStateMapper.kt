/*
 * Packs three callbacks into one function object chosen by kind. Kinds 0 and 1 forward edited
 * price or name text for the service row numbered threshold, and skip the call when locked is set.
 * Every other kind counts the JSON objects passed through it and adds a keyLock entry holding
 * locked to the one whose count equals threshold.
 */
package app.orders.ui

import kotlin.jvm.internal.Ref
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Row callbacks of the services editor, and a JSON leaf mapper that adds a "keyLock"
 * entry to the leaf whose running count reaches [threshold].
 */
internal class PaymentStateMapper private constructor(
    private val kind: Int,
    private val locked: Boolean,
    private val state: Any,
    private val threshold: Int,
) : (Any?) -> Any? {
    /**
     * The caller's counter is incremented on every call, so threshold 3 tags the third object
     * passed in and returns the fourth unchanged.
     */
    constructor(counter: Ref.IntRef, threshold: Int, locked: Boolean) :
        this(2, locked, counter, threshold)

    /**
     * In this form threshold is the row index passed to onPriceChange or onNameChange.
     */
    constructor(locked: Boolean, callbacks: ServicesCallbacks, threshold: Int, kind: Int) :
        this(kind, locked, callbacks, threshold)

    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> {
                val callbacks = state as ServicesCallbacks
                val text = value as String
                if (!locked) {
                    callbacks.onPriceChange(threshold, text)
                }
                Unit
            }
            1 -> {
                val callbacks = state as ServicesCallbacks
                val text = value as String
                if (!locked) {
                    callbacks.onNameChange(threshold, text)
                }
                Unit
            }
            else -> {
                val leafCounter = state as Ref.IntRef
                val jsonObject: JsonObject = value as JsonObject
                leafCounter.element += 1
                if (leafCounter.element == threshold) {
                    JsonObject(
                        content = jsonObject + (
                            "keyLock" to JsonPrimitive(locked)
                            ),
                    )
                } else {
                    jsonObject
                }
            }
        }
}

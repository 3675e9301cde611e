/*
 * A ViewModel that gives a back stack entry a stable id. It reads the id from the saved-state
 * handle, and creates and stores a random UUID when none is found. When cleared, it passes that id
 * to f on the holder weakly referenced through saveableStateHolderRef, then clears the reference.
 */
package app.navigation.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.m0_2

import java.lang.ref.WeakReference
import java.util.LinkedHashMap
import java.util.UUID

import ob.t0_2

class SaveableStateViewModel(handle: m0_2) : ViewModel() {
    /**
     * Must be assigned before onCleared runs, or reading it throws.
     */
    lateinit var saveableStateHolderRef: a3.l_2
    val idKey: String = "SaveableStateHolder_BackStackEntryKey"
    val id: String

    init {
        val impl = handle.b
        val regular = impl.b as LinkedHashMap<Any?, Any?>
        val flows = impl.e as LinkedHashMap<Any?, Any?>
        // A stored value of the wrong type is discarded together with its flow and live data.
        val value: Any? = try {
            val flow = flows["SaveableStateHolder_BackStackEntryKey"] as ob.d0_2?
            if (flow != null) {
                (flow as t0_2).value ?: regular["SaveableStateHolder_BackStackEntryKey"]
            } else {
                regular["SaveableStateHolder_BackStackEntryKey"]
            }
        } catch (e: ClassCastException) {
            regular.remove("SaveableStateHolder_BackStackEntryKey")
            (impl.d as LinkedHashMap<Any?, Any?>).remove("SaveableStateHolder_BackStackEntryKey")
            flows.remove("SaveableStateHolder_BackStackEntryKey")
            null
        }
        var storedId = value as String?
        if (storedId == null) {
            storedId = UUID.randomUUID().toString()
            // Storing the new id under idKey lets a later instance built on the same handle read
            // the same id.
            handle.a(idKey, storedId)
        }
        id = storedId
    }

    public override fun onCleared() {
        super.onCleared()
        val holder = (saveableStateHolderRef.j as WeakReference<*>).get() as p1.c_2?
        holder?.f(id)
        (saveableStateHolderRef.j as WeakReference<*>).clear()
    }
}

package app.orders.api

import app.handles.HandleController
import app.mapping.Amount
import app.prefs.PreferenceStore
import app.prefs.PrefsEditorWrapper
import app.regex.NumberUtils
import app.selection.SelectionHandler
import app.selection.SelectionPolicy
import app.selection.SelectionPolicyDefaults
import app.selection.SessionController
import app.ui2.SelectionMode
import app.util.HashUtil
import i3.x_2

/**
 * Serves two roles: a pending-payment marker kept in preferences,
 * or the mouse selection handler of a text field.
 */
class PendingPaymentHandle : SelectionHandler {
    /**
     * In the preferences role, a blank prefix clears this. In the selection role, it turns off
     * once a selection stops matching the stored Amount.
     */
    var enabled = true
    /**
     * Holds a PreferenceStore in the preferences role, or the Amount of the last multi-click
     * selection in the selection role.
     */
    var store: Any? = null
    /**
     * Holds a SessionController in the selection role and a String in the preferences role.
     * Calling the other role's methods fails its cast; outside runCatching that throws
     * ClassCastException.
     */
    val key: Any

    constructor(data: SessionController) {
        key = data
    }

    constructor(store: PreferenceStore?, prefix: String?, suffix: String?) {
        this.store = store
        // A blank prefix makes every read and save a no-op.
        this.enabled = !NumberUtils.isBlank(prefix)
        key = HashUtil.buildKey("welnomex.payment.pending.", prefix, ".", suffix)
    }

    fun readPendingValue(): String? {
        if (!enabled) return null
        // Any cast or store failure yields null instead of throwing.
        return runCatching {
            val store = store as PreferenceStore?
            if (store != null) {
                val prefKey = key as String
                val prefs = (store as PrefsEditorWrapper).prefs
                // A missing key gives null, never the empty-string default.
                if (prefs.contains(prefKey)) prefs.getString(prefKey, "") else null
            } else {
                null
            }
        }.getOrNull()
    }

    override fun clear() {
        if (enabled) {
            SessionController.clearPendingSelection(key as SessionController, store as Amount?)
        }
    }

    fun saveOperation(operation: String): Boolean {
        if (!enabled) return false
        return runCatching {
            val store = store as PreferenceStore?
            if (store != null) {
                (store as PrefsEditorWrapper).put(key as String, operation)
            }
            // With a null store nothing is written, yet the result is still true.
            true
        }.getOrDefault(false)
    }

    override fun extendSelection(data: Long, offset: SelectionPolicy?): Boolean {
        val manager = key as SessionController
        // Needs an active session, non-empty text and a current background state; otherwise false
        // is returned and nothing changes.
        if (manager.isActive() && manager.currentLayout().a.j.length != 0) {
            val state = manager.background
            if (state != null && state.current() != null) {
                updateSelection(data = manager.currentLayout(), position = data, updateEndpoint = false, policy = offset)
                return true
            }
        }
        return false
    }

    override fun selectWordAt(data: Long, offset: SelectionPolicy?, clickCount: Int): Boolean {
        val manager = key as SessionController
        if (manager.isActive() && manager.currentLayout().a.j.length != 0) {
            val state = manager.background
            if (state != null && state.current() != null) {
                val handles = manager.handleController
                if (handles != null) HandleController.reset(handles)
                manager.selectionAnchor = data
                manager.cursorOffset = -1
                manager.notifyChanged(true)
                val selection = updateSelection(data = manager.currentLayout(), position = manager.selectionAnchor, updateEndpoint = true, policy = offset)
                // On a double click or more, remember the resulting selection and re-enable, so
                // later updates compare against it.
                if (clickCount >= 2) {
                    enabled = true
                    this.store = Amount(selection)
                }
                return true
            }
        }
        return false
    }

    fun updateSelection(data: x_2?, position: Long, updateEndpoint: Boolean, policy: SelectionPolicy?): Long {
        val manager = key as SessionController
        val selection = SessionController.resolveSelection(state = manager, layout = data as x_2, point = position, updateEndpoint = updateEndpoint, vertical = false, offset = policy as SelectionPolicy, preferForward = false)
        // Any selection that differs from the remembered one clears enabled.
        if (!Amount.matches(selection, store as Amount?)) {
            enabled = false
        }
        // A collapsed selection switches the field to cursor mode.
        manager.setMode(if (Amount.isCollapsed(selection)) SelectionMode.Cursor else SelectionMode.Selection)
        return selection
    }

    override fun extendSelectionDefault(data: Long): Boolean {
        val manager = key as SessionController
        if (manager.isActive() && manager.currentLayout().a.j.length != 0) {
            val state = manager.background
            if (state != null && state.current() != null) {
                updateSelection(data = manager.currentLayout(), position = data, updateEndpoint = false, policy = SelectionPolicyDefaults.default)
                return true
            }
        }
        return false
    }

    override fun selectAt(data: Long): Boolean {
        val manager = key as SessionController
        val state = manager.background
        // Unlike the extend and word paths, empty text does not block this.
        if (state != null && state.current() != null && manager.isActive()) {
            manager.cursorOffset = -1
            val handles = manager.handleController
            if (handles != null) HandleController.reset(handles)
            updateSelection(data = manager.currentLayout(), position = data, updateEndpoint = false, policy = SelectionPolicyDefaults.default)
            return true
        }
        return false
    }
}

// Library cases cut out of src/main/java/app/orders/api/PendingPaymentHandle.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.

    override fun extendSelection(data: Long, offset: SelectionPolicy?): Boolean {
        // Extension requires an active manager, non-empty text in the current layout, and a
        // background whose current() is non-null. If any check fails, the method returns false and
        // leaves the selection alone.
        val manager = key as SessionController
        if (manager.isActive() && manager.currentLayout().a.j.length != 0) {
            val state = manager.background
            if (state != null && state.current() != null) {
                updateSelection(data = manager.currentLayout(), position = data, updateEndpoint = false, policy = offset)
                return true
            }
        }
        return false
    }

    /**
     * Unlike extendSelection, this first resets any handle controller and anchors the selection at
     * data. It also sets cursorOffset to -1 and notifies with true, then resolves with
     * updateEndpoint true from the anchor.
     */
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
                // From two clicks up, enabled is set and the resolved range is stored. The next
                // updateSelection that yields a different range clears enabled again.
                if (clickCount >= 2) {
                    enabled = true
                    this.store = Amount(selection)
                }
                return true
            }
        }
        return false
    }

    /**
     * Resolves the range through SessionController.resolveSelection, with vertical and
     * preferForward both fixed to false. A null layout or policy fails at the casts, so callers
     * must pass both.
     */
    fun updateSelection(data: x_2?, position: Long, updateEndpoint: Boolean, policy: SelectionPolicy?): Long {
        val manager = key as SessionController
        val selection = SessionController.resolveSelection(state = manager, layout = data as x_2, point = position, updateEndpoint = updateEndpoint, vertical = false, offset = policy as SelectionPolicy, preferForward = false)
        // enabled stays set only while each new selection matches the stored Amount. Any mismatch
        // clears it; a match leaves it unchanged.
        if (!Amount.matches(selection, store as Amount?)) {
            enabled = false
        }
        // A result that Amount.isCollapsed reports puts the manager in Cursor mode. Any other
        // range selects Selection mode.
        manager.setMode(if (Amount.isCollapsed(selection)) SelectionMode.Cursor else SelectionMode.Selection)
        return selection
    }

    /**
     * Runs the same three checks as extendSelection, but always uses
     * SelectionPolicyDefaults.default as the policy.
     */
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

    /**
     * Unlike the other entry points, this skips the empty-text check, so it can proceed on empty
     * text. It clears cursorOffset and resets the handles before updating.
     */
    override fun selectAt(data: Long): Boolean {
        val manager = key as SessionController
        val state = manager.background
        if (state != null && state.current() != null && manager.isActive()) {
            manager.cursorOffset = -1
            val handles = manager.handleController
            if (handles != null) HandleController.reset(handles)
            updateSelection(data = manager.currentLayout(), position = data, updateEndpoint = false, policy = SelectionPolicyDefaults.default)
            return true
        }
        return false
    }

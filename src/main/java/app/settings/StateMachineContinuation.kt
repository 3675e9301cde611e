package app.settings

/** Suspend bodies of several screen coroutines, selected by [kind]. */
class StateMachineContinuation(val kind: Int, val label: Int, val lineNumber: Int, val owner: Any?, val argument: Any?) {
    /**
     * Returns Unit.
     */
    public suspend fun invoke(scope: Any?): Any? {
      when (this.kind) {
        0 -> {
          // One-minute resend cooldown of an invitation.
          (this.owner as TeamManagementViewModel).startResendCooldown(this.argument as String)
          return Unit
        }
        // Kind 1 was compose-foundation's animated scroll (src/lib-halves); kinds 2 and up stand unchanged in
        // StateMachineContinuationRest.kt (left out until their parts' members exist).
        else -> return Unit
      }
    }
}

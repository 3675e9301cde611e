package app.foundation

/** What the payments section's job works on beside its PaymentTotals (DeferredAction case 11, the one line that names it). */
interface InsetsState

package app.calculation

/** Whether a card action may run; [BlockedState] carries the reason it may not. */
sealed interface AddressState

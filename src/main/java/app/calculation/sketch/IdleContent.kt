package app.calculation.sketch

/** Load state of a calculation's sketch image: loading, shown, or [FailedState]. */
interface IdleContent

/** The sketch is loading. */
data object CalculationLoading : IdleContent

/** The sketch is shown. */
data object CalculationIdle : IdleContent

/** Why a sketch did not show: not drawn yet on the server, or not loaded. */
enum class ErrorMessage { NotReady, NotLoaded }

package app.lanvitix

/** The five fields of the stick-length settings form. */
enum class StickField { SurchargeRub, LengthFromMm, LengthUpToMm, StepMm, ThresholdMm }

/** The form's fields under the name the validation uses. */
typealias RecordModel = StickField

/** What checking one typed value gives: the [Amount] or an [Invalid] message. */
sealed interface ValueOutcome

package limit

/** What UiHelpers2.parseLimit makes of a typed limit: nothing typed, not a limit, or a value from 0 to 1000. */
sealed interface LimitParse

data object LimitEmpty : LimitParse

data object LimitInvalid : LimitParse

data class LimitValue(val value: Int) : LimitParse

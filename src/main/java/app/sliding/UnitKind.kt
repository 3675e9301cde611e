package app.sliding

/** Kinds of extras sent in a calculation's `extras` array, in the server's `type` names. */
enum class UnitKind { SILL, EBB, MOSQUITO_NET, THRESHOLD }

/** The extras kinds under the name the request reader uses. */
typealias AccessoryEntryType = UnitKind

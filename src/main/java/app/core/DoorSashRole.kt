package app.core

import app.data.InputData

/** A conversion of an [InputData] into a value (NullResult's base). */
abstract class DoorSashRole {
    abstract fun convert(input: InputData): Any?
}

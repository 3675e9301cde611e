package app.ui3

/** The value ProvidedLocals.DefaultLocal gives where none is provided (RouteSerializerFactory kind 14). */
class StateHolder

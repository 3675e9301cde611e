/*
 * Finds Throwable's public addSuppressed and getSuppressed methods by reflection when the object
 * initializes, holding null where none matches.
 */
package app.throwable

import java.lang.reflect.Method

object SuppressedExceptionAccess {
    val addSuppressedMethod: Method? = Throwable::class.java
        .methods
        .firstOrNull { method ->
            method.name == "addSuppressed" &&
                method.parameterTypes.size == 1 &&
                method.parameterTypes[0] == Throwable::class.java
        }

    /**
     * Matched by name only, unlike the parameter check above.
     */
    val getSuppressedMethod: Method? = Throwable::class.java
        .methods
        .firstOrNull { method -> method.name == "getSuppressed" }
}

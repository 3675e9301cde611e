package app.tasks

/** Something a caller suspends on until its action has run; StaffActionRouter selector 11 starts [awaitAction]. */
fun interface ActionAwaiter {
    suspend fun awaitAction(): Any?
}

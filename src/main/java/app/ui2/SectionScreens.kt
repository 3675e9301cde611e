package app.ui2

/** The confirm and cancel callbacks a section's click lambdas ([ClickCallbackLambda]) call. */
interface SectionScreens {
    fun onConfirm()
    fun onCancel()
}

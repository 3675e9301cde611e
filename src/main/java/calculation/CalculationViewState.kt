package calculation

/** The state a calculation view host stands for (app.ui.sheet's primary and secondary hosts). */
abstract class CalculationViewState

package app.ui.sheet;

import calculation.CalculationViewState;

/**
 * Empty {@link CalculationViewState} subtype used for the primary view host.
 */
public final class PrimaryViewHost extends CalculationViewState {}

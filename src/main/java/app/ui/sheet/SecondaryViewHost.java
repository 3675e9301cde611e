package app.ui.sheet;

import calculation.CalculationViewState;

/**
 * Empty {@link CalculationViewState} subtype used for the secondary view host.
 */
public final class SecondaryViewHost extends CalculationViewState {}

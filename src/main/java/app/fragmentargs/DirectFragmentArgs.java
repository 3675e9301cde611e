/*
 * Final subclass that passes its fragment manager and tag straight to CalculationMappers, adding
 * nothing.
 */
package app.fragmentargs;

import androidx.fragment.app.g0_2;

public final class DirectFragmentArgs extends CalculationMappers {
    public DirectFragmentArgs(g0_2 fragmentManager, String tag) {
        super(fragmentManager, tag);
    }
}

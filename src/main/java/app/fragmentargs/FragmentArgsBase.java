/*
 * Abstract layer over CalculationMappers that only forwards the fragment manager and tag;
 * PrimaryFragmentArgs and SecondaryFragmentArgs extend it.
 */
package app.fragmentargs;

import androidx.fragment.app.g0_2;

public abstract class FragmentArgsBase extends CalculationMappers {
    public FragmentArgsBase(g0_2 fragmentManager, String tag) {
        super(fragmentManager, tag);
    }
}

/*
 * Like PrimaryFragmentArgs, a final FragmentArgsBase subclass that just forwards its constructor
 * arguments.
 */
package app.fragmentargs;

import androidx.fragment.app.g0_2;

public final class SecondaryFragmentArgs extends FragmentArgsBase {
    public SecondaryFragmentArgs(g0_2 fragmentManager, String tag) {
        super(fragmentManager, tag);
    }
}

/*
 * Returns CalcWizardRoute's static $serializer.INSTANCE instead of building a serializer.
 */
package com.welnomex.mobile.app;

import kotlinx.serialization.KSerializer;

public final class CalcWizardRouteCompanion {
    public final KSerializer serializer() {
        return CalcWizardRoute.$serializer.INSTANCE;
    }
}

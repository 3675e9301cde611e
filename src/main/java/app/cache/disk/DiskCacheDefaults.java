/*
 * Holds one shared static value, defaultScope, produced by passing a DependencyProvider built with
 * 12 to UiHelpers2.createUnsafeLazy.
 */
package app.cache.disk;

import app.actions.UiHelpers2;
import app.calculation2.DependencyProvider;

import ka.o_2;

public abstract class DiskCacheDefaults {
    public static final o_2 defaultScope = UiHelpers2.createUnsafeLazy(new DependencyProvider(12));
}

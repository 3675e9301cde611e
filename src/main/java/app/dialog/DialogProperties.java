/*
 * Holds dialog settings whose no-argument constructor fixes every field: both dismiss options on,
 * securePolicy Inherit, platform width and decor fitting on, empty title. equals and hashCode
 * cover the five non-title fields, so instances differing only in windowTitle compare equal and
 * hash alike.
 */
package app.dialog;

import app.common.HashUtil;

public final class DialogProperties {
    public final boolean dismissOnBackPress;
    public final boolean dismissOnClickOutside;
    public final SecurePolicy securePolicy;
    public final boolean usePlatformWidth;
    public final boolean decorFitsSystemWindows;
    public final String windowTitle;

    public DialogProperties() {
        SecurePolicy policy = SecurePolicy.Inherit;
        dismissOnBackPress = true;
        dismissOnClickOutside = true;
        securePolicy = policy;
        usePlatformWidth = true;
        decorFitsSystemWindows = true;
        windowTitle = "";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DialogProperties)) {
            return false;
        }
        DialogProperties other = (DialogProperties) obj;
        return (dismissOnBackPress == other.dismissOnBackPress && dismissOnClickOutside == other.dismissOnClickOutside && securePolicy == other.securePolicy && usePlatformWidth == other.usePlatformWidth && decorFitsSystemWindows == other.decorFitsSystemWindows);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with a multiplier of 31 per step, leaving
        // windowTitle out to match equals.
        int base = HashUtil.mixBoolean(Boolean.hashCode(dismissOnBackPress) * 0x1F, dismissOnClickOutside, 0x1F);
        int withPolicy = HashUtil.mixBoolean((securePolicy.hashCode() + base) * 0x1F, usePlatformWidth, 0x1F);
        return Boolean.hashCode(decorFitsSystemWindows) + withPolicy;
    }
}

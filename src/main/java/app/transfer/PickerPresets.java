/*
 * Builds three date presets once, at class load: today (0 days), +7 days and +14 days.
 * defaultPreset is the same object as the first list entry.
 */
package app.transfer;

import kotlin.collections.CollectionsKt;

import java.util.List;

public abstract class PickerPresets {
    public static final PickerPreset defaultPreset;
    public static final List<PickerPreset> presets;

    static {
        PickerPreset pickerPreset = new PickerPreset("Сегодня", 0);
        defaultPreset = pickerPreset;
        presets = CollectionsKt.listOf(pickerPreset, new PickerPreset("+7 дней", 7), new PickerPreset("+14 дней", 14));
    }
}

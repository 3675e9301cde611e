/*
 * Returns one value per index fixed at construction: new mutable states seeded with "", false,
 * null, "ALL" or IndicatorScope.NONE, the current local date, null, or Unit. StepButton uses index
 * 6 as a remembered click handler that returns Unit.
 */
package app.calculation2;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.time.Clock;
import kotlinx.datetime.TimeZone;
import kotlinx.datetime.TimeZoneKt;

/**
 * Returns a fixed value chosen by index. Any index outside 0 to 8 and 13 to 15, negative ones included,
 * takes the default branch (the library cases are in src/lib-halves).
 */
public final class DependencyProvider implements Function0 {

    public final int index;

    public DependencyProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Each mutableStateOf case builds a new state on every call, using structural equality, so
        // setting an equal value does not count as a change. Callers must remember the result to
        // keep one instance.
        int selected = this.index;
        Unit unit = Unit.INSTANCE;
        switch (selected) {
            // Case 0 returns null, and cases 5 and 6 return Unit, whatever value the field holds.
            case 0 -> {
                ProvidableCompositionLocal shape = WizardComposables.wizardShape;
                return null;
            }
            case 1 -> {
                return SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
            }
            case 2 -> {
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            }
            case 3 -> {
                return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            }
            case 4 -> {
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            }
            case 5 -> {
                float rowHeight = FormDefaults.rowHeight;
                return unit;
            }
            case 6 -> {
                float minSize = CounterControls.MIN_ELEMENT_SIZE;
                return unit;
            }
            case 7 -> {
                return SnapshotStateKt.mutableStateOf(IndicatorScope.NONE, SnapshotStateKt.structuralEqualityPolicy());
            }
            case 8 -> {
                // Reads the current day in the device's default time zone on each call, so a
                // remembered result keeps the day of the first call.
                TimeZone.Companion timeZoneCompanion = TimeZone.Companion;
                TimeZone timeZone = timeZoneCompanion.currentSystemDefault();
                return TimeZoneKt.toLocalDateTime(Clock.System.INSTANCE.now(), timeZone).getDate();
            }
            case 13 -> {
                return SnapshotStateKt.mutableStateOf("ALL", SnapshotStateKt.structuralEqualityPolicy());
            }
            case 14 -> {
                return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            }
            case 15 -> {
                return SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
            }
            default -> {
                return unit;
            }
        }
    }
}

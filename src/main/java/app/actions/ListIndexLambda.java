/*
 * Wraps a list in a one-argument function that looks up the given index and returns null. All
 * fifteen branches, kinds 0 to 13 and the default, run the same steps, so kind has no effect on
 * the outcome. The element found is discarded; the lookup matters only through the exception it
 * may throw.
 */
package app.actions;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class ListIndexLambda implements Function1 {
    /**
     * Stored as passed, not copied, so later changes to the list are seen by each call.
     */
    public final List list;
    /**
     * Selects a branch, but every branch behaves the same, so any int value gives the same
     * behaviour.
     */
    public final int kind;

    public ListIndexLambda(int kind, List list) {
        this.kind = kind;
        this.list = list;
    }

    /**
     * The argument must be a non-null Number: null throws NullPointerException and other types
     * throw ClassCastException. intValue truncates, so 2.9 looks up index 2 and a Long of
     * 4294967297 wraps to index 1. An index below 0 or not below size() makes list.get throw
     * IndexOutOfBoundsException.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                int intValue = ((Number) obj).intValue();
                this.list.get(intValue);
                return null;
            }
            case 1: {
                int intValue = ((Number) obj).intValue();
                this.list.get(intValue);
                return null;
            }
            case 2: {
                int intValue = ((Number) obj).intValue();
                this.list.get(intValue);
                return null;
            }
            case 3: {
                int intValue = ((Number) obj).intValue();
                this.list.get(intValue);
                return null;
            }
            case 4: {
                int intValue = ((Number) obj).intValue();
                this.list.get(intValue);
                return null;
            }
            case 5: {
                int intValue = ((Number) obj).intValue();
                this.list.get(intValue);
                return null;
            }
            case 6: {
                int intValue = ((Number) obj).intValue();
                this.list.get(intValue);
                return null;
            }
            case 7: {
                int intValue = ((Number) obj).intValue();
                this.list.get(intValue);
                return null;
            }
            case 8: {
                int intValue = ((Number) obj).intValue();
                this.list.get(intValue);
                return null;
            }
            case 9: {
                int intValue = ((Number) obj).intValue();
                this.list.get(intValue);
                return null;
            }
            case 10: {
                int intValue = ((Number) obj).intValue();
                this.list.get(intValue);
                return null;
            }
            case 11: {
                int intValue = ((Number) obj).intValue();
                this.list.get(intValue);
                return null;
            }
            case 12: {
                int intValue = ((Number) obj).intValue();
                this.list.get(intValue);
                return null;
            }
            case 13: {
                int intValue = ((Number) obj).intValue();
                this.list.get(intValue);
                return null;
            }
            default: {
                int intValue = ((Number) obj).intValue();
                this.list.get(intValue);
                return null;
            }
        }
    }
}

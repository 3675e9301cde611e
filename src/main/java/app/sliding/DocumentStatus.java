/*
 * Keeps the three allowed document status names in DRAFT, CALCULATED, LOCKED order.
 */
package app.sliding;

import java.util.List;

/** Allowed document status values. */
public abstract class DocumentStatus {
    public static final List statuses = kotlin.collections.ArraysKt.asList(new String[]{"DRAFT", "CALCULATED", "LOCKED"});
}

package app.support2;

import kotlin.ranges.IntRange;

/**
 * Inclusive ranges with step 1: the subject is 5 to 200, the description 10 to 5000.
 */
public abstract class NewTicketLimits {
    public static final IntRange subjectRange = new IntRange(5, 200);
    public static final IntRange descriptionRange = new IntRange(10, 5000);
}

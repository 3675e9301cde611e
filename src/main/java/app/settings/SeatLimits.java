package app.settings;

import kotlin.ranges.IntRange;

public abstract class SeatLimits {
    /**
     * Built once when the class loads: 1 to 100000 (mm), step 1.
     */
    public static final IntRange seatRange = new IntRange(1, 100000);
}

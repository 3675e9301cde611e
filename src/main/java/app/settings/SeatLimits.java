package app.settings;

public abstract class SeatLimits {
    /**
     * Built once when the class loads, from the arguments 1, 100000 and 1.
     */
    public static final fb.g_2 seatRange = new fb.g_2(1, 100000, 1);
}

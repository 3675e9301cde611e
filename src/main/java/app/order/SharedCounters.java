package app.order;

import app.flow.o1_2;

/**
 * Both counters start at zero, and CounterReleaser never lowers them below zero.
 */
public abstract class SharedCounters {
    public static final o1_2 primaryCounter = new o1_2(0);
    public static final o1_2 secondaryCounter = new o1_2(0);
}

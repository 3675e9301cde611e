/*
 * Provides shared ValueHolder defaults: the int 4, InternalInfo.DEFAULT, true, and the double 1.0.
 */
package app.painter;

public abstract class Defaults {
    public static final ValueHolder defaultInt = new ValueHolder(4);
    public static final ValueHolder defaultSpec = new ValueHolder(app.source.InternalInfo.DEFAULT);
    public static final ValueHolder defaultTrue = new ValueHolder(Boolean.TRUE);
    public static final ValueHolder defaultScale = new ValueHolder(1.0);
}

package app.ui3;

public abstract class WelnoMexRawColors {
    public static final long errorSoftColor;
    public static final long paperColor;

    static {
        // paperColor uses the same literal as the light palette's paper.
        errorSoftColor = z1.y_2.d(4294924831L);
        paperColor = z1.y_2.d(4279638044L);
    }
}

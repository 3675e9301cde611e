package app.platform;

/**
 * Platform this build runs on.
 */
public abstract class PlatformConstants {
    /**
     * Always ANDROID, since the field is final.
     */
    public static final Platform platform = Platform.ANDROID;
}

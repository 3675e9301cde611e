/*
 * Supplies the Verbose log level that Source's static block copies into its default SourceConfig.
 */
package app.config;

public abstract class AppDefaults {
    public static final LogLevel DEFAULT_LEVEL = LogLevel.Verbose;
}

/*
 * A final Source subtype that only forwards its config and tag; Source.DEFAULT is built as one.
 */
package app.config;

public final class DefaultSource extends Source {
    public DefaultSource(SourceConfig config, String tag) {
        super(config, tag);
    }
}

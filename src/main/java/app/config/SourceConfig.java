/*
 * A mutable pair of log level and item list; the volatile fields make a write from one thread
 * visible to later reads from others.
 */
package app.config;

import java.util.List;

public final class SourceConfig {
    public volatile LogLevel level;
    public volatile List items;
}

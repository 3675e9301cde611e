/*
 * Declares a single abstract logging operation that takes a level, a tag and message text.
 */
package app.config;

public abstract class Logger2 {
    public abstract void log(LogLevel level, String tag, String message);
}

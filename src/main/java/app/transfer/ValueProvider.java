/*
 * Supplies a single long value on request.
 */
package app.transfer;

public interface ValueProvider {
    long value();
}

/*
 * Declares an empty interface; it adds a type but no methods or fields.
 */
package app.support2;

public interface Marker {
}

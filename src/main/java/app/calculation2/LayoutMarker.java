/*
 * An empty interface: implementing it adds a type but no methods.
 */
package app.calculation2;

public interface LayoutMarker {
}

/*
 * Gives callers a single CellKind row to read.
 */
package app.layout;

public interface RowSource {

    CellKind getRow();
}

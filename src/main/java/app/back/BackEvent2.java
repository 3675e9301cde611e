/*
 * Empty abstract base type with no members of its own.
 */
package app.back;

public abstract class BackEvent2 {
}

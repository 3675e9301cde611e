/*
 * Declares one method, get, which takes no arguments and returns an Object.
 */
package parser;

public interface Thunk {
  Object get();
}

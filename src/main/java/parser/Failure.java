/*
 * Declares one method, describe, which returns a readable message string.
 */
package parser;

public interface Failure {
	String describe();
}

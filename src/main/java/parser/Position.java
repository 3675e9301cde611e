/*
 * Pairs an index with a za.a_2, both final and set at construction.
 */
package parser;

public final class Position {
	public final int index;

	public final za.a_2 parser;

	public Position(int index, za.a_2 parser) {
		this.index = index;
		this.parser = parser;
	}
}

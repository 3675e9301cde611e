/*
 * Orders Position objects by descending index, because t1's index is compared against t's.
 */
package parser;

import java.util.Comparator;

public final class PositionComparator implements Comparator {
	@Override
	public final int compare(Object t, Object t1) {
		return Integer.valueOf(((Position)t1).index).compareTo(((Position)t).index);
	}
}

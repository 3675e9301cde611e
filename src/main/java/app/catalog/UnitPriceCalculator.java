/*
 * Turns a total price over a number of units into a per-unit price scaled by 1000 and one
 * multiplier from the list. The first pass looks for an exact division in ascending order. The
 * second pass, in descending order, takes the first result within the int range. The value is then
 * recomputed with the chosen multiplier.
 */
package app.catalog;

import java.util.Iterator;
import java.util.List;

public abstract class UnitPriceCalculator {
   /**
    * Tried in this order in the exact pass and in reverse in the fallback pass.
    */
   public static final List multipliers = kotlin.collections.CollectionsKt.listOf(new Integer[]{1, 10, 100, 1000});

   // Uses the smallest multiplier that gives an exact price within the int range,
   // otherwise the largest multiplier whose price still fits that range.
   public static final StoredPrice calculatePricePair(long price, int units) {
      Iterator iterator = ((Iterable)multipliers).iterator();

      Object found;
      while(true) {
         if (iterator.hasNext()) {
            Object candidate = iterator.next();
            int multiplier = ((Number)candidate).intValue();
            // Units of zero throw ArithmeticException here. Price 150 with units 2 gives 75000
            // with no remainder, so multiplier 1 is chosen.
            long scaled = price * 1000L * (long)multiplier / (long)units;
            // 2147483648 is 2^31, so an accepted value fits in a signed int.
            if (1L <= scaled && scaled < 2147483648L && price * 1000L * (long)multiplier % (long)units == 0L) {
               found = candidate;
               break;
            }

            continue;
         }

         found = null;
         break;
      }

      Integer exactMultiplier = (Integer)found;
      int chosen;
      if (exactMultiplier != null) {
         chosen = exactMultiplier;
      } else {
         // Price 100 with units 3 is never exact, because 100000 times each multiplier leaves a
         // remainder of 1. Multiplier 1000 gives 33333333, which fits, so the result is
         // StoredPrice(33333333, 1000).
         Iterator reversedIterator = ((Iterable)kotlin.collections.CollectionsKt.reversed(multipliers)).iterator();

         while(true) {
            if (reversedIterator.hasNext()) {
               Object candidate = reversedIterator.next();
               int multiplier = ((Number)candidate).intValue();
               long scaled = price * 1000L * (long)multiplier / (long)units;
               if (1L <= scaled && scaled < 2147483648L) {
                  found = candidate;
                  break;
               }

               continue;
            }

            found = null;
            break;
         }

         Integer fittingMultiplier = (Integer)found;
         if (fittingMultiplier != null) {
            chosen = fittingMultiplier;
         } else {
            // Reached when no multiplier gives a value of at least 1, for example a zero or
            // negative price. The result is then stored unscaled by any multiplier and may be 0 or
            // negative.
            chosen = 1;
         }
      }

      return new StoredPrice(price * 1000L * (long)chosen / (long)units, chosen);
   }
}

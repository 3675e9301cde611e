/*
 * Text helpers: Russian plural-form selection, and joining the non-blank parts of a list with a
 * middle-dot separator.
 */
package app.catalog;

import java.util.ArrayList;

public abstract class TextUtils2 {
   /**
    * Inclusive range 11..14; pluralForm uses it for the teen exception.
    */
   public static final kotlin.ranges.IntRange teenRange = new kotlin.ranges.IntRange(11, 14);

   // Picks the Russian plural form: "one" for 1, 21, ..., "few" for 2-4, 22-24, ...,
   // and "many" otherwise, with 11-14 always taking "many".
   public static final String pluralForm(int count, String one, String few, String many) {
      // Checks the last two digits first: 112 gives 12, which is in teenRange, so "many". 22 gives
      // last digit 2, so "few". 101 gives 1, so "one". Negative counts give negative remainders,
      // so -1 gets "many".
      int lastTwoDigits = count % 100;
      kotlin.ranges.IntProgression range = teenRange;
      if (lastTwoDigits <= range.getLast() && range.getFirst() <= lastTwoDigits) {
         return many;
      } else {
         int lastDigit = count % 10;
         if (lastDigit == 1) {
            return one;
         } else if (2 <= lastDigit && lastDigit < 5) {
            return few;
         } else {
            return many;
         }
      }
   }

   /**
    * Null and blank parts are dropped, so ("A", null, " ", "B") gives "A · B". When every part is
    * dropped, the empty join returns null.
    */
   public static final String joinNonBlank(String... parts) {
      ArrayList nonBlank = new ArrayList();
      int count = parts.length;

      for(int index = 0; index < count; ++index) {
         String part = parts[index];
         String kept = null;
         if (part != null && !kotlin.text.StringsKt.isBlank(part)) {
            kept = part;
         }

         if (kept != null) {
            nonBlank.add(kept);
         }
      }

      // A limit of -1 means no truncation, so the "..." marker never appears.
      String joined = kotlin.collections.CollectionsKt.joinToString(nonBlank, " · ", "", "", -1, "...", null);
      return kotlin.text.StringsKt.isBlank(joined) ? null : joined;
   }
}

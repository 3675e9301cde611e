package app.catalog;

import java.util.ArrayList;

public abstract class TextUtils2 {
   /**
    * Inclusive range 11 to 14, step 1.
    */
   public static final fb.g_2 teenRange = new fb.g_2(11, 14, 1);

   // Picks the Russian plural form: "one" for 1, 21, ..., "few" for 2-4, 22-24, ...,
   // and "many" otherwise, with 11-14 always taking "many".
   public static final String pluralForm(int count, String one, String few, String many) {
      // Uses the last two digits, so 112 gives "many" and 122 gives "few". Negative counts leave
      // negative remainders and always get "many".
      int lastTwoDigits = count % 100;
      fb.e_2 range = teenRange;
      if (lastTwoDigits <= range.j && range.i <= lastTwoDigits) {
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
    * Drops null parts and parts the blank check rejects, then joins the rest with " · ". Returns
    * null rather than an empty string when nothing remains.
    */
   public static final String joinNonBlank(String... parts) {
      ArrayList nonBlank = new ArrayList();
      int count = parts.length;

      for(int index = 0; index < count; ++index) {
         String part = parts[index];
         String kept = null;
         if (part != null && !ib.s_2.b1(part)) {
            kept = part;
         }

         if (kept != null) {
            nonBlank.add(kept);
         }
      }

      String joined = la.n_2.R0(nonBlank, " · ", null, null, null, 62);
      return ib.s_2.b1(joined) ? null : joined;
   }
}

/*
 * Holds option lists for seal and part forms and validates stick length for profile-like parts.
 * checkProfileLength returns one of three notices: NoNotice when no check applies, ResultValue
 * with a valid length, or ProblemRow with a message.
 */
package app.catalog;

import java.util.List;
import java.util.Set;

public abstract class SealOptions {
   public static final Set profileLikeTypes;
   public static final List partTypes;
   public static final List units;
   public static final List materials;
   public static final ProblemRow hint;

   static {
      // The subset of partTypes that needs a stick length; SEALANT and OTHER skip the check.
      profileLikeTypes = kotlin.collections.SetsKt.setOf(new String[]{"PROFILE", "REINFORCEMENT", "GLAZING_BEAD"});
      partTypes = kotlin.collections.CollectionsKt.listOf(new String[]{"PROFILE", "SEALANT", "REINFORCEMENT", "GLAZING_BEAD", "OTHER"});
      units = kotlin.collections.CollectionsKt.listOf(new String[]{"MM", "M", "M2", "PCS", "KG"});
      materials = kotlin.collections.CollectionsKt.listOf(new String[]{"EPDM", "TPE", "SILICONE"});
      // One shared ProblemRow, returned both when the length is missing and when it parses as zero
      // or negative.
      hint = new ProblemRow("Для профиля, армирования и штапика укажите длину хлыста.");
   }

   public static final CatalogNotice checkProfileLength(MaterialDraft draft) {
      if (!profileLikeTypes.contains(draft.getType())) {
         return NoNotice.INSTANCE;
      }

      // A parse giving 6000 returns ResultValue(6000). A parse giving 0 fails the test below and
      // falls through to hint, as MissingValue does. NotNumber gets the message with an example.
      // Any other result type throws NoWhenBranchMatchedException.
      IntegerParseResult result = PriceParsing.parseIntegerPrice(draft.getStickLengthMm());
      if (result instanceof ParsedInt) {
         int length = ((ParsedInt)result).value;
         if (length >= 1) {
            return new ResultValue(length);
         }
      } else if (!result.equals(MissingValue.INSTANCE)) {
         if (!result.equals(NotNumber.INSTANCE)) {
            throw new kotlin.NoWhenBranchMatchedException();
         }

         return new ProblemRow("Длина хлыста — целое число миллиметров, например 6000");
      }

      return hint;
   }
}

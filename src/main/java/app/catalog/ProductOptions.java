/*
 * Holds option lists for product forms, default units for a few item types, and names of
 * sash-limit fields. The helpers match the ones in GlazingOptions, but the parse helpers take the
 * number of fraction digits from the caller instead of fixing it at two.
 */
package app.catalog;

import java.util.LinkedHashMap;
import java.util.List;

public abstract class ProductOptions {
   public static final List frameTypes = kotlin.collections.CollectionsKt.listOf(new String[]{"FRAME", "ROLL", "PLISSE"});
   /**
    * The first entry is the empty string, so a membership check against this list accepts a blank
    * material.
    */
   public static final List materialTypes = kotlin.collections.CollectionsKt.listOf(new String[]{"", "PVC", "ALUMINUM"});
   public static final List openingTypes = kotlin.collections.CollectionsKt.listOf(new String[]{"FIXED", "TURN", "TILT", "TURN_TILT", "SLIDING"});
   public static final List unitTypes = kotlin.collections.CollectionsKt.listOf(new String[]{"FIXED", "PER_M2", "PER_PERIMETER_M", "PER_SASH", "PER_SLOPES_M", "PER_PIECE"});
   public static final LinkedHashMap unitsByItem;
   public static final List sashLimitFields;

   static {
      kotlin.Pair[] defaultUnits = new kotlin.Pair[]{new kotlin.Pair("SILL", "M"), new kotlin.Pair("EBB", "M"), new kotlin.Pair("MOSQUITO_NET", "PCS"), new kotlin.Pair("THRESHOLD", "PCS")};
      // mapCapacity(4) sizes the map for its four entries so it never needs to resize.
      // LinkedHashMap keeps the order SILL, EBB, MOSQUITO_NET, THRESHOLD when iterated.
      LinkedHashMap map = new LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(4));
      kotlin.collections.MapsKt.putAll(map, defaultUnits);
      // The exposed map is mutable, so any caller's put or remove changes the defaults for all
      // users.
      unitsByItem = map;
      sashLimitFields = kotlin.collections.CollectionsKt.listOf(new String[]{"maxSashWidthMm", "maxSashHeightMm", "maxSashWeightKg"});
   }

   /**
    * Any result other than ParsedPrice, whether the text is missing or malformed, gives null.
    */
   public static final Long parseLongValue(int fractionDigits, String text) {
      PriceParseResult result = PriceParsing.parseDecimalPrice(fractionDigits, text);
      ParsedPrice parsed;
      if (result instanceof ParsedPrice) {
         parsed = (ParsedPrice)result;
      } else {
         parsed = null;
      }

      return parsed != null ? parsed.minorUnits : null;
   }

   /**
    * Always returns an Invalid, even for text that parses; it uses the fallback message when
    * errorMessage returns null.
    */
   public static final Invalid parseOrErrorMessage(int fractionDigits, String text) {
      String message = PriceParsing.errorMessage(PriceParsing.parseDecimalPrice(fractionDigits, text));
      String shown = message;
      if (message == null) {
         shown = "Введите корректное значение цены.";
      }

      return new Invalid(shown);
   }

   /**
    * Trimmed-empty values leave the key absent instead of writing an empty string.
    */
   public static final void putTrimmedText(kotlinx.serialization.json.JsonObjectBuilder target, String key, String value) {
      String trimmed = kotlin.text.StringsKt.trim((CharSequence) value).toString();
      value = trimmed;
      if (trimmed.length() == 0) {
         value = null;
      }

      if (value != null) {
         kotlinx.serialization.json.JsonElementBuildersKt.put(target, key, value);
      }
   }
}

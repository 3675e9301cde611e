/*
 * Holds fixed option lists for glazing forms and helpers that turn form text into numbers or JSON
 * fields. The two parse helpers pass the text to PriceParsing and keep only the success variant,
 * so any failure becomes null. parseOrErrorText wraps PriceParsing's error text in an Invalid.
 * putTrimmedValue writes a JSON field only when the trimmed text is non-empty.
 */
package app.catalog;

import java.util.List;

public abstract class GlazingOptions {
   public static final List gasTypes;
   public static final List glassTypes;
   public static final List filmFinishes;
   public static final List laminationTypes;
   public static final List colorTypes;
   public static final java.util.Map colorLabels;
   public static final kotlin.text.Regex hexColorPattern;

   static {
      gasTypes = kotlin.collections.CollectionsKt.listOf(new String[]{"NONE", "ARGON", "KRYPTON"});
      glassTypes = kotlin.collections.CollectionsKt.listOf(new String[]{"STANDARD", "WARM"});
      filmFinishes = kotlin.collections.CollectionsKt.listOf(new String[]{"WHITE", "LAMINATION_WOODGRAIN", "LAMINATION_SOLID", "RAL_PAINT"});
      laminationTypes = kotlin.collections.CollectionsKt.listOf(new String[]{"ONE_SIDED", "TWO_SIDED", "IN_MASS"});
      colorTypes = kotlin.collections.CollectionsKt.listOf(new String[]{"WHITE", "COLORED", "COMBINED", "FURNITURE", "VACUUM"});
      // Keys match the five colorTypes entries one for one, so a new color type needs a label here
      // as well.
      colorLabels = kotlin.collections.MapsKt.mapOf(new kotlin.Pair("WHITE", "Белый"), new kotlin.Pair("COLORED", "Цветной (ламинация двусторонняя)"), new kotlin.Pair("COMBINED", "Комбинированная (ламинация односторонняя)"), new kotlin.Pair("FURNITURE", "Мебельный (ламинация под дерево)"), new kotlin.Pair("VACUUM", "Вакуумная ламинация"));
      // Anchored: a hash and exactly six hex digits of either case, so "#A1b2C3" matches while
      // "#abc" or "A1B2C3" do not.
      hexColorPattern = new kotlin.text.Regex("^#[0-9A-Fa-f]{6}$");
   }

   /**
    * Always parses with two fraction digits; missing and malformed text both give null, so callers
    * cannot tell them apart.
    */
   public static final Long parseMinorUnits(String text) {
      PriceParseResult result = PriceParsing.parseDecimalPrice(2, text);
      ParsedPrice parsed;
      if (result instanceof ParsedPrice) {
         parsed = (ParsedPrice)result;
      } else {
         parsed = null;
      }

      return parsed != null ? parsed.minorUnits : null;
   }

   public static final Integer parseIntValue(String text) {
      IntegerParseResult result = PriceParsing.parseIntegerPrice(text);
      ParsedInt parsed;
      if (result instanceof ParsedInt) {
         parsed = (ParsedInt)result;
      } else {
         parsed = null;
      }

      Integer value;
      if (parsed != null) {
         value = parsed.value;
      } else {
         value = null;
      }

      return value;
   }

   /**
    * Returns an Invalid whether or not the text parses; when PriceParsing gives no message, the
    * fixed fallback text is used.
    */
   public static final Invalid parseOrErrorText(String text) {
      String message = PriceParsing.errorMessage(PriceParsing.parseDecimalPrice(2, text));
      text = message;
      if (message == null) {
         text = "Введите корректное значение цены.";
      }

      return new Invalid(text);
   }

   /**
    * Whitespace-only text counts as empty, so the key is left out of the object rather than
    * written as "".
    */
   public static final void putTrimmedValue(kotlinx.serialization.json.JsonObjectBuilder target, String key, String value) {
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

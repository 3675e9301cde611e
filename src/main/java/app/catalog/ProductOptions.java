package app.catalog;

import java.util.LinkedHashMap;
import java.util.List;

public abstract class ProductOptions {
   /**
    * Option lists keep the order given here.
    */
   public static final List frameTypes = la.m_2.c0(new String[]{"FRAME", "ROLL", "PLISSE"});
   public static final List materialTypes = la.m_2.c0(new String[]{"", "PVC", "ALUMINUM"});
   public static final List openingTypes = la.m_2.c0(new String[]{"FIXED", "TURN", "TILT", "TURN_TILT", "SLIDING"});
   public static final List unitTypes = la.m_2.c0(new String[]{"FIXED", "PER_M2", "PER_PERIMETER_M", "PER_SASH", "PER_SLOPES_M", "PER_PIECE"});
   public static final LinkedHashMap unitsByItem;
   public static final List sashLimitFields;

   static {
      ka.j_2[] defaultUnits = new ka.j_2[]{new ka.j_2("SILL", "M"), new ka.j_2("EBB", "M"), new ka.j_2("MOSQUITO_NET", "PCS"), new ka.j_2("THRESHOLD", "PCS")};
      LinkedHashMap map = new LinkedHashMap(la.x_2.U0(4));
      la.x_2.b1(map, defaultUnits);
      unitsByItem = map;
      sashLimitFields = la.m_2.c0(new String[]{"maxSashWidthMm", "maxSashHeightMm", "maxSashWeightKg"});
   }

   /**
    * Yields minor units only for a ParsedPrice result. Every other result, such as empty or
    * invalid text, gives null.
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
    * Always returns an InvalidState. When errorMessage has no text for the result, the generic
    * price message is used instead.
    */
   public static final InvalidState parseOrErrorMessage(int fractionDigits, String text) {
      String message = PriceParsing.errorMessage(PriceParsing.parseDecimalPrice(fractionDigits, text));
      String shown = message;
      if (message == null) {
         shown = "Введите корректное значение цены.";
      }

      return new InvalidState(shown);
   }

   /**
    * Stores the trimmed form, and only when it is non-empty. Blank or whitespace-only input leaves
    * target untouched rather than clearing the key.
    */
   public static final void putTrimmedText(c6.p_2 target, String key, String value) {
      String trimmed = ib.s_2.E1(value).toString();
      value = trimmed;
      if (trimmed.length() == 0) {
         value = null;
      }

      if (value != null) {
         a.a_2.q0(target, key, value);
      }
   }
}

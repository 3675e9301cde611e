/*
 * Success result of decimal price parsing, holding the amount as a whole number of minor units,
 * with value-based equality.
 */
package app.catalog;

public final class ParsedPrice implements PriceParseResult {
   /**
    * Scaled by the fraction digits given to the parser; GlazingOptions passes 2, while
    * ProductOptions passes the caller's value.
    */
   public final long minorUnits;

   public ParsedPrice(long minorUnits) {
      this.minorUnits = minorUnits;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ParsedPrice)) {
         return false;
      } else {
         return this.minorUnits == ((ParsedPrice)other).minorUnits;
      }
   }

   @Override
   public int hashCode() {
      return Long.hashCode(this.minorUnits);
   }

   @Override
   public String toString() {
      return "Parsed(minorUnits=" + this.minorUnits + ")";
   }
}

/*
 * Immutable pair of a scaled unit price and the multiplier used to get it, as produced by
 * UnitPriceCalculator.calculatePricePair, with value-based equality.
 */
package app.catalog;

public final class StoredPrice {
   /**
    * Set to price * 1000 * pricePerUnits / units, truncated. It fits in int only when a fitting
    * multiplier was found.
    */
   public final long priceKopecks;
   /**
    * One of the multipliers 1, 10, 100 or 1000 chosen by the calculator; a reader divides
    * priceKopecks by it.
    */
   public final int pricePerUnits;

   public StoredPrice(long priceKopecks, int pricePerUnits) {
      this.priceKopecks = priceKopecks;
      this.pricePerUnits = pricePerUnits;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof StoredPrice)) {
         return false;
      } else {
         StoredPrice price = (StoredPrice)other;
         if (this.priceKopecks != price.priceKopecks) {
            return false;
         } else {
            return this.pricePerUnits == price.pricePerUnits;
         }
      }
   }

   @Override
   public int hashCode() {
      // Combines both fields with factor 31, consistent with equals, which compares both fields.
      return java.lang.Long.hashCode(this.priceKopecks) * 31 + java.lang.Integer.hashCode(this.pricePerUnits);
   }

   @Override
   public String toString() {
      long kopecks = this.priceKopecks;
      int perUnits = this.pricePerUnits;
      StringBuilder builder = new StringBuilder();
      // The label is StoredPricePair, not the class name, so look for that text in logs.
      builder.append("StoredPricePair(priceKopecks=");
      builder.append(kopecks);
      builder.append(", pricePerUnits=");
      builder.append(perUnits);
      builder.append(")");
      return builder.toString();
   }
}

/*
 * Success result of integer parsing, holding the parsed number, with value-based equality.
 */
package app.catalog;

public final class ParsedInt implements IntegerParseResult {
   public final int value;

   public ParsedInt(int value) {
      this.value = value;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ParsedInt)) {
         return false;
      } else {
         // Equality and hashCode depend only on value, so ParsedInt(5) equals any other
         // ParsedInt(5).
         return this.value == ((ParsedInt)other).value;
      }
   }

   @Override
   public int hashCode() {
      return java.lang.Integer.hashCode(this.value);
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      // The label is "Parsed", not the class name; for example, 6000 prints as Parsed(value=6000).
      builder.append("Parsed(value=");
      builder.append(this.value);
      builder.append(")");
      return builder.toString();
   }
}

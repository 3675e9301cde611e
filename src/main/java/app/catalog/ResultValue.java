/*
 * A CatalogNotice that carries a checked integer. SealOptions.checkProfileLength returns it
 * holding a positive stick length.
 */
package app.catalog;

public final class ResultValue implements CatalogNotice {
   /**
    * Equality and hashCode use only this field, so two notices with the same length compare equal.
    */
   public final int value;

   public ResultValue(int value) {
      this.value = value;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ResultValue)) {
         return false;
      } else {
         return this.value == ((ResultValue)other).value;
      }
   }

   @Override
   public int hashCode() {
      return java.lang.Integer.hashCode(this.value);
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      // Prints with the label "Value", not the class name, for example Value(value=6000).
      builder.append("Value(value=");
      builder.append(this.value);
      builder.append(")");
      return builder.toString();
   }
}

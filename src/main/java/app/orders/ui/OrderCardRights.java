/*
 * Holds seventeen independent boolean permission flags for an order card as an immutable value
 * with field-by-field equality. equals, hashCode and toString all walk the flags in the same
 * declaration order, so two instances built from the same seventeen booleans compare equal, hash
 * alike and print alike, which lets them serve as map keys or be compared to detect a change in
 * rights.
 */
package app.orders.ui;

public final class OrderCardRights {
   public final boolean quotations;
   public final boolean productionDocs;
   public final boolean positions;
   public final boolean deposit;
   public final boolean paymentsHistory;
   public final boolean orderDate;
   public final boolean deadline;
   public final boolean markupEdit;
   public final boolean markupSee;
   public final boolean negotiatedEdit;
   public final boolean archive;
   public final boolean services;
   public final boolean internalEdit;
   public final boolean recalculate;
   public final boolean remnants;
   public final boolean sketch;
   public final boolean cost;

   /**
    * Takes all seventeen flags positionally in declaration order; since every parameter is a
    * boolean, swapping two arguments still compiles and silently grants one right in place of
    * another, so callers must keep this order.
    */
   public OrderCardRights(boolean quotations, boolean productionDocs, boolean positions, boolean deposit, boolean paymentsHistory, boolean orderDate, boolean deadline, boolean markupEdit, boolean markupSee, boolean negotiatedEdit, boolean archive, boolean services, boolean internalEdit, boolean recalculate, boolean remnants, boolean sketch, boolean cost) {
      this.quotations = quotations;
      this.productionDocs = productionDocs;
      this.positions = positions;
      this.deposit = deposit;
      this.paymentsHistory = paymentsHistory;
      this.orderDate = orderDate;
      this.deadline = deadline;
      this.markupEdit = markupEdit;
      this.markupSee = markupSee;
      this.negotiatedEdit = negotiatedEdit;
      this.archive = archive;
      this.services = services;
      this.internalEdit = internalEdit;
      this.recalculate = recalculate;
      this.remnants = remnants;
      this.sketch = sketch;
      this.cost = cost;
   }

   @Override
   public final boolean equals(Object other) {
      // Identity short-circuits first; any object that is not an OrderCardRights, including null,
      // fails the instanceof test and is unequal.
      if (this == other) {
         return true;
      } else if (!(other instanceof OrderCardRights)) {
         return false;
      } else {
         OrderCardRights rights = (OrderCardRights) other;
         // Flags are compared one at a time in declaration order and the first mismatch returns
         // false, so the result is true only when all seventeen match.
         if (this.quotations != rights.quotations) {
            return false;
         } else if (this.productionDocs != rights.productionDocs) {
            return false;
         } else if (this.positions != rights.positions) {
            return false;
         } else if (this.deposit != rights.deposit) {
            return false;
         } else if (this.paymentsHistory != rights.paymentsHistory) {
            return false;
         } else if (this.orderDate != rights.orderDate) {
            return false;
         } else if (this.deadline != rights.deadline) {
            return false;
         } else if (this.markupEdit != rights.markupEdit) {
            return false;
         } else if (this.markupSee != rights.markupSee) {
            return false;
         } else if (this.negotiatedEdit != rights.negotiatedEdit) {
            return false;
         } else if (this.archive != rights.archive) {
            return false;
         } else if (this.services != rights.services) {
            return false;
         } else if (this.internalEdit != rights.internalEdit) {
            return false;
         } else if (this.recalculate != rights.recalculate) {
            return false;
         } else if (this.remnants != rights.remnants) {
            return false;
         } else if (this.sketch != rights.sketch) {
            return false;
         } else {
            return this.cost == rights.cost;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Each flag contributes Boolean.hashCode, 1231 for true and 1237 for false, folded with a
      // multiplier of 31 and silent int overflow; with the first two flags false the steps give
      // 1237 and then 1237 * 31 + 1237 = 39584.
      int result = Boolean.hashCode(this.quotations);
      result = result * 31 + Boolean.hashCode(this.productionDocs);
      result = result * 31 + Boolean.hashCode(this.positions);
      result = result * 31 + Boolean.hashCode(this.deposit);
      result = result * 31 + Boolean.hashCode(this.paymentsHistory);
      result = result * 31 + Boolean.hashCode(this.orderDate);
      result = result * 31 + Boolean.hashCode(this.deadline);
      result = result * 31 + Boolean.hashCode(this.markupEdit);
      result = result * 31 + Boolean.hashCode(this.markupSee);
      result = result * 31 + Boolean.hashCode(this.negotiatedEdit);
      result = result * 31 + Boolean.hashCode(this.archive);
      result = result * 31 + Boolean.hashCode(this.services);
      result = result * 31 + Boolean.hashCode(this.internalEdit);
      result = result * 31 + Boolean.hashCode(this.recalculate);
      result = result * 31 + Boolean.hashCode(this.remnants);
      result = result * 31 + Boolean.hashCode(this.sketch);
      // The last flag is folded in inside the return expression, matching the field order equals
      // uses, so equal instances always produce equal hashes.
      return result * 31 + Boolean.hashCode(this.cost);
   }

   @Override
   public final String toString() {
      // Prints every flag as name=value in declaration order, e.g.
      // OrderCardRights(quotations=true, productionDocs=false, ...), so adding a field means
      // updating equals, hashCode and this string together.
      return "OrderCardRights(quotations="
         + this.quotations
         + ", productionDocs="
         + this.productionDocs
         + ", positions="
         + this.positions
         + ", deposit="
         + this.deposit
         + ", paymentsHistory="
         + this.paymentsHistory
         + ", orderDate="
         + this.orderDate
         + ", deadline="
         + this.deadline
         + ", markupEdit="
         + this.markupEdit
         + ", markupSee="
         + this.markupSee
         + ", negotiatedEdit="
         + this.negotiatedEdit
         + ", archive="
         + this.archive
         + ", services="
         + this.services
         + ", internalEdit="
         + this.internalEdit
         + ", recalculate="
         + this.recalculate
         + ", remnants="
         + this.remnants
         + ", sketch="
         + this.sketch
         + ", cost="
         + this.cost
         + ")";
   }
}

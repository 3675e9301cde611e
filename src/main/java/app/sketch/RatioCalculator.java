package app.sketch;

import java.util.List;
import kotlin.jvm.functions.Function1;

// Maps an index to values[index] / divisor * multiplier; 0 when the divisor is not positive,
// and the value counts as 0 when the index is out of range.
public final class RatioCalculator implements Function1 {
 public RatioCalculator(double d,List list,double d2) {
super(); divisor= d; values= list; multiplier= d2; }
public Object invoke(Object obj) {
 int i = ((Integer) obj).intValue(); double d = 0;
 // The argument must be an Integer. For example, values [3.0, 6.0] with divisor 2 and multiplier
 // 10 give 30.0 for index 1 and 0.0 for index 5.
 if (divisor > 0) { double d2 = 0; if (i >= 0) {List list= values;  if (i < list .size()) {d2= ( (Number)list .get(i)).doubleValue();}  } d= ( d2/divisor)* multiplier; } return Double.valueOf(d); }
 public final double divisor;
public final List values;
public final double multiplier;
}

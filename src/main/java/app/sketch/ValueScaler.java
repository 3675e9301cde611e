/*
 * Callback that casts its argument to y1.a_2 and converts that value's a field through
 * ConstructorCanvas.unpackSize, using the stored mapping and the start and end values. It passes
 * the result and the stored amount to sheet.onGrabStart and returns Unit.
 */
package app.sketch;

import app.formula.CanvasMapping;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ValueScaler implements Function1 {
 public ValueScaler(SketchEditorActions sketchEditorActions,double d,CanvasMapping canvasMapping,double d2,double d3) {
super(); sheet=sketchEditorActions; amount=d; origin=canvasMapping; startValue= d2; endValue= d3; }
public Object invoke(Object obj) { y1.a_2 position = (y1.a_2) obj; sheet.onGrabStart.invoke(ConstructorCanvas.unpackSize(origin, startValue, endValue, position.a), amount);
 return Unit.INSTANCE; }
public final SketchEditorActions sheet;
public final double amount;
public final CanvasMapping origin;
public final double startValue;
public final double endValue;
}

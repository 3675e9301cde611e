/*
 * Pointer-input handler. Each time it runs, it builds a new SelectionCollector from the view
 * model, point array and gesture captured at construction. It hands that collector, with the scope
 * and continuation, to PointerInputKt.collectPointer and returns that call's result.
 */
package app.sketch;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;
import app.collect.PointerInputKt;
import kotlin.coroutines.Continuation;

public final class PointerHandler implements PointerInputEventHandler {
 public PointerHandler(ProductConfiguratorViewModel productConfiguratorViewModel,y1.a_2[] pointArray,
t2.g2_2 pointerGesture) {
super(); state= productConfiguratorViewModel; touches= pointArray; gesture= pointerGesture; }
 public Object invoke(PointerInputScope pointerInputScope, Continuation $completion) { t2.g2_2 pointerGesture = gesture;
 ProductConfiguratorViewModel productConfiguratorViewModel = state; y1.a_2[] points= touches;
return PointerInputKt.collectPointer(pointerInputScope, new SelectionCollector(productConfiguratorViewModel, points, pointerGesture, null), $completion); }
/**
 * These fields are set once and shared by every collector that invoke creates, so later
 * collections see changes made to the array's elements.
 */
public final ProductConfiguratorViewModel state;
public final y1.a_2[] touches;
public final t2.g2_2 gesture;
}

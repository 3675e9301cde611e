/*
 * Bundles the 38 callbacks of the sketch editor into one immutable object that can be handed to
 * composables such as the totals section instead of each handler separately. The constructor
 * stores each argument in the field at the same position, and equals, hashCode and toString walk
 * the fields in that same declared order. hashCode dereferences every field, so none may be null.
 * Nothing here calls the callbacks.
 */
package app.sketch;

import androidx.compose.ui.geometry.Rect;
import app.layout.BarStyle;
import app.layout.DoorSashRole;
import app.layout.FacadeType;
import app.layout.LayoutDirection;
import app.layout.ProductType;
import app.layout.SwingDirection;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class SketchEditorActions {

    /**
     * Constructor position 1; takes a SketchPointer and a Double.
     */
    public final Function2<SketchPointer, Double, Unit> onTapAt;
    /**
     * Position 2; the only callback taking four Doubles, so its argument cannot be confused with
     * any other by type.
     */
    public final Function4<Double, Double, Double, Double, Unit> onCanvasMeasured;
    /**
     * Callbacks of one function type fill many fields, so the compiler cannot catch two of them
     * swapped. Only the position in the constructor decides which field a
     * callback lands in.
     */
    public final Function0<Unit> onZoomGesture;
    /**
     * Position 4; onCellWindowHeight, onShelfHeight and onShelfFoldedHeight share its Double
     * argument type, at positions 8, 9 and 10.
     */
    public final Function1<Double, Unit> onPinchZoom;
    public final Function0<Unit> onZoomToFit;
    /**
     * Position 6; the only callback taking a FocusField.
     */
    public final Function1<FocusField, Unit> onCellWindowView;
    public final Function0<Unit> onCellWindowClose;
    public final Function1<Double, Unit> onCellWindowHeight;
    /**
     * Positions 9 and 10 are adjacent and of the same type, so swapping those two arguments
     * compiles and silently exchanges the handlers.
     */
    public final Function1<Double, Unit> onShelfHeight;
    public final Function1<Double, Unit> onShelfFoldedHeight;
    /**
     * Position 11, followed by onUndo, onClearSelection and onMakeFixed at 12 to 14: four
     * no-argument callbacks in a row, the longest run where a shifted argument goes unnoticed.
     */
    public final Function0<Unit> onShelfToggle;
    public final Function0<Unit> onUndo;
    public final Function0<Unit> onClearSelection;
    public final Function0<Unit> onMakeFixed;
    /**
     * Position 15; onDimensionDraft at position 18 takes a String too.
     */
    public final Function1<String, Unit> onHandle;
    /**
     * Position 16; onFieldRemove (36) and onCellWidth (38) also take a single Integer.
     */
    public final Function1<Integer, Unit> onDimension;
    /**
     * Position 17; a no-argument callback between the two String callbacks at 15 and 18.
     */
    public final Function0<Unit> onDimensionCancel;
    public final Function1<String, Unit> onDimensionDraft;
    /**
     * Position 19, fed by the parameter chartCursorHandler; that parameter carries a Rect, while
     * chartCursorHandler2 carries the SketchPointer for onDragTo, so go by type and position, not
     * by parameter name.
     */
    public final Function1<Rect, Unit> onDimensionBounds;
    /**
     * onGrabStart shares its type with onTapAt, so a mix-up between these two compiles.
     */
    public final Function2<SketchPointer, Double, Unit> onGrabStart;
    /**
     * Position 21; the only single-argument SketchPointer callback.
     */
    public final Function1<SketchPointer, Unit> onDragTo;
    /**
     * Positions 22 and 23; onDragEnd and onDragCancel are adjacent no-argument callbacks.
     */
    public final Function0<Unit> onDragEnd;
    public final Function0<Unit> onDragCancel;
    /**
     * The five two-argument edits are onOpening, onDoorOpening, onSplit, onFieldFill and
     * onFieldHeight. Their order in the constructor must match this list.
     */
    public final Function2<ProductType, FacadeType, Unit> onOpening;
    /**
     * Position 25; FacadeType is its first argument here but the second of onOpening, so the two
     * are not interchangeable.
     */
    public final Function2<FacadeType, SwingDirection, Unit> onDoorOpening;
    /**
     * Position 26; the one-argument BarStyle edit, distinct in type from onFieldFill, which pairs
     * an Integer with a BarStyle.
     */
    public final Function1<BarStyle, Unit> onFill;
    /**
     * Position 27; the only callback taking a Boolean.
     */
    public final Function1<Boolean, Unit> onVoid;
    public final Function0<Unit> onMakeDoor;
    public final Function0<Unit> onClearDoor;
    /**
     * Position 30; the only callback taking a DoorSashRole.
     */
    public final Function1<DoorSashRole, Unit> onDoorSashRole;
    /**
     * Position 31; takes a LayoutDirection and an Integer, the same pair that
     * SplitAvailability.isAvailable looks up.
     */
    public final Function2<LayoutDirection, Integer, Unit> onSplit;
    public final Function0<Unit> onRemoveDivision;
    public final Function2<Integer, BarStyle, Unit> onFieldFill;
    /**
     * Position 34; both arguments are Integers, so even swapping them at a call site compiles.
     */
    public final Function2<Integer, Integer, Unit> onFieldHeight;
    public final Function0<Unit> onFieldAdd;
    public final Function1<Integer, Unit> onFieldRemove;
    /**
     * Position 37, between the two Integer callbacks at 36 and 38.
     */
    public final Function0<Unit> onSplitFillInside;
    /**
     * Position 38, the last argument; hashCode adds its hash without the final multiply by 31.
     */
    public final Function1<Integer, Unit> onCellWidth;

    /**
     * Of the 38 parameters, 15 are no-argument callbacks, four take a Double, three an Integer and
     * two a String; Java has no named arguments, so within each such group only the order of
     * arguments tells the callbacks apart.
     */
    public SketchEditorActions(
            Function2<SketchPointer, Double, Unit> chartTapHandler,
            Function4<Double, Double, Double, Double, Unit> boundsUpdater,
            Function0<Unit> actionDispatcher2,
            Function1<Double, Unit> calculatorCallbackAdapter,
            Function0<Unit> actionDispatcher22,
            Function1<FocusField, Unit> calculatorCallbackAdapter2,
            Function0<Unit> actionDispatcher23,
            Function1<Double, Unit> calculatorCallbackAdapter3,
            Function1<Double, Unit> calculatorCallbackAdapter4,
            Function1<Double, Unit> calculatorCallbackAdapter5,
            Function0<Unit> actionDispatcher24,
            Function0<Unit> actionDispatcher25,
            Function0<Unit> actionDispatcher26,
            Function0<Unit> actionDispatcher27,
            Function1<String, Unit> calculatorCallbackAdapter6,
            Function1<Integer, Unit> calculatorCallbackAdapter7,
            Function0<Unit> actionDispatcher28,
            Function1<String, Unit> calculatorCallbackAdapter8,
            Function1<Rect, Unit> chartCursorHandler,
            Function2<SketchPointer, Double, Unit> chartTapHandler2,
            Function1<SketchPointer, Unit> chartCursorHandler2,
            Function0<Unit> actionDispatcher29,
            Function0<Unit> actionDispatcher210,
            Function2<ProductType, FacadeType, Unit> ctxSelectOpening,
            Function2<FacadeType, SwingDirection, Unit> ctxSelectDoorOpening,
            Function1<BarStyle, Unit> calculatorCallbackAdapter9,
            Function1<Boolean, Unit> calculatorCallbackAdapter10,
            Function0<Unit> actionDispatcher211,
            Function0<Unit> actionDispatcher212,
            Function1<DoorSashRole, Unit> calculatorCallbackAdapter11,
            Function2<LayoutDirection, Integer, Unit> ctxSelectSplit,
            Function0<Unit> actionDispatcher213,
            Function2<Integer, BarStyle, Unit> ctxSelectField,
            Function2<Integer, Integer, Unit> ctxSelectFieldHeight,
            Function0<Unit> actionDispatcher214,
            Function1<Integer, Unit> calculatorCallbackAdapter12,
            Function0<Unit> actionDispatcher215,
            Function1<Integer, Unit> calculatorCallbackAdapter13) {
        // Each argument is stored as given, with no copy or null check, in the field matching its
        // position.
        this.onTapAt = chartTapHandler;
        this.onCanvasMeasured = boundsUpdater;
        // Position 3 is the first of the 15 no-argument callbacks; the rest are at 5, 7, 11 to 14,
        // 17, 22, 23, 28, 29, 32, 35 and 37.
        this.onZoomGesture = actionDispatcher2;
        this.onPinchZoom = calculatorCallbackAdapter;
        this.onZoomToFit = actionDispatcher22;
        this.onCellWindowView = calculatorCallbackAdapter2;
        this.onCellWindowClose = actionDispatcher23;
        this.onCellWindowHeight = calculatorCallbackAdapter3;
        this.onShelfHeight = calculatorCallbackAdapter4;
        this.onShelfFoldedHeight = calculatorCallbackAdapter5;
        this.onShelfToggle = actionDispatcher24;
        this.onUndo = actionDispatcher25;
        this.onClearSelection = actionDispatcher26;
        this.onMakeFixed = actionDispatcher27;
        this.onHandle = calculatorCallbackAdapter6;
        this.onDimension = calculatorCallbackAdapter7;
        this.onDimensionCancel = actionDispatcher28;
        this.onDimensionDraft = calculatorCallbackAdapter8;
        this.onDimensionBounds = chartCursorHandler;
        // Position 20 stores the second SketchPointer-and-Double callback.
        this.onGrabStart = chartTapHandler2;
        this.onDragTo = chartCursorHandler2;
        this.onDragEnd = actionDispatcher29;
        this.onDragCancel = actionDispatcher210;
        // Positions 24 and 25 open the two-argument edits; their Function2 types differ, so the
        // compiler rejects a swap of these two.
        this.onOpening = ctxSelectOpening;
        this.onDoorOpening = ctxSelectDoorOpening;
        this.onFill = calculatorCallbackAdapter9;
        this.onVoid = calculatorCallbackAdapter10;
        // Positions 28 and 29 are adjacent no-argument callbacks, swappable without a compile
        // error.
        this.onMakeDoor = actionDispatcher211;
        this.onClearDoor = actionDispatcher212;
        this.onDoorSashRole = calculatorCallbackAdapter11;
        this.onSplit = ctxSelectSplit;
        this.onRemoveDivision = actionDispatcher213;
        // Positions 33 and 34 have different Function2 types, so swapping them is a compile error.
        this.onFieldFill = ctxSelectField;
        this.onFieldHeight = ctxSelectFieldHeight;
        this.onFieldAdd = actionDispatcher214;
        this.onFieldRemove = calculatorCallbackAdapter12;
        this.onSplitFillInside = actionDispatcher215;
        this.onCellWidth = calculatorCallbackAdapter13;
    }

    /**
     * Compares all 38 fields in declared order, using each callback's own equals, and stops at the
     * first mismatch. Where a callback keeps Object.equals, only the same instance matches, so two
     * holders built from separately created callbacks are unequal even if those callbacks behave
     * alike.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SketchEditorActions)) {
            return false;
        }
        SketchEditorActions actions = (SketchEditorActions) obj;
        // A null field in this instance throws NullPointerException once the comparison reaches
        // it; a null field only in the other instance makes that step false.
        return this.onTapAt.equals(actions.onTapAt)
                && this.onCanvasMeasured.equals(actions.onCanvasMeasured)
                && this.onZoomGesture.equals(actions.onZoomGesture)
                && this.onPinchZoom.equals(actions.onPinchZoom)
                && this.onZoomToFit.equals(actions.onZoomToFit)
                && this.onCellWindowView.equals(actions.onCellWindowView)
                && this.onCellWindowClose.equals(actions.onCellWindowClose)
                && this.onCellWindowHeight.equals(actions.onCellWindowHeight)
                && this.onShelfHeight.equals(actions.onShelfHeight)
                && this.onShelfFoldedHeight.equals(actions.onShelfFoldedHeight)
                && this.onShelfToggle.equals(actions.onShelfToggle)
                && this.onUndo.equals(actions.onUndo)
                && this.onClearSelection.equals(actions.onClearSelection)
                && this.onMakeFixed.equals(actions.onMakeFixed)
                && this.onHandle.equals(actions.onHandle)
                && this.onDimension.equals(actions.onDimension)
                && this.onDimensionCancel.equals(actions.onDimensionCancel)
                && this.onDimensionDraft.equals(actions.onDimensionDraft)
                && this.onDimensionBounds.equals(actions.onDimensionBounds)
                && this.onGrabStart.equals(actions.onGrabStart)
                && this.onDragTo.equals(actions.onDragTo)
                && this.onDragEnd.equals(actions.onDragEnd)
                && this.onDragCancel.equals(actions.onDragCancel)
                && this.onOpening.equals(actions.onOpening)
                && this.onDoorOpening.equals(actions.onDoorOpening)
                && this.onFill.equals(actions.onFill)
                && this.onVoid.equals(actions.onVoid)
                && this.onMakeDoor.equals(actions.onMakeDoor)
                && this.onClearDoor.equals(actions.onClearDoor)
                && this.onDoorSashRole.equals(actions.onDoorSashRole)
                && this.onSplit.equals(actions.onSplit)
                && this.onRemoveDivision.equals(actions.onRemoveDivision)
                && this.onFieldFill.equals(actions.onFieldFill)
                && this.onFieldHeight.equals(actions.onFieldHeight)
                && this.onFieldAdd.equals(actions.onFieldAdd)
                && this.onFieldRemove.equals(actions.onFieldRemove)
                && this.onSplitFillInside.equals(actions.onSplitFillInside)
                && this.onCellWidth.equals(actions.onCellWidth);
    }

    /**
     * Folds the 38 callback hashes in the same order as equals: after each field, result becomes
     * (hash + result) * 31, and the last hash is added without the multiply.
     */
    @Override
    public final int hashCode() {
        // Example with only three fields hashing to 1, 2 and 3: 1*31 = 31, (2 + 31)*31 = 1023,
        // then 3 + 1023 = 1026. With 38 fields the products overflow and wrap, which still gives a
        // usable hash.
        int result = this.onTapAt.hashCode() * 31;
        result = (this.onCanvasMeasured.hashCode() + result) * 31;
        result = (this.onZoomGesture.hashCode() + result) * 31;
        result = (this.onPinchZoom.hashCode() + result) * 31;
        result = (this.onZoomToFit.hashCode() + result) * 31;
        result = (this.onCellWindowView.hashCode() + result) * 31;
        result = (this.onCellWindowClose.hashCode() + result) * 31;
        result = (this.onCellWindowHeight.hashCode() + result) * 31;
        result = (this.onShelfHeight.hashCode() + result) * 31;
        result = (this.onShelfFoldedHeight.hashCode() + result) * 31;
        result = (this.onShelfToggle.hashCode() + result) * 31;
        result = (this.onUndo.hashCode() + result) * 31;
        result = (this.onClearSelection.hashCode() + result) * 31;
        result = (this.onMakeFixed.hashCode() + result) * 31;
        result = (this.onHandle.hashCode() + result) * 31;
        result = (this.onDimension.hashCode() + result) * 31;
        result = (this.onDimensionCancel.hashCode() + result) * 31;
        result = (this.onDimensionDraft.hashCode() + result) * 31;
        result = (this.onDimensionBounds.hashCode() + result) * 31;
        result = (this.onGrabStart.hashCode() + result) * 31;
        result = (this.onDragTo.hashCode() + result) * 31;
        result = (this.onDragEnd.hashCode() + result) * 31;
        result = (this.onDragCancel.hashCode() + result) * 31;
        result = (this.onOpening.hashCode() + result) * 31;
        result = (this.onDoorOpening.hashCode() + result) * 31;
        result = (this.onFill.hashCode() + result) * 31;
        result = (this.onVoid.hashCode() + result) * 31;
        result = (this.onMakeDoor.hashCode() + result) * 31;
        result = (this.onClearDoor.hashCode() + result) * 31;
        result = (this.onDoorSashRole.hashCode() + result) * 31;
        result = (this.onSplit.hashCode() + result) * 31;
        result = (this.onRemoveDivision.hashCode() + result) * 31;
        result = (this.onFieldFill.hashCode() + result) * 31;
        result = (this.onFieldHeight.hashCode() + result) * 31;
        result = (this.onFieldAdd.hashCode() + result) * 31;
        result = (this.onFieldRemove.hashCode() + result) * 31;
        result = (this.onSplitFillInside.hashCode() + result) * 31;
        return this.onCellWidth.hashCode() + result;
    }

    /**
     * Lists every callback as name=value in declared order; StringBuilder.append prints a null
     * field as null, so unlike hashCode this does not fail on a null field.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SketchEditorActions(onTapAt=");
        sb.append(this.onTapAt);
        sb.append(", onCanvasMeasured=");
        sb.append(this.onCanvasMeasured);
        sb.append(", onZoomGesture=");
        sb.append(this.onZoomGesture);
        sb.append(", onPinchZoom=");
        sb.append(this.onPinchZoom);
        sb.append(", onZoomToFit=");
        sb.append(this.onZoomToFit);
        sb.append(", onCellWindowView=");
        sb.append(this.onCellWindowView);
        sb.append(", onCellWindowClose=");
        sb.append(this.onCellWindowClose);
        sb.append(", onCellWindowHeight=");
        sb.append(this.onCellWindowHeight);
        sb.append(", onShelfHeight=");
        sb.append(this.onShelfHeight);
        sb.append(", onShelfFoldedHeight=");
        sb.append(this.onShelfFoldedHeight);
        sb.append(", onShelfToggle=");
        sb.append(this.onShelfToggle);
        sb.append(", onUndo=");
        sb.append(this.onUndo);
        sb.append(", onClearSelection=");
        sb.append(this.onClearSelection);
        sb.append(", onMakeFixed=");
        sb.append(this.onMakeFixed);
        sb.append(", onHandle=");
        sb.append(this.onHandle);
        sb.append(", onDimension=");
        sb.append(this.onDimension);
        sb.append(", onDimensionCancel=");
        sb.append(this.onDimensionCancel);
        sb.append(", onDimensionDraft=");
        sb.append(this.onDimensionDraft);
        sb.append(", onDimensionBounds=");
        sb.append(this.onDimensionBounds);
        sb.append(", onGrabStart=");
        sb.append(this.onGrabStart);
        sb.append(", onDragTo=");
        sb.append(this.onDragTo);
        sb.append(", onDragEnd=");
        sb.append(this.onDragEnd);
        sb.append(", onDragCancel=");
        sb.append(this.onDragCancel);
        sb.append(", onOpening=");
        sb.append(this.onOpening);
        sb.append(", onDoorOpening=");
        sb.append(this.onDoorOpening);
        sb.append(", onFill=");
        sb.append(this.onFill);
        sb.append(", onVoid=");
        sb.append(this.onVoid);
        sb.append(", onMakeDoor=");
        sb.append(this.onMakeDoor);
        sb.append(", onClearDoor=");
        sb.append(this.onClearDoor);
        sb.append(", onDoorSashRole=");
        sb.append(this.onDoorSashRole);
        sb.append(", onSplit=");
        sb.append(this.onSplit);
        sb.append(", onRemoveDivision=");
        sb.append(this.onRemoveDivision);
        sb.append(", onFieldFill=");
        sb.append(this.onFieldFill);
        sb.append(", onFieldHeight=");
        sb.append(this.onFieldHeight);
        sb.append(", onFieldAdd=");
        sb.append(this.onFieldAdd);
        sb.append(", onFieldRemove=");
        sb.append(this.onFieldRemove);
        sb.append(", onSplitFillInside=");
        sb.append(this.onSplitFillInside);
        sb.append(", onCellWidth=");
        sb.append(this.onCellWidth);
        sb.append(")");
        return sb.toString();
    }
}

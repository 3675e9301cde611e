package app.sketch;

import java.util.List;
import kotlin.collections.CollectionsKt;

public abstract class FieldTypes {
 /**
  * The cell window's sections after the opening, in this order: HANDLE, FILL, DIVISION, VOID.
  */
 public static final List<FocusField> fieldTypes= CollectionsKt.listOf(new FocusField[]{FocusField.HANDLE, FocusField.FILL, FocusField.DIVISION, FocusField.VOID}); }

package app.sketch;

import app.shared.ComposeHelpers;
import java.util.List;

public abstract class FieldTypes {
 /**
  * Holds four OrderLoadingState values in this order: HANDLE, FILL, DIVISION, VOID.
  */
 public static final List fieldTypes= ComposeHelpers.listOfArgs(new OrderLoadingState[]{OrderLoadingState.HANDLE, OrderLoadingState.FILL, OrderLoadingState.DIVISION, OrderLoadingState.VOID}); }

// Modes 0 and 1 of src/main/java/app/pricing2/ComposableAction.kt, moved out unchanged (not compiled). Mode 0 restarts
// CatalogScreens.WheelColumn of the orders part's app/order/ui/CatalogScreens.5.kt (outside the build, and its
// WheelColumn takes other arguments); mode 1 restarts labeledTextField, which no file declares (the surcharges screen
// draws its rate fields with SurchargeField). The class builds with mode 2, CounterControls.Stepper's restart.
import app.formula.labeledTextField
import app.order.ui.CatalogScreens

            0 -> CatalogScreens.WheelColumn(
                text,
                handler as (String) -> Unit,
                first as String,
                second as String,
                number,
                composer,
                updateChangedFlags(flags or 1),
                mask
            )

            1 -> labeledTextField(
                text,
                number,
                flags,
                handler as (String) -> Unit,
                first as Modifier,
                second as (String) -> Unit,
                composer,
                updateChangedFlags(mask or 1)
            )


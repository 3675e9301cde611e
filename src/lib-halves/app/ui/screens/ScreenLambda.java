// Library cases cut out of src/main/java/app/ui/screens/ScreenLambda.java (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them (variant 5, the restart of
// compose-foundation's context menu item, app/ui/widgets/ProgressWidgetsKt.java's showChip).
import app.ui.widgets.ChipStyle;
import app.ui.widgets.ProgressWidgetsKt;
import app.flow.u_2;
import s1.p_2;

    public ScreenLambda(String str, boolean z, ChipStyle chipStyle, p_2 modifier2, Function3 function3, Function0 function0, int i) {
        this.variant = 5;
        this.primary = str;
        this.enabled = z;
        this.meta = chipStyle;
        this.list = modifier2;
        this.content = function3;
        this.onClick = function0;
        this.flags = i;
    }
// ...
            default:
                ProgressWidgetsKt.showChip((String) this.primary, this.enabled, (ChipStyle) this.meta, (p_2) this.list, (Function3) this.content, (Function0) this.onClick, composer, u_2.H(this.flags | 1));
                break;

// Cases of src/main/java/app/actions/ComposeDispatchLambda.java, moved out unchanged (not compiled): restarts of
// composables that no built file declares under these names and argument lists. Most are drawn by built Kotlin source
// under other arguments (the sketch cell window row and NotesKt; the support ticket screens), whose compiler makes its own restart lambdas; 6 and 23 restart composables no file draws.
// tools/left-out.txt names each case's counterpart.
import account.TeamScreenKt;
import core.Unit;
import api.result.CustomerScreensKt;
import functions.Function0;
import functions.Function1;
import app.notifications.ui.NotificationsViewModel;
import app.mapping2.UserRole;
import app.flow.Composer;
import app.flow.ComposerImpl;
import app.flow.Updater;
import app.settings.ActionDispatcher2;
import settings.TeamScreens;
import app.settings.TeamTab;
import app.settings.TenantSettingsScreens;
import app.sketch.ActionChoice2;
import app.sketch.BoardComposables;
import app.sketch.CellFieldsModel;
import app.sketch.CellWidthModel;
import app.sketch.CellWindowRow;
import sketch.ChoiceScreens;
import app.sketch.FieldRowModel;
import app.sketch.NotesKt;
import app.sketch.ShelfFoldState;
import app.sketch.SketchEditorActions;
import app.support2.NewTicketUiState;
import widgets.ButtonsHolder;
import java.util.Collection;
import java.util.List;

            /**
             * Each case takes the Composer and the Integer flags it is passed. It calls a
             * composable again with the two values this lambda holds in owner and context, then
             * returns Unit. The flags it receives are read but not passed on; the call gets
             * updateChangedFlags(1) instead.
             */
            case 6:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                CustomerScreensKt.observeItems((List) this.owner, (Collection) this.context, composer5, Updater.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 19:
                Composer composer16 = (Composer) obj;
                ((Integer) obj2).intValue();
                /**
                 * owner is the row to draw and context its no-argument callback. A value of
                 * another type in either field fails here with a ClassCastException.
                 */
                BoardComposables.WindowRow((CellWindowRow) this.owner, (Function0) this.context, composer16, Updater.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 22:
                Composer composer19 = (Composer) obj;
                /**
                 * This case draws its content inline rather than through a single composable call,
                 * so it reads the flags itself.
                 */
                int intValue6 = ((Integer) obj2).intValue();
                ComposerImpl composerImpl5 = (ComposerImpl) composer19;
                /**
                 * The low two bits of the flags decide through shouldExecute whether the body
                 * runs: bit 1 is the first argument, and the second is false only when the two
                 * bits equal 2. When the body does not run, skipToGroupEnd passes over the group.
                 */
                if (composerImpl5.shouldExecute(intValue6 & 1, (intValue6 & 3) != 2)) {
                    ShelfFoldState shelfFoldState = (ShelfFoldState) this.owner;
                    if (shelfFoldState.expanded) {
                        // Each branch opens a replace group under its own key, so the Notes
                        // content and its absence are kept apart when expanded flips. The empty
                        // group on the collapsed side keeps the single endGroup below balanced.
                        composerImpl5.startReplaceGroup(2021667588);
                        NotesKt.Notes(shelfFoldState.notes, ((SketchEditorActions) this.context).handler, composer19, 0);
                    } else {
                        composerImpl5.startReplaceGroup(-1752768082);
                    }
                    composerImpl5.endGroup(false);
                } else {
                    composerImpl5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 23:
                Composer composer20 = (Composer) obj;
                ((Integer) obj2).intValue();
                ChoiceScreens.DispatchHeader((String) this.owner, (ActionDispatcher2) this.context, composer20, Updater.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 28:
                Composer composer25 = (Composer) obj;
                ((Integer) obj2).intValue();
                /**
                 * owner is the form's state and context the one-argument function the form is
                 * given.
                 */
                SupportScreens.NewTicketForm((NewTicketUiState) this.owner, (Function1) this.context, composer25, Updater.updateChangedFlags(1));
                return Unit.INSTANCE;

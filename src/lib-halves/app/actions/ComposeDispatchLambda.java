// Library cases cut out of src/main/java/app/actions/ComposeDispatchLambda.java (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
import arrangement.FormHolder;
import arrangement.ScopeInfo;
import collections.ListOps;
import core.Unit;
import diagnostics.Logger;
import effects.EffectScope;
import functions.Function1;
import grid.FormState;
import lambdas.Content;
import app.chart.CatalogEditScreen;
import saveable.SaverSpec;
import lambdas.EffectHost;
import app.layout3.MeasurePolicy;
import layout.MeasureScopeImpl;
import lazy.FormModel;
import lazy.FormRoutes;
import lazy.Holder;
import lazy.ModelHolder;
import lazy.Provider;
import lazy.Runner;
import lazy.Wrapper;
import runtime.Abandon;
import runtime.ComposeNode;
import app.flow.Composer;
import app.flow.ComposerEmpty2;
import app.flow.ComposerImpl;
import app.flow.DispatchLambda;
import runtime.Disposable;
import runtime.RememberHolder;
import runtime.TaggedPair;
import app.flow.Updater;
import app.formula.Constraints;
import units.Density;
import units.LayoutDirection;
import java.util.ArrayList;
// ...
            case 3:
                /**
                 * Case 3 sorts a released value by type. RememberHolder values are queued on the
                 * host's observers, and Abandon values are left alone. ComposeNode and Disposable
                 * values have their removal recorded at the given index first, then are released
                 * or disposed. Any other type is ignored.
                 */
                int intValue2 = ((Integer) obj).intValue();
                Object obj3 = obj2;
                EffectHost effectHost = (EffectHost) this.owner;
                EffectScope effectScope = (EffectScope) this.context;
                if (obj3 instanceof RememberHolder) {
                    effectHost.observers.add((RememberHolder) obj3);
                } else if (!(obj3 instanceof Abandon)) {
                    if (obj3 instanceof ComposeNode) {
                        Updater.recordRemoval(effectScope, intValue2, obj3);
                        effectHost.release((ComposeNode) obj3);
                    } else if (obj3 instanceof Disposable) {
                        Updater.recordRemoval(effectScope, intValue2, obj3);
                        ((Disposable) obj3).dispose();
                    }
                }
                return Unit.INSTANCE;
            case 4:
                MeasureScopeImpl measureScopeImpl = (MeasureScopeImpl) obj;
                long constraintsValue = ((Constraints) obj2).value;
                /**
                 * Case 4 subcomposes a case-5 wrapper that carries the measure scope and the
                 * constraints. It then hands the subcomposed result to the stored MeasurePolicy
                 * with the same constraints.
                 */
                return ((MeasurePolicy) this.owner).measure(measureScopeImpl, measureScopeImpl.subcompose(Unit.INSTANCE, new Content(-431986394, new ComposeDispatchLambda(5, (Content) this.context, new ScopeInfo(measureScopeImpl, constraintsValue)), true)), constraintsValue);
            case 5:
                Composer composer4 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                ComposerImpl composerImpl3 = (ComposerImpl) composer4;
                /**
                 * Cases 5 and 14 share one rule: shouldExecute gets bit 0 of the changed mask and
                 * whether its low two bits differ from 2. The content runs only when it returns
                 * true; otherwise the group is skipped to its end.
                 */
                if (composerImpl3.shouldExecute(intValue3 & 1, (intValue3 & 3) != 2)) {
                    ((Content) this.owner).invoke((ScopeInfo) this.context, composer4, 0);
                } else {
                    composerImpl3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // navigation-compose's private SaveableStateHolder.SaveableStateProvider(content) restart (moved from
            // ComposeDispatchLambdaRest.java).
            case 7:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                /**
                 * Case 7 restarts the separator render with the changed flags built by
                 * updateChangedFlags(1).
                 */
                CatalogEditScreen.renderSeparator((SaverSpec) this.owner, (Content) this.context, composer6, Updater.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 11:
                Density density = (Density) obj;
                Constraints constraints = (Constraints) obj2;
                FormState formState = (FormState) this.owner;
                long constraintsValue2 = constraints.value;
                FormHolder formHolder = (FormHolder) this.context;
                /**
                 * Case 11 splits the maximum width into grid columns. An unbounded width is only
                 * reported, and the calculation goes on with Integer.MAX_VALUE as the width.
                 */
                if (Constraints.maxWidth(constraintsValue2) == Integer.MAX_VALUE) {
                    Logger.report("LazyVerticalGrid's width should be bound by parent.");
                }
                int maxWidth = Constraints.maxWidth(constraintsValue2);
                int spacing = density.roundToPx(formHolder.spacing());
                int columns = formState.count;
                /**
                 * Worked example: maxWidth 101, 3 columns and 5px spacing leave 101 - 10 = 91
                 * pixels. That gives columnWidth 30 and remainder 1, so the sizes are 31, 30 and
                 * 30. formState.count must be positive, because it is the divisor.
                 */
                int available = maxWidth - ((columns - 1) * spacing);
                int columnWidth = available / columns;
                int remainder = available % columns;
                // The leftover pixels go one each to the first columns.
                ArrayList list = new ArrayList<>(columns);
                for (int column = 0; column < columns; column++) {
                    list.add(Integer.valueOf((column < remainder ? 1 : 0) + columnWidth));
                }
                int[] sizes = ListOps.toIntArray(list);
                int[] positions = new int[sizes.length];
                /**
                 * arrange fills positions for a left-to-right layout. The sizes and positions are
                 * returned together in a TaggedPair built with the constant 4.
                 */
                formHolder.arrange(density, maxWidth, sizes, LayoutDirection.Ltr, positions);
                return new TaggedPair(4, sizes, positions);
            case 12:
                Composer composer10 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                ComposerImpl composerImpl2 = (ComposerImpl) composer10;
                if (composerImpl2.shouldExecute(intValue4 & 1, (intValue4 & 3) != 2)) {
                    Provider provider = (Provider) this.owner;
                    ModelHolder modelHolder = (ModelHolder) provider.itemProvider.invoke();
                    Holder holder = (Holder) this.context;
                    // Case 12 keeps the holder's cached index in step with the data. When the
                    // index is out of range or its key no longer matches, the item is searched for
                    // by key, and the new index is stored only when it is found.
                    int index = holder.index;
                    Object key = holder.key;
                    if (index >= modelHolder.itemCount() || !modelHolder.keyAt(index).equals(key)) {
                        index = modelHolder.indexOf(key);
                        if (index != -1) {
                            holder.index = index;
                        }
                    }
                    // A found item is rendered inside a replace group. A missing item gets an
                    // empty group with a different group key, and both branches close with
                    // endGroup.
                    if (index != -1) {
                        composerImpl2.startReplaceGroup(-1664741271);
                        FormRoutes.Item(modelHolder, provider.state, index, holder.key, composer10, 0);
                    } else {
                        composerImpl2.startReplaceGroup(-1668376610);
                    }
                    composerImpl2.endGroup(false);
                    // The callback for the disposable effect is rebuilt only when the holder
                    // instance changes or nothing is stored yet. The effect itself is keyed on the
                    // item key.
                    boolean changedHolder = composerImpl2.changedInstance(holder);
                    Object remembered2 = composerImpl2.rememberedValue();
                    if (changedHolder || remembered2 == ComposerEmpty2.INSTANCE) {
                        remembered2 = new DispatchLambda(11, holder);
                        composerImpl2.updateRememberedValue(remembered2);
                    }
                    Updater.disposableEffect(key, (Function1) remembered2, composer10);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 13:
                Runner runner = (Runner) this.context;
                MeasureScopeImpl measureScopeImpl3 = (MeasureScopeImpl) obj;
                long constraintsValue3 = ((Constraints) obj2).value;
                /**
                 * Case 13 measures through the runner, using a wrapper that pairs the provider
                 * with the measure scope, and passes on the raw constraints value.
                 */
                return runner.measure(new Wrapper((Provider) this.owner, measureScopeImpl3), constraintsValue3);
            case 14:
                Composer composer11 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                ComposerImpl composerImpl4 = (ComposerImpl) composer11;
                if (composerImpl4.shouldExecute(intValue5 & 1, (intValue5 & 3) != 2)) {
                    ((Content) this.owner).invoke((FormModel) this.context, composer11, 0);
                } else {
                    composerImpl4.skipToGroupEnd();
                }
                return Unit.INSTANCE;

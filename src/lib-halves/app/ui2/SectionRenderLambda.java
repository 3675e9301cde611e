// Library cases cut out of src/main/java/app/ui2/SectionRenderLambda.java (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them (0 compose-foundation's inline content
// restart, 6 compose-runtime's ComposableLambda restart, 16 and 17 koin-compose's KoinApplication and KoinScope restarts).
import app.mapping.AnnotatedString;
import lambdas.ComposableLambda;
import org.koin.compose.KoinApplicationKt;
import org.koin.compose.scope.KoinScopeKt;
import org.koin.core.KoinApplication;
import org.koin.core.scope.Scope;
import java.util.List;
            case 0: {
                // Case 0 is the index renderItems registers, with its annotated string and range
                // list, as its own restart block.
                ListItemsKt.renderItems((AnnotatedString)this.content, (List)this.argument, (Composer)o, Updater.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 16: {
                // Unlike most cases, this one passes changedFlags unforced, forwards o2 unboxed
                // and returns the callee's result instead of Unit.
                return KoinApplicationKt.f((KoinApplication)this.content, (Function2)this.argument, this.changedFlags, (Composer)o, (int)o2);
            }
            case 6: {
                ((ComposableLambda)this.content).invoke(this.argument, (Composer)o, Updater.updateChangedFlags(this.changedFlags) | 0x1);
                return Unit.INSTANCE;
            }
            case 17: {
                // Same forwarding shape as case 16: raw flags, unboxed o2 and the callee's return
                // value.
                return KoinScopeKt.a((Scope)this.content, (Function2)this.argument, this.changedFlags, (Composer)o, (int)o2);
            }

/*
 * Emits one layout node per Range in a list. Each node uses the children-measuring policy and
 * invokes the range's content function with its slice of the text. renderItems follows the
 * restartable group protocol: it records which of its two parameters changed, skips the group when
 * neither did, and registers a restart block when the composer returns a scope.
 */
package app.ui2;

import app.flow.Composer;
import app.flow.ComposerDefaults;
import app.flow.ComposerImpl;
import app.flow.CompositionContext;
import app.flow.ScopeUpdateScope;
import app.flow.Updater;
import app.mapping.AnnotatedString;
import app.mapping.Range;
import collections.EmptyList;
import functions.Function2;
import functions.Function3;
import java.util.List;
import lang.Pair;
import app.layout3.MeasurePolicy;
import modifier.Modifier2;
import modifier.ModifierCompanion;
import modifier.ModifierLayout;
import node.ComposeNodeFactory;
import node.ComposeNodeFactory2;

public abstract class ListItemsKt {
    public static final Pair DefaultPair;

    static {
        DefaultPair = new Pair((Object)EmptyList.INSTANCE, (Object)EmptyList.INSTANCE);
    }

    public static final void renderItems(final AnnotatedString annotatedString, final List list, final Composer composer, final int n) {
        final ComposerImpl composerImpl = (ComposerImpl)composer;
        composerImpl.startRestartGroup(-1794596951);
        int n2;
        // Bits 0x6 describe the text. When the caller left them as 0, they become 4 if the
        // composer reports a change and 2 otherwise.
        if ((n & 0x6) == 0x0) {
            n2 = (n | (composerImpl.changed(annotatedString) ? 4 : 2));
        }
        else {
            n2 = n;
        }
        // Bits 0x30 do the same for the list, with 32 meaning changed and 16 unchanged.
        if ((n & 0x30) == 0x0) {
            n2 |= (composerImpl.changedInstance(list) ? 32 : 16);
        }
        // The second argument is false only when both parameters read as unchanged. For example,
        // with n = 0 and nothing changed, n2 is 0x12, so n2 & 0x13 equals 0x12 and bit 0x1 is
        // clear.
        if (!composerImpl.shouldExecute(n2 & 0x1, (n2 & 0x13) != 0x12)) {
            composerImpl.skipCurrentGroup();
        }
        else {
            final List list2 = list;
            // Emit one layout node per range, rendering the range's part of the text.
            for (int i = 0, size = list2.size(); i < size; ++i) {
                final Range range = (Range)list2.get(i);
                // Each range's item must be a three-argument content function; any other type
                // throws ClassCastException here.
                final Function3 function3 = (Function3)range.item;
                final int start = range.start;
                final int end = range.end;
                Object instance;
                // The policy is remembered, so the same ChildrenMeasurePolicy instance is reused
                // on later recompositions of this slot.
                if ((instance = composerImpl.rememberedValue()) == ComposerDefaults.EMPTY) {
                    instance = LayoutMeasurePolicy.ChildrenMeasurePolicy;
                    composerImpl.updateRememberedValue(instance);
                }
                final MeasurePolicy measurePolicy = (MeasurePolicy)instance;
                final int compoundKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                final CompositionContext currentCompositionContext = composerImpl.currentCompositionContext();
                final Modifier2 materialize = ModifierLayout.materialize((Composer)composerImpl, ModifierCompanion.INSTANCE);
                final ComposeNodeFactory constructor = ComposeNodeFactory2.Constructor;
                composerImpl.startNode();
                // A new node is created only while inserting; otherwise the existing node at this
                // position is reused.
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor);
                }
                else {
                    composerImpl.useNode();
                }
                Updater.set(composerImpl, measurePolicy, ComposeNodeFactory2.SetMeasurePolicy);
                Updater.set(composerImpl, currentCompositionContext, ComposeNodeFactory2.SetCompositionContext);
                Updater.setInt(composerImpl, compoundKeyHash, ComposeNodeFactory2.SetCompoundKeyHash);
                Updater.init(composerImpl, ComposeNodeFactory2.InitBlock);
                Updater.set(composerImpl, materialize, ComposeNodeFactory2.SetModifier);
                // The content receives the text between start and end, the composer, and 0 as its
                // flags.
                function3.invoke((Object)annotatedString.subSequence(start, end).text, (Object)composerImpl, (Object)0);
                composerImpl.endNode(true);
            }
        }
        final ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        // Without a returned scope there is nothing to restart; otherwise the block captures the
        // text, the list and the original flags n, with case index 0.
        endRestartGroup.block = (Function2)new SectionRenderLambda(annotatedString, list, n, 0);
    }
}

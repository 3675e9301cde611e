/*
 * Hosts one composable in a dialog window and sizes its single child view around that window's
 * settings. The constructor puts empty content in observable state and registers this view for
 * window insets, and renderContent later runs whatever lambda that state holds. Measuring reads
 * usePlatformDefaultWidth, decorFitsWindow and the window's layout height, and can widen the
 * window when the child overflows. Layout then centres the measured child inside the padding, and
 * inset handling subtracts the margins around it when decorFitsWindow is false.
 */
package app.dialog;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;

import app.flow.Composer;
import app.flow.ComposerImpl;
import app.flow.NullableState;
import app.flow.ScopeUpdateScope;
import app.flow.Updater;

import app.functions.Function2;

import app.platform.ComposeHostView;

import app.viewcompat.InsetsCompat;
import app.viewcompat.InsetsListener;
import app.viewcompat.ViewInsetsSupport;
import app.viewcompat.ViewSupport;

import app.window.ContentUpdate;

import java.util.WeakHashMap;

public final class DialogLayout extends ComposeHostView implements InsetsListener {
    public final Window window;
    public final NullableState content;
    public boolean shouldCreateComposition;
    public boolean usePlatformDefaultWidth;
    public boolean decorFitsWindow;
    public boolean pendingLayout;

    public DialogLayout(Context context, Window window) {
        super(context);
        this.window = window;
        this.content = Updater.mutableStateOf(DialogContentDefaults.emptyContent);
        // reading the map makes sure ViewSupport is initialised before the listeners are set
        WeakHashMap viewMap = ViewSupport.viewMap;
        ViewInsetsSupport.setOnApplyWindowInsetsListener(this, this);
        ViewSupport.setInsetsCallback(this, new DialogInsetsCallback(this));
    }

    @Override
    public final void renderContent(Composer composer, int changedFlags) {
        ((ComposerImpl) composer).startRestartGroup(1735448596);
        // The instance check adds 4 when this view changed and 2 when not, merged with the
        // caller's flags. shouldExecute gets bit 1 and whether the low two bits differ from 2.
        // When it declines, the earlier output is kept by skipping to the group end.
        int n = (((ComposerImpl) composer).changedInstance(this) ? 4 : 2) | changedFlags;
        if (((ComposerImpl) composer).shouldExecute(n & 1, (n & 3) != 2)) {
            ((Function2) this.content.getValue()).invoke(composer, 0);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        // A non-null scope gets, as its block, a ContentUpdate built from this view and the
        // original changedFlags.
        ScopeUpdateScope s = ((ComposerImpl) composer).endRestartGroup();
        if (s != null) {
            s.block = new ContentUpdate(this, changedFlags, 3);
        }
    }

    @Override
    public final InsetsCompat onApplyWindowInsets(View view, InsetsCompat windowInsetsCompat) {
        // With decorFitsWindow true, the insets pass through as given. Otherwise each side shrinks
        // by the gap between this view's edge and its first child, clamped at 0. For example,
        // width 400 with the child spanning 20 to 380 gives left 20 and right 20. No child, or
        // all-zero gaps, also return the insets unchanged.
        if (!this.decorFitsWindow) {
            View child = getChildAt(0);
            if (child == null) {
                return windowInsetsCompat;
            }
            int left = Math.max(0, child.getLeft());
            int top = Math.max(0, child.getTop());
            int right = Math.max(0, getWidth() - child.getRight());
            int bottom = Math.max(0, getHeight() - child.getBottom());
            if (left != 0 || top != 0 || right != 0 || bottom != 0) {
                return windowInsetsCompat.impl.inset(left, top, right, bottom);
            }
        }
        return windowInsetsCompat;
    }

    @Override
    public final void onLayoutContent(boolean changed, int left, int top, int right, int bottom) {
        // Centres the child in the space left after padding. For a 400-wide box, a 300-wide child
        // and 10 padding per side, childLeft = (400 - 300 - 20) / 2 + 10 = 50. Integer division
        // drops an odd pixel toward the start.
        View view = getChildAt(0);
        if (view == null) {
            return;
        }
        int paddingStart = getPaddingLeft() + getPaddingRight();
        int paddingEnd = getPaddingTop() + getPaddingBottom();
        int childWidth = view.getMeasuredWidth();
        int childHeight = view.getMeasuredHeight();
        int childLeft = ((right - left) - childWidth - paddingStart) / 2 + getPaddingLeft();
        int childTop = ((bottom - top) - childHeight - paddingEnd) / 2 + getPaddingTop();
        view.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
    }

    @Override
    public final void onMeasureContent(int widthMeasureSpec, int heightMeasureSpec) {
        View child = this.getChildAt(0);
        if (child == null) {
            super.onMeasureContent(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Read from the height spec, this mode drives both the height rules and the child's height
        // spec.
        int wSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        Window window = this.window;
        int availableHeight;
        // Integer.MIN_VALUE is MeasureSpec.AT_MOST and -2 is WRAP_CONTENT. Only in that case, with
        // usePlatformDefaultWidth off, can the height differ from the spec size. With decor
        // fitting, helper objects read it from the window below API 32, and from API 32 the spec
        // size stays.
        if (wSpecMode == Integer.MIN_VALUE && !this.usePlatformDefaultWidth && window.getAttributes().height == -2) {
            if (!this.decorFitsWindow) {
                // One pixel over the spec lets a child that fills the room end up taller than the
                // spec. For example, spec 800 with no padding allows 801, which trips the overflow
                // check at the end.
                availableHeight = measuredHeight + 1;
            } else {
                int sdkVersion = Build.VERSION.SDK_INT;
                if (sdkVersion < 30) {
                    availableHeight = LegacyWindowHeight.INSTANCE.availableHeight(window);
                } else if (sdkVersion < 32) {
                    availableHeight = Api30WindowHeight.INSTANCE.availableHeight(window);
                } else {
                    availableHeight = measuredHeight;
                }
            }
        } else {
            availableHeight = measuredHeight;
        }

        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int contentWidth = measuredWidth - horizontalPadding;
        if (contentWidth < 0) contentWidth = 0;
        int contentHeight = availableHeight - verticalPadding;
        if (contentHeight < 0) contentHeight = 0;

        // Mode 0 is UNSPECIFIED, which passes the parent spec on untouched. Any other mode becomes
        // AT_MOST the padded-out size, already floored at 0.
        int childWidthSpec = MeasureSpec.getMode(widthMeasureSpec) != 0
                ? MeasureSpec.makeMeasureSpec(contentWidth, Integer.MIN_VALUE)
                : widthMeasureSpec;
        int childHeightSpec = wSpecMode != 0
                ? MeasureSpec.makeMeasureSpec(contentHeight, Integer.MIN_VALUE)
                : heightMeasureSpec;
        child.measure(childWidthSpec, childHeightSpec);

        int wModeRive = MeasureSpec.getMode(widthMeasureSpec);
        int calculatedWidth;
        // 1073741824 is EXACTLY. AT_MOST takes the smaller of the spec and child plus padding,
        // EXACTLY takes the spec, and UNSPECIFIED takes child plus padding. Height follows the
        // same rule, so the extra pixel never reaches the measured height.
        if (wModeRive != Integer.MIN_VALUE) {
            calculatedWidth = wModeRive != 1073741824 ? horizontalPadding + child.getMeasuredWidth() : measuredWidth;
        } else {
            calculatedWidth = Math.min(measuredWidth, horizontalPadding + child.getMeasuredWidth());
        }

        int calculatedHeight;
        if (wSpecMode != Integer.MIN_VALUE) {
            calculatedHeight = wSpecMode != 1073741824 ? verticalPadding + child.getMeasuredHeight() : measuredHeight;
        } else {
            calculatedHeight = Math.min(measuredHeight, verticalPadding + child.getMeasuredHeight());
        }

        this.setMeasuredDimension(calculatedWidth, calculatedHeight);

        // When there is no decor fitting and the child overflows in a wrap-content window, the
        // window gets flag 0x80000000 (FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS). Without the platform
        // default width it also gets a match-parent layout both ways. This happens after
        // setMeasuredDimension, so this pass keeps its size.
        if (!this.decorFitsWindow && child.getMeasuredHeight() + verticalPadding > measuredHeight) {
            if (window.getAttributes().height == -2) {
                window.addFlags(Integer.MIN_VALUE);
                if (!this.usePlatformDefaultWidth) {
                    window.setLayout(-1, -1);
                }
            }
        }
    }

    @Override
    public final boolean getShouldCreateCompositionOnAttachedToWindow() {
        return this.shouldCreateComposition;
    }
}

// Members of src/main/java/app/actions/UiHelpers2.kt, moved out unchanged (not compiled): the session sheet, the
// thumbnails and icon label, the placeholder label and the refreshable list, reached only from restart lambdas outside
// the build or drawn by their parts in source, and helpers no line calls, on types no file declares (datatree.*,
// limit.*, drawing.*, session.*). tools/left-out.txt says member by member.
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.text.Layout
import android.util.Log
import android.util.Size
import android.util.SizeF
import android.util.SparseArray
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.ExtractedText
import apierror.ApiFailure
import apierror.FatalFailure
import apierror.HttpFailure
import apierror.TransientFailure
import callbacks.CommentRestart
import com.welnomex.mobile.R
import com.welnomex.mobile.feature.support.data.SupportTicketListItem
import comment.CommentEmpty
import comment.CommentFilled
import comment.CommentHidden
import comment.CommentState
import datatree.MissingPath
import datatree.PathFound
import datatree.PathRejected
import datatree.PathResult
import datatree.RejectReason
import datatree.TooDeep
import datatree.TooLarge
import datatree.TreeNode
import datatree.TreePath
import designsystem.ColorScheme
import designsystem.Controls
import designsystem.Notices
import designsystem.Rows
import designsystem.Sections
import designsystem.SizeLocals
import designsystem.Sizes
import designsystem.Spacing
import designsystem.TextStyles
import designsystem.Texts
import designsystem.ThemeLocals
import drawing.Axis
import drawing.CoordinateMapper
import drawing.DiagramData
import drawing.DiagramLayout
import drawing.ImageInput
import drawing.ImageSourceFactory
import drawing.Interval
import drawing.Label
import drawing.LabelCluster
import drawing.LabelInfo
import drawing.LabelPosition
import drawing.Segment
import drawing.Series
import drawing.Track
import imageload.ImageModel
import java.io.InputStream
import java.io.Serializable
import java.util.WeakHashMap
import lambdas.BadgeRestart
import app.actions.ContentLambda
import lambdas.PlaceholderRestart
import lambdas.SupportRestart
import launch.LaunchSource
import links.ExternalLink
import listing.ListContent
import listing.ListState
import listing.RefreshIndicatorLambda
import org.koin.compose.KoinApplicationKt
import org.koin.viewmodel.CreationExtrasExtKt
import org.koin.viewmodel.GetViewModelKt
import platform.PlatformUi
import registration.FieldsRestart
import registration.RegistrationState
import registration.RegistrationViewModel
import screens.RegistrationScreenRestart
import session.DismissLambda
import session.SessionUiState
import session.SessionViewModel
import session.SheetState
import session.SheetStateEffect
import support.BannerRestart
import support.StateEffect
import support.SupportStatus
import support.SupportViewModel
import support.TicketRowLambda
import thumbnail.Placeholder
import thumbnail.PreviewRestart
import thumbnail.ThumbnailModel
import thumbnail.ThumbnailRestart
import thumbnail.ThumbnailSize
import treestats.TreeStats

    /**
     * Shows the session sheet for a launch source. It gets a SessionViewModel and registers a
     * handler for every ExternalLink entry. It composes ScreenParts.sessionContent while the
     * state's stage is not CLOSED, and adds an error message when the link opener has set the
     * remembered flag. The caller's changed bits decide whether the body runs at all. When the
     * body is skipped, the view model that was passed in is kept for the restart.
     */
    @JvmStatic
    fun SessionScreen(launchSource: LaunchSource?, viewModel: SessionViewModel?, parentComposer: b1.n_2, changed: Int) {
        val composer = parentComposer as b1.m0_2
        composer.a0(102031966)
        // Each parameter has a three-bit slot in changed, starting at bit 1. A value of 2 in the
        // slot means unchanged and 4 means changed. Bit 0 forces the body to run.
        var dirty = if ((changed and 6) == 0) {
            (if (composer.e(launchSource?.ordinal ?: -1)) 4 else 2) or changed
        } else {
            changed
        }
        // The viewModel slot is always marked unchanged, because the view model is resolved inside
        // the body.
        if ((changed and 0x30) == 0) {
            dirty = dirty or 0x10
        }
        val resolvedViewModel: SessionViewModel?
        if (composer.Q(dirty and 1, (dirty and 0x13) != 18)) {
            composer.V()
            val flags: Int
            val vm: SessionViewModel
            // On a skipped default pass the view model that was passed in is reused. Otherwise it
            // is resolved from Koin for the current ViewModelStoreOwner, and this throws when no
            // owner is provided.
            if ((changed and 1) != 0 && !composer.A()) {
                composer.T()
                // Clearing bits 4 to 6 drops the viewModel slot, so flags carries only bit 0 and
                // the launchSource slot on to sessionContent.
                flags = dirty and 0x70.inv()
                // The !! means this branch needs a non-null viewModel from the caller; a null one
                // throws here.
                vm = viewModel!!
            } else {
                val owner = y4.a_2.a(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = CreationExtrasExtKt.defaultExtras(owner)
                val scope = KoinApplicationKt.currentKoinScope(composer, 0)
                vm = GetViewModelKt.resolveViewModel(
                    SessionViewModel::class, owner.viewModelStore, null, extras, null, scope, null
                ) as SessionViewModel
                flags = dirty and 0x70.inv()
            }
            resolvedViewModel = vm
            composer.r()
            val uriHandler = composer.k(t2.i1_2.r) as t2.t0_2
            val state = p3.h_2.z(vm.state, composer)
            // Every remembered value below follows one pattern. The value read back is replaced by
            // a newly built one when it is identical to empty, or when a key it was built from
            // reports a change.
            val empty = b1.m_2.a
            // The error flag is remembered across recompositions. The link opener sets it when a
            // page cannot be opened.
            var errorFlag = composer.N()
            if (errorFlag === empty) {
                errorFlag = b1.u_2.y(false)
                composer.j0(errorFlag)
            }
            val showError = errorFlag as b1.f1_2
            val handlerChanged = composer.i(uriHandler)
            var opener = composer.N()
            // The opener is rebuilt when the URI handler changes, so it never holds a stale
            // handler.
            if (handlerChanged || opener === empty) {
                opener = LinkOpenerLambda(16, uriHandler, showError)
                composer.j0(opener)
            }
            val openLink = opener as Function1<Any?, Any?>
            composer.Z(-731514754)
            // One handler is registered per ExternalLink entry. Each is rebuilt when the link,
            // view model or opener changes.
            for (link in ExternalLink.entries) {
                val key = link.key
                val needsUpdate = composer.e(link.ordinal) or composer.i(vm) or composer.g(openLink)
                var handler = composer.N()
                if (needsUpdate || handler === empty) {
                    handler = b1.h0_2(link, vm, openLink, 1)
                    composer.j0(handler)
                }
                // registerLinkHandler runs for each entry on every pass through this body, while
                // the handler object itself is reused until a key changes.
                PlatformUi.registerLinkHandler(key, handler as () -> Unit, composer, 0)
            }
            composer.q(false)
            val stage = (state.value as SessionUiState).stage
            val closed = SheetState.CLOSED
            val base = s1.m_2.b
            // The sheet content is composed only while the stage is not CLOSED. The effect keyed
            // on the stage runs again on each stage change.
            if (stage != closed) {
                composer.Z(-1201908697)
                var requester = composer.N()
                if (requester === empty) {
                    requester = h0.c_2()
                    composer.j0(requester)
                }
                // The requester is created once and kept. The same object goes to SheetStateEffect
                // and, through h0.d_2.a, into the column's modifier, so the effect and the column
                // share one requester.
                val bringIntoView = requester as h0.c_2
                val currentStage = (state.value as SessionUiState).stage
                val requesterChanged = composer.i(bringIntoView)
                var effect = composer.N()
                if (requesterChanged || effect === empty) {
                    // SheetStateEffect is rebuilt only when the requester changes, not on a stage
                    // change; the stage is passed next to it as the key.
                    effect = SheetStateEffect(bringIntoView, null, 0)
                    composer.j0(effect)
                }
                b1.u_2.g(composer, currentStage, effect as Function2<Any?, Any?, Any?>)
                val columnModifier = h0.d_2.a(base, bringIntoView)
                val measurePolicy = c0.z_2.a(c0.j_2.c, s1.c_2.u, composer, 0)
                val compositeKey = java.lang.Long.hashCode(composer.T)
                val locals = composer.m()
                val materialized = s1.a_2.c(composer, columnModifier)
                val nodeFactory = s2.f_2.b
                composer.c0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.m0()
                }
                b1.u_2.F(composer, measurePolicy, s2.f_2.f)
                b1.u_2.F(composer, locals, s2.f_2.e)
                b1.u_2.w(composer, compositeKey, s2.f_2.g)
                b1.u_2.B(composer, s2.f_2.h)
                b1.u_2.F(composer, materialized, s2.f_2.d)
                // The state is read again here so that sessionContent gets the whole current
                // SessionUiState, not only its stage.
                val value = state.value as SessionUiState
                val openChanged = composer.g(openLink)
                var dismiss = composer.N()
                if (openChanged || dismiss === empty) {
                    // Dismissing goes through openLink, so DismissLambda is rebuilt whenever the
                    // opener is rebuilt for a new URI handler.
                    dismiss = DismissLambda(0, openLink)
                    composer.j0(dismiss)
                }
                ScreenParts.sessionContent(
                    value, vm, launchSource, dismiss as () -> Unit, composer,
                    SessionUiState.stability or 0x40 or ((flags shl 6) and 0x380)
                )
                composer.q(true)
                composer.q(false)
            } else {
                composer.Z(-1201450300)
                composer.q(false)
            }
            // Nothing in this function resets the flag to false; only the opener, which holds the
            // same flag object, can change it.
            if (showError.value as Boolean) {
                composer.Z(-731492520)
                // The message says that the page could not be opened and asks the user to check
                // that the phone has a browser and try again.
                Controls.errorMessage(
                    54, 0, composer,
                    "Не удалось открыть страницу. Проверьте, что на телефоне есть браузер, и попробуйте ещё раз",
                    c0.d_2.z(base, 0.0f, 8f, 0.0f, 0.0f, 13)
                )
            } else {
                composer.Z(-1201375900)
            }
            composer.q(false)
        } else {
            composer.T()
            // When the body is skipped the passed viewModel stands as is, so it may be null if the
            // caller passed null.
            resolvedViewModel = viewModel
        }
        val scope = composer.s()
        if (scope != null) {
            // The restart captures the view model that was resolved, so a restarted call receives
            // it as its argument.
            scope.d = TwoArgRecompose(launchSource, resolvedViewModel, changed, 8)
        }
    }

    /**
     * Draws input inside a box shaped by modifier. The box content is a ContentLambda holding the
     * Sizes read from SizeLocals, the input and the contentDescription.
     */
    @JvmStatic
    fun ImageThumbnail(
        input: ImageInput,
        contentDescription: String,
        modifier: s1.p_2,
        parentComposer: b1.n_2,
        changed: Int
    ) {
        val composer = parentComposer as b1.m0_2
        composer.a0(-1403076590)
        // Bit 3 of changed chooses which of two comparisons checks input. Each argument then gets
        // its own 3-bit slot: input 2 or 4, contentDescription 16 or 32, modifier 128 or 256. A
        // slot the caller already filled is not compared.
        var dirty = if ((changed and 6) == 0) {
            (if (if ((changed and 8) == 0) composer.g(input) else composer.i(input)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.g(contentDescription)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.g(modifier)) 256 else 128)
        }
        // 0x93 keeps bit 0 and the low bit of each slot. It equals 146 (0x92) only when bit 0 is
        // clear and all three slots read unchanged: 2, 16 and 128.
        if (composer.Q(dirty and 1, (dirty and 0x93) != 146)) {
            val sizes = composer.k(SizeLocals.sizes) as Sizes
            // (dirty shr 6) and 0xe moves the modifier slot from bits 7 to 9 down to bits 1 to 3,
            // matching modifier's first position in the call below.
            c0.d_2.a(
                modifier, s1.c_2.m,
                m1.i_2.d(1499372648, ContentLambda(sizes, input, contentDescription, 1), composer),
                composer, ((dirty shr 6) and 0xe) or 0xc30, 4
            )
        } else {
            composer.T()
        }
        val scope = composer.s()
        if (scope != null) {
            scope.d = ThreeArgRecompose(changed, 15, input, contentDescription, modifier)
        }
    }

    /**
     * Shows input at a set height, with ColorScheme.placeholder applied through its box modifier.
     * When framed is true it goes through ImageThumbnail. Otherwise it builds a ThumbnailModel
     * itself and draws it with ThumbnailImage. Bits 4, 8 and 16 of defaults mark modifier, height
     * and framed as omitted; inside the body these become s1.m_2.b, Sizes.previewHeight and true.
     */
    @JvmStatic
    fun IconWithLabel(
        input: ImageInput,
        contentDescription: String,
        modifier: s1.p_2?,
        height: Float,
        framed: Boolean,
        parentComposer: b1.n_2,
        changed: Int,
        defaults: Int
    ) {
        val composer = parentComposer as b1.m0_2
        composer.a0(-595722178)
        // input is compared on every call, whatever changed holds, so its slot always holds 2 or
        // 4.
        var dirty = (if (composer.i(input)) 4 else 2) or changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.g(contentDescription)) 32 else 16)
        }
        val modifierDefault = defaults and 4
        var modifierArg: s1.p_2?
        if (modifierDefault != 0) {
            dirty = dirty or 0x180
            modifierArg = modifier
        } else if ((changed and 0x180) == 0) {
            modifierArg = modifier
            dirty = dirty or (if (composer.g(modifier)) 256 else 128)
        } else {
            modifierArg = modifier
        }
        if ((changed and 0xc00) == 0) {
            // An omitted height is marked 1024 without a comparison. When defaults has bit 8, its
            // slot bits 0x1c00 are cleared again in both branches below.
            dirty = dirty or (if ((defaults and 8) == 0 && composer.d(height)) 2048 else 1024)
        }
        val framedDefault = defaults and 0x10
        if (framedDefault != 0) {
            dirty = dirty or 0x6000
        } else if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.h(framed)) 16384 else 8192)
        }
        var heightArg = height
        var framedArg = framed
        // 0x2493 keeps bit 0 and the low bit of all five slots. 9362 (0x2492) means all five read
        // unchanged and bit 0 is clear.
        if (composer.Q(dirty and 1, (dirty and 0x2493) != 9362)) {
            composer.V()
            // On this path the passed modifier, height and framed are kept as they are, even when
            // defaults marks them omitted; only the height slot bits are cleared.
            if ((changed and 1) != 0 && !composer.A()) {
                composer.T()
                if ((defaults and 8) != 0) {
                    dirty = dirty and 0x1c00.inv()
                }
            } else {
                modifierArg = if (modifierDefault != 0) s1.m_2.b else modifierArg
                if ((defaults and 8) != 0) {
                    heightArg = (composer.k(SizeLocals.sizes) as Sizes).previewHeight
                    dirty = dirty and 0x1c00.inv()
                }
                if (framedDefault != 0) {
                    framedArg = true
                }
            }
            composer.r()
            val boxModifier = w.n_2.d(
                c0.a2_2.d(c0.a2_2.c(modifierArg, 1.0f), heightArg),
                (composer.k(ThemeLocals.colors) as ColorScheme).placeholder,
                z1.y_2.b
            )
            if (framedArg) {
                composer.Z(-354196383)
                // dirty and 0xe always holds 2 or 4 here, so ImageThumbnail finds its input slot
                // filled and does not compare input again. The contentDescription slot passes
                // through in 0x70, and bit 8 is added.
                ImageThumbnail(input, contentDescription, boxModifier, composer, (dirty and 0x70) or ((dirty and 0xe) or 8))
                composer.q(false)
            } else {
                composer.Z(-354117581)
                // The model is remembered per input. A null model, from an input that could not be
                // loaded, makes ThumbnailImage draw the "—" placeholder.
                val inputChanged = (dirty and 0xe) == 4 || composer.g(input)
                var remembered = composer.N()
                if (inputChanged || remembered === b1.m_2.a) {
                    val request = thumbnailModel(input)
                    remembered = null
                    if (request != null) {
                        // A non-null request is wrapped with a null fallback and an empty
                        // transformation list. ThumbnailImage passes both straight on.
                        remembered = ThumbnailModel(request, null, emptyList<Any?>())
                    }
                    composer.j0(remembered)
                }
                val model = remembered as ThumbnailModel?
                val measurePolicy = c0.r_2.d(s1.c_2.m, false)
                val compositeKey = java.lang.Long.hashCode(composer.T)
                val locals = composer.m()
                val materialized = s1.a_2.c(composer, boxModifier)
                val nodeFactory = s2.f_2.b
                composer.c0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.m0()
                }
                b1.u_2.F(composer, measurePolicy, s2.f_2.f)
                b1.u_2.F(composer, locals, s2.f_2.e)
                b1.u_2.w(composer, compositeKey, s2.f_2.g)
                b1.u_2.B(composer, s2.f_2.h)
                b1.u_2.F(composer, materialized, s2.f_2.d)
                // 0x188 sets bit 3, so ThumbnailImage checks model with its second comparison. It
                // also fills the cornerRadius slot (0x180), so the fixed 0 radius is never
                // compared. The placeholder slot is left empty, so the placeholder is compared on
                // each call.
                ThumbnailImage(model, contentDescription, 0.0f, Placeholder("\u2014", true), composer, (dirty and 0x70) or 0x188)
                composer.q(true)
                composer.q(false)
            }
        } else {
            composer.T()
        }
        val scope = composer.s()
        if (scope != null) {
            // The restart receives the resolved modifier, height and framed values together with
            // the original changed and defaults.
            scope.d = PreviewRestart(input, contentDescription, modifierArg, heightArg, framedArg, changed, defaults)
        }
    }

    /**
     * Draws a loaded thumbnail through p3.u_2.n, or only PlaceholderLabel when model is null.
     * placeholder reaches drawing only in the null case, and cornerRadius only in the other.
     */
    @JvmStatic
    fun ThumbnailImage(
        model: ThumbnailModel?,
        contentDescription: String,
        cornerRadius: Float,
        placeholder: Placeholder,
        parentComposer: b1.n_2,
        changed: Int
    ) {
        val composer = parentComposer as b1.m0_2
        composer.a0(-304807869)
        // The slots are model 2 or 4, contentDescription 16 or 32, cornerRadius 128 or 256, and
        // placeholder 1024 or 2048. Under mask 0x493, the value 1170 (0x492) means all four read
        // unchanged.
        var dirty = if ((changed and 6) == 0) {
            (if (if ((changed and 8) == 0) composer.g(model) else composer.i(model)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.g(contentDescription)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.d(cornerRadius)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.g(placeholder)) 2048 else 1024)
        }
        if (composer.Q(dirty and 1, (dirty and 0x493) != 1170)) {
            // A null model draws only the placeholder and returns early, after registering its own
            // restart.
            if (model == null) {
                composer.Z(-970200123)
                // (dirty shr 9) and 0xe moves the placeholder slot from bits 10 to 12 down to bits
                // 1 to 3, the slot of PlaceholderLabel's only value argument.
                PlaceholderLabel(placeholder, composer, (dirty shr 9) and 0xe)
                composer.q(false)
                val scope = composer.s()
                if (scope != null) {
                    scope.d = ThumbnailRestart(model, contentDescription, cornerRadius, placeholder, changed, 0)
                    return
                }
                return
            }
            composer.Z(-970144385)
            composer.q(false)
            // The flags keep contentDescription's slot in place and set 0x188. They shift
            // cornerRadius from bits 7 to 9 up to bits 10 to 12, matching its fourth position in
            // the call; for example a changed radius, 256, becomes 2048.
            p3.u_2.n(
                model.request, contentDescription, c0.a2_2.c, cornerRadius, null, model.fallback,
                model.transformations as List<*>, false, composer,
                (dirty and 0x70) or 0x188 or ((dirty shl 3) and 0x1c00), 144
            )
        } else {
            composer.T()
        }
        val scope = composer.s() ?: return
        scope.d = ThumbnailRestart(model, contentDescription, cornerRadius, placeholder, changed, 1)
    }

    /**
     * Draws placeholder.text with Texts.text. The style is captionMuted when placeholder.muted is
     * true and caption otherwise, and the colour is ColorScheme.muted in both cases.
     */
    @JvmStatic
    fun PlaceholderLabel(placeholder: Placeholder, parentComposer: b1.n_2, changed: Int) {
        val composer = parentComposer as b1.m0_2
        composer.a0(-1423933197)
        val dirty = if ((changed and 6) == 0) {
            (if (composer.g(placeholder)) 4 else 2) or changed
        } else {
            changed
        }
        if (composer.Q(dirty and 1, (dirty and 3) != 2)) {
            val text = placeholder.text
            val style = if (placeholder.muted) TextStyles.captionMuted else TextStyles.caption
            val color = (composer.k(ThemeLocals.colors) as ColorScheme).muted
            // A placeholder slot of 4 means changed. The object built by b1.c2_2 from the
            // placeholder is rebuilt only then, or when none is stored yet, and is applied to the
            // empty modifier s1.m_2.b.
            val placeholderChanged = (dirty and 0xe) == 4
            var semantics = composer.N()
            if (placeholderChanged || semantics === b1.m_2.a) {
                semantics = b1.c2_2(10, placeholder)
                composer.j0(semantics)
            }
            Texts.text(
                text, style, a3.q.a(s1.m_2.b, semantics as Function1<Any?, Any?>), color, 1, null, false,
                composer, 1597440, 32
            )
        } else {
            composer.T()
        }
        val scope = composer.s()
        if (scope != null) {
            scope.d = PlaceholderRestart(placeholder, changed, 4)
        }
    }

    /**
     * Passes refreshing, onRefresh, the modifier, the state from z0.l_2.d and content to z0.l_2.b.
     * It also passes a RefreshIndicatorLambda built from the theme colours, that same state and
     * refreshing.
     */
    @JvmStatic
    fun RefreshableList(
        changed: Int,
        defaults: Int,
        parentComposer: b1.n_2,
        content: m1.d_2,
        modifier: s1.p_2?,
        onRefresh: () -> Unit,
        refreshing: Boolean
    ) {
        val composer = parentComposer as b1.m0_2
        composer.a0(-748867861)
        // refreshing and onRefresh are compared on every call, whatever changed says about them,
        // so their slots always hold 2 or 4 and 16 or 32; content gets no slot here.
        val baseDirty = (if (composer.h(refreshing)) 4 else 2) or changed or (if (composer.i(onRefresh)) 32 else 16)
        val modifierDefault = defaults and 4
        // Bit 4 in defaults means the modifier was omitted, and it is then replaced by the empty
        // modifier.
        val dirty = if (modifierDefault != 0) {
            baseDirty or 0x180
        } else {
            baseDirty or (if (composer.g(modifier)) 256 else 128)
        }
        val modifierArg: s1.p_2?
        if (composer.Q(dirty and 1, (dirty and 0x493) != 1170)) {
            // The empty modifier replaces an omitted one only inside the body. On a skipped call
            // modifierArg stays as passed, and that is what the restart receives.
            modifierArg = if (modifierDefault != 0) s1.m_2.b else modifier
            val pullState = z0.l_2.d(composer)
            val colors = composer.k(ThemeLocals.colors) as ColorScheme
            // The flags keep refreshing, onRefresh and modifier in bits 1 to 3, 4 to 6 and 7 to 9,
            // the same positions they take in this call, and add 0x30000 and 0x180000.
            z0.l_2.b(
                refreshing, onRefresh, modifierArg, pullState, null,
                m1.i_2.d(-1636728828, RefreshIndicatorLambda(colors, pullState, refreshing), composer),
                content, composer,
                (dirty and 0x380) or ((dirty and 0xe) or 0x30000 or (dirty and 0x70)) or 0x180000
            )
        } else {
            composer.T()
            modifierArg = modifier
        }
        val scope = composer.s()
        if (scope != null) {
            scope.d = RefreshRecompose(changed, defaults, content, modifierArg, onRefresh, refreshing)
        }
    }

    /**
     * Finds the node at path under root, passing base to the lookup, and checks it against limits
     * set by mode. A missing node gives PathRejected(MissingPath). Otherwise the first failing
     * check wins, with size checked before depth. With mode "FACADE" a node may count up to 3000
     * nodes and a breadth of 200; with any other mode, null included, both limits are 24.
     */
    @JvmStatic
    fun inspectPath(root: TreeNode, path: TreePath, base: TreeNode?, mode: String?): PathResult {
        val node = cd.g_2.k0(root, path, base) as TreeNode?
        if (node == null) {
            val missing = MissingPath(path)
            return PathRejected(missing)
        }
        val count = TreeStats.nodeCount(node)
        val reason: RejectReason?
        if (count <= (if (mode == "FACADE") 3000 else 24)
            && TreeStats.breadth(node) <= (if (mode == "FACADE") 200 else 24)
        ) {
            val depth = TreeStats.depth(node)
            // A depth above 5 is rejected in every mode.
            reason = if (depth > 5) TooDeep(depth) else null
        } else {
            reason = TooLarge(count, mode)
        }
        if (reason != null) {
            return PathRejected(reason)
        }
        return PathFound(node)
    }

    /**
     * Builds the image model for input at ThumbnailSize.THUMBNAIL. An IllegalArgumentException
     * from either ImageSourceFactory.create or PlatformUi.imageModel gives null, and any other
     * exception propagates. IconWithLabel wraps a non-null result in a ThumbnailModel.
     */
    @JvmStatic
    fun thumbnailModel(input: ImageInput): ImageModel? {
        return try {
            PlatformUi.imageModel(ImageSourceFactory.create(input), ThumbnailSize.THUMBNAIL)
        } catch (error: IllegalArgumentException) {
            null
        }
    }


/*
 * Root of the app's UI. AppShell resolves the theme and system bars, and ScreenTransition restores
 * the session and picks an intro mode. ContentByState then routes by session state, either into
 * the signed-out step machine in FrameContent or into MainTabsHost. MainTabsHost works out the
 * visible tabs from the user's role and the selected tab from the current route, and packs them
 * into a FrameChrome. MainScaffold and ShellColumn read that FrameChrome to place a rail or bottom
 * bar around MainNavHost. The helpers at the end reduce route strings and route classes to short
 * class names, so destinations can be matched to tabs and wizard routes.
 */
@file:JvmName("MainScreenKt")

package app.navigation3

import android.content.res.Configuration
import android.provider.Settings
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import app.mapping2.UserRole
import app.backhandling.BackInterceptor
import app.backhandling.LocalBackInterceptor
import app.calculation2.LeaveTarget
import app.calculation2.ToCalculations
import app.calculation2.ToOrder
import app.identity.AccountSync
import app.intro.IntroScene
import app.intro.IntroTimeline
import app.intro.StaticSplash
import app.intro.StaticSplashMillis
import app.legal.AuthApiClient
import app.legal2.loginScreen
import app.legal2.LoginViewModel2
import app.legal2.VerifyEmailViewModel
import app.url.ResetPasswordLinks
import app.notices.SessionNotices
import app.recovery.ForgotPasswordScreen
import app.resetpassword.ResetPasswordForm
import app.session.LoginNotice
import app.session.SessionManager
import app.session.SessionOutcome
import app.session.SignOutReason
import app.session.SignedOut
import app.theme.ThemeHolder
import app.ui3.AppTheme
import app.ui3.ApplySystemBars
import app.ui3.DarkOverrides
import app.ui3.HairlineDivider
import app.ui3.LocalAppColors
import app.ui3.LocalDarkOverrides
import app.ui3.LocalWindowLayout
import app.ui3.NavPlacement
import app.ui3.RequestDarkTheme
import app.ui3.ThemeMode
import app.ui3.contentWidth
import app.verification.VerifyEmailScreen
import com.welnomex.mobile.app.CalculationsListRoute
import com.welnomex.mobile.app.OrderDetailRoute
import com.welnomex.mobile.app.ReportOrdersRoute
import kotlin.reflect.KClass
import kotlinx.coroutines.delay
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.serializer
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import app.ui3.AppText
import app.ui3.TextStyles

/**
 * Root of the UI: resolves light/dark from the theme preference and the system
 * setting, styles the system bars (forced dark while a dark override is active)
 * and shows the app inside [AppTheme].
 */
@Composable
fun AppShell(
    sessionManager: SessionManager = koinInject(),
    themeHolder: ThemeHolder = koinInject(),
) {
    // The pending link is only read here and is passed down as the deep link that ContentByState
    // and FrameContent check for a reset token.
    val pendingLink by SharedStateHolder.state.collectAsStateWithLifecycle()
    val themeMode by themeHolder.theme.collectAsStateWithLifecycle()
    // Only the night bits of uiMode are compared, so other mode flags in the same field do not
    // affect the result.
    val sysDark = (LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    val useDark = when (themeMode) {
        ThemeMode.SYSTEM -> sysDark
        ThemeMode.LIGHT -> false
        ThemeMode.DARK -> true
    }

    // Remembered so the same holder lives across recompositions; it is provided through
    // LocalDarkOverrides below, so descendants reach this instance.
    val darkOverrides = remember { DarkOverrides() }

    // Any pending dark request forces dark system bars whatever the preference; the content theme
    // below still uses useDark. With no requests and ThemeMode.SYSTEM on a light device, the bars
    // get (SYSTEM, false).
    val (barsMode, barsDark) = if (darkOverrides.requests.size > 0) {
        ThemeMode.DARK to true
    } else {
        themeMode to useDark
    }
    ApplySystemBars(barsMode, barsDark)

    AppTheme(darkTheme = useDark) {
        CompositionLocalProvider(LocalDarkOverrides provides darkOverrides) {
            ScreenTransition(sessionManager, pendingLink)
        }
    }
}

/**
 * Starts the session and picks how the intro is shown: skipped once it has
 * played, static when system animations are off, animated otherwise.
 */
@Composable
fun ScreenTransition(sessionManager: SessionManager, deepLink: String?) {
    val authApi: AuthApiClient = koinInject()
    // Keyed on the manager, so the restore runs once per manager instance rather than on every
    // recomposition.
    LaunchedEffect(sessionManager) {
        sessionManager.restoreSession(authApi)
    }
    val introState: DeviceState = koinInject()
    // Computed once per composition and marks the intro as played at once. If this composable is
    // created again while the same DeviceState is injected, alreadyPlayed is true and the mode is
    // NONE.
    val mode = remember {
        val alreadyPlayed = introState.played
        val context = introState.contextProvider.context
        // A missing context counts as animations on; if the setting cannot be read, the default 1f
        // is used. Only a scale of exactly 0 picks the static splash.
        val animationsOff = context != null &&
            Settings.Global.getFloat(context.contentResolver, "animator_duration_scale", 1f) == 0f
        val result = when {
            // Order matters: a played intro is skipped even when animations are off.
            alreadyPlayed -> ActionKind.NONE
            animationsOff -> ActionKind.STATIC
            else -> ActionKind.FULL
        }
        introState.played = true
        result
    }
    ModeContainer(mode) {
        ContentByState(sessionManager, authApi, deepLink)
    }
}

/**
 * Full-screen row holding the optional navigation rail and the main column.
 */
@Composable
fun MainScaffold(
    navController: NavHostController,
    frame: FrameChrome,
    onSelect: (NavEntry) -> Unit,
    onCreateOrder: () -> Unit,
) {
    Row(
        Modifier
            .fillMaxSize()
            .background(LocalAppColors.current.background, RectangleShape)
            .windowInsetsPadding(WindowInsets.safeDrawing)
    ) {
        // Tabs render in the side rail here only for the rail placement;
        // the bottom-bar placement draws them in [ShellColumn].
        val tabsInRail = frame.placement == NavPlacement.RAIL && !frame.hidesTabs
        // With the bottom-bar placement or hidden tabs, nothing is drawn here and ShellColumn
        // takes the full row width.
        if (tabsInRail) {
            TabRail(frame.selectedTab, frame.tabs, onSelect, onCreateOrder)
        }
        ShellColumn(navController, frame, onSelect, onCreateOrder)
    }
}

/** Screens per session state; a reset-token deep link wins once the session has settled. */
@Composable
fun ContentByState(sessionManager: SessionManager, authApi: AuthApiClient, deepLink: String?) {
    val sessionState = sessionManager.state.collectAsStateWithLifecycle()
    val state = sessionState.value
    // The reset-link check runs before the state switch, so a reset URL replaces both the
    // signed-out screens and the tab layout. During Loading, Idle or Checking it is ignored and
    // the status screen is shown.
    if ((state is SessionOutcome.Auth || state is SignedOut) && deepLink != null &&
        ResetPasswordLinks.isResetTokenUrl(deepLink)
    ) {
        ContentContainer {
            // In the Auth state this cast gives null, so the reset flow gets no reason or notice.
            val signedOut = sessionState.value as? SignedOut
            FrameContent(deepLink, signedOut?.reason, signedOut?.notice)
        }
        // Returning here keeps the normal state switch below from also composing.
        return
    }
    when (val current = sessionState.value) {
        SessionOutcome.Loading, SessionOutcome.Idle, SessionOutcome.Checking -> {
            ContentContainer { SessionStatusScreen(current, sessionManager, authApi) }
        }

        is SignedOut -> {
            ContentContainer { FrameContent(deepLink, current.reason, current.notice) }
        }

        // Authenticated → the permanent tab layout.
        is SessionOutcome.Auth -> {
            Column(Modifier.fillMaxSize()) {
                // The account sync starts only once the current user has an e-mail.
                val email = sessionManager.currentUser.collectAsStateWithLifecycle().value?.email
                if (email != null) {
                    UserSyncEffect(email)
                }
                SessionNotices(sessionManager, authApi)
                // The weight gives the tab host all the height left below the session notices.
                Box(Modifier.weight(1f)) {
                    MainTabsHost()
                }
            }
        }
    }
}

/** Signed-out flow: login, registration, password recovery, e-mail check and password reset. */
@Composable
fun FrameContent(deepLink: String?, reason: SignOutReason?, notice: LoginNotice?) {
    val isReset = deepLink != null && ResetPasswordLinks.isResetTokenUrl(deepLink)
    // Keyed on the deep link, so a new link restarts the flow: at Reset for a reset URL, otherwise
    // at Login. The e-mail below has no key and survives such a restart.
    var step by remember(deepLink) { mutableStateOf(if (isReset) AuthStep.Reset else AuthStep.Login) }
    var email by remember { mutableStateOf("") }
    when (step) {
        AuthStep.Login -> {
            loginScreen(
                reason,
                notice,
                onForgotPassword = { step = AuthStep.ForgotPassword },
                onRegister = { step = AuthStep.Register },
            )
        }

        AuthStep.Register -> {
            // A registered company's owner confirms the address with the code from the letter.
            app.actions.UiHelpers2.RegistrationScreen(
                { registered ->
                    email = registered
                    step = AuthStep.VerifyEmail
                },
                { step = AuthStep.Login },
                null, currentComposer, 0,
            )
        }

        AuthStep.ForgotPassword -> {
            // ForgotPasswordScreen also feeds VerifyEmail, with the address the letter was sent
            // to.
            ForgotPasswordScreen(
                onSent = { sentTo ->
                    email = sentTo
                    step = AuthStep.VerifyEmail
                },
                onBack = { step = AuthStep.Login },
            )
        }

        AuthStep.VerifyEmail -> {
            // The back action goes to ForgotPassword whichever step led here.
            VerifyEmailScreen(
                email,
                onBack = { step = AuthStep.ForgotPassword },
                // Keyed by the address: each address gets its own code form.
                viewModel = koinViewModel<VerifyEmailViewModel>(key = email, parameters = { parametersOf(email) }),
            )
        }

        AuthStep.Reset -> {
            // Leaving the reset drops the pending link, so it does not take over again.
            ResetPasswordScreen(deepLink, onBack = { SafeListLoader(0) { step = AuthStep.Login }.invoke() })
        }
    }
}

/** Signed-in host: owns the nav controller, the visible tabs and the frame around them. */
@Composable
fun MainTabsHost(sessionManager: SessionManager = koinInject()) {
    val navController = rememberNavController()
    val backStackEntry by navController.currentBackStackEntryAsState()
    val user by sessionManager.currentUser.collectAsStateWithLifecycle()
    val role = user?.role
    // There are always four tabs. The third is the catalog for a known role other than surveyor,
    // and support otherwise, which includes the moment before the user is loaded.
    val tabs = listOf(
        NavEntry.DASHBOARD,
        NavEntry.ORDERS,
        if (role != null && role != UserRole.SURVEYOR) NavEntry.CATALOG else NavEntry.SUPPORT,
        NavEntry.MORE,
    )
    val currentRoute = backStackEntry?.destination?.route

    // The saved value is the enum name, so the last tab survives state restoration as a plain
    // string.
    val lastTab = rememberSaveable { mutableStateOf(NavEntry.DASHBOARD.name) }
    // A saved name that matches no entry falls back to the dashboard.
    val previous = NavEntry.entries.firstOrNull { it.name == lastTab.value } ?: NavEntry.DASHBOARD
    // Off-tab routes keep the last selected tab if it is still offered, else the first tab.
    val selectedTab = findTabByRoute(currentRoute, tabs)
        ?: previous.takeIf { it in tabs }
        ?: tabs.first()
    // Saves each new selection so off-tab routes can fall back to it. For example, after ORDERS an
    // order-detail route keeps ORDERS selected. If the saved CATALOG is no longer offered because
    // the role is surveyor, the first tab, DASHBOARD, is used.
    LaunchedEffect(selectedTab) {
        lastTab.value = selectedTab.name
    }

    val placement = LocalWindowLayout.current.navPlacement
    val entry = backStackEntry
    // hasRoute is checked before toRoute, so the bucket argument is only decoded from a
    // report-orders entry. Bucket "PENDING" picks the first title and any other value picks the
    // second.
    val title = if (entry != null && entry.destination.hasRoute<ReportOrdersRoute>()) {
        val bucket = entry.toRoute<ReportOrdersRoute>().bucket
        if (bucket == "PENDING") {
            "\u041d\u0435\u043e\u043f\u043b\u0430\u0447\u0435\u043d\u043d\u044b\u0435 \u0437\u0430\u043a\u0430\u0437\u044b"
        } else {
            "\u041e\u043f\u043b\u0430\u0447\u0435\u043d\u043d\u044b\u0435 \u0437\u0430\u043a\u0430\u0437\u044b"
        }
    } else {
        entry?.destination?.route?.let { NavRoutes.findTitleForRoute(it, tabs) }
    }

    val route = backStackEntry?.destination?.route
    // Titled screens and full-screen routes hide the tab bar.
    val hidesTabs = if (route?.let { NavRoutes.findTitleForRoute(it, tabs) } == null) {
        val name = normalizeRoute(route)
        name != null && NavRoutes.calcWizardRoutes.any { it.routeName() == name }
    } else {
        true
    }

    val frame = FrameChrome(placement, title, hidesTabs, selectedTab, tabs)
    MainScaffold(
        navController,
        frame,
        onSelect = { tab -> navController.navigateToTab(tab, selectedTab) },
        onCreateOrder = { navController.navigate(CalculationsListRoute(null, null)) },
    )
}

/** Bottom tab bar with the create-order button in the third slot. */
@Composable
fun TabBar(
    selected: NavEntry,
    tabs: List<NavEntry>,
    onSelect: (NavEntry) -> Unit,
    onCreateOrder: () -> Unit,
    modifier: Modifier,
) {
    Column(
        modifier
            .fillMaxWidth()
            .background(LocalAppColors.current.background, RectangleShape)
    ) {
        HairlineDivider()
        Row(Modifier.fillMaxWidth().padding(bottom = TabBarBottomPadding)) {
            // The create button goes before the tab at index 2. With four tabs the row has five
            // equal slots: first tab, second tab, create, third tab, fourth tab. With fewer than
            // three tabs no button is drawn.
            tabs.forEachIndexed { index, tab ->
                if (index == 2) {
                    CreateOrderButton(LabelPosition.TOP, onCreateOrder, Modifier.weight(1f))
                }
                TabItem(
                    tab,
                    tab == selected,
                    LabelPosition.TOP,
                    { onSelect(tab) },
                    Modifier.weight(1f),
                )
            }
        }
    }
}

/** Full-screen themed background with the content centred at content width. */
@Composable
fun ContentContainer(content: @Composable (() -> Unit)) {
    Box(
        Modifier
            .fillMaxSize()
            .background(LocalAppColors.current.background, RectangleShape)
            .windowInsetsPadding(WindowInsets.safeDrawing),
        contentAlignment = Alignment.TopCenter,
    ) {
        // contentWidth supplies the width limit, and the height fills the screen so content can
        // lay out top to bottom.
        Box(contentWidth().fillMaxHeight()) {
            content()
        }
    }
}

/**
 * Chooses the intro wrapper for the mode: animated intro, static splash, or the content straight
 * away.
 */
@Composable
fun ModeContainer(mode: ActionKind, content: @Composable (() -> Unit)) {
    when (mode) {
        ActionKind.FULL -> IntroAnimation(content)
        ActionKind.STATIC -> SplashDelay(content)
        ActionKind.NONE -> content()
    }
}

/** Dark-themed splash surface. */
@Composable
fun SplashTheme(content: @Composable (() -> Unit)) {
    // The splash content is always themed dark, whatever the user's preference.
    RequestDarkTheme()
    AppTheme(darkTheme = true, content)
}

/**
 * Starts an account sync when an address is first seen and again each time it changes.
 */
@Composable
fun UserSyncEffect(email: String) {
    val accountSync: AccountSync = koinInject()
    LaunchedEffect(email) {
        accountSync.sync()
    }
}

/** Animated intro; the content is shown once the animation has finished. */
@Composable
fun IntroAnimation(content: @Composable (() -> Unit)) {
    // Progress runs from 0 to 1; the 0.01 threshold is the step at which the animation counts as
    // arrived.
    val progress = remember { Animatable(0f, Float.VectorConverter, 0.01f) }
    var started by remember { mutableStateOf(false) }
    var finished by remember { mutableStateOf(false) }
    // The first run, with started false, does nothing. When IntroScene reports ready, the key
    // changes and the effect restarts, animates to 1 and only then reveals the content.
    LaunchedEffect(started) {
        if (started) {
            progress.animateTo(1f)
            finished = true
        }
    }
    // The scene frame is derived from the progress on each recomposition, so the scene follows the
    // animation.
    val frame = IntroTimeline.frameAt(progress.value)
    BoxWithConstraints(Modifier.fillMaxSize()) {
        if (finished) {
            content()
        } else {
            IntroScene(frame, onReady = { started = true })
        }
    }
}

/**
 * Password-reset form. Its view model is started with the link token, and success and back are
 * passed straight to the form.
 */
@Composable
fun ResetPasswordScreen(
    token: String?,
    backLabel: String = "\u0412\u0435\u0440\u043d\u0443\u0442\u044c\u0441\u044f \u043a\u043e \u0432\u0445\u043e\u0434\u0443",
    onSuccess: (String) -> Unit = {},
    onBack: () -> Unit,
) {
    val viewModel: LoginViewModel2 = koinViewModel()
    // Keyed by the token, so a different link restarts the view model with the new token.
    LaunchedEffect(token) {
        viewModel.start(token)
    }
    ResetPasswordForm({ onBack() }, onSuccess, backLabel, viewModel)
}

/** Static splash shown before the content when system animations are off. */
@Composable
fun SplashDelay(content: @Composable (() -> Unit)) {
    var ready by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        // Either this timer or the splash's own finish callback reveals the content, whichever
        // comes first. Setting ready twice has no further effect.
        delay(StaticSplashMillis)
        ready = true
    }
    if (ready) {
        content()
    } else {
        SplashTheme {
            StaticSplash(onFinished = { ready = true })
        }
    }
}

/** Title bar, routed content and (for the bottom-bar placement) the tab bar. */
@Composable
fun RowScope.ShellColumn(
    navController: NavHostController,
    frame: FrameChrome,
    onSelect: (NavEntry) -> Unit,
    onCreateOrder: () -> Unit,
) {
    // Remembered per column and provided to the nav host, so screens can register back handling
    // that takes priority over popping the stack.
    val backInterceptor = remember { BackInterceptor() }
    // The same handler serves the top bar and the nav host, so both back paths behave alike.
    val onBack: () -> Unit = {
        if (!backInterceptor.handleBack()) navController.popBackStack()
    }
    Column(
        Modifier.weight(1f).fillMaxHeight(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val title = frame.title
        if (title != null) {
            TopBar(title, onBack, contentWidth())
        }
        CompositionLocalProvider(LocalBackInterceptor provides backInterceptor) {
            MainNavHost(navController, frame, onBack)
        }
        // The bottom bar is drawn under the content only here; the rail placement is handled in
        // MainScaffold.
        if (frame.placement == NavPlacement.BOTTOM_BAR && !frame.hidesTabs) {
            TabBar(frame.selectedTab, frame.tabs, onSelect, onCreateOrder, contentWidth())
        }
    }
}

/** Switches to [tab]; re-selecting the current tab pops back to its root when possible. */
fun NavHostController.navigateToTab(tab: NavEntry, current: NavEntry?) {
    val route = tab.route
    val action = if (current == tab) TabAction.BACK_TO_ROOT else TabAction.SWITCH
    // A re-selection first tries to pop down to the tab's own route. If that route is not on the
    // stack, the pop fails and the code falls through to a normal switch.
    if (action == TabAction.BACK_TO_ROOT && popBackStack(route, inclusive = false)) {
        return
    }
    // Popping to the start destination with saveState, plus restoreState, keeps a separate back
    // stack per tab. Leaving ORDERS three screens deep and coming back returns to the same screen.
    // launchSingleTop avoids stacking a second copy of the tab root.
    navigate(route) {
        popUpTo(graph.findStartDestination().id) {
            saveState = true
        }
        launchSingleTop = true
        restoreState = true
    }
}

/** Simple serial name of a route class (part after the last dot). */
@OptIn(InternalSerializationApi::class)
fun KClass<*>.routeName(): String {
    // Uses the kotlinx serializer looked up for the class. Its serial name is the fully qualified
    // class name unless the class declares its own @SerialName.
    @Suppress("UNCHECKED_CAST")
    val name = (this as KClass<Any>).serializer().descriptor.serialName
    // For example "com.welnomex.mobile.app.CalculationsListRoute" gives "CalculationsListRoute".
    return name.substringAfterLast('.')
}

/**
 * Maps a way out of the calculation flow to a route object: an order target opens that order's
 * detail, and the list target opens the unfiltered calculations list.
 */
fun toDestination(leave: LeaveTarget): Any {
    return when (leave) {
        is ToOrder -> OrderDetailRoute(leave.orderId)
        ToCalculations -> CalculationsListRoute(null, null)
    }
}

/** Strips path and query parts and the package from a destination route. */
fun normalizeRoute(route: String?): String? {
    // Cuts at the first slash, then the first question mark, then keeps the part after the last
    // dot. For example "a.b.OrderDetailRoute/{id}?x={x}" becomes "OrderDetailRoute". A null route
    // stays null.
    return route?.substringBefore('/')?.substringBefore('?')?.substringAfterLast('.')
}

/**
 * Returns null for a null route. Otherwise it returns the first offered tab whose route class has
 * the same short serial name as the route.
 */
fun findTabByRoute(route: String?, tabs: List<NavEntry>): NavEntry? {
    val key = normalizeRoute(route) ?: return null
    return tabs.firstOrNull { it.route::class.routeName() == key }
}

/** A title line (settings' ActionLambda kind 13 restarts it). */
@Composable
fun TitleBinder(label: String) = AppText(label, TextStyles.title)

package app.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import account.RolePicker
import app.date.MenuItemType
import app.platform.Platform
import app.platform.platform
import app.theme.ThemeHolder
import app.ui3.ThemeMode
import org.koin.compose.koinInject

/** The More tab: every section the menu opens, the theme and signing out. */
@Composable
fun MoreMenu(onOpen: (MenuItemType) -> Unit, onLogout: () -> Unit, themeHolder: ThemeHolder = koinInject()) {
    val theme by themeHolder.theme.collectAsState()
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        for (item in MenuItemType.entries) {
            Text(
                menuTitle(item),
                Modifier.fillMaxWidth().clickable { onOpen(item) }.padding(horizontal = 16.dp, vertical = 14.dp),
                style = MaterialTheme.typography.bodyLarge,
            )
            HorizontalDivider()
        }
        RolePicker(theme) { mode: ThemeMode -> app.actions.StaffActionRouter(themeHolder, 13)(mode) }
        TextButton(onClick = onLogout, modifier = Modifier.padding(horizontal = 4.dp, vertical = 8.dp)) { Text("Выйти") }
    }
}

/** The title of a More menu item, as its screen is titled. */
internal fun menuTitle(item: MenuItemType): String = when (item) {
    MenuItemType.NOTIFICATIONS -> "Уведомления"
    MenuItemType.TEAM -> "Команда"
    MenuItemType.SUPPORT -> "Поддержка"
    MenuItemType.INVENTORY -> "Склад"
    MenuItemType.FINANCE -> "Финансы"
    MenuItemType.BILLING -> if (platform == Platform.IOS) "Тариф" else "Тариф и оплата"
    MenuItemType.TENANT_SETTINGS -> "Настройки компании"
    MenuItemType.PRODUCTION -> "Производство"
    MenuItemType.STICK_LENGTHS -> "Нестандартная длина"
}

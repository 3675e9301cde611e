/*
 * Converts CatalogTab values (imported as an alias of ItemCategory) to and from navigation
 * arguments by their enum constant name. put and serializeAsValue write the name. get and
 * parseValue read the name back through findCatalogTab, which throws IllegalArgumentException for
 * an unknown name.
 */
package app.navigation3

import android.os.Bundle
import androidx.navigation.NavType
import app.catalog.ItemCategory as CatalogTab

class CatalogTabNavType(isNullableAllowed: Boolean) : NavType<CatalogTab>(isNullableAllowed) {

    override val name: String = "com.welnomex.mobile.feature.catalog.domain.CatalogTab"

    override fun put(bundle: Bundle, key: String, value: CatalogTab) {
        bundle.putString(key, value.name)
    }

    override fun get(bundle: Bundle, key: String): CatalogTab? {
        // An absent key yields null instead of throwing, but a stored string that matches no entry
        // still throws in findCatalogTab.
        val value = if (!bundle.containsKey(key)) null else bundle.getString(key)
        return value?.let { findCatalogTab(it) }
    }

    override fun parseValue(value: String): CatalogTab = findCatalogTab(value)

    override fun serializeAsValue(value: CatalogTab): String = value.name

    companion object {
        @JvmStatic
        fun findCatalogTab(name: String): CatalogTab {
            // The match ignores case, so an all-lowercase spelling of an entry's name still
            // resolves, and the first match wins.
            return CatalogTab.entries.firstOrNull { it.name.equals(name, ignoreCase = true) }
                ?: throw IllegalArgumentException(
                    "В адресе маршрута справочник «$name», которого нет среди вкладок CatalogTab"
                )
        }
    }
}

package app.navigation3

import android.os.Bundle
import app.actions.UiHelpers
import app.mapping3.HttpRequests
import app.navigation.NavTypeBase
import app.ui.util.AbstractValueDecoder
import com.welnomex.mobile.feature.catalog.domain.CatalogTab

class CatalogTabNavType(isNullableAllowed: Boolean) : NavTypeBase(isNullableAllowed) {

    /**
     * The type name is the fully qualified name of CatalogTab.
     */
    override val name: String = "com.welnomex.mobile.feature.catalog.domain.CatalogTab"

    override fun put(bundle: Bundle, key: String, value: Any?) {
        val tab = value as CatalogTab
        // The enum constant's name is stored, so reading it back goes through findCatalogTab.
        UiHelpers.putStringValue(bundle, key, tab.name)
    }

    override fun get(key: String, bundle: Bundle): Any? {
        // A missing key and an explicitly stored null both give null.
        val value = (if (!bundle.containsKey(key)) null else if (AbstractValueDecoder.hasNullBundleValue(key, bundle)) null else AbstractValueDecoder.getRequiredString(key, bundle))
        return value?.let { findCatalogTab(it) }
    }

    override fun parseValue(value: String): Any? = findCatalogTab(value)

    override fun serializeAsValue(value: Any?): String =
        (value as CatalogTab).name

    companion object {
        @JvmStatic
        fun findCatalogTab(name: String): CatalogTab {
            // Matching ignores case. A name that matches no tab throws IllegalArgumentException.
            return CatalogTab.entries.firstOrNull { it.name.equals(name, ignoreCase = true) }
                ?: throw IllegalArgumentException(
                    HttpRequests.buildMessage("В адресе маршрута справочник «", name, "», которого нет среди вкладок CatalogTab")
                )
        }
    }
}

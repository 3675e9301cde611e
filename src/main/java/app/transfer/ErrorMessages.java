/*
 * Maps ten distinct error codes to Russian explanations for users, each saying what to do next:
 * change the sizes, reopen the item and fix it, or contact the catalog administrator. The codes
 * cover the sliding-system hardware and layout schemes, a deleted sandwich panel and a profile
 * system with no active version. The class is abstract and holds only this static map, so it is
 * used without creating instances.
 */
package app.transfer;

import kotlin.Pair;

import kotlin.collections.MapsKt;

public abstract class ErrorMessages {
    /**
     * Looking up a code that is not listed with Map.get returns null, so callers need their own
     * fallback text.
     */
    public static final java.util.Map<String, String> errors = MapsKt.mapOf(new Pair("SLIDING_HS_KIT_NOT_PRICED", "нет цены на механизм раздвижки для этих размеров — измените размеры или запросите цену у поставщика."), new Pair("SLIDING_HS_KIT_NOT_IN_CATALOG", "в каталоге системы нет механизма для этой схемы раздвижки — обратитесь к администратору каталога."), new Pair("SLIDING_HS_KIT_AMBIGUOUS", "в каталоге несколько механизмов на один размер — обратитесь к администратору каталога."), new Pair("SLIDING_SCHEME_UNKNOWN", "раскладка не соответствует ни одной схеме раздвижной системы — откройте позицию и выберите готовую раскладку."), new Pair("SLIDING_JOINT_KIND_REQUIRED", "между створками схемы «глухая + 2 створки + глухая» должен стоять штульп — откройте позицию и поставьте штульп."), new Pair("SLIDING_RAIL_COUNT_MISMATCH", "число направляющих не совпадает со схемой раскладки — откройте позицию и сохраните её заново."), new Pair("SLIDING_OPENING_REQUIRED", "у ячейки раскладки не задано открывание — откройте позицию и выберите открывание."), new Pair("SLIDING_GEOMETRY_PARAMS_MISSING", "у профильной системы не заданы геометрические параметры — обратитесь к администратору каталога."), new Pair("SANDWICH_PANEL_NOT_FOUND", "сэндвич-панель позиции удалена из справочника — откройте позицию и выберите другую панель."), new Pair("PROFILE_SYSTEM_VERSION_NOT_FOUND", "у профильной системы нет активной версии — обратитесь к администратору каталога."));
}

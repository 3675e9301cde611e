// Library cases cut out of src/main/java/app/mapping/LambdaDispatcher.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
import app.collections.ListFactory
import app.formula.TextUnitKt
import app.forms.FormHolder
import app.layout2.ItemSpan
import app.layout2.LayoutMeasure
import app.layout2.LayoutScope
import app.lists.ListScrollState
import app.locale.LocaleItem
import app.locale.Locales
import app.serializers.SerializerLookup
import app.shared.ComposeHelpers
import app.support.SerializerSupport
import app.types.TypeCollector
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import saveable.SaveableHolder
import serialization.SupplierAdapter
import ui.graphics.FontSizeValue
import ui.graphics.FontStyleValue
import ui.graphics.FontWeightValue
import ui.graphics.LineHeightValue
import ui.graphics.OffsetValue
import ui.graphics.PaddingValue
import ui.graphics.TextFontAttrs
import ui.graphics.TextIndentValue
import ui.graphics.WeightValue
import ui.graphics.ZoomLevel
import ui.values.ColorValue

// ...
        // Only branches 26 and 27 use this value, when collecting serializers for the type
        // arguments.
        val composer = TypeCollector.DEFAULT
// ...
            0 -> {
                // Each locale item is saved through localeItemSaver and collected in order. The
                // list is presized to the item count, and an empty Locales gives an empty list.
                val start = p0 as SaveableHolder
                val items = (p1 as Locales).items
                val list = ArrayList<Any?>(items.size)
                for (index in 0 until items.size) {
                    list.add(TextStyleSavers.saveIfNotNull(value = items[index] as LocaleItem, key = TextStyleSavers.localeItemSaver, owner = start))
                }
                list
            }
            1 -> {
                // The cast of p0 only checks its type. The saved value is the item's BCP 47
                // language tag.
                p0 as SaveableHolder
                (p1 as LocaleItem).locale.toLanguageTag()
            }
            2 -> {
                val start = p0 as SaveableHolder
                val end = p1 as TextFontAttrs
                // The result is a positional list of three saved entries in the order size,
                // weight, style, each wrapped before saving.
                ComposeHelpers.arrayListOfAll(
                    TextStyleSavers.saveIfNotNull(value = FontSizeValue(end.size), key = TextStyleSavers.textAlignSaver, owner = start),
                    TextStyleSavers.saveIfNotNull(value = FontWeightValue(end.weight), key = TextStyleSavers.lineHeightSaver, owner = start),
                    TextStyleSavers.saveIfNotNull(value = FontStyleValue(end.style), key = TextStyleSavers.textIndentSaver, owner = start)
                )
            }
            3 -> {
                // Branches 3 to 6 each unwrap one stored value. A p0 of the wrong type fails with
                // ClassCastException before anything is read.
                p0 as SaveableHolder
                (p1 as FontSizeValue).value
            }
            4 -> {
                p0 as SaveableHolder
                (p1 as FontWeightValue).value
            }
            5 -> {
                p0 as SaveableHolder
                (p1 as FontStyleValue).value
            }
            6 -> {
                p0 as SaveableHolder
                (p1 as Headers2).value
            }
            7 -> {
                val start = p0 as SaveableHolder
                val end = p1 as Element
                // The result is a positional list of nine entries, so each field is known only by
                // its index. Size is first, color fourth, brush fifth and decoration ninth.
                ComposeHelpers.arrayListOfAll(
                    TextStyleSavers.saveIfNotNull(value = ZoomLevel(end.sizeValue), key = TextStyleSavers.fontSizeKeyPairHolder, owner = start),
                    TextStyleSavers.saveIfNotNull(value = WeightValue(end.weightValue), key = TextStyleSavers.fontWeightSaver, owner = start),
                    TextStyleSavers.saveIfNotNull(value = TextUnitKt(end.letterSpacingValue), key = TextStyleSavers.textDecorationSaver, owner = start),
                    TextStyleSavers.saveIfNotNull(value = end.colorValue, key = TextStyleSavers.colorKey, owner = start),
                    TextStyleSavers.saveIfNotNull(value = end.brush, key = CalculationViewState.brushKey, owner = start),
                    TextStyleSavers.saveIfNotNull(value = end.attrs, key = TextStyleSavers.fontFamilySaver, owner = start),
                    TextStyleSavers.saveIfNotNull(value = LineHeightValue(end.lineHeightValue), key = CalculationViewState.sizeKey, owner = start),
                    TextStyleSavers.saveIfNotNull(value = TextIndentValue(end.indentValue), key = TextStyleSavers.textAlignKey, owner = start),
                    TextStyleSavers.saveIfNotNull(value = end.decoration, key = CalculationViewState.weightKey, owner = start)
                )
            }
            8 -> {
                p0 as SaveableHolder
                (p1 as CalculationItemRow).value
            }
            9 -> {
                val start = p0 as SaveableHolder
                val end = p1 as ActionKind
                // This branch produces fourteen entries. Most go through saveIfNotNull, but the
                // sixth is the literal -1 and the seventh is end.baselineShift unchanged. colorRaw
                // and background both use textDecorationSaver, and both ColorValue entries use
                // fontSizeSaver.
                ComposeHelpers.arrayListOfAll(
                    TextStyleSavers.saveIfNotNull(value = ColorValue(end.colorSource.argb()), key = TextStyleSavers.fontSizeSaver, owner = start),
                    TextStyleSavers.saveIfNotNull(value = TextUnitKt(end.colorRaw), key = TextStyleSavers.textDecorationSaver, owner = start),
                    TextStyleSavers.saveIfNotNull(value = end.decoration, key = TextStyleSavers.decorationKey, owner = start),
                    TextStyleSavers.saveIfNotNull(value = end.fontFamily, key = TextStyleSavers.letterSpacingKeyPair, owner = start),
                    TextStyleSavers.saveIfNotNull(value = end.letterSpacing, key = TextStyleSavers.baselineShiftKeyPair, owner = start),
                    -1,
                    end.baselineShift,
                    TextStyleSavers.saveIfNotNull(value = TextUnitKt(end.background), key = TextStyleSavers.textDecorationSaver, owner = start),
                    TextStyleSavers.saveIfNotNull(value = end.shadow, key = TextStyleSavers.shadowKeyPair, owner = start),
                    TextStyleSavers.saveIfNotNull(value = end.textAlignValue, key = TextStyleSavers.shadowKey, owner = start),
                    TextStyleSavers.saveIfNotNull(value = end.localeList, key = TextStyleSavers.backgroundKeyPair, owner = start),
                    TextStyleSavers.saveIfNotNull(value = ColorValue(end.fontSizeRaw), key = TextStyleSavers.fontSizeSaver, owner = start),
                    TextStyleSavers.saveIfNotNull(value = end.indentValue, key = TextStyleSavers.backgroundKey, owner = start),
                    TextStyleSavers.saveIfNotNull(value = end.textGeometry, key = TextStyleSavers.textIndentKey, owner = start)
                )
            }
            10 -> {
                val start = p0 as SaveableHolder
                val end = p1 as GlazingSection
                // All four parts are saved with the same key, in order from first to fourth.
                ComposeHelpers.arrayListOfAll(
                    TextStyleSavers.saveIfNotNull(value = end.first, key = TextStyleSavers.textGeometricTransformKey, owner = start),
                    TextStyleSavers.saveIfNotNull(value = end.second, key = TextStyleSavers.textGeometricTransformKey, owner = start),
                    TextStyleSavers.saveIfNotNull(value = end.third, key = TextStyleSavers.textGeometricTransformKey, owner = start),
                    TextStyleSavers.saveIfNotNull(value = end.fourth, key = TextStyleSavers.textGeometricTransformKey, owner = start)
                )
            }
            11 -> {
                val start = p0 as SaveableHolder
                val end = p1 as ApplyEntryAction
                // item is stored as it is, and content is wrapped in IdleContent before saving.
                ComposeHelpers.arrayListOfAll(
                    end.item,
                    TextStyleSavers.saveIfNotNull(value = IdleContent(end.content), key = CalculationViewState.fontKey, owner = start)
                )
            }
            12 -> {
                p0 as SaveableHolder
                (p1 as IdleContent).value
            }
            13 -> {
                p0 as SaveableHolder
                (p1 as LineHeightValue).value
            }
            14 -> {
                val start = p0 as SaveableHolder
                val end = p1 as PaddingValue
                // The result has two entries: the saved offset, then content unchanged.
                ComposeHelpers.arrayListOfAll(
                    TextStyleSavers.saveIfNotNull(value = OffsetValue(end.offset), key = CalculationViewState.widthKey, owner = start),
                    end.content
                )
            }
            15 -> {
                p0 as SaveableHolder
                (p1 as OffsetValue).value
            }
// ...
            18 -> {
                p0 as SaveableHolder
                val end = p1 as ListScrollState
                // The scroll position is saved as [firstVisibleItemIndex,
                // firstVisibleItemScrollOffset], for example [12, 40].
                ListFactory.listOfAll(
                    end.position.firstVisibleItemIndex.value,
                    end.position.firstVisibleItemScrollOffset.value
                )
            }
            19 -> {
                val parameter = p0 as LayoutScope
                val updated = p1 as Int
                updated.javaClass
                // Every item gets a span of 1, whatever index arrives in p1.
                ItemSpan(1)
            }
            20 -> {
                p0 as SaveableHolder
                val end = p1 as LayoutMeasure
                // The result holds the two current state values, stateA then stateB.
                ListFactory.listOfAll(
                    end.position.stateA.value,
                    end.position.stateB.value
                )
            }
// ...
            25 -> {
                p0 as SaveableHolder
                val map = (p1 as FormHolder).toMap()
                // An empty form gives null instead of an empty map.
                if (!map.isEmpty()) map else null
            }
            26 -> {
                val clazz = p0 as KClass<Any>
                val types = p1 as List<*>
                // The !! throws NullPointerException when collectSerializers returns null.
                // Whatever parametrizedSerializer returns, null included, is the result.
                val serializers = SerializerLookup.collectSerializers(composer, types, true)!!
                SerializerLookup.parametrizedSerializer(clazz, serializers, SupplierAdapter(0, types))
            }
            27 -> {
                val clazz = p0 as KClass<Any>
                val types = p1 as List<*>
                val serializers = SerializerLookup.collectSerializers(composer, types, true)!!
                val serializer: KSerializer<*>? = SerializerLookup.parametrizedSerializer(clazz, serializers, SupplierAdapter(1, types))
                // This does the same lookup with SupplierAdapter(1, types). A serializer that is
                // found is wrapped by asNullableSerializer; otherwise the result is null.
                if (serializer != null) SerializerSupport.asNullableSerializer(serializer) else null
            }

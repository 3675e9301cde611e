/*
 * Builds the shared text styles once, when the class loads, by calling
 * DatePickerComposables.createTextStyle with three floats around a FontWeight plus an optional
 * FontFamily. Most styles pass null for the family, while five figure styles pass the monospace
 * family. A second group of fields are aliases assigned to base styles, so changing one base
 * style's arguments changes every alias that refers to it.
 */
package app.ui3;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

public abstract class TextStyles {
    public static final TextStyle titleLarge;
    public static final TextStyle titleMedium;
    public static final TextStyle titleSmall;
    public static final TextStyle bodyLarge;
    public static final TextStyle bodyMedium;
    public static final TextStyle labelLarge;
    public static final TextStyle headlineLarge;
    public static final TextStyle headlineMedium;
    public static final TextStyle headlineSmall;
    public static final TextStyle displayLarge;
    public static final TextStyle displayMedium;
    public static final TextStyle labelMedium;
    public static final TextStyle headlineMini;
    public static final TextStyle captionLarge;
    public static final TextStyle captionMedium;
    public static final TextStyle labelSmall;
    public static final TextStyle captionSmall;
    public static final TextStyle overline;
    public static final TextStyle overlineSmall;
    public static final TextStyle subtitleLarge;
    public static final TextStyle subtitleMedium;
    public static final TextStyle subtitleSmall;
    public static final TextStyle footnote;
    public static final TextStyle footnoteLarge;
    public static final TextStyle hint;
    public static final TextStyle hintLarge;
    public static final TextStyle hintSmall;
    // Names other screens and the kit's fields use for the styles above.
    public static final TextStyle caption;
    public static final TextStyle body;
    public static final TextStyle label;
    public static final TextStyle title;
    public static final TextStyle value;
    public static final TextStyle subtitle;
    public static final TextStyle amount;
    public static final TextStyle helper;
    public static final TextStyle input;
    public static final TextStyle link;
    public static final TextStyle button;

    static {
        FontWeight medium = FontWeight.Companion.getMedium();
        FontWeight normal = FontWeight.Companion.getNormal();
        // Figures (the styles whose last argument was 12 or 8) are set in the monospaced family.
        FontFamily figures = FontFamily.Companion.getMonospace();
        // Three weights appear: medium and normal from above, and light from below.
        titleLarge = DatePickerComposables.createTextStyle(22f, 1.2f, medium, -0.22f, null);
        titleMedium = DatePickerComposables.createTextStyle(17f, 1.2f, medium, -0.17f, null);
        titleSmall = DatePickerComposables.createTextStyle(19f, 1.2f, medium, -0.19f, null);
        bodyLarge = DatePickerComposables.createTextStyle(12.5f, 1.35f, normal, 0.0f, null);
        bodyMedium = DatePickerComposables.createTextStyle(13f, 1.35f, medium, 0.6f, null);
        labelLarge = DatePickerComposables.createTextStyle(15f, 1.2f, medium, 0.0f, null);

        // normal is passed where a style sets no explicit weight.
        FontWeight light = FontWeight.Companion.getLight();
        // Arguments are repeated per style, so some pairs match exactly: overline and
        // overlineSmall, labelLarge and labelMedium, titleMedium and hintLarge.
        headlineLarge = DatePickerComposables.createTextStyle(14f, 1.35f, light, 0.0f, null);
        headlineMedium = DatePickerComposables.createTextStyle(14f, 1.35f, normal, 0.0f, null);
        headlineSmall = DatePickerComposables.createTextStyle(12.5f, 1.35f, normal, 0.0f, null);
        displayLarge = DatePickerComposables.createTextStyle(12.5f, 1.45f, normal, 0.0f, null);
        displayMedium = DatePickerComposables.createTextStyle(15f, 1.45f, normal, 0.0f, null);
        labelMedium = DatePickerComposables.createTextStyle(15f, 1.2f, medium, 0.0f, null);
        headlineMini = DatePickerComposables.createTextStyle(14f, 1.2f, light, 0.0f, null);
        captionLarge = DatePickerComposables.createTextStyle(11f, 1.35f, light, 0.55f, null);
        captionMedium = DatePickerComposables.createTextStyle(11f, 1.35f, normal, 0.5f, null);
        labelSmall = DatePickerComposables.createTextStyle(11f, 1.35f, medium, 0.0f, null);
        captionSmall = DatePickerComposables.createTextStyle(11f, 1.35f, light, 0.4f, null);
        overline = DatePickerComposables.createTextStyle(10f, 1.2f, light, 0.0f, null);
        overlineSmall = DatePickerComposables.createTextStyle(10f, 1.2f, light, 0.0f, null);
        // From here to footnoteLarge the figures family is passed; every other style passes null.
        subtitleLarge = DatePickerComposables.createTextStyle(13f, 1.2f, normal, 0.0f, figures);
        subtitleMedium = DatePickerComposables.createTextStyle(14f, 1.2f, light, 0.0f, figures);
        subtitleSmall = DatePickerComposables.createTextStyle(12.5f, 1.2f, normal, 0.0f, figures);
        footnote = DatePickerComposables.createTextStyle(10f, 1.2f, normal, 0.0f, figures);
        footnoteLarge = DatePickerComposables.createTextStyle(22f, 1.2f, normal, 0.0f, figures);
        // hint has the largest first argument, 26.
        hint = DatePickerComposables.createTextStyle(26f, 1.2f, medium, -0.26f, null);
        hintLarge = DatePickerComposables.createTextStyle(17f, 1.2f, medium, -0.17f, null);
        hintSmall = DatePickerComposables.createTextStyle(19f, 1.2f, normal, 0.0f, null);

        // The aliases share instances: caption and helper both refer to captionMedium, body and
        // input to headlineMedium, and value, link and button to labelLarge.
        caption = captionMedium;
        body = headlineMedium;
        label = headlineSmall;
        title = titleMedium;
        value = labelLarge;
        subtitle = captionLarge;
        amount = subtitleLarge;
        helper = captionMedium;
        input = headlineMedium;
        link = labelLarge;
        button = labelLarge;
    }
}

package app.ui3;

import app.mapping.TextStyle;
import h3.FontWeight;

/**
 * Shared text styles, all built once in the static initializer. Touching any field creates every
 * style.
 */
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

    static {
        // Lists the ten distinct font sizes used by the styles below, from 10f up to 26f.
        cd.g_2.a0(new Float[]{Float.valueOf(10f), Float.valueOf(11f), Float.valueOf(12.5f), Float.valueOf(13f), Float.valueOf(14f), Float.valueOf(15f), Float.valueOf(17f), Float.valueOf(19f), Float.valueOf(22f), Float.valueOf(26f)});

        // Where the fourth argument is negative, it is one hundredth of the size. For example, 22f
        // gives -0.22f and 17f gives -0.17f. Keep that pairing when changing one of those sizes.
        FontWeight medium = FontWeight.m;
        titleLarge = DatePickerComposables.createTextStyle(22f, 1.2f, medium, -0.22f, 16);
        titleMedium = DatePickerComposables.createTextStyle(17f, 1.2f, medium, -0.17f, 16);
        titleSmall = DatePickerComposables.createTextStyle(19f, 1.2f, medium, -0.19f, 16);
        bodyLarge = DatePickerComposables.createTextStyle(12.5f, 1.35f, null, 0.0f, 28);
        bodyMedium = DatePickerComposables.createTextStyle(13f, 1.35f, medium, 0.6f, 16);
        labelLarge = DatePickerComposables.createTextStyle(15f, 1.2f, medium, 0.0f, 24);

        // A null weight is passed where a style sets no explicit weight.
        FontWeight light = FontWeight.l;
        headlineLarge = DatePickerComposables.createTextStyle(14f, 1.35f, light, 0.0f, 24);
        headlineMedium = DatePickerComposables.createTextStyle(14f, 1.35f, null, 0.0f, 28);
        headlineSmall = DatePickerComposables.createTextStyle(12.5f, 1.35f, null, 0.0f, 28);
        displayLarge = DatePickerComposables.createTextStyle(12.5f, 1.45f, null, 0.0f, 28);
        displayMedium = DatePickerComposables.createTextStyle(15f, 1.45f, null, 0.0f, 28);
        // labelMedium repeats labelLarge's arguments, and overlineSmall repeats overline's. These
        // are separate calls, so editing one line leaves its twin unchanged.
        labelMedium = DatePickerComposables.createTextStyle(15f, 1.2f, medium, 0.0f, 24);
        headlineMini = DatePickerComposables.createTextStyle(14f, 1.2f, light, 0.0f, 24);
        captionLarge = DatePickerComposables.createTextStyle(11f, 1.35f, light, 0.55f, 16);
        captionMedium = DatePickerComposables.createTextStyle(11f, 1.35f, null, 0.5f, 20);
        labelSmall = DatePickerComposables.createTextStyle(11f, 1.35f, medium, 0.0f, 24);
        captionSmall = DatePickerComposables.createTextStyle(11f, 1.35f, light, 0.4f, 16);
        overline = DatePickerComposables.createTextStyle(10f, 1.2f, light, 0.0f, 24);
        overlineSmall = DatePickerComposables.createTextStyle(10f, 1.2f, light, 0.0f, 24);
        subtitleLarge = DatePickerComposables.createTextStyle(13f, 1.2f, null, 0.0f, 12);
        subtitleMedium = DatePickerComposables.createTextStyle(14f, 1.2f, light, 0.0f, 8);
        subtitleSmall = DatePickerComposables.createTextStyle(12.5f, 1.2f, null, 0.0f, 12);
        footnote = DatePickerComposables.createTextStyle(10f, 1.2f, null, 0.0f, 12);
        footnoteLarge = DatePickerComposables.createTextStyle(22f, 1.2f, null, 0.0f, 12);
        hint = DatePickerComposables.createTextStyle(26f, 1.2f, medium, -0.26f, 16);
        hintLarge = DatePickerComposables.createTextStyle(17f, 1.2f, medium, -0.17f, 16);
        hintSmall = DatePickerComposables.createTextStyle(19f, 1.2f, null, 0.0f, 28);
    }
}

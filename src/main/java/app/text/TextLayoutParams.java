/*
 * Holds the paint, direction, break strategy and hyphenation frequency used to lay out text, and
 * defines equality by comparing the paint's layout attributes rather than paint identity. The
 * first constructor takes the values directly and, on API 29 or newer, first passes them through
 * Api29Impl; the second copies them out of an existing PrecomputedText.Params. equals, hashCode
 * and toString all read live values from the stored TextPaint, so changing that paint after
 * construction changes how the object compares and hashes.
 */
package app.text;

import android.graphics.Paint;
import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import app.compat.Api29Impl;

import java.util.Objects;

/**
 * Parámetros de maquetación de texto: paint, dirección, estrategia de quiebre y frecuencia de guionado.
 * Todos intervienen en equals/hashCode.
 */
public final class TextLayoutParams {

    /** El TextPaint — fuente del que derivan todas las medidas y el render. */
    public final TextPaint textPaint;

    /** La dirección de texto — heurística LTR/RTL. */
    public final TextDirectionHeuristic textDirection;

    /** La estrategia de quiebre de línea. */
    public final int breakStrategy;

    /** La frecuencia de guionado. */
    public final int hyphenationFrequency;

    public TextLayoutParams(TextPaint textPaint, TextDirectionHeuristic textDirection, 
            int breakStrategy, int hyphenationFrequency) {
        // En API 29+ arma un PrecomputedText.Params con los mismos valores.
        if (Build.VERSION.SDK_INT >= 29) {
            // The builder's result is only handed to Api29Impl.validate and then dropped; the
            // fields below are set from the raw arguments whatever the SDK level.
            Api29Impl.validate(Api29Impl.createBuilder(textPaint).setBreakStrategy(breakStrategy).setHyphenationFrequency(hyphenationFrequency).setTextDirection(textDirection));
        }
        this.textPaint = textPaint;
        this.textDirection = textDirection;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }

    /**
     * Reads the four values from an existing Params, with no version check of its own.
     */
    public TextLayoutParams(PrecomputedText.Params params) {
        this.textPaint = params.getTextPaint();
        this.textDirection = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TextLayoutParams)) {
            return false;
        }
        TextLayoutParams other = (TextLayoutParams) o;
        // The cheap int comparisons run first, so mismatched strategies return before any paint
        // getter is called.
        if (this.breakStrategy != other.breakStrategy || this.hyphenationFrequency != other.hyphenationFrequency) {
            return false;
        }
        Paint paint = this.textPaint;
        float textSize = paint.getTextSize();
        Paint paint2 = other.textPaint;
        // Float fields use ==, so a NaN size never matches, even against itself; font feature
        // settings go through TextUtils.equals, which treats two nulls as equal.
        if (textSize == paint2.getTextSize() && paint.getTextScaleX() == paint2.getTextScaleX() && paint.getTextSkewX() == paint2.getTextSkewX() && paint.getLetterSpacing() == paint2.getLetterSpacing() && TextUtils.equals(paint.getFontFeatureSettings(), paint2.getFontFeatureSettings()) && paint.getFlags() == paint2.getFlags()) {
            if (!paint.getTextLocales().equals(paint2.getTextLocales())) {
                return false;
            }
            // Typeface may be null on either side; null matches only null, and otherwise
            // Typeface.equals decides.
            if (paint.getTypeface() == null ? paint2.getTypeface() != null : !paint.getTypeface().equals(paint2.getTypeface())) {
                return false;
            }
            // Direction is compared by reference, not with equals.
            if (this.textDirection == other.textDirection) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Eleven slots hold eight paint attributes, then direction, break strategy and hyphenation
        // frequency; Objects.hash tolerates a null typeface.
        Object[] values = new Object[11];
        Paint paint = this.textPaint;
        values[0] = Float.valueOf(paint.getTextSize());
        values[1] = Float.valueOf(paint.getTextScaleX());
        values[2] = Float.valueOf(paint.getTextSkewX());
        values[3] = Float.valueOf(paint.getLetterSpacing());
        values[4] = Integer.valueOf(paint.getFlags());
        values[5] = paint.getTextLocales();
        values[6] = paint.getTypeface();
        values[7] = Boolean.valueOf(paint.isElegantTextHeight());
        Integer boxedBreakStrategy = Integer.valueOf(this.breakStrategy);
        Integer boxedHyphenationFrequency = Integer.valueOf(this.hyphenationFrequency);
        values[8] = this.textDirection;
        values[9] = boxedBreakStrategy;
        values[10] = boxedHyphenationFrequency;
        return Objects.hash(values);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("{");
        Paint paint = this.textPaint;
        sb.append("textSize=" + paint.getTextSize());
        sb.append(", textScaleX=" + paint.getTextScaleX());
        sb.append(", textSkewX=" + paint.getTextSkewX());
        sb.append(", letterSpacing=" + paint.getLetterSpacing());
        sb.append(", elegantTextHeight=" + paint.isElegantTextHeight());
        sb.append(", textLocale=" + paint.getTextLocales());
        sb.append(", typeface=" + paint.getTypeface());
        // Variation settings appear only here, not in equals or hashCode, and a null value prints
        // as the text null.
        sb.append(", variationSettings=" + paint.getFontVariationSettings());
        sb.append(", textDir=" + this.textDirection);
        sb.append(", breakStrategy=" + this.breakStrategy);
        sb.append(", hyphenationFrequency=" + this.hyphenationFrequency);
        sb.append("}");
        return sb.toString();
    }
}

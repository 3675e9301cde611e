/*
 * Process-wide defaults for image-load options, each wrapped in a ValueHolder. The options and
 * loader default to their singleton instances, the placeholder and transition to null, crossfade,
 * hardware bitmaps and RGB_565 to true, and preload to false. resolveBitmapConfig reads a value
 * for a given scope through PainterUtils.resolve, keyed by the defaultLoader holder, and casts the
 * result to Bitmap.Config.
 */
package app.image2;

import android.graphics.Bitmap;

import app.painter.PainterUtils;
import app.painter.ValueHolder;

import app.options.DefaultOptions;
import app.loader.DefaultLoader;

/**
 * Значения по умолчанию для параметров загрузки.
 */

public  abstract class ConfigDefaults {

    public static final ValueHolder defaultOptions = new ValueHolder(DefaultOptions.INSTANCE);

    public static final ValueHolder defaultLoader = new ValueHolder(DefaultLoader.INSTANCE);

    public static final ValueHolder defaultPlaceholder = new ValueHolder(null);

    public static final ValueHolder defaultCrossfade = new ValueHolder(Boolean.TRUE);

    public static final ValueHolder defaultTransition = new ValueHolder(null);

    public static final ValueHolder defaultAllowHardware = new ValueHolder(Boolean.TRUE);

    public static final ValueHolder defaultAllowRgb565 = new ValueHolder(Boolean.TRUE);

    public static final ValueHolder defaultPreload = new ValueHolder(Boolean.FALSE);


    public static final Bitmap.Config resolveBitmapConfig(final InternalInfo scope) {

        return (Bitmap.Config) PainterUtils.resolve(scope, defaultLoader);
    }

}

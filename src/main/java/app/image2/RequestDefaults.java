/*
 * Default request parameters, each wrapped in a ValueHolder: a list value, a 4096 by 4096 size,
 * and a false and a true flag.
 */
package app.image2;

import app.support.AbstractEncoder;

import app.painter.ValueHolder;

import app.image.size.PixelSize;
import app.image.size.SizeSpec;

/**
 * Значения по умолчанию для параметров запроса.
 */
public abstract class RequestDefaults {

    public static final ValueHolder defaultEmptyList = new ValueHolder(la.s_2.i);

    public static final ValueHolder defaultSize;
    static {

        // Each dimension passes AbstractEncoder.checkSize before it is wrapped in a PixelSize;
        // both sides are 4096, so the default size is square.
        AbstractEncoder.checkSize(4096);
        final PixelSize width = new PixelSize(4096);
        AbstractEncoder.checkSize(4096);
        final PixelSize height = new PixelSize(4096);
        final SizeSpec sizeSpec = new SizeSpec(width, height);

        defaultSize = new ValueHolder(sizeSpec);
    }

    public static final ValueHolder defaultFalse = new ValueHolder(Boolean.FALSE);

    public static final ValueHolder defaultTrue = new ValueHolder(Boolean.TRUE);

}

/*
 * A ViewDrawableSource with no content: getDrawable returns null and getView throws
 * UnsupportedOperationException on every call.
 */
package app.painter2;

import android.graphics.drawable.Drawable;
import android.view.View;
import j6.ViewDrawableSource;

public final class PlaceholderImageSource implements ViewDrawableSource {
    @Override
    public final Drawable getDrawable() {
        return null;
    }

    @Override
    public final View getView() {
        throw new UnsupportedOperationException();
    }
}

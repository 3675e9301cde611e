package app.image2;

import app.painter.Painter;

/**
 * Exposes a Painter through getRequestState and an ImageRequest through getTargetHolder.
 */
public interface TargetHolder {

    Painter getRequestState();

    ImageRequest getTargetHolder();
}

/*
 * Contract for getting an image Size through a suspending call, with one shared resolver for the
 * original size.
 */
package app.image.size;

import oa.Continuation;

public interface SizeResolver {
    public static final RealSizeResolver realResolver = new RealSizeResolver();

    Object resolveSize(Continuation continuation);
}

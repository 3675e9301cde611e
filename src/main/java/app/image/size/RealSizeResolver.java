/*
 * SizeResolver that returns Size.ORIGINAL at once, without suspending or using the continuation.
 */
package app.image.size;

import oa.Continuation;

public final class RealSizeResolver implements SizeResolver {
    @Override // app.image.size.SizeResolver
    public final Object resolveSize(Continuation continuation) {
        return Size.ORIGINAL;
    }

    @Override
    public final boolean equals(Object obj) {
        // Every RealSizeResolver equals every other, since all report the same size.
        return this == obj || (obj instanceof RealSizeResolver && Size.ORIGINAL.equals(Size.ORIGINAL));
    }

    @Override
    public final int hashCode() {
        return Size.ORIGINAL.hashCode();
    }

    @Override
    public final String toString() {
        return "RealSizeResolver(size=" + Size.ORIGINAL + ")";
    }
}

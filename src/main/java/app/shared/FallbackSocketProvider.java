package app.shared;

import javax.net.ssl.SSLSocket;

public final class FallbackSocketProvider implements GlazingLayeredPricingItemCompanion {
    @Override // app.shared.GlazingLayeredPricingItemCompanion
    public final SocketAdapter createAdapter(SSLSocket sSLSocket) {
        // Returns a new adapter on every call, whatever socket is passed.
        return new DefaultSocketAdapter();
    }

    @Override // app.shared.GlazingLayeredPricingItemCompanion
    public final boolean matches(SSLSocket sSLSocket) {
        // Reading the flag initialises the adapter class; this provider never matches a socket.
        boolean available = DefaultSocketAdapter.available;
        return false;
    }
}

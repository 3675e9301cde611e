package app.shared;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

/**
 * Provider that pairs Conscrypt sockets with a ConscryptSocketAdapter.
 */
public final class ConscryptSocketProvider implements GlazingLayeredPricingItemCompanion {
    @Override // app.shared.GlazingLayeredPricingItemCompanion
    public final SocketAdapter createAdapter(SSLSocket sSLSocket) {
        // The socket is ignored, and each call creates a new adapter.
        return new ConscryptSocketAdapter();
    }

    @Override // app.shared.GlazingLayeredPricingItemCompanion
    public final boolean matches(SSLSocket sSLSocket) {
        // When the flag is false, the && skips Conscrypt.isConscrypt entirely.
        return ConscryptSocketAdapter.available && Conscrypt.isConscrypt(sSLSocket);
    }
}

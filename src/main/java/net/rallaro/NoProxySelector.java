/*
 * A ProxySelector that sends every connection direct. select returns a one-element list holding
 * Proxy.NO_PROXY, and connectFailed ignores failures.
 */
package net.rallaro;

import app.shared.ComposeHelpers;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

public final class NoProxySelector extends ProxySelector {
    public static final NoProxySelector DEFAULT = new NoProxySelector();

    @Override
    public final void connectFailed(URI uri, SocketAddress socketAddress, IOException failure) {
    }

    @Override
    public final List<Proxy> select(URI uri) {
        // A null URI is rejected with IllegalArgumentException instead of getting a list.
        if (uri != null) {
            return ComposeHelpers.listOf(Proxy.NO_PROXY);
        }
        throw new IllegalArgumentException("uri must not be null");
    }
}

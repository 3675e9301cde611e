/*
 * Defines the operations on a TLS socket: a support check, protocol setup, reading the selected
 * protocol and reporting ALPN support.
 */
package app.shared;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

public interface SocketAdapter {
    String getSelectedProtocol(SSLSocket sSLSocket) throws NoSuchMethodException;

    boolean isSupported(SSLSocket sSLSocket);

    void setProtocols(SSLSocket sSLSocket, String str, List list) throws IOException, NoSuchMethodException;

    boolean supportsAlpn();
}

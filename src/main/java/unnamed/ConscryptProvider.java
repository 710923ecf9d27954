/*
 * Matches an SSL socket only when ConscryptSocketAdapter reports support and the socket is a
 * Conscrypt socket. For each match, create returns a new adapter that ignores the socket.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptProvider implements SocketAdapterFactory {
    @Override // unnamed.SocketAdapterFactory
    public final boolean matchesSocket(SSLSocket sSLSocket) {
        return ConscryptSocketAdapter.isSupported && Conscrypt.isConscrypt(sSLSocket);
    }

    @Override // unnamed.SocketAdapterFactory
    public final SocketAdapter create(SSLSocket sSLSocket) {
        return new ConscryptSocketAdapter();
    }
}

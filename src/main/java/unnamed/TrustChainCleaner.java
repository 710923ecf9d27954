/*
 * Checks a server certificate chain for a host through Android's X509TrustManagerExtensions and
 * returns the list that check produces. A CertificateException becomes an
 * SSLPeerUnverifiedException thrown unchecked, so callers get that type although nothing is
 * declared. Two instances are equal when they wrap the same trust manager object.
 */
package unnamed;

import android.net.http.X509TrustManagerExtensions;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

public final class TrustChainCleaner extends CommonUtils {
    public final X509TrustManager trustManager;
    public final X509TrustManagerExtensions trustManagerExtensions;

    public TrustChainCleaner(X509TrustManager x509TrustManager, X509TrustManagerExtensions trustManagerExtensions) {
        this.trustManager = x509TrustManager;
        this.trustManagerExtensions = trustManagerExtensions;
    }

    @Override
    public final boolean equals(Object o) {
        // Identity comparison matches hashCode's use of identityHashCode; the extensions field
        // plays no part.
        return (o instanceof TrustChainCleaner) && ((TrustChainCleaner) o).trustManager == this.trustManager;
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(this.trustManager);
    }

    @Override
    public final List buildRequestList(String host, List chain) {
        // getClass() calls turn a null chain or host into an immediate NullPointerException.
        chain.getClass();
        host.getClass();
        Collection collection = (Collection) chain;
        // toArray with an empty typed array returns a correctly sized X509Certificate array.
        X509Certificate[] certificateArray = (X509Certificate[]) collection.toArray(new X509Certificate[0]);
        try {
            // The auth type is fixed at RSA for every call.
            List checkServerTrusted = this.trustManagerExtensions.checkServerTrusted(certificateArray, "RSA", host);
            checkServerTrusted.getClass();
            return checkServerTrusted;
        } catch (CertificateException e) {
            SSLPeerUnverifiedException exception = new SSLPeerUnverifiedException(e.getMessage());
            // The constructor takes only a message, so initCause keeps the original exception
            // attached.
            exception.initCause(e);
            // The helper throws by itself; the throw keyword only satisfies the compiler's flow
            // check.
            throw sneakyThrow(exception);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

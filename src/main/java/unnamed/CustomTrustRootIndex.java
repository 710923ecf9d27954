/*
 * Finds the trusted issuer of a certificate by reflectively calling a lookup method on an
 * X509TrustManager and unwrapping the TrustAnchor it returns. The manager and method are set at
 * construction and are the only inputs to equals and hashCode, so two indexes built from equal
 * managers and methods compare equal.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public final class CustomTrustRootIndex implements TrustRootIndex {
    public final X509TrustManager trustManager;
    public final Method findByIssuerAndSignatureMethod;

    @Override
    public final X509Certificate findByIssuerAndSignature(X509Certificate certificate) {
        try {
            // The stored method is invoked on the stored trust manager with the certificate as its
            // only argument; a null result means no anchor and yields null.
            Object object = this.findByIssuerAndSignatureMethod.invoke(this.trustManager, new Object[]{certificate});
            return object != null ? ((TrustAnchor) object).getTrustedCert() : null;
        } catch (IllegalAccessException e) {
            // An access failure is treated as impossible and raised as AssertionError, while an
            // exception thrown inside the looked-up method is swallowed and reported as null.
            throw new AssertionError("unable to get issues and signature", e);
        } catch (InvocationTargetException unused) {
            return null;
        }
    }

    public CustomTrustRootIndex(X509TrustManager trustManager, Method findByIssuerAndSignatureMethod) {
        this.trustManager = trustManager;
        this.findByIssuerAndSignatureMethod = findByIssuerAndSignatureMethod;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CustomTrustRootIndex)) {
            return false;
        }
        CustomTrustRootIndex customTrustRootIndex = (CustomTrustRootIndex) obj;
        return this.trustManager.equals(customTrustRootIndex.trustManager) && this.findByIssuerAndSignatureMethod.equals(customTrustRootIndex.findByIssuerAndSignatureMethod);
    }

    @Override
    public final int hashCode() {
        // Combines both field hashes with the usual multiplier of 31, matching the two fields
        // compared in equals.
        return (this.trustManager.hashCode() * 31) + this.findByIssuerAndSignatureMethod.hashCode();
    }

    @Override
    public final String toString() {
        return "CustomTrustRootIndex(trustManager=" + this.trustManager + ", findByIssuerAndSignatureMethod=" + this.findByIssuerAndSignatureMethod + ")";
    }
}

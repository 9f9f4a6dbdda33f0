/*
 * Groups CA certificates under their subject names. Given a certificate, it looks up the CAs named
 * as its issuer and returns the first one whose public key verifies the certificate's signature.
 * The grouping is built once in the initializer and is not changed afterwards. Equality and
 * hashing both go through that map.
 */
package certs

import okhttp3.internal.tls.TrustRootIndex as IssuerIndex
import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

// CA certificates grouped by subject, so a certificate's issuer name finds its candidates.
class CaCertificateIndex (vararg caCerts: X509Certificate) :
    IssuerIndex {

    /**
     * Keys are subject names. Each set keeps insertion order and drops any certificate equal to
     * one already added.
     */
    val certsByIssuer: LinkedHashMap<X500Principal, LinkedHashSet<X509Certificate>>

    init {
        val map = LinkedHashMap<X500Principal, LinkedHashSet<X509Certificate>>()
        for (caCert in caCerts) {
            val subject = caCert.subjectX500Principal
            if (!map.containsKey(subject)) {
                map[subject] = LinkedHashSet()
            }
            map[subject]!!.add(caCert)
        }
        certsByIssuer = map
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        // Map and set equality ignore order, so indexes built from the same certificates in
        // different orders compare equal.
        return (other is CaCertificateIndex&&other.certsByIssuer==certsByIssuer)
    }

    override fun hashCode(): Int {
        return certsByIssuer.hashCode()
    }

    override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? {
        val issuer = cert.issuerX500Principal
        // If no CA has that subject, this returns null without trying any signature check.
        val candidates = certsByIssuer[issuer] ?: return null
        var result: X509Certificate? = null
        for (candidate in candidates) {
            // An exception from verify moves on to the next candidate, so the earliest-added CA
            // that verifies wins.
            try {
                cert.verify(candidate.publicKey)
                result = candidate
                break
            } catch (e: Exception) {
            }
        }
        return result
    }
}

package app.core

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate

import javax.net.ssl.X509TrustManager

import okhttp3.internal.tls.TrustRootIndex

/**
 * Finds the trusted root of a certificate by reflectively calling the trust manager's
 * issuer-and-signature lookup method.
 */
data class CustomTrustRootIndex(
  private val trustManager: X509TrustManager,
  private val findByIssuerAndSignatureMethod: Method
) : TrustRootIndex {
  override fun findByIssuerAndSignature(certificate: X509Certificate): X509Certificate? {
    try {
      // The lookup result is cast to TrustAnchor, and its certificate is the root returned.
      val trustAnchor =
          findByIssuerAndSignatureMethod.invoke(trustManager, certificate) as TrustAnchor?
      return trustAnchor?.trustedCert
    } catch (e: IllegalAccessException) {
      // A reflection access failure is treated as a programming error, not as a lookup miss.
      throw AssertionError("unable to get issues and signature", e)
    } catch (e: InvocationTargetException) {
      // The lookup failed, so no trusted root is known.
      return null
    }
  }
}

package app.core

import android.net.http.X509TrustManagerExtensions
import android.os.Build.VERSION.SDK_INT
import android.security.NetworkSecurityPolicy
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager

/**
 * Android platform support for API 29 and newer: TLS extensions go through the first socket
 * adapter that matches the socket, and certificate chains are cleaned with
 * X509TrustManagerExtensions when the trust manager supports it.
 */
class AndroidChainCleaner : OnMeasuredListener() {

  private val providers: List<SocketAdapter>

  init {
    // The order sets priority because lookups take the first adapter that matches a socket.
    // Unsupported adapters are dropped here.
    providers = listOfNotNull(
        if (isDalvikVm() && SDK_INT >= 29) ApiSocketAdapter() else null,
        ProviderSocketAdapter(ConscryptProvider),
        ProviderSocketAdapter(Jdk9Provider),
        ProviderSocketAdapter(BouncyCastleProvider)
    )
        .filter { it.isSupported() }
  }

  override fun buildCertificateChainCleaner(trustManager: X509TrustManager) =
      (try {
        // Falls back to the superclass cleaner when the extensions cannot wrap this trust manager.
        X509TrustManagerExtensions(trustManager)
      } catch (e: IllegalArgumentException) {
        // The trust manager is not supported by X509TrustManagerExtensions.
        null
      })?.let { ExtensionsChainCleaner(trustManager, it) }
          ?: super.buildCertificateChainCleaner(trustManager)

  override fun configureTlsExtensions(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<@JvmSuppressWildcards Protocol>
  ) {
    // When no adapter matches, no TLS extensions are set on the socket.
    providers.firstOrNull { it.matchesSocket(sslSocket) }
        ?.configureTlsExtensions(sslSocket, hostname, protocols)
  }

  /**
   * Returns null when no adapter matches the socket.
   */
  override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
      providers.firstOrNull { it.matchesSocket(sslSocket) }?.getSelectedProtocol(sslSocket)

  override fun isCleartextTrafficPermitted2(hostname: String): Boolean =
      NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)

  /**
   * Same condition that adds ApiSocketAdapter to providers.
   */
  companion object {
    // True on a Dalvik VM running API 29 or newer.
    val tlsExtensionsSupported: Boolean = isDalvikVm() && SDK_INT >= 29
  }
}

package app.core

import okio.Buffer

import java.io.EOFException
import java.security.cert.X509Certificate
import java.util.ArrayList

import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

import okhttp3.Protocol

import org.conscrypt.ConscryptHostnameVerifier

object AllowAllHostnameVerifier : ConscryptHostnameVerifier {
    override fun verify(certs: Array<out X509Certificate>?, hostname: String?, session: SSLSession?): Boolean {
        // A null host or session is rejected. Everything else goes to the platform's default
        // verifier.
        if (hostname == null || session == null) {
            return false
        }
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }

    /**
     * Returns the names of the given protocols, leaving out HTTP/1.0.
     */
    @JvmStatic
    fun encodableProtocolNames(protocols: List<Protocol>): ArrayList<String> {
        // HTTP/1.0 is always left out of the list.
        val result = protocols.filter { it != Protocol.HTTP_1_0 }
        return result.mapTo(ArrayList(result.size), Protocol::toString)
    }

    /**
     * Returns the names of `protocols`, each prefixed by its length in one byte.
     */
    @JvmStatic
    @Throws(EOFException::class)
    fun encodeProtocols(protocols: List<Protocol>): ByteArray {
        val out: Buffer = Buffer()
        for (protocol in encodableProtocolNames(protocols)) {
            // Each name takes a one-byte length, so "h2" is written as 2, 'h', '2'. This is the
            // length-prefixed form TLS ALPN uses.
            out.writeByte(protocol.length)
            out.writeUtf8(protocol)
        }
        return out.readByteArray(out.size)
    }

    /**
     * Returns true if the current VM is Dalvik, as used in Android.
     */
    @JvmStatic
    fun isDalvikVm(): Boolean {
        // Android runtimes report "Dalvik" here, ART included.
        return "Dalvik" == System.getProperty("java.vm.name")
    }
}

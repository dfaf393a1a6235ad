/*
 * Provides AES-CTR ciphers for decrypting device data, with content keys wrapped under an RSA pair
 * in the Android Keystore. getDecryptKey resolves a key in three steps: the in-memory cache, then
 * a wrapped copy in the local database, then a gateway handshake that sends the public key in PEM
 * form and stores the wrapped key it returns. getAESCipher pairs that key with the IV from a
 * parsed header. decryptNDData runs the cipher over the parsed header bytes.
 */
package io.mirilin.dalretia.network

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties.DIGEST_SHA256
import android.security.keystore.KeyProperties.DIGEST_SHA512
import android.security.keystore.KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1
import android.security.keystore.KeyProperties.KEY_ALGORITHM_RSA
import android.security.keystore.KeyProperties.PURPOSE_DECRYPT
import android.security.keystore.KeyProperties.PURPOSE_ENCRYPT
import android.util.Base64
import android.util.Log
import app.encryption.model.EncryptVideoFixedHeader
import io.mirilin.dalretia.storage.cache.CachedDatabase
import io.mirilin.dalretia.storage.cache.data.GatewayExchangedKey
import io.mirilin.product.dalretia.NDDalretia
import io.mirilin.product.dalretia.socket.impl.websocket.services.SocketTaskServiceWrapperImpl
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.PublicKey
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * Single process-wide instance, so the key pair is checked or created on first access to the
 * object.
 */
object KeyStoreRepository : CoroutineScope {

    private const val KEY_ALIAS = "MiriLin"
    private const val CIPHER_RSA = "RSA/ECB/PKCS1Padding"
    private const val CIPHER_AES = "AES/CTR/NoPadding"

    /**
     * Because this is a getter, it reads coroutineScope only when called, after that field below
     * has been initialized.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext
    private val coroutineScope = MainScope()

    /**
     * Keyed by "uuid_keyId" and holding unwrapped AES key bytes. A null value counts as a miss, so
     * a later call looks the key up again.
     */
    internal val keyCache = HashMap<String, ByteArray?>()
    private val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore").apply { this.load(null) }
    private val publicKey: PublicKey

    init {
        // Creates a 2048-bit pair only when none exists for the alias. The same pair then persists
        // across launches, so wrapped keys saved earlier stay decryptable.
        if (keyStore.getCertificate(KEY_ALIAS) == null) {
            KeyPairGenerator.getInstance(KEY_ALGORITHM_RSA, "AndroidKeyStore").apply {
                val parameterSpec =
                    KeyGenParameterSpec.Builder(KEY_ALIAS, PURPOSE_ENCRYPT or PURPOSE_DECRYPT)
                        .setDigests(DIGEST_SHA256, DIGEST_SHA512)
                        .setEncryptionPaddings(ENCRYPTION_PADDING_RSA_PKCS1).setKeySize(2048)
                        .build()
                initialize(parameterSpec)
            }.generateKeyPair()
        }
        val certificate = keyStore.getCertificate(KEY_ALIAS)
        publicKey = certificate.publicKey
    }

    /**
     * Base64-decodes the wrapped key and unwraps it with the keystore private key using PKCS#1
     * v1.5. A null input gives null without touching the keystore.
     */
    private fun decryptRsa(encodedString: String?): ByteArray? {
        if (encodedString == null) {
            return null
        }

        val privateKey =  keyStore.getKey(KEY_ALIAS, null)  as PrivateKey

        val cipher = Cipher.getInstance(CIPHER_RSA)
        cipher.init(Cipher.PRIVATE_KEY, privateKey)

        return cipher.doFinal(Base64.decode(encodedString, Base64.DEFAULT))
    }

    /**
     * Returns null, with a warning, when the header, IV or key is missing. CTR without padding
     * keeps the length, so 32 header bytes decrypt to 32 bytes.
     */
    suspend fun decryptNDData(uuid: String, data: ByteArray): ByteArray? {
        val parser = NDCamDataParser(data).apply {
            parse()
        }

        return getAESCipher(uuid, parser.header)?.doFinal(parser.headerBytes).apply {
            if (this == null) {
                Log.w("KeyStoreRepo","null decryptNDData")
            }
        }
    }

    suspend fun getAESCipher(uuid: String, header: EncryptVideoFixedHeader?): Cipher? {
        if (header == null) {
            return null
        }

        val keyData = getDecryptKey(uuid, header.keyId)

        val cipher = Cipher.getInstance(CIPHER_AES)

        // Uses the first extend field typed IV. Without one, no cipher is built.
        val ivData = header.extendFields.find { it.fieldType == NDCamDataParser.ExtendFieldType.IV }?.data

        if (ivData != null && keyData != null) {
            // Init throws if the key is not 16, 24 or 32 bytes long, as AES requires.
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(keyData, CIPHER_AES), IvParameterSpec(ivData))
        } else {
            return null
        }

        return cipher
    }

    suspend fun getDecryptKey(uuid: String, keyId: String): ByteArray? {
        // For uuid "gw1" and keyId "3" this gives "gw1_3".
        val cacheKey = "${uuid}_$keyId"

        // return key cache
        if (keyCache[cacheKey] != null) {
            return keyCache[cacheKey]
        } else {
            // return local key saved
            val keyExchangeServices = CachedDatabase.cacheHolder.requireDatabase().getHomePostCacheDao()
            // The database holds the RSA-wrapped Base64 string, so it is unwrapped again on each
            // cache miss.
            var serviceData = keyExchangeServices.getLocalExchangedServices(uuid, keyId)
            if (serviceData != null) {
                return decryptRsa(serviceData).also {
                    keyCache[cacheKey] = it
                }
            }
        }

        // Base64.DEFAULT wraps lines at 76 characters and adds a final newline. trim removes that
        // trailing newline before the PEM markers are added.
        val pubSe = Base64.encodeToString(publicKey.encoded, Base64.DEFAULT)

        // do handshake for request key
        val spki64 = pubSe.trim()
        // The body is the X.509 SubjectPublicKeyInfo encoding of the public key.
        val encoded = "-----BEGIN PUBLIC KEY-----\n$spki64\n-----END PUBLIC KEY-----\n"

        val serviceResponse = NDDalretia.getInstance().handler.taskService.getKeyExchangeInfo(
            uuid,
            encoded,
            keyId
        )
        if (serviceResponse.isSuccessful) {
            val body = serviceResponse.body
            // Only the entry matching the requested keyId is used, even if the response carries
            // others.
            val keyWrap = body?.encKeys?.find { it.key_id == keyId }
            val data = keyWrap?.key
            if (data != null) {
                // Stored still wrapped, so a later cache miss can resolve the key from the
                // database without a handshake.
                CachedDatabase.cacheHolder.requireDatabase().getHomePostCacheDao().apply { insertExchangeService(GatewayExchangedKey(uuid,keyId, data)) }
            }
            val key = decryptRsa(data)
            // If the response lacked the key, null is cached, and the cache check treats it as a
            // miss.
            keyCache[cacheKey] = key
            return key
        } else {
            Log.e("KeyStoreRepo", "getDecryptKey err: gatewayUuid = ${uuid}, index = $keyId")
            val exception = serviceResponse.exception
            if (null != exception) {
                exception.printStackTrace()
            }
            // Failures are not cached, so the next call repeats the handshake.
            return null
        }
    }

}

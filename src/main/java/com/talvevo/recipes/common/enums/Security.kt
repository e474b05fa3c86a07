/*
 * Checks purchase data signatures with an RSA public key. decodePublicKey turns Base64 X.509 text
 * into a PublicKey, and verify uses that key to check a Base64 SHA1withRSA signature over the
 * data. Key decoding and key-format failures are logged through BillingLogger and raised as
 * IOException. Bad signature text, a failed check or a key or signature error returns false. A
 * missing algorithm is rethrown as RuntimeException from either method.
 */
package com.talvevo.recipes.common.enums

import android.util.Base64
import java.io.IOException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec

class Security(private val billingLogUseCase: BillingLogger) {

    companion object {

        /**
         * Decodes and returns a public key from an encoded String.
         */
        @JvmStatic
        @Throws(IOException::class)
        internal fun decodePublicKey(encodedPublicKey: String): PublicKey {
            try {
                // Malformed Base64 throws IllegalArgumentException here, which the last catch logs
                // and turns into IOException.
                val decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT)
                val keyFactory = KeyFactory.getInstance("RSA")
                return keyFactory.generatePublic(X509EncodedKeySpec(decodedKey))
            } catch (e: NoSuchAlgorithmException) {
                // A missing RSA provider is a platform problem, not bad input, so it escapes
                // unchecked instead of becoming IOException.
                throw RuntimeException(e)
            } catch (e: InvalidKeySpecException) {
                val msg = "Invalid key specification: $e"
                BillingLogger.logWarning("IABUtil/Security", msg)
                throw IOException(msg)
            } catch (e: IllegalArgumentException) {
                val msg = "Base64 decoding of the key failed: $e"
                BillingLogger.logWarning("IABUtil/Security", msg)
                throw IOException(msg)
            }
        }

        /**
         * Returns whether the data is correctly signed by given public key, given the original encoded
         * data and signature.
         */
        @JvmStatic
        internal fun verify(publicKey: PublicKey, signedData: String, signature: String): Boolean {
            // An undecodable signature returns false before any key or algorithm work is done.
            val signatureBytes = try {
                Base64.decode(signature, Base64.DEFAULT)
            } catch (e: IllegalArgumentException) {
                BillingLogger.logWarning("IABUtil/Security", "Base64 decoding failed.")
                return false
            }

            try {
                val signature2 = Signature.getInstance("SHA1withRSA")
                signature2.initVerify(publicKey)
                // Kotlin's toByteArray encodes in UTF-8, so this only verifies if the signer
                // signed the UTF-8 bytes of the same text.
                signature2.update(signedData.toByteArray())
                if (!signature2.verify(signatureBytes)) {
                    BillingLogger.logWarning("IABUtil/Security", "Signature verification failed.")
                    return false
                }
                return true
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException(e)
            } catch (e: InvalidKeyException) {
                // This and the SignatureException case only log and fall through to the false
                // result below, so verify throws only for a missing algorithm.
                BillingLogger.logWarning("IABUtil/Security", "Invalid key specification.")
            } catch (e: SignatureException) {
                BillingLogger.logWarning("IABUtil/Security", "Signature exception.")
            }

            return false
        }
    }
}

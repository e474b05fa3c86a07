/*
 * Builds the Encryption instance from a fixed key string, an eight-byte salt passed as a String,
 * and a 16-byte IV.
 */
package com.talvevo.recipes.common.component

import crypto.util.encryption.Encryption

class EncryptionFactory {

    companion object {
        private val SALT = byteArrayOf(0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                0x00, 0x00)
        private val IV = ByteArray(16)

        @JvmStatic
        fun createEncryption(): Encryption {
            return Encryption.getDefault("YOUR_ENCRYPTION_KEY", String(SALT), IV)

        }
    }

}

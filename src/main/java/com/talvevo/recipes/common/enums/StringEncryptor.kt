/*
 * Encrypts a string, returning an empty string when encryption produces null.
 */
package com.talvevo.recipes.common.enums

import crypto.util.encryption.Encryption

class StringEncryptor(private val encryption: Encryption) {
    fun encrypt(value: String): String {
        return encryption.encrypt(value)?: ""
    }
}

/*
 * Reads the ads-free flag from settings under an encrypted key, false when absent.
 */
package com.talvevo.recipes.common.enums

import com.talvevo.recipes.data.local.mapping.SettingsStore

class AdsFreeStore(internal val cipher: StringEncryptor, internal val dataSource: SettingsStore) {

    fun isAdsFree() = dataSource.getBoolean(cipher.encrypt("key_product_0"), false)
}

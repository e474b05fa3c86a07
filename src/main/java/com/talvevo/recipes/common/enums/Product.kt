/*
 * Maps each purchasable product to the product id string used in the store.
 */
package com.talvevo.recipes.common.enums

enum class Product(val productId: String) {
    ADS_FREE("com.talvevo.recipes.0_remove_ads")
}

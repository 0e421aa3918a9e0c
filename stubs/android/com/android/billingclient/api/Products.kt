// Stand-in for the Google Play Billing Library (com.android.billingclient.api): only the members this app calls.
package com.android.billingclient.api

import org.json.JSONObject

class ProductDetails internal constructor(
    val productId: String,
    val productType: String,
    val title: String,
    val oneTimePurchaseOfferDetails: OneTimePurchaseOfferDetails?
) {
    class OneTimePurchaseOfferDetails internal constructor(val formattedPrice: String, val priceAmountMicros: Long, val priceCurrencyCode: String)
}

/** A purchase as the store reports it: its JSON and the store's signature of it. */
class Purchase(val originalJson: String, val signature: String) {
    private val json = JSONObject(originalJson)
    /**
     * The raw JSON value is returned here, and getInt throws when it is missing; the library
     * instead reports PENDING for a stored 4 and PURCHASED for anything else.
     */
    val purchaseState: Int get() = json.getInt("purchaseState")
    val purchaseToken: String get() = json.getString("purchaseToken")
    /**
     * Only the single "productId" field is read here; the library also reads a "productIds" array
     * when the JSON has one.
     */
    val products: List<String> get() = listOf(json.getString("productId"))

    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }
}

class QueryProductDetailsParams private constructor(val productList: List<Product>) {
    class Product private constructor(val productId: String, val productType: String) {
        class Builder internal constructor() {
            private var productId = ""
            private var productType = ""
            fun setProductId(productId: String) = apply { this.productId = productId }
            fun setProductType(productType: String) = apply { this.productType = productType }
            fun build() = Product(productId, productType)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder internal constructor() {
        private var productList = listOf<Product>()
        fun setProductList(productList: List<Product>) = apply { this.productList = productList }
        fun build() = QueryProductDetailsParams(productList)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(
    val productDetailsParamsList: List<ProductDetailsParams>,
    val obfuscatedAccountId: String?,
    val obfuscatedProfileId: String?
) {
    class ProductDetailsParams private constructor(val productDetails: ProductDetails) {
        class Builder internal constructor() {
            private var productDetails: ProductDetails? = null
            fun setProductDetails(productDetails: ProductDetails) = apply { this.productDetails = productDetails }
            fun build() = ProductDetailsParams(productDetails!!)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder internal constructor() {
        private var list = listOf<ProductDetailsParams>()
        private var accountId: String? = null
        private var profileId: String? = null
        fun setProductDetailsParamsList(list: List<ProductDetailsParams>) = apply { this.list = list }
        fun setObfuscatedAccountId(accountId: String) = apply { this.accountId = accountId }
        fun setObfuscatedProfileId(profileId: String) = apply { this.profileId = profileId }
        /**
         * There is no check here; the library's build throws when the product details list is
         * empty.
         */
        fun build() = BillingFlowParams(list, accountId, profileId)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

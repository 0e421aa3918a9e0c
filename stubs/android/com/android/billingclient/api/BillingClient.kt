// Stand-in for the Google Play Billing Library (com.android.billingclient.api): only the members this app calls. The Play
// Store isn't here: the store below lists the app's products with their prices and answers every purchase unpaid (pending).
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.UUID
import org.json.JSONObject

class BillingClient private constructor(private val context: Context, private val listener: PurchasesUpdatedListener) {

    /** The in-app products set up for this app in the store: id, title and price in micros of US dollars. */
    private val store = listOf(
        Triple("easynote_svip_month", "SVIP 1 month", 4_990_000L),
        Triple("easynote_svip_year", "SVIP 12 months", 39_990_000L),
        Triple("easynote_vip_month", "VIP 1 month", 2_990_000L),
        Triple("easynote_vip_year", "VIP 12 months", 19_990_000L),
    )
    private val main = Handler(Looper.getMainLooper())

    var isReady = false
        private set

    fun startConnection(listener: BillingClientStateListener) {
        isReady = true
        // Setup in this stub always succeeds, and onBillingServiceDisconnected is never called;
        // Play Billing can report a failure code here instead.
        main.post { listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK, "")) }
    }

    fun endConnection() {
        isReady = false
    }

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        if (!isReady) {
            main.post { listener.onProductDetailsResponse(BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "not connected"), emptyList()) }
            return
        }
        val found = params.productList.mapNotNull { p ->
            store.firstOrNull { it.first == p.productId && p.productType == ProductType.INAPP }?.let { (id, title, micros) ->
                ProductDetails(id, ProductType.INAPP, title, ProductDetails.OneTimePurchaseOfferDetails("$" + "%.2f".format(micros / 1e6), micros, "USD"))
            }
        }
        main.post { listener.onProductDetailsResponse(BillingResult(BillingResponseCode.OK, ""), found) }
    }

    /** Opens the purchase sheet; the buyer's answer reaches the PurchasesUpdatedListener: a pending purchase. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!isReady) return BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "not connected")
        // The activity argument is ignored and no purchase sheet is shown, unlike Play Billing,
        // which opens its purchase screen over that activity.
        val product = params.productDetailsParamsList.first().productDetails
        val json = JSONObject().put("orderId", "GPA." + UUID.randomUUID()).put("packageName", context.packageName)
            .put("productId", product.productId).put("purchaseTime", System.currentTimeMillis())
            .put("purchaseState", Purchase.PurchaseState.PENDING).put("purchaseToken", UUID.randomUUID().toString())
            .put("obfuscatedAccountId", params.obfuscatedAccountId).put("obfuscatedProfileId", params.obfuscatedProfileId)
        main.post { listener.onPurchasesUpdated(BillingResult(BillingResponseCode.OK, ""), listOf(Purchase(json.toString(), ""))) }
        return BillingResult(BillingResponseCode.OK, "")
    }

    class Builder internal constructor(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        /**
         * This stub ignores the call, and build() works without it, unlike Play Billing, whose
         * build() throws when pending purchases were never enabled.
         */
        fun enablePendingPurchases() = this
        fun build() = BillingClient(context, listener!!)
    }

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val ERROR = 6
    }

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)
    }
}

class BillingResult(val responseCode: Int, val debugMessage: String)

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>)
}

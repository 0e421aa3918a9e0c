package com.telvivan.library_international

import android.accounts.AccountManager
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.android.gms.auth.GoogleAuthException
import com.google.android.gms.auth.GoogleAuthUtil
import com.hjq.toast.Toaster
import com.jeremyliao.liveeventbus.LiveEventBus
import com.welvovel.base.PlayManager
import com.welvovel.base.bean.GooglePlayBean
import com.welvovel.base.bean.VipConfigBean
import com.welvovel.base.mediation.PlayComposableUiBean
import com.welvovel.base.mediation.PlayViewUiBean
import com.welvovel.base.mediation.ShareBean
import com.welvovel.base.mediation.StartLogin
import com.welvovel.base.util.LogUtil
import com.willowtreeapps.signinwithapplebutton.SignInWithAppleConfiguration
import com.willowtreeapps.signinwithapplebutton.SignInWithAppleResult
import com.willowtreeapps.signinwithapplebutton.SignInWithAppleService
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

private const val GOOGLE_SERVER_CLIENT_ID = "YOUR_GOOGLE_SERVER_CLIENT_ID"
private const val APPLE_CLIENT_ID = "YOUR_APPLE_SERVICE_ID"
private const val APPLE_REDIRECT_URI = "YOUR_APPLE_REDIRECT_URI"

/**
 * The international backend: Google and Apple sign-in, and VIP plans bought through Google Play
 * Billing. Payment results go out on the "PAY" LiveEventBus channel: 0 paid, 1 not paid.
 */
object InternationalPlayLoader : PlayManager {

    /**
     * Set by initPlay (or the first reInitPlay); the price lookup and the purchase sheet use it.
     */
    lateinit var billingClient: BillingClient

    /**
     * The products last looked up by getPrice; a purchase needs its product's details.
     */
    private var productDetailsList: List<ProductDetails> = emptyList()

    /**
     * The purchase in progress: the VIP screen's bean and the server's order number.
     */
    private var payBean: PlayComposableUiBean.InternationalGooglePlay? = null
    private var orderNo = ""

    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        val purchase = purchases?.firstOrNull()
        // Only a paid purchase goes to the server; a pending (unpaid), cancelled or failed one
        // posts 1.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchase?.purchaseState == Purchase.PurchaseState.PURCHASED) {
            verifyPay(purchase)
        } else {
            LogUtil.show("谷歌支付未完成code=${billingResult.responseCode},state=${purchase?.purchaseState}")
            LiveEventBus.get<Int>("PAY").post(1)
        }
    }

    override fun initPlay(context: Context) {
        billingClient = BillingClient.newBuilder(context.applicationContext)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
        reInitPlay(context)
    }

    /**
     * Connects to Google Play again when the connection was lost (or never made).
     */
    override fun reInitPlay(context: Context) {
        if (!::billingClient.isInitialized) return initPlay(context)
        if (billingClient.isReady) return
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                LogUtil.show("谷歌支付连接code=${billingResult.responseCode}")
            }

            override fun onBillingServiceDisconnected() {
                LogUtil.show("谷歌支付断开连接")
            }
        })
    }

    override fun initContext(context: Context) {

    }

    /**
     * One (product id, store price) pair per product Google Play knows; unknown ids are left out.
     */
    override suspend fun getPrice(listId: List<String>): List<Pair<String, String>>? {
        val params = QueryProductDetailsParams.newBuilder().setProductList(listId.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(BillingClient.ProductType.INAPP).build()
        }).build()
        productDetailsList = suspendCancellableCoroutine { cont ->
            billingClient.queryProductDetailsAsync(params) { _, list -> cont.resume(list) }
        }
        return productDetailsList.map { it.productId to it.oneTimePurchaseOfferDetails?.formattedPrice.orEmpty() }
    }

    override fun startPlay(black: () -> Unit) {
        black.invoke()
    }

    override fun startLogin(startLogin: StartLogin) {
        when (startLogin) {
            is StartLogin.InternationalGoogleLogin -> {
                // getToken blocks, so it runs on the IO dispatcher; the token is handed back on the
                // main thread.
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        val account = AccountManager.get(startLogin.context)
                            .getAccountsByType(GoogleAuthUtil.GOOGLE_ACCOUNT_TYPE).firstOrNull()
                            ?: throw GoogleAuthException("no Google account on this device")
                        val idToken = GoogleAuthUtil.getToken(startLogin.context, account, "audience:server:client_id:$GOOGLE_SERVER_CLIENT_ID")
                        withContext(Dispatchers.Main) { startLogin.idTokenBlack(idToken) }
                    } catch (e: Exception) {
                        LogUtil.show("谷歌登录失败:${e.message}")
                        withContext(Dispatchers.Main) { Toaster.show(e.message) }
                    }
                }
            }
            is StartLogin.InternationalAppleLogin -> {
                val configuration = SignInWithAppleConfiguration.Builder()
                    .clientId(APPLE_CLIENT_ID)
                    .redirectUri(APPLE_REDIRECT_URI)
                    .scope("email")
                    .build()
                SignInWithAppleService((startLogin.context as FragmentActivity).supportFragmentManager, "SignInWithApple", configuration) { result ->
                    when (result) {
                        is SignInWithAppleResult.Success -> startLogin.idTokenBlack(result.authorizationCode)
                        is SignInWithAppleResult.Failure -> Toaster.show(result.error.message)
                        SignInWithAppleResult.Cancel -> {}
                    }
                }.show()
            }
            else -> {}
        }
    }

    /**
     * Watches the VIP screen's order flow: each order the server creates opens Google Play's
     * purchase sheet for its plan once.
     */
    @Composable
    override fun PlayComposableUi(playUiBean: PlayComposableUiBean) {
        when (playUiBean) {
            is PlayComposableUiBean.InternationalGooglePlay -> {
                val order by playUiBean.uiStateFlow.collectAsState()
                LaunchedEffect(order) {
                    order?.let { (bean, vipConfig) ->
                        playUiBean.uiStateFlow.value = null
                        googlePay(playUiBean, bean, vipConfig)
                    }
                }
            }
        }
    }

    private fun googlePay(playUiBean: PlayComposableUiBean.InternationalGooglePlay, bean: GooglePlayBean, vipConfig: VipConfigBean) {
        val productDetails = productDetailsList.firstOrNull { it.productId == vipConfig.gogId }
        if (productDetails == null) {
            LogUtil.show("谷歌商品不存在:${vipConfig.gogId}")
            LiveEventBus.get<Int>("PAY").post(1)
            return
        }
        payBean = playUiBean
        orderNo = bean.orderNo
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build()))
            // The server's user and order go with the purchase, so its receipt names the order.
            .setObfuscatedAccountId(bean.userId)
            .setObfuscatedProfileId(bean.orderNo)
            .build()
        val result = billingClient.launchBillingFlow(playUiBean.activity, params)
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            LogUtil.show("谷歌支付启动失败code=${result.responseCode},msg=${result.debugMessage}")
            LiveEventBus.get<Int>("PAY").post(1)
        }
    }

    /**
     * The server checks the purchase's receipt against its order; true means the plan is open.
     */
    private fun verifyPay(purchase: Purchase) {
        val bean = payBean ?: return
        CoroutineScope(Dispatchers.Main).launch {
            if (runCatching { bean.black(purchase.originalJson to orderNo) }.getOrDefault(false)) {
                LiveEventBus.get<Int>("PAY").post(0)
                bean.onEnd()
            } else {
                LiveEventBus.get<Int>("PAY").post(1)
            }
        }
    }

    override fun playViewUi(data: PlayViewUiBean) {

    }

    override fun shareImage(data: ShareBean) {

    }
}

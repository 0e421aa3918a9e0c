/*
 * Runs the app's account flows: it requests verification codes, registers accounts, resets
 * passwords and logs in by phone or email, and it handles WeChat, Google and Apple sign-in. Each
 * method sends its request through the base view model's launch, which takes a success block and
 * an error block. NumberValidator.isValidEmail chooses between the email and phone endpoints. The
 * shared submitting flag is raised around each request, and the outcome is reported through
 * LiveData or a callback. Third-party sign-in takes two steps: a verify call either finishes login
 * or returns data through a callback, and that data feeds the matching *LoginApi method.
 */
package com.dalnobex.easynote.login

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.welvovel.base.api.ApiResult
import com.welvovel.base.api.RequestCode
import com.welvovel.base.api.RetrofitClient
import com.welvovel.base.bean.EmailCode
import com.welvovel.base.bean.MobileCode
import com.welvovel.base.bean.ResponseLogin
import com.welvovel.base.bean.VerifyResponseLogin
import com.welvovel.base.store.SettingsStore
import com.welvovel.base.ui.BaseViewModel
import com.welvovel.base.util.NumberValidator
import com.hjq.toast.Toaster
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * registResult, loginResult and findResult receive true on success and false on failure. The
 * third-party verify methods only ever set loginResult to true, so their failures show only
 * through submitting going false.
 */
class LoginViewModel : BaseViewModel() {
    //验证码
    val code: MutableLiveData<String> = MutableLiveData()
    //注册结果
    val registResult: MutableLiveData<Boolean> = MutableLiveData()
    //登录结果
    val loginResult: MutableLiveData<Boolean> = MutableLiveData()
    //找回密码结果
    val findResult: MutableLiveData<Boolean> = MutableLiveData()
    //第三方登录验证
    var wxLoginState = ""

    /**
     * 获取验证码 - 注册
     * */
    fun getCode(mobile: String, onBlock: (Boolean) -> Unit) {
        // The callback runs before apiData(), and it gets true only when the response code equals
        // RequestCode.ApiData. The message toast is long for email and short for phone. On error
        // the callback gets false and no toast is shown.
        launch(block = {
            val isEmail = NumberValidator.isValidEmail(mobile)
            val result: ApiResult<*> = if (!isEmail) {//手机获取验证码
                // Any account that isValidEmail rejects is sent as a phone number, so a malformed
                // email address goes to the phone endpoint.
                RetrofitClient.apiService.mobileGetCode(mobile, MobileCode.Register.type)
            } else {//邮箱获取验证码
                RetrofitClient.apiService.emailGetCode(mobile, EmailCode.Register.type)
            }
            onBlock(result.code == RequestCode.ApiData)
            result.apiData()
            if (isEmail) Toaster.showLong(result.msg)
            else Toaster.show(result.msg)
        }, error = { _ ->
            onBlock(false)
        })
    }

    /**
     * 获取验证码 - 找回密码
     * */
    fun getRetrieveCode(mobile: String, onBlock: (Boolean) -> Unit){
        // Same flow as getCode but with the Retrieve code types. Unlike getCode, the error path
        // also toasts the exception message.
        launch(block = {
            val isEmail = NumberValidator.isValidEmail(mobile)
            val result: ApiResult<*> = if (!isEmail) {//手机获取验证码
                RetrofitClient.apiService.mobileGetCode(mobile, MobileCode.Retrieve.type)
            } else {//邮箱获取验证码
                RetrofitClient.apiService.emailGetCode(mobile, EmailCode.Retrieve.type)
            }
            onBlock(result.code == RequestCode.ApiData)
            result.apiData()
            if (isEmail) Toaster.showLong(result.msg)
            else Toaster.show(result.msg)
        }, error = { e ->
            Toaster.show(e.message)
            onBlock(false)
        })
    }

    /**
     * 注册
     *
     * @param account 邮箱或手机号
     * @param pwd 密码
     * @param code 验证码
     * */
    fun regist(account: String, pwd: String, code: String){
        // submitting is lowered in both the success and error blocks, so a progress indicator tied
        // to it clears either way. The token and user id are saved before registResult turns true,
        // so an observer that navigates on that value already finds the session in SettingsStore.
        launch(block = {
            submitting.value = true
            val response: ResponseLogin = if (!NumberValidator.isValidEmail(account)) {//手机注册
                RetrofitClient.apiService.registerForPhone(account, pwd, code).apiData()
            } else {//邮箱注册
                RetrofitClient.apiService.registerForEmail(account, pwd, code).apiData()
            }
            SettingsStore.token = response.authorization
            SettingsStore.userid = response.user_id
            submitting.value = false
            registResult.value = true
        }, error = { e ->
            submitting.value = false
            registResult.value = false
        })
    }

    /**
     * 找回密码
     *
     * @param account 邮箱或手机号
     * @param pwd 密码
     * @param code 验证码
     * */
    fun find(account: String, pwd: String, code: String){
        // The reset response is thrown away. Reaching the flag updates without an error is the
        // only thing that counts as success for findResult.
        launch(block = {
            submitting.value = true
            if (!NumberValidator.isValidEmail(account)) {//手机修改密码
                RetrofitClient.apiService.findForMobile(account, pwd, code).apiData()
            } else {//邮箱修改密码
                RetrofitClient.apiService.findForEmail(account, pwd, code).apiData()
            }

            submitting.value = false
            findResult.value = true
        }, error = { e ->
            submitting.value = false
            findResult.value = false
        })
    }

    /**
     * 登录
     *
     * @param account 邮箱或手机号
     * @param pwd 密码
     * */
    fun login(account: String, pwd: String){
        // Mirrors regist: the credentials are stored before loginResult becomes true, and any
        // error sets it to false.
        launch(block = {
            submitting.value = true
            val response: ResponseLogin = if (!NumberValidator.isValidEmail(account)) {//手机登录
                RetrofitClient.apiService.loginForPhone(account, pwd).apiData()
            } else {//邮箱登录
                RetrofitClient.apiService.loginForEmail(account, pwd).apiData()
            }
            SettingsStore.token = response.authorization
            SettingsStore.userid = response.user_id
            submitting.value = false
            loginResult.value = true
        }, error = { e ->
            submitting.value = false
            loginResult.value = false
        })
    }

    /**
     * 第三方登录-微信通用监听
     * */
    fun wechatObserve(owner: LifecycleOwner, black : (Triple<String, String, String>) -> Unit){
        // Observing through the owner ties the subscription to the caller's lifecycle,
        // not to the view model.
        LiveEventBus
            .get<Pair<String, String>>("weChatLogin")
            .observe(owner){
                // Null events are dropped.
                it?:return@observe
                // Only events whose second element equals wxLoginState are handled. The caller
                // must set wxLoginState to the value it expects before the event arrives, or the
                // event is ignored.
                if (it.second == wxLoginState){
                    // The first element is the WeChat code, which is passed to the server check
                    // along with the caller's callback.
                    verifyLoginForWeChat(it.first, black)
                }
            }
    }

    /**
     * 微信第三方登录（1、请求服务端-认证是否注册，2、请求服务端-注册并登录）
     * @param code 微信认证码
     * @param black 若未注册， infUrl 用于请求登录的地址
     * */
    fun verifyLoginForWeChat(code: String, black : (Triple<String, String, String>) -> Unit){
        launch({
            submitting.value = true
            val vResp: VerifyResponseLogin = RetrofitClient.apiService.verifyLoginForWeChat(code).apiData()
            // A non-empty authorization means the account is already registered. Login then
            // completes here without a second request.
            if (vResp.authorization.isNotEmpty()){//已注册
                //登录请求成功
                SettingsStore.token = vResp.authorization
                SettingsStore.userid = vResp.user_id
                submitting.value = false
                loginResult.value = true
            } else {//未注册
                submitting.value = false
                // The Triple is ordered code, accurl, infurl, which matches the parameters of
                // wechatLoginApi, so the caller can pass the values straight into it.
                black(Triple(code, vResp.accurl, vResp.infurl))
            }
        }, {
            // On error only submitting is reset. loginResult is left untouched here, while
            // wechatLoginApi sets it to false.
            submitting.value = false
        })
    }

    /**
     * 微信登录
     * @param code 微信授权码
     * @param accUrl api url
     * @param infUrl api url
     * */
    fun wechatLoginApi(code: String, accUrl: String, infUrl: String){
        launch({
            submitting.value = true
            // Second WeChat step: it sends the code and both URLs from verifyLoginForWeChat, then
            // stores the returned session before signalling loginResult.
            val response: ResponseLogin = RetrofitClient.apiService.loginForWeChat(code, accUrl, infUrl).apiData()
            SettingsStore.token = response.authorization
            SettingsStore.userid = response.user_id
            submitting.value = false
            loginResult.value = true
        }, {
            submitting.value = false
            loginResult.value = false
        })
    }

    /**
     * Google第三方登录（1、请求服务端-认证是否注册，2、请求服务端-注册并登录）
     * @param token Google认证码
     * @param black 若未注册，infUrl 用于请求登录的地址
     * */
    fun verifyLoginForGoogle(token: String, black : (Pair<String, String>) -> Unit){
        launch({
            submitting.value = true
            val vResp: VerifyResponseLogin = RetrofitClient.apiService.verifyLoginForGoogle(token).apiData()
            // Same split as the WeChat check, but only the token and infurl reach the callback,
            // which matches the parameters of googleLoginApi.
            if (vResp.authorization.isNotEmpty()){//已注册
                //登录请求成功
                SettingsStore.token = vResp.authorization
                SettingsStore.userid = vResp.user_id
                submitting.value = false
                loginResult.value = true
            } else {//未注册
                submitting.value = false
                black(Pair(token, vResp.infurl))
            }
        }, {
            // As with WeChat, a failed check leaves loginResult unchanged.
            submitting.value = false
        })
    }

    /**
     * Google登录
     * @param token Google授权码
     * @param infUrl api url
     * */
    fun googleLoginApi(token: String, infUrl: String){
        launch({
            submitting.value = true
            // Finishes Google sign-in with the pair from verifyLoginForGoogle. An error sets
            // loginResult to false.
            val response: ResponseLogin = RetrofitClient.apiService.loginForGoogle(token, infUrl).apiData()
            SettingsStore.token = response.authorization
            SettingsStore.userid = response.user_id
            submitting.value = false
            loginResult.value = true
        }, {
            submitting.value = false
            loginResult.value = false
        })
    }

    /**
     * Apple第三方登录（1、请求服务端-认证是否注册，2、请求服务端-注册并登录）
     * @param token Apple认证码
     * @param black 若未注册，infUrl 用于请求登录的地址
     * */
    fun verifyLoginForApple(token: String, black : (Pair<String, String>) -> Unit){
        launch({
            submitting.value = true
            val vResp: VerifyResponseLogin = RetrofitClient.apiService.verifyLoginForApple(token).apiData()
            // Apple follows the Google pattern: an unregistered account sends a Pair of token and
            // infurl to the callback for appleLoginApi.
            if (vResp.authorization.isNotEmpty()){//已注册
                //登录请求成功
                SettingsStore.token = vResp.authorization
                SettingsStore.userid = vResp.user_id
                submitting.value = false
                loginResult.value = true
            } else {//未注册
                submitting.value = false
                black(Pair(token, vResp.infurl))
            }
        }, {
            submitting.value = false
        })
    }

    /**
     * Apple登录
     * @param token Apple授权码
     * @param infUrl api url
     * */
    fun appleLoginApi(token: String, infUrl: String){
        launch({
            submitting.value = true
            // Final Apple step: it saves the token and user id like the other logins before
            // loginResult turns true.
            val response: ResponseLogin = RetrofitClient.apiService.loginForApple(token, infUrl).apiData()
            SettingsStore.token = response.authorization
            SettingsStore.userid = response.user_id
            submitting.value = false
            loginResult.value = true
        }, {
            submitting.value = false
            loginResult.value = false
        })
    }
}

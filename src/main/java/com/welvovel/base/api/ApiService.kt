/*
 * Declares the Retrofit contract the app uses to reach its backend. It covers account login,
 * registration and verification codes, profile edits, VIP listings and payment orders, notes and
 * their sync, charge reminders, shared to-do groups, ads, campaigns, and URL and favorites sync.
 * Each call is a suspending POST whose reply is parsed into ApiResult, sometimes nesting
 * PageResult or ListResult for list data. Most requests send form @Field pairs, a few send a
 * caller-built RequestBody or a multipart part. Several endpoints choose their path per call from
 * BaseApp.isAbroad() through a defaulted @Url parameter.
 */
package com.welvovel.base.api

import com.welvovel.base.BaseApp
import com.welvovel.base.bean.AdSettingBean
import com.welvovel.base.bean.CampaignBean
import com.welvovel.base.bean.ChargeBean
import com.welvovel.base.bean.CodeForShare
import com.welvovel.base.bean.GetAutoEmailBean
import com.welvovel.base.bean.GooglePlayBean
import com.welvovel.base.bean.InternationalOpenRecordBean
import com.welvovel.base.bean.NameValueBean
import com.welvovel.base.bean.NoteInfo
import com.welvovel.base.bean.NoteInfoBean
import com.welvovel.base.bean.NoteInfoBean2
import com.welvovel.base.bean.OpenRecordBean
import com.welvovel.base.bean.PayInfoBean
import com.welvovel.base.bean.PayInfoBean2
import com.welvovel.base.bean.ResponseLogin
import com.welvovel.base.bean.SyncCompare
import com.welvovel.base.bean.SyncFavoritesInfo
import com.welvovel.base.bean.SyncNoteCompare
import com.welvovel.base.bean.SyncNoteInfo
import com.welvovel.base.bean.SyncUrlInfo
import com.welvovel.base.bean.TodoData
import com.welvovel.base.bean.TodoGroupData
import com.welvovel.base.bean.TodoGroupData2
import com.welvovel.base.bean.TodoGroupUser
import com.welvovel.base.bean.TodoShareCode
import com.welvovel.base.bean.UserAvatarResponseBean
import com.welvovel.base.bean.UserConfig
import com.welvovel.base.bean.UserResponseBean
import com.welvovel.base.bean.VerifyResponseLogin
import com.welvovel.base.bean.VipConfigBean
import com.welvovel.base.bean.VipEffectBean
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

interface ApiService {

    companion object{
        /**
         * Mutable, process-wide value in the companion; nothing in this interface reads it, and
         * the paths below depend only on the Retrofit instance's base URL.
         */
        var BASE_URL = ""
    }
    //发送验证码,用type参数区分用途
    @POST("login/codeForMobile")
    @FormUrlEncoded
    suspend fun mobileGetCode(@Field("account") mobile: String, @Field("type") type: Int): ApiResult<Any?>

    /**
     * Uses the same type convention as mobileGetCode, but the address goes in the "email" field
     * even though the parameter is named mobile.
     */
    @POST("login/codeForEmail")
    @FormUrlEncoded
    suspend fun emailGetCode(@Field("email") mobile: String, @Field("type") type: Int): ApiResult<Any?>

    /**
     * The reply data is typed Any?, so callers can read only ApiResult's own fields to learn the
     * outcome.
     */
    @POST("login/cancelForMobile")
    @FormUrlEncoded
    suspend fun cancelForMobile(@Field("account") account:String, @Field("code") code:String):ApiResult<Any?>

    /**
     * The path is a default argument, so BaseApp.isAbroad() is evaluated on each call that omits
     * url: true posts to Account/setCancel, false to login/cancelForEmail. Passing url explicitly
     * overrides both.
     */
    @POST
    @FormUrlEncoded
    suspend fun cancelForEmail(@Field("email") account:String, @Field("code") code:String, @Url url: String = if (BaseApp.isAbroad()) { "Account/setCancel" } else { "login/cancelForEmail" }):ApiResult<Any?>

    @POST("user/logoff")
    suspend fun deleteAccount():ApiResult<Any?>

    /**
     * source defaults to "Android" and is sent as a normal form field; the reply parses as
     * ResponseLogin, the same type the login calls return.
     */
    @POST("login/registerForMobile")
    @FormUrlEncoded
    suspend fun registerForPhone(@Field("account") mobile: String, @Field("password") password: String,@Field("code") code:String,@Field("source") source:String="Android"):ApiResult<ResponseLogin>

    @POST("login/registerForEmail")
    @FormUrlEncoded
    suspend fun registerForEmail(@Field("email") email:String,@Field("password") password: String,@Field("code") code:String,
    @Field("source") source:String="Android"):ApiResult<ResponseLogin>

//密码登录
    @POST("login/loginForMobile")
    @FormUrlEncoded
    suspend fun loginForPhone(@Field("account") mobile: String,@Field("password") password: String): ApiResult<ResponseLogin>
//邮箱
    @POST("login/loginForEmail")
    @FormUrlEncoded
    suspend fun loginForEmail(@Field("email") email: String,@Field("password") password: String): ApiResult<ResponseLogin>
//密码新的
    @POST("login/loginForMobile")
    suspend fun loginNew(@Body body: RequestBody): ApiResult<ResponseLogin>
    //wechat
    @POST("login/loginForWxin")
    @FormUrlEncoded
    suspend fun loginForWeChat(@Field("code") code: String, @Field("accurl") accUrl:String, @Field("infurl") infUrl: String, @Field("source") source: String = "Android", @Field("type") type: Int = 2): ApiResult<ResponseLogin>

    //忘记密码
    @POST("login/findForMobile")
    @FormUrlEncoded
    suspend fun findForMobile(@Field("account") mobile: String,@Field("password") password:String,@Field("code") code:String):ApiResult<Any?>

    /**
     * Sends the new password and the verification code together in one request, with no separate
     * verify step.
     */
    @POST("login/findForEmail")
    @FormUrlEncoded
    suspend fun findForEmail(@Field("email") email: String,@Field("password") password:String,@Field("code") code:String):ApiResult<Any?>

    //修改密码
    @POST
    @FormUrlEncoded
    suspend fun changepwd(@Field("old_password") old_password: String, @Field("password") password:String,@Field("ok_password") ok_password:String, @Url url: String = if (BaseApp.isAbroad()) "Account/setPass" else "user/editPassword"):ApiResult<Any?>
// type参数1表示绑定新邮箱2表示重新绑定
    @POST("login/modifyForEmail")
    @FormUrlEncoded
    suspend fun bindEmail(@Field("email") email: String,@Field("codeb") codeb:String,@Field("type") type:Int=1):ApiResult<Any?>

    /**
     * The parameter named email actually fills the "account" field, and only codeb is sent, unlike
     * rebindPhone, which also sends codea.
     */
    @POST("login/modifyForMobile")
    @FormUrlEncoded
    suspend fun bindPhone(@Field("account") email: String,@Field("codeb") code:String,@Field("type") type:Int=1):ApiResult<Any?>

    /**
     * Posts to the same path as bindEmail; only the defaulted type and the extra codea field tell
     * the two apart, so overriding type changes which operation is requested.
     */
    @POST("login/modifyForEmail")
    @FormUrlEncoded
    suspend fun rebindEmail(@Field("codea") codea: String,@Field("email") email:String,@Field("codeb") codeb:String,@Field("type") type:Int=2):ApiResult<Any?>

    /**
     * code1 goes to codea, the new number (parameter named email) to account, and code2 to codeb.
     */
    @POST("login/modifyForMobile")
    @FormUrlEncoded
    suspend fun rebindPhone(@Field("codea") code1:String,@Field("account") email:String,@Field("codeb") code2:String,@Field("type") type:Int=2):ApiResult<Any?>

    @POST("user/unbindEmail")
    suspend fun unbindEmail():ApiResult<Any?>

    /**
     * userInfo and userInfo2 parse the same UserResponseBean from different paths and carry
     * different ApiVersion values.
     */
    @ApiVersion(version = "1.3")
    @POST("user/info")
    suspend fun userInfo():ApiResult<UserResponseBean>
    @ApiVersion(version = "1.0")
    @POST("Account/AccountInfo")
    suspend fun userInfo2():ApiResult<UserResponseBean>


    /**
     * limit defaults to 20, so getBuyList(3) sends page=3&limit=20 and parses OpenRecordBean rows.
     */
    @POST("vip/buyList")
    @FormUrlEncoded
    suspend fun getBuyList(@Field("page") page: Int, @Field("limit") limit: Int = 20):ApiResult<PageResult<OpenRecordBean>>
    /**
     * Sends the same fields as getBuyList to another path, but rows parse as
     * InternationalOpenRecordBean, so the two result types are not interchangeable.
     */
    @POST("VipPrice/getPayinfo")
    @FormUrlEncoded
    suspend fun getBuyList2(@Field("page") page: Int, @Field("limit") limit: Int = 20):ApiResult<PageResult<InternationalOpenRecordBean>>

    @POST("sysm/getUserConfig")
    suspend fun getUserConfig(): ApiResult<UserConfig>

    /**
     * vipList and vipList2 both parse List<VipConfigBean> from different paths; vipBenefitList and
     * vipBenefitList2 below pair up the same way.
     */
    @ApiVersion(version = "1.2")
    @POST("vip/set")
    suspend fun vipList(): ApiResult<List<VipConfigBean>>

    @ApiVersion(version = "1.0")
    @POST("VipPrice/getVipPrice")
    suspend fun vipList2(): ApiResult<List<VipConfigBean>>

    @ApiVersion(version = "1.2")
    @POST("vip/benefit")
    suspend fun vipBenefitList(): ApiResult<List<VipEffectBean>>

    @ApiVersion(version = "1.0")
    @POST("VipPrice/getViprivil")
    suspend fun vipBenefitList2(): ApiResult<List<VipEffectBean>>

    /**
     * Returns a ListResult rather than a PageResult, and sends no paging fields.
     */
    @ApiVersion(version = "1.1")
    @POST("memoire/getSimpleRows")
    suspend fun getRows(): ApiResult<ListResult<NoteInfoBean>>

    @POST("memoire/del")
    @FormUrlEncoded
    suspend fun delNote(@Field("uuid") uuid: String): ApiResult<Any?>
    /**
     * page defaults to 1, so findbackRows() fetches the first page; no limit field is sent.
     */
    @POST("memoire/recycle")
    @FormUrlEncoded
    suspend fun findbackRows(@Field("page") page: Int = 1): ApiResult<PageResult<NoteInfoBean2>>

    @POST("memoire/restoreRecycle")
    @FormUrlEncoded
    suspend fun findbackNote(@Field("uuid") uuid: String): ApiResult<Any?>

    /**
     * delNoteForver removes a single recycled note by uuid, while delNoteAllForver below sends no
     * fields and targets the whole recycle bin path.
     */
    @POST("memoire/delRecycle")
    @FormUrlEncoded
    suspend fun delNoteForver(@Field("uuid") uuid: String): ApiResult<Any?>
    @POST("memoire/delRecycleAll")
    suspend fun delNoteAllForver(): ApiResult<Any?>

    /**
     * The client supplies both the uuid and the creation time; the Long is sent as its decimal
     * string, and the stored NoteInfo comes back.
     */
    @POST("memoire/add")
    @FormUrlEncoded
    suspend fun createNote(@Field("content") content: String,
                           @Field("uuid") uuid: String,
                           @Field("createtime") createtime: Long
    ): ApiResult<NoteInfo>

    /**
     * Overloaded by the RequestBody updateNote below: (String, String, Long) reaches memoire/edit,
     * and a RequestBody reaches note/editNote. The order here is uuid, content, time, unlike
     * createNote's content, uuid, time.
     */
    @POST("memoire/edit")
    @FormUrlEncoded
    suspend fun updateNote(@Field("uuid") uuid: String,
                           @Field("content") content: String,
                           @Field("updatetime") updatetime: Long
    ): ApiResult<NoteInfo>

//    续费
    @POST("doWechatPay")
    @FormUrlEncoded
    suspend fun doWechatPay(@Field("goods_id") goods_id:String,@Field("source") source:Int=4):ApiResult<PayInfoBean>
    /**
     * Same goods_id and source default of 4 as doWechatPay, but the reply parses into
     * PayInfoBean2.
     */
    @POST("doAlipay")
    @FormUrlEncoded
    suspend fun doAlipay(@Field("goods_id") goods_id:String,@Field("source") source:Int=4):ApiResult<PayInfoBean2>

    @POST("sysm/setResponse")
    @FormUrlEncoded
suspend fun feedback(@Field("uid") uid:Int,@Field("cont") text:String,@Field("version") versionName:String,@Field("brand") brand:String?=null, @Field("model") model:String?=null):ApiResult<Any?>
//    导出
@POST("user/downNote")
suspend fun exportNote():ApiResult<Any?>

    /**
     * Each bind call sends a token (a code for WeChat) with a caller-chosen type; source defaults
     * to "Android".
     */
    @POST("Apple/BindForApple")
    @FormUrlEncoded
    suspend fun bindForApple(@Field("token")token:String,@Field("type") type:Int,@Field("source") source:String="Android"):ApiResult<Any?>
    @POST("Google/BindForGoogle")
    @FormUrlEncoded
    suspend fun bindForGoogle(@Field("token")token:String,@Field("type") type:Int,@Field("source") source:String="Android"):ApiResult<Any?>
    @POST("Wxtoken/BindForWx")
    @FormUrlEncoded
    suspend fun bindForWeChat(@Field("code")code:String,@Field("type") type:Int,@Field("source") source:String="Android"):ApiResult<Any?>

    /**
     * type defaults to 2 and the reply parses as ResponseLogin. verifyLoginForApple posts to the
     * same path with type 1 and parses VerifyResponseLogin, so the type value and the return type
     * must stay paired.
     */
    @POST("Login/loginForApple")
    @FormUrlEncoded
    suspend fun loginForApple(@Field("token")token:String,@Field("infurl") infUrl:String,@Field("source") source:String="Android",@Field("type") type:Int= 2):ApiResult<ResponseLogin>

    @POST("Login/loginForGoogle")
    @FormUrlEncoded
    suspend fun loginForGoogle(@Field("token")token:String,@Field("infurl") infUrl:String,@Field("source") source:String="Android",@Field("type") type:Int= 2):ApiResult<ResponseLogin>

//谷歌支付创建订单
    @POST("Payforgg/createPay")
    @FormUrlEncoded
    suspend fun doGooglePay(@Field("price_id")priceId:Int):ApiResult<GooglePlayBean>

    /**
     * Takes the receipt and order number for the order created through doGooglePay with a
     * price_id.
     */
    @POST("Payforgg/verifyPay")
    @FormUrlEncoded
    suspend fun doGooglePayVerifyPay(@Field("receipt")receipt:String,@Field("order_no")orderNo:String):ApiResult<Any?>

    /**
     * The reply is a plain String-to-String map, so callers read entries by key.
     */
    @POST("Gameauser/getGame")
    suspend fun getGame():ApiResult<Map<String,String>>

    /**
     * advpr defaults to 1 here and in getAdLog. getAdLog also defaults advlx and advtype to 1, so
     * getAdLog(5) sends advid=5 with the other three fields all 1.
     */
    @POST("Adver/getAdver")
    @FormUrlEncoded
    suspend fun getAdSetting(@Field("advpr")source:Int=1):ApiResult<List<AdSettingBean>>
    @POST("Adverlog/setAdverlog")
    @FormUrlEncoded
    suspend fun getAdLog(@Field("advid")adId:Int,@Field("advpr")source:Int=1,@Field("advlx")intention:Int=1,@Field("advtype")adType:Int=1):ApiResult<Any?>

    @POST("Adverlog/getAdverlogNum")
    suspend fun getAdLogNumber():ApiResult<Map<String,Int>>

    //自动发送邮箱
    @POST("Autoemail/getAutoemail")
    suspend fun getAutoEmail(): ApiResult<GetAutoEmailBean>
    /**
     * Parses ApiResultInt as setAutoEmail does; setDownNum below sends no fields to a different
     * Notedown path.
     */
    @POST("Notedown/getDownNum")
    suspend fun getExportNum():ApiResult<ApiResultInt>
    @POST("Notedown/setDownNoteZip")
    suspend fun setDownNum():ApiResult<Any?>
    @POST("Autoemail/setAutoemail")
    @FormUrlEncoded
    suspend fun setAutoEmail(@Field("isSend")isOpen:Int): ApiResult<ApiResultInt>

    /**
     * is_cont defaults to 1 and limit to 20. syncGetPageNoContent posts to the same path with
     * is_cont 0 and limit 50 and parses SyncNoteCompare, so syncGetPageNoContent(2) sends
     * page=2&limit=50&is_cont=0.
     */
    @POST("Synchron/getPageSynchron")
    @FormUrlEncoded
    suspend fun syncGetPage(@Field("page")page:Int,@Field("limit")limit:Int=20,@Field("is_cont")showContent:Int=1  ): ApiResult<PageResult<SyncNoteInfo>>
    /**
     * Body-based calls send the caller's RequestBody unchanged, so its content type is fixed where
     * it is built. Sync calls return a non-null ApiResult<Any>, while the note/ body calls return
     * Any?.
     */
    @POST("Synchron/addAllSynchron")
    suspend fun syncAddPage(@Body body: RequestBody): ApiResult<Any>

    /**
     * Posts a body and receives SyncNoteInfo rows as an unpaged ListResult.
     */
    @POST("Synchron/getAllSynchron")
    suspend fun syncIdGetToData(@Body body: RequestBody): ApiResult<ListResult<SyncNoteInfo>>

    @POST("note/addNote")
    suspend fun addNote(@Body body: RequestBody): ApiResult<Any?>

    /**
     * Kotlin selects this overload only when the argument is a RequestBody.
     */
    @POST("note/editNote")
    suspend fun updateNote(@Body body: RequestBody): ApiResult<Any?>

    @POST("Synchron/editAllSynchron")
    suspend fun syncUpdatePage(@Body body: RequestBody): ApiResult<Any>

    @POST("Synchron/delAllSynchron")
    suspend fun syncDeletePage(@Body body: RequestBody): ApiResult<Any>

    @POST("note/delNote")
    suspend fun deleteNote(@Body body: RequestBody): ApiResult<Any?>

    @POST("Synchron/getPageSynchron")
    @FormUrlEncoded
    suspend fun syncGetPageNoContent(@Field("page")page:Int,@Field("limit")limit:Int=50,@Field("is_cont")showContent:Int=0  ): ApiResult<PageResult<SyncNoteCompare>>

    /**
     * editCharge sends an id ahead of the same three string fields that addCharge sends.
     */
    @POST("chargingReminder/add")
    @FormUrlEncoded
    suspend fun addCharge(@Field("name")name:String,@Field("notice_frequency")notice_frequency:String,@Field("images")images:String): ApiResult<Any?>
    @POST("chargingReminder/edit")
    @FormUrlEncoded
    suspend fun editCharge(@Field("id")id:String,@Field("name")name:String,@Field("notice_frequency")notice_frequency:String,@Field("images")images:String):ApiResult<Any?>
    @POST("chargingReminder/del")
    @FormUrlEncoded
    suspend fun delCharge(@Field("id")id:String):ApiResult<Any?>
    @POST("chargingReminder/confirmCharge")
    @FormUrlEncoded
    suspend fun confirmCharge(@Field("id")id:String):ApiResult<Any?>
    @POST("chargingReminder/getNoticeFrequencyInfo")
    suspend fun chargeFrequency():ApiResult<List<NameValueBean>>
    /**
     * Pages with a "rows" field defaulting to 15 instead of "limit", so getChargeList(1) sends
     * page=1&rows=15.
     */
    @POST("chargingReminder/getRows")
    @FormUrlEncoded
    suspend fun getChargeList(@Field("page")page:Int,@Field("rows")rows:Int=15):ApiResult<PageResult<ChargeBean>>

    /**
     * The parameter named id is sent as the "type" field.
     */
    @POST("activity/getActivity")
    @FormUrlEncoded
    suspend fun getCampaigns(@Field("type")id:Int):ApiResult<CampaignBean>
    @POST("activity/setActivityInvite")
    @FormUrlEncoded
    suspend fun bindInviteCode(@Field("hid")hid:Int,@Field("invite")invite:String):ApiResult<Any?>

    /**
     * Group edit, disband and delete identify the group by the "id" field. Share-code, member,
     * item-add and item-list calls send a group number as "did". Single-item calls send the item
     * number as "id".
     */
    @POST("Daibancate/getDaibanCate")
    suspend fun groupList(): ApiResult<List<TodoGroupData>>

    @POST("Daibancate/addDaibanCate")
    @FormUrlEncoded
    suspend fun createTodoGroup(@Field("title")title:String): ApiResult<Any?>

    @POST("Daibancate/disDaibanCate")
    @FormUrlEncoded
    suspend fun disbandTodoGroup(@Field("id")todoGroupId:Int): ApiResult<Any?>

    @POST("Daibancate/editDaibanCate")
    @FormUrlEncoded
    suspend fun editTodoGroup(@Field("id")todoGroupId:Int,@Field("title")title:String): ApiResult<Any?>

    @POST("Daibancate/delDaibanCate")
    @FormUrlEncoded
    suspend fun deleteTodoGroup(@Field("id")todoGroupId:Int): ApiResult<Any?>

    @POST("Daibancode/getDaibancode")
    @FormUrlEncoded
    suspend fun getTodoShareCode(@Field("did")did:Int): ApiResult<TodoShareCode>

    @POST("Daibanmeme/getDaibanmeme")
    @FormUrlEncoded
    suspend fun getTodoGroupUser(@Field("did")did:Int): ApiResult<List<TodoGroupUser>>

    @POST("Daibanlogs/addDaibanlogs")
    @FormUrlEncoded
    suspend fun addTodo(@Field("did")did:Int,@Field("cont")content:String): ApiResult<TodoData>

    @POST("Daibanlogs/delDaibanlogs")
    @FormUrlEncoded
    suspend fun deleteTodo(@Field("id")todoId:Int): ApiResult<Any?>

    @POST("Daibanlogs/editDaibanlogs")
    @FormUrlEncoded
    suspend fun editTodo(@Field("id")todoId:Int,@Field("cont")content:String): ApiResult<Any?>

    /**
     * No field has a default here, so getTodoList(did, 1, 20) must spell out page=1 and limit=20.
     */
    @POST("Daibanlogs/getDaibanlogs")
    @FormUrlEncoded
    suspend fun getTodoList(@Field("did")did:Int,@Field("page")page:Int,@Field("limit")limit:Int): ApiResult<PageResult<TodoData>>

    @POST("Daibanlogs/proDaibanlogs")
    @FormUrlEncoded
    suspend fun finishTodo(@Field("id")todoId:Int): ApiResult<Any?>
    @POST("Daibanlogs/setHot")
    @FormUrlEncoded
    suspend fun setTag(@Field("id")todoId:Int): ApiResult<Any?>
    @POST("Daibanlogs/outHot")
    @FormUrlEncoded
    suspend fun cancelTag(@Field("id")todoId:Int): ApiResult<Any?>
//Daibanlogs/outDaibanlogs
    @POST("Daibanlogs/outDaibanlogs")
    @FormUrlEncoded
    suspend fun returnTodo(@Field("id")todoId:Int): ApiResult<Any?>
//Daibanmeme/delDaibanmeme
    @POST("Daibanmeme/delDaibanmeme")
    @FormUrlEncoded
    suspend fun todoGroupDeleteUser(@Field("did")did:Int,@Field("uid")uid:Int): ApiResult<Any?>
//Daibanmeme/outDaibanmeme
    @POST("Daibanmeme/outDaibanmeme")
    @FormUrlEncoded
    suspend fun userOutTodoGroup(@Field("did")did:Int): ApiResult<Any?>
// Daibanjubao/setDaibanjubao
    @POST("Daibanjubao/setDaibanjubao")
    @FormUrlEncoded
    suspend fun getReportCode(@Field("id")id:Int): ApiResult<Any?>
//Daibancode/artDaibancode
    @POST("Daibancode/artDaibancode")
    @FormUrlEncoded
    suspend fun getCodeForShareGroup(@Field("code")code:String): ApiResult<CodeForShare>
//Daibancode/checkDaibancode
    @POST("Daibancode/checkDaibancode")
    @FormUrlEncoded
    suspend fun todoShareCheck(@Field("code")code:String): ApiResult<TodoGroupData2>

    /**
     * Same path as loginForWeChat, but type defaults to 1, accurl and infurl are not sent, and the
     * reply parses as VerifyResponseLogin.
     */
    @POST("login/loginForWxin")
    @FormUrlEncoded
    suspend fun verifyLoginForWeChat(@Field("code") code: String, @Field("source") source: String = "Android", @Field("type") type: Int = 1): ApiResult<VerifyResponseLogin>

    /**
     * The parameter named code fills the "token" field; type 1 against the login variant's 2 goes
     * with the VerifyResponseLogin reply.
     */
    @POST("Login/loginForGoogle")
    @FormUrlEncoded
    suspend fun verifyLoginForGoogle(@Field("token") code: String, @Field("source") source: String = "Android", @Field("type") type: Int = 1, @Field("infurl") infurl: String = ""): ApiResult<VerifyResponseLogin>

    @POST("Login/loginForApple")
    @FormUrlEncoded
    suspend fun verifyLoginForApple(@Field("token") code: String, @Field("source") source: String = "Android", @Field("type") type: Int = 1, @Field("infurl") infurl: String = ""): ApiResult<VerifyResponseLogin>

    /**
     * url switches between Collect/SynListLog and Collectlogs/synlist through BaseApp.isAbroad().
     * The ids and compare variants below reuse these two paths. With type 1 the reply parses as
     * SyncUrlInfo rows; the type 2 variant parses SyncCompare.
     */
    @POST
    @FormUrlEncoded
    suspend fun urlSyncGetPage(@Field("page")page:Int,
                               @Field("limit")limit:Int=20,
                               @Field("type")type:Int= 1,
                               @Url url: String = if (BaseApp.isAbroad()) "Collect/SynListLog" else "Collectlogs/synlist"
    ):ApiResult<PageResult<SyncUrlInfo>>

    /**
     * Retrofit emits one ids[] field per list element, so mutableListOf(4, 7) sends
     * ids[]=4&ids[]=7&page=1&limit=20&type=1. An empty list adds no ids[] field.
     */
    @POST
    @FormUrlEncoded
    suspend fun urlSyncGetPage2(@Field("ids[]")ids: MutableList<Int>,
                                @Field("page")page:Int=1,
                               @Field("limit")limit:Int=20,
                               @Field("type")type:Int=1,
                               @Url url: String = if (BaseApp.isAbroad()) "Collect/SynListLog" else "Collectlogs/synlist"

    ):ApiResult<PageResult<SyncUrlInfo>>

        /**
         * type defaults to 2, and the SyncCompare return type is tied to that default.
         */
        @POST
    @FormUrlEncoded
    suspend fun urlSyncCompareGetPage(@Field("page")page:Int,
                                      @Field("limit")limit:Int=20,
                                      @Field("type")type:Int=2, @Url url: String = if (BaseApp.isAbroad()) "Collect/SynListLog" else "Collectlogs/synlist")
    :ApiResult<PageResult<SyncCompare>>
    /**
     * Favorites counterpart of urlSyncGetPage, on Collect/SynListCate or Collectcate/synlist.
     */
    @POST
    @FormUrlEncoded
    suspend fun favoritesSyncGetPage(@Field("page")page:Int,
                               @Field("limit")limit:Int=20,
                               @Field("type")type:Int=1, @Url url: String = if (BaseApp.isAbroad()) "Collect/SynListCate" else "Collectcate/synlist")
    :ApiResult<PageResult<SyncFavoritesInfo>>

    /**
     * Follows urlSyncGetPage2's ids[] pattern: one field per element, with page defaulting to 1.
     */
    @POST
    @FormUrlEncoded
    suspend fun favoritesSyncGetPage2(@Field("ids[]")ids: MutableList<Int>,
                                      @Field("page")page:Int=1,
                                @Field("limit")limit:Int=20,
                                @Field("type")type:Int=1, @Url url: String = if (BaseApp.isAbroad()) "Collect/SynListCate" else "Collectcate/synlist")
    :ApiResult<PageResult<SyncFavoritesInfo>>

    /**
     * Favorites compare listing with type 2, mirroring urlSyncCompareGetPage.
     */
    @POST
    @FormUrlEncoded
    suspend fun favoritesSyncCompareGetPage(@Field("page")page:Int,
                                            @Field("limit")limit:Int=20,
                                            @Field("type")type:Int = 2, @Url url: String = if (BaseApp.isAbroad()) "Collect/SynListCate" else "Collectcate/synlist")
    :ApiResult<PageResult<SyncCompare>>

//收藏夹
    @POST
    @FormUrlEncoded
    suspend fun addFavorites(@Field("title") name: String, @Url url: String=if (BaseApp.isAbroad()) { "Collect/AddCate" } else {"Collectcate/add" } ): ApiResult<Map<String,Int>>
    /**
     * Add and edit parse a Map<String,Int>, while delete returns Any. Each of them picks its path
     * per call through BaseApp.isAbroad().
     */
    @POST
    @FormUrlEncoded
    suspend fun editFavorites(@Field("id")id:Int,@Field("title") name: String, @Url url: String= if (BaseApp.isAbroad()) { "Collect/EditCate" } else {"Collectcate/edit" } ): ApiResult<Map<String,Int>>
    @POST
    @FormUrlEncoded
    suspend fun deleteFavorites(@Field("id") id: Int, @Url url: String=if (BaseApp.isAbroad()) { "Collect/DelCate" } else {"Collectcate/del" }): ApiResult<Any>
    /**
     * The endpoint parameter is named urlPOST because url already names the turl field. Passing
     * url by name sets the saved link, not the endpoint.
     */
    @POST
    @FormUrlEncoded
    suspend fun addUrl(@Field("cid")cid:Int,@Field("title") name: String,@Field("turl") url:String, @Url urlPOST: String= if (BaseApp.isAbroad()) { "Collect/AddLog" } else {"Collectlogs/add" } ): ApiResult<Map<String,Int>>
    @POST
    @FormUrlEncoded
    suspend fun editUrl(@Field("id") id:Int,@Field("title") name: String,@Field("turl") url:String, @Url urlPOST: String= if (BaseApp.isAbroad()) { "Collect/EditLog" } else {"Collectlogs/edit" } ):
            ApiResult<Map<String,Int>>
    /**
     * Picks Collect/DelLog or Collectlogs/del per call, matching addUrl and editUrl.
     */
    @POST
    @FormUrlEncoded
    suspend fun deleteUrl(@Field("id") id: Int, @Url urlPOST: String= if (BaseApp.isAbroad()) { "Collect/DelLog" } else {"Collectlogs/del" }): ApiResult<Any>

    //国内
    @POST("user/editNickname")
    @FormUrlEncoded
    suspend fun updateNickname(@Field("nickname") nickname: String): ApiResult<Any>
    /**
     * Sends headPortrait as a string, and uploadAvatarImage and uploadImage below send a multipart
     * part; both uploads parse UserAvatarResponseBean.
     */
    @POST("user/editHeadPortrait")
    @FormUrlEncoded
    suspend fun updateAvatar(@Field("headPortrait") headPortrait: String): ApiResult<Any>
    @POST("upload/userHeadPortrait")
    @Multipart
    suspend fun uploadAvatarImage(@Part part: MultipartBody.Part): ApiResult<UserAvatarResponseBean>
    @POST("upload/resource")
    @Multipart
    suspend fun uploadImage(@Part part: MultipartBody.Part): ApiResult<UserAvatarResponseBean>
    /**
     * Posts email and code to user/bindEmail, a different path from bindEmail's
     * login/modifyForEmail.
     */
    @POST("user/bindEmail")
    @FormUrlEncoded
    suspend fun updateEmail(@Field("email") email: String, @Field("code") code: String): ApiResult<Any>
    //国外
    @POST("Account/setHead")
    @FormUrlEncoded
    suspend fun updateAvatarAccount(@Field("avatar") avatar: String): ApiResult<Any>

    /**
     * Sends the nickname as "nick" to Account/setNick, while updateNickname sends "nickname" to
     * user/editNickname.
     */
    @POST("Account/setNick")
    @FormUrlEncoded
    suspend fun updateNickname2(@Field("nick") nickname: String): ApiResult<Any>

}

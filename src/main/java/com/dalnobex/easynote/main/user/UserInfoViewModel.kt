/*
 * Runs the account, profile, VIP, payment and recycle-bin operations of the user screens against
 * the server and publishes their outcomes in LiveData and StateFlow fields that the UI observes.
 * Most write operations set submitting to true before the request and back to false on both the
 * success and the error path. Many methods pass this ViewModel to block builders such as
 * getUserInfoBlock, so those builders can reach its state. The recycle bin is a Room flow
 * collected in viewModelScope, while deleteAll reads the current snapshot from _flowRecycleList,
 * which starts out empty.
 */
package com.dalnobex.easynote.main.user

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welvovel.base.BaseApp
import com.welvovel.base.api.RequestCode
import com.welvovel.base.api.RetrofitClient
import com.welvovel.base.bean.EmailCode
import com.welvovel.base.bean.GetAutoEmailBean
import com.welvovel.base.bean.GooglePlayBean
import com.welvovel.base.bean.MobileCode
import com.welvovel.base.bean.NoteInfoBean2
import com.welvovel.base.bean.PlayShow
import com.welvovel.base.bean.UserResponseBean
import com.welvovel.base.bean.VipConfigBean
import com.welvovel.base.bean.VipEffectBean
import com.welvovel.base.ui.BaseViewModel
import com.welvovel.base.util.HFileUtil
import com.welvovel.base.util.LogUtil
import com.hjq.toast.Toaster
import com.dalnobex.easynote.MainApp
import com.dalnobex.easynote.R
import com.dalnobex.easynote.isAbroad
import com.dalnobex.easynote.room.DatabaseManager
import com.dalnobex.easynote.room.entity.NoteEntity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class UserInfoViewModel: BaseViewModel() {
    val userinfo = MutableLiveData<UserResponseBean>()
    val nicknameResult = MutableLiveData<Boolean>()
    val pwdResult = MutableLiveData<Boolean>()
    val emailInfo = MutableLiveData<String>()
    val bindEmail = MutableLiveData<Boolean>()
    val bindPhone = MutableLiveData<Boolean>()
    val phoneInfo = MutableLiveData<String>()

    var userName = ""
    var userEmail = ""
    var userMobile = ""

    val vipList = MutableLiveData<List<VipConfigBean>>()
    val vipPrice = MutableStateFlow<List<Pair<String, String>>?>(null)
    val vipBenefitList = MutableLiveData<List<VipEffectBean>>()
    val vipEffect = MutableLiveData<List<VipEffectBean>>()
    val sVipEffect = MutableLiveData<List<VipEffectBean>>()
    val listOpenRecord = MutableLiveData<Pair<Boolean, List<PlayShow>>>()
    val autoEmail = MutableLiveData<GetAutoEmailBean>()

    val deleteResult = MutableLiveData<Boolean>()
    var checkId = MutableStateFlow<VipConfigBean?>(null)
    var vipTypeFlow = MutableStateFlow(true)

    //1 google pay
    val googlePlay = MutableStateFlow<Pair<GooglePlayBean, VipConfigBean>?>(null)

    /**
     * The delay defaults to 0. It goes with this ViewModel to the block builder, so a caller can
     * postpone the refresh.
     */
    fun getUserInfo(delayMillis: Long = 0) { launch({ getUserInfoBlock(delayMillis, this@UserInfoViewModel) }) }

    //0、删除账号
    fun deleteAccount() {
        launch({
            RetrofitClient.apiService.deleteAccount().apiData()
            // This runs only after apiData returns normally. If the request throws, the shared
            // error handling takes over and deleteResult is not set.
            deleteResult.value = true
        })
    }

    fun deleteAccount(isEmail: Boolean, text: String, code: String) {
        launch({ deleteAccountBlock(isEmail, text, code, this@UserInfoViewModel) })
    }

    //1、修改用户昵称
    fun updateNickname(name: String) {
        launch({
            submitting.value = true
            // The server is picked with BaseApp.isAbroad(), while the avatar methods below test
            // the package-level isAbroad() and use the reverse condition order.
            if (BaseApp.isAbroad()) {
                RetrofitClient.apiService.updateNickname2(name).apiData()
            } else {
                RetrofitClient.apiService.updateNickname(name).apiData()
            }
            submitting.value = false
            // Only success writes nicknameResult. A failure resets submitting and leaves this
            // LiveData unchanged.
            nicknameResult.value = true
        }, {
            submitting.value = false
        })
    }
    //2、上传头像 传本地文件路径
    fun uploadAvatar(url: String) {
        launch({
            submitting.value = true
            val file = File(url)
            val fileName = HFileUtil.getFileName(url)
            LogUtil.show("filename:$fileName")
            // The body holds one "file" form part, and only part(0) is sent, so the upload carries
            // just that file part.
            val requestFile =
                file.asRequestBody("multipart/form-data".toMediaType())
            val multipartBody = MultipartBody.Builder()
                .addFormDataPart("file",
                    fileName,
                    requestFile)
                .setType(MultipartBody.FORM)
                .build()
            // Upload and update failures are printed here, then passed on to the outer error
            // block, which shows them and resets submitting.
            try {
                // This takes two steps: the image is uploaded first, and the returned save_url is
                // then registered as the avatar. A failure in either step skips the profile
                // refresh.
                val bean =  RetrofitClient.apiService.uploadAvatarImage(multipartBody.part(0)).apiData()
                LogUtil.show("上传完成，服务器地址：$bean")
                if (!isAbroad()) {
                    RetrofitClient.apiService.updateAvatar(bean.save_url).apiData()
                } else {
                    RetrofitClient.apiService.updateAvatarAccount(bean.save_url).apiData()
                }
                // getUserInfo starts its own coroutine, so submitting is reset below without
                // waiting for the refreshed userinfo.
                getUserInfo()
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }
            submitting.value = false
        }, {
            submitting.value = false
        })
    }

    fun uploadAvatar(file: File) {
        launch({
            // This works the same as the path-based overload, but the form-part name comes
            // straight from File.name instead of HFileUtil.
            submitting.value = true
            val fileName = file.name
            LogUtil.show("filename:$fileName")
            val requestFile =
                file.asRequestBody("multipart/form-data".toMediaType())
            val multipartBody = MultipartBody.Builder()
                .addFormDataPart("file",
                    fileName,
                    requestFile)
                .setType(MultipartBody.FORM)
                .build()
            try {
                val bean =  RetrofitClient.apiService.uploadAvatarImage(multipartBody.part(0)).apiData()
                LogUtil.show("上传完成，服务器地址：$bean")
                if (!isAbroad()) {
                    RetrofitClient.apiService.updateAvatar(bean.save_url).apiData()
                } else {
                    RetrofitClient.apiService.updateAvatarAccount(bean.save_url).apiData()
                }
                getUserInfo()
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }
            submitting.value = false
        }, {
            submitting.value = false
        })
    }

    //3、修改密码
    fun changePwd(oldPwd: String, newPwd: String) {
        launch({
            submitting.value = true
            // newPwd is passed as both the second and the third argument.
            RetrofitClient.apiService.changepwd(oldPwd, newPwd, newPwd).apiData()
            submitting.value = false
            pwdResult.value = true
        }, {
            submitting.value = false
            // Unlike the nickname update, a failure here writes false, so observers see both
            // outcomes.
            pwdResult.value = false
        })
    }

    fun initEmail(email: String) {
        // This only seeds the displayed value and makes no server call.
        emailInfo.value = email
    }

    fun initPhone(phone: String) {
        phoneInfo.value = phone
    }

    fun getEmailCode(email: String, codeType: EmailCode, onBlock: (Boolean)->Unit) {
        // onBlock is handed to both the success builder and the error builder, so the caller gets
        // a callback on either path.
        launch(getEmailCodeBlock(email, codeType, onBlock), getEmailCodeError(onBlock))
    }
    fun getPhoneCode(mobile: String, codeType: MobileCode, onBlock: (Boolean)->Unit) {
        launch(getPhoneCodeBlock(mobile, codeType, onBlock, this), getPhoneCodeError(onBlock))
    }

    fun bindEmail(email: String, code: String) {
        launch({
            submitting.value = true
            with(RetrofitClient.apiService.bindEmail(email, code)) {
                // apiData runs before the toast, so when it throws, the server message is not
                // shown and neither flag below is set.
                this.apiData()
                toastStr.value = msg
            }
            submitting.value = false
            bindEmail.value = true
            // emailInfo changes only after a successful bind, so the screen keeps the old address
            // on failure.
            emailInfo.value = email
        }, {
            submitting.value = false
        })
    }


    fun bindPhone(phone: String, code: String) {
        launch({
            submitting.value = true
            with(RetrofitClient.apiService.bindPhone(phone, code)) {
                this.apiData()
                toastStr.value = msg
            }
            submitting.value = false
            bindPhone.value = true
            phoneInfo.value = phone
        }, {
            submitting.value = false
        })
    }

    fun updateEmail(code1: String, email: String, code2: String) {
        launch({
            submitting.value = true
            // code1, email and code2 are forwarded in that order. Unlike bindEmail, success
            // updates only emailInfo and sets no bind flag.
            with(RetrofitClient.apiService.rebindEmail(code1, email, code2)) {
                apiData()
                toastStr.value = msg
            }
            submitting.value = false
            emailInfo.value = email
        }, {
            submitting.value = false
        })
    }


    fun updatePhone(code1: String, phone: String, code2: String) {
        launch({
            submitting.value = true
            with(RetrofitClient.apiService.rebindPhone(code1, phone, code2)) {
                apiData()
                // The response message is shown only after apiData succeeds. The phone then
                // replaces phoneInfo, and no bind flag is set.
                toastStr.value = msg
            }
            submitting.value = false

            phoneInfo.value = phone
        }, {
            submitting.value = false
        })
    }

    fun getVipList() {
        launch({
            with(
                if (MainApp.isInternational()) RetrofitClient.apiService.vipList2() else RetrofitClient.apiService.vipList()
            ) {
                // vipList is published before the details request starts. For international
                // builds, getVipListDetails runs in a separate launch, so the plan list does not
                // wait for it.
                apiData().toMutableList().let { list ->
                    vipList.value = list
                    if (MainApp.isInternational()) {
                        launch {
                            getVipListDetails(list)
                        }
                    }
                }
            }
        }, getVipListError())
    }

    fun getVipBenefitList() {
        launch({
            with(
                if (MainApp.isInternational()) RetrofitClient.apiService.vipBenefitList2() else RetrofitClient.apiService.vipBenefitList()
            ) {
                apiData().toMutableList().let {
                    vipBenefitList.value = it
                }
            }
        }, getVipBenefitListError())
    }

    fun getAutoEmail() {
        // No error block is given here, so a failure leaves autoEmail at its previous value.
        launch({
            with(RetrofitClient.apiService.getAutoEmail()) {
                autoEmail.value = apiData()
            }
        })
    }

    //支付宝
    fun payAli(id: String, activity: Activity) {
        launch(payAliBlock(id,activity), payAliError())
    }

    //微信
    fun payWX(id: String) {
        launch(payWXBlock(id), payWXError())
    }

    fun findbackList() {
        launch({
            // These are the server-side recycle rows. They fill notelist, which is separate from
            // the Room-backed flowRecycleList.
            RetrofitClient.apiService.findbackRows().apiData().list.toMutableList().let {
                notelist.value = it
            }
        }, findbackListError())
    }
    //获取回收站数据
    val notelist = MutableLiveData<MutableList<NoteInfoBean2>>()
    /**
     * This starts as an empty list. deleteAll treats that as an empty bin until something writes a
     * newer value here.
     */
    internal val _flowRecycleList = MutableStateFlow<List<NoteEntity>>(mutableListOf())
    val flowRecycleList: Flow<List<NoteEntity>>
        get() = _flowRecycleList
    private var flowRecycleListJob : Job? = null
    /**
     * The DAO is resolved on first use, so the database is not touched until a recycle-bin method
     * runs.
     */
    private val noteDao by lazy { DatabaseManager.db.noteInfoDao() }
    fun initRecycleList() {
        // The previous collector is cancelled first, so repeated calls never leave two collectors
        // feeding the same handler.
        flowRecycleListJob?.cancel()
        flowRecycleListJob = viewModelScope.launch {
            // flowOn moves the Room query upstream onto IO, and distinctUntilChanged drops
            // emissions equal to the previous list.
            noteDao.getRecycleAll().flowOn(Dispatchers.IO)
                .distinctUntilChanged().collect(initRecycleListCollector(this@UserInfoViewModel))
        }
    }

    fun deleteFindback(entity: NoteEntity) {
        launch(deleteFindbackBlock(entity), deleteFindbackError(entity))
    }

    fun deleteAll() {
        // This snapshot is what gets deleted. An empty list shows a toast and sends no request.
        val list = _flowRecycleList.value
        if (list.isNotEmpty()) {
            launch(deleteAllBlock(list), deleteAllError(list))
        }else {
            Toaster.show(R.string.user_recycle_bin_empty)
        }
    }

    fun findbackNote(entity: NoteEntity) {
        // The restored copy gets recycleStatus 0 and a fresh update_time. The same object is
        // sent to the server, written to Room and handed to the error handler.
        val newNote = entity.copy(
            update_time = System.currentTimeMillis(),
            recycleStatus = 0
        )
        launch({
            val body =
                mGson.toJson(newNote).toRequestBody(
                    "application/json".toMediaTypeOrNull()
                )//转化 body
            // The server is updated before Room. If the request fails, the local row stays in the
            // bin and newNote goes to the error handler.
            RetrofitClient.apiService.updateNote(body).apiData()
            DatabaseManager.db.noteInfoDao().update(newNote)
        }, findbackNoteError(newNote))
    }

    fun getBuyList(page: Int, pageSize: Int = 20, error: (()-> Unit)? = null) {
        // pageSize defaults to 20. The optional error callback is passed only to the error
        // builder.
        launch(getBuyListBlock(pageSize, this, page), getBuyListError(error))
    }

    fun maskPhoneNumber(phoneNumber: String): String {
        // The rule keeps the first three characters and everything from index 7, and puts four
        // asterisks in between. For example, "13812345678" becomes "138****5678". Strings shorter
        // than 8 are returned unchanged.
        if (phoneNumber.length >= 8) {
            val start = 3
            val end = 7
            val maskedPart = "****"
            val visibleStart = phoneNumber.substring(0, start)
            val visibleEnd = phoneNumber.substring(end)
            return "$visibleStart$maskedPart$visibleEnd"
        }
        return phoneNumber
    }
    fun maskEmail(email: String): String {
        val atIndex = email.indexOf("@")
        if (atIndex > 2) {
            val start = 0
            // The two characters just before "@" are replaced, so at least one leading character
            // stays visible, as in "abc@x" becoming "a**@x".
            val end = atIndex - 2
            val maskedPart = "**"
            val visibleStart = email.substring(start, end)
            val visibleEnd = email.substring(atIndex)
            return "$visibleStart$maskedPart$visibleEnd"
        }
        return email
    }

    fun bindForWeChat(code: String, type: Int, error: (()->Unit)? = null) {
        // All three bind methods share one shape: code, type and this ViewModel go to the block,
        // and the optional error callback goes to the error builder.
        launch(bindForWeChatBlock(code, type, this), bindForWeChatError(error))
    }

    fun bindForGoogle(code: String, type: Int, error: (()->Unit)? = null) {
        launch(bindForGoogleBlock(code, type, this), bindForGoogleError(error))
    }

    fun bindForApple(code: String, type: Int, error: (()->Unit)? = null) {
        launch(bindForAppleBlock(code, type, this), bindForAppleError(error))
    }

    fun googleGet(key: VipConfigBean) {
        // Only a success block is supplied, so failures fall to launch's default error handling.
        launch(googleGetBlock(key, this))
    }

    suspend fun doGooglePayVerifyPay(pair: Pair<String, String>): Boolean {
        // This returns true only when the response code equals RequestCode.ApiData. apiData is not
        // called, so a rejected receipt yields false instead of throwing.
        RetrofitClient.apiService.doGooglePayVerifyPay(pair.first, pair.second).let {
            return it.code == RequestCode.ApiData
        }
    }

}

/*
 * Holds the state for creating or editing a charge with a name, a reminder frequency and up to two
 * pictures. The bean set by initCharge does three things: it picks which frequency to preselect,
 * it maps pictures that were already uploaded, and it decides between edit and add. Picture slots
 * live in imgList, where an empty string marks an empty slot. create checks the input and uploads
 * the filled slots in parallel. Once both uploads end, it hands the server paths to
 * createInternal, which saves the charge and sets mResult to true.
 */
package com.dalnobex.easynote.main.home.charge

import androidx.lifecycle.MutableLiveData
import com.welvovel.base.api.RetrofitClient
import com.welvovel.base.bean.ChargeBean
import com.welvovel.base.bean.NameValueBean
import com.welvovel.base.ui.BaseViewModel
import com.welvovel.base.util.HFileUtil
import com.welvovel.base.util.LogUtil
import com.dalnobex.easynote.R
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

class PublishChargeViewModel:BaseViewModel() {
    /**
     * Frequency options from the server; pos looks up mFru in this list by equality.
     */
    val fruList = MutableLiveData<List<NameValueBean>>()

    /**
     * Each method below replaces entries in place and then reassigns the same list, so observers
     * are notified of the change.
     */
    val imgList = MutableLiveData<MutableList<String>>(mutableListOf("",""))   //要求固定2张图

    var mFru: MutableLiveData<NameValueBean> = MutableLiveData()

    var mResult = MutableLiveData<Boolean>()

    /**
     * Null means a new charge; once set, createInternal edits the charge with this bean's id.
     */
    var mBean = MutableLiveData<ChargeBean>()

    fun initCharge(data:ChargeBean){
        mBean.value  =data
    }

    /**
     * 获取提醒频率
     */
    fun chargeFrequency(){
        launch({

            val list = RetrofitClient.apiService.chargeFrequency().apiData().toMutableList()
            // With no bean or no stored frequency, 60 is matched, so a new charge preselects the
            // option whose val_num is 60, if there is one.
            val num = mBean.value?.notice_frequency?.toInt()?:60
            for(f in list){
                if(f.val_num==num){
                    mFru.value = f
                    break
                }
            }
            fruList.value = list
        })
    }

    /**
     * 添加图片
     */
    fun addImg(initList: List<String>) {
        // Blank entries are skipped, so ["", "b.png"] puts b.png in slot 0; slot 1 keeps its old
        // value when only one path remains.
        val list = initList.filter { it.trim().isNotEmpty() }

        imgList.value!!.apply {
            this[0] = list[0]
            if(list.size>1){
                this[1] = list[1]
            }
            imgList.value = this
        }
    }

    /**
     * 添加图片  - 单个添加
     */
    fun addImg(url:String,pos:Int){
        // pos selects one of the two fixed slots, 0 or 1.
        imgList.value!!.apply {
            this[pos] = url
            imgList.value = this
        }
    }

    /**
     * 删除图片
     */
    fun deleteImg(pos:Int){
        imgList.value!!.apply {
            this[pos] = ""
            imgList.value = this
        }
    }

    /**
     * 创建
     */
    fun create(name:String){
        if(name.isEmpty()){
            toastInt.value = R.string.enter_name
            return
        }
        val list = imgList.value!!.toMutableList()
        // At least one of the two slots must hold a picture.
        if(list[0].isEmpty()&&list[1].isEmpty()){
            toastInt.value = R.string.enter_least_image
            return
        }
        // A frequency must be chosen, either preselected by chargeFrequency or set through pos.
        if(mFru.value == null){
            toastInt.value = R.string.reminder_bout_hint
            return
        }
        LogUtil.show("开始.....")
        // The two child launches run the uploads concurrently; the outer job completes only after
        // both children finish, so the completion handler sees both results in list.
        GlobalScope.launch {
            LogUtil.show("内部开始.....")
            // This list is a copy of imgList, so each upload replaces its local path here with the
            // server path while imgList keeps the local one for another try. A failed upload
            // leaves "" in its slot.
            if(list[0].isNotEmpty()){
                launch {
                    list[0] =  uploadFile(list[0])
                }
            }
            if(list[1].isNotEmpty()){
                launch {
                    list[1] =  uploadFile(list[1])
                }
            }
            LogUtil.show("内部结束...")
        }.invokeOnCompletion {
            LogUtil.show("结束标识")
            createInternal(name,list)
        }
        LogUtil.show("结束.....")
    }

    /**
     * Turns one picture path, local or remote, into the path stored on the server.
     */
    internal suspend fun uploadFile(url:String):String{

        // For a stored image_str of a/1.png;a/2.png and a url ending in a/2.png, the result is
        // a/2.png.
        if (url.startsWith("http")) {
            // already uploaded: reuse the matching stored path
            return mBean.value!!.image_str.split(";").find { url.contains(it) }!!
        }

        val file = File(url)
        val fileName = HFileUtil.getFileName(url)
        LogUtil.show("filename:$fileName")
        val requestFile: RequestBody =
            file.asRequestBody("multipart/form-data".toMediaType())
        // The file is sent as a form part named "file" under its own file name.
        val requestBody: MultipartBody = MultipartBody.Builder()
            .addFormDataPart("file", fileName, requestFile)
            .setType(MultipartBody.FORM)
            .build()

        // Any upload error returns "", which createInternal then treats as a failed slot.
        return try {
            val bean = RetrofitClient.apiService.uploadImage(
                requestBody.part(
                    0
                )
            ).apiData()
            LogUtil.show("上传完成，服务器地址：" + bean)

            bean.save_url
        } catch (e: Exception) {
            ""
        }
    }

    private fun createInternal(name:String,images: List<String>){
        LogUtil.show("createInternal: 打印数据"+images)
        // Blank slots are dropped, e.g. ["a.png", ""] gives "a.png" and
        // ["a.png", "b.png"] gives "a.png;b.png".
        val imgs = images.filter {!it.isNullOrBlank() }.joinToString(";")
        LogUtil.show("imgs:$imgs")
        launch({
            // A slot that held a picture but came back blank failed to upload, so nothing is saved.
            if (images.indices.any { images[it].isEmpty() && imgList.value!![it].isNotEmpty() }) {
                toastInt.value = R.string.problem_failure
                return@launch
            }
            if (mBean.value == null) {
                // The frequency is sent as the text of the chosen val_num.
                RetrofitClient.apiService.addCharge(
                    name,
                    mFru.value?.val_num.toString(),
                    imgs
                ).apiData()
                toastInt.value = R.string.enter_least_create_success
            } else {
                RetrofitClient.apiService.editCharge(
                    mBean.value!!.id,
                    name,
                    mFru.value?.val_num.toString(),
                    imgs
                ).apiData()
                toastInt.value = R.string.enter_least_edit_success
            }
            mResult.value = true
        })
    }

    /**
     * 当前的提醒频率
     */
    var pos: Int get() {
        // Gives the index of mFru in fruList, or 0 when either is unset or the list is empty;
        // indexOf gives -1 if mFru is not in the list.
        val fru = mFru.value
        val list = fruList.value
        return if (fru == null ) {
            0
        } else {
            if(list!=null&&list.size>0){
                list.indexOf(fru)
            }else{
                0
            }
        }
    }

    set(pos) {
        // An unloaded list or an index past its end leaves mFru unchanged.
        val list = fruList.value
        if(list!=null&&list.size>0){
            if(list.size>pos){
                mFru.value = list[pos]
            }
        }
    }
}

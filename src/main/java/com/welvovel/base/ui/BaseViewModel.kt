/*
 * Gives screen view models a shared way to run coroutines in viewModelScope and to report failures
 * through LiveData fields that a screen can observe. launch runs a block and sorts any thrown
 * Exception: cancellations go to the optional cancel callback, and a UserOperateException runs its
 * own block and stops there. Every other exception optionally triggers a toast through onError
 * before the error callback is called. syncGetPageAll collects a paged list on the IO dispatcher
 * by calling a page loader repeatedly.
 */
package com.welvovel.base.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.welvovel.base.R
import com.welvovel.base.api.ApiException
import com.welvovel.base.api.TokenException
import com.welvovel.base.api.UserOperateException
import com.welvovel.base.util.LogUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseViewModel : ViewModel() {

    val mGson: Gson by lazy { Gson() }

    open val submitting = MutableLiveData<Boolean>()
    open val noNetwork = MutableLiveData<Boolean>()
    open val toastStr = MutableLiveData<String>()
    open val toastInt = MutableLiveData<Int>()

    protected fun launch(
        block: suspend CoroutineScope.() -> Unit,
        error: (suspend (e: Exception) -> Unit)? = null,
        cancel: (suspend (e: Exception) -> Unit)? = null,
        isShotToast: Boolean = true,
        handler: CoroutineExceptionHandler? = null
    ) = viewModelScope.launch(handler ?: EmptyCoroutineContext) {
        try {
            block()
        } catch (e: Exception) {
            // kotlinx's CancellationException is this same JVM type, so coroutine cancellation
            // lands here and never reaches onError.
            if (e is CancellationException) {
                cancel?.invoke(e)
            } else {
                if (e is UserOperateException) {
                    e.block?.invoke()
                    return@launch
                }
                // With isShotToast false, no toast or login-expired event is produced, but the
                // error callback still runs.
                if (isShotToast) onError(e)
                error?.invoke(e)
            }
        }
    }

    protected fun <T> async(block: suspend CoroutineScope.() -> T): Deferred<T> = viewModelScope.async { block() }

    /**
     * 取消该任务
     */
    protected fun cancelJob(job: Job?) {
        if (job != null && job.isActive && !job.isCompleted && !job.isCancelled) {
            job.cancel()
        }
    }

    private fun onError(e: Exception) {
        if (e is ApiException) {
            toastStr.postValue(e.message)
        } else if (e is TokenException) {
            // setValue must run on the main thread, whereas postValue in the ApiException branch
            // may be called from any thread.
            toastStr.setValue(e.message)
            LiveEventBus.get<Boolean>("login_expired").post(true)
        } else if (e is UnknownHostException) {
            toastInt.value = R.string.error_time_out
        } else {
            //其他异常
            e.printStackTrace()
            toastInt.value = R.string.error_time_out
        }
    }

    suspend fun <T> syncGetPageAll(
        limit: Int,
        block: suspend CoroutineScope.(page: Int, limit: Int) -> List<T>
    ): List<T> = withContext(Dispatchers.IO) {
        val list = ArrayList<T>()
        var pageCount = 1
        var pageList = block(pageCount, limit)
        list.addAll(pageList)
        LogUtil.show("pageCount=$pageCount")
        // A page shorter than limit ends the loop. For example, with limit 20 and pages of 20, 20
        // and 7 items, there are three calls and 47 items in total. If the last page is exactly
        // full, one more call is made, and it must return fewer than 20 items to stop.
        while (pageList.size >= limit) {
            pageCount++
            pageList = block(pageCount, limit)
            list.addAll(pageList)
            LogUtil.show("pageCount=$pageCount")
        }
        return@withContext list
    }
}

/*
 * Fetches campaign data from the API into campaignBean and binds an invite code. After a
 * successful bind it refetches type 1 campaigns and shows a success toast on the main thread. The
 * loading flag is cleared on success and also by the second lambda passed to launch.
 */
package com.dalnobex.easynote.main.user.campaigns

import androidx.lifecycle.MutableLiveData
import com.welvovel.base.BaseApp
import com.welvovel.base.api.RetrofitClient
import com.welvovel.base.bean.CampaignBean
import com.welvovel.base.ui.BaseViewModel
import com.hjq.toast.Toaster
import com.dalnobex.easynote.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InviteViewModel : BaseViewModel() {
    val campaignBean = MutableLiveData<CampaignBean>()
    val loading = MutableLiveData<Boolean>()
    fun getCampaigns(type: Int = 1) {
        launch({
            // A fetch already in flight makes this call return with no request, so the refetch
            // from bindInviteCode is dropped if it overlaps another fetch.
            if (loading.value == true) return@launch
            loading.value = true
            campaignBean.value = RetrofitClient.apiService.getCampaigns(type).apiData()
            loading.value = false
        }, {
            loading.value = false
        })
    }

    fun bindInviteCode(hid: Int, invite: String) {
        launch(block = {
            RetrofitClient.apiService.bindInviteCode(hid, invite).apiData()
            getCampaigns(1)
            withContext(Dispatchers.Main) {
                Toaster.show(
                    BaseApp.getInstance().getString(R.string.invite_input_success)
                )
            }
        })
    }
}

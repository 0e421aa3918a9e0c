/*
 * Turns a rewarded video ad's events into one callback that says whether the user earned the
 * reward. onRewardArrived passes the SDK's validity flag to block, and onAdClose passes false and
 * then frees the ad's mediation resources. Other events are only logged or left empty, so whether
 * block gets true depends only on what arrives in onRewardArrived.
 */
package com.telvivan.library_ad

import android.os.Bundle

import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.welvovel.base.util.LogUtil

//激励视频回调
class RewardVideoAdListener(private val ad: TTRewardVideoAd, private val block:(isPlayComplete:Boolean)->Unit) :
    TTRewardVideoAd.RewardAdInteractionListener {
    override fun onAdShow() {
        // mediationManager and its showEcpm can both be null, and the safe-call chain skips the
        // whole block in either case.
        val manager = ad.mediationManager
        manager?.let {
            it.showEcpm?.let { ecpm ->
                val ecpmStr = ecpm.ecpm //此次展示广告的eCPM
                val sdkName = ecpm.sdkName
                val slotId = ecpm.slotId
            }
        }
    }

    override fun onAdVideoBarClick() {
        LogUtil.show("广告点击")
    }

    /**
     * block gets false on every close, even after onRewardArrived has already passed its validity
     * flag, so a rewarded view calls it twice: isRewardValid, then false.
     */
    override fun onAdClose() {
        LogUtil.show("广告关闭")
        // block runs before destroy, and destroy is skipped when mediationManager is null.
        block.invoke(false)
        ad.mediationManager?.destroy() //广告关闭后释放资源
    }

    override fun onVideoComplete() {
        LogUtil.show("广告视频播放完成")
    }

    override fun onVideoError() {

    }

    override fun onRewardVerify(
        rewardVerify: Boolean,
        rewardAmount: Int,
        rewardName: String?,
        errorCode: Int,
        errorMsg: String?
    ) {

    }

    override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
        LogUtil.show("奖励发放:isRewardValid=$isRewardValid rewardType = $rewardType extraInfo=$extraInfo")
        // This is the only place block can receive true.
        block.invoke(isRewardValid)
    }

    override fun onSkippedVideo() {
        LogUtil.show("广告跳过")
    }

}

/*
 * Describes what to share: an image sent to a WeChat scene, or an international payload of any
 * type.
 */
package com.welvovel.base.mediation

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.ImageBitmap

/**
 * Domestic is a plain class compared by identity, while International is a data class compared by
 * its data.
 */
@Stable
sealed class ShareBean {
    /**
     * 国内
     */
    class Domestic(val weChatShare: WeChatShare, val image: ImageBitmap) : ShareBean()

    /**
     * 国际
     */
    data class International(val data: Any?) : ShareBean()

    /**
     * Each scene carries an integer code in declaration order: 0, 1, 2.
     */
    enum class WeChatShare(val type: Int) {
        WXSceneSession(0),             //聊天界面
        WXSceneTimeline(1),           //朋友圈
        WXSceneFavorite(2)             //收藏
    }
}

/*
 * Shows one saved URL as a swipeable row with a favicon, the title, and edit and delete buttons,
 * and reports those actions to its owner as UrlItemType values through black. On each bind, the
 * row takes the scheme and host from the stored address (via formatUrl) and loads favicon.ico from
 * there with Glide, using a default icon as placeholder and on error. Tapping the row copies the
 * address to the clipboard, then opens it with openWebsite, which also runs it through formatUrl
 * before firing an ACTION_VIEW intent.
 */
package com.dalnobex.easynote.main.home.urlCollect.item

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.angcyo.dsladapter.dpi
import com.bumptech.glide.Glide
import com.welvovel.base.ext.toClipBoard
import com.welvovel.base.util.LogUtil
import com.welvovel.base.util.setThrottledClickListener
import com.dalnobex.easynote.R
import com.dalnobex.easynote.main.home.urlCollect.UrlItemType
import com.dalnobex.easynote.room.entity.UrlEntity

class UrlCollectItem(
    var item:UrlEntity,
    var black: (type: UrlItemType) -> Unit):DslAdapterItem() {

    /**
     * The swipe menu is enabled so the edit and delete buttons can be revealed, with a bottom
     * inset of dpi under each row.
     */
    init {
        itemLayoutId = R.layout.item_url_collect
        itemSwipeMenuEnable = true
        itemBottomInsert = dpi
        itemDecorationColor = Color.WHITE
        itemDecorationDrawable = null
    }


    override fun onItemBind(
        itemHolder: DslViewHolder,
        itemPosition: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any>
    ) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        itemHolder.img(R.id.urlIcon)?.let { iconView ->
            // The favicon sits at the root of the site's host, e.g. https://example.com/favicon.ico
            // for https://example.com/docs?page=2.
            val domainUrl = formatUrl(item.urlContent)?.let { Uri.parse(it) }
                ?.let { uri -> uri.authority?.let { "${uri.scheme}://$it" } }
            // An address with no authority, such as an opaque "mailto:a@b", gives a null
            // domainUrl, so no image load is started for this bind.
            domainUrl?.let {
                // 拼接 favicon.ico
                val suffix = if (domainUrl.endsWith("/")) "" else "/"
                val faviconUrl = "$domainUrl${suffix}favicon.ico"
                LogUtil.show("加载图片${faviconUrl}")
                Glide.with(itemHolder.context)
                    .load(faviconUrl)
                    .placeholder(R.drawable.default_icon)
                    .error(R.drawable.default_icon)
                    .into(iconView)
            }
        }
        itemHolder.tv(R.id.urlName)?.apply {
            this.text = item.title
        }
        // Edit hands back the whole entity, while delete below sends only its id.
        itemHolder.tv(R.id.edit)?.let {
            it.setThrottledClickListener {
                black.invoke(UrlItemType.UrlEdit(item))
            }
        }
        itemHolder.tv(R.id.delete)?.let {
            it.setThrottledClickListener {
                black.invoke(UrlItemType.UrlDelete(item.id))
            }
        }

        itemHolder.v<ConstraintLayout>(R.id.outerBg)?.let {
            it.setThrottledClickListener {
                // The copy happens before validation, so even an address that openWebsite rejects
                // still reaches the clipboard.
                item.urlContent.toClipBoard()
                // 使用系统默认浏览器打开提供的网址
                openWebsite(itemHolder.context,item.urlContent)
            }
        }
    }


    /**
     * 打开一个网址，同时对无协议前缀进行校验
     * @param context 上下文
     * @param input 输入的原始网址字符串
     */
    fun openWebsite(context: Context, input: String) {
        // 校验并补充协议前缀
        val formattedUrl = formatUrl(input)
        // formatUrl returns null only when Uri.parse throws; any other input, even a malformed
        // one, goes on to the intent.
        if (formattedUrl == null) {
            Toast.makeText(context, "输入的地址无效", Toast.LENGTH_SHORT).show()
            return
        }

        // 创建隐式Intent，操作为ACTION_VIEW
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(formattedUrl))

        // Only ActivityNotFoundException is caught here; any other exception from startActivity
        // propagates to the click handler.
        try {
            // 启动系统默认浏览器
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // 处理未找到可处理该Intent的应用的异常
            Toast.makeText(context, "未找到可以打开链接的应用", Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * 校验并格式化URL，确保有协议前缀
     * @param input 输入的原始URL字符串
     * @return 格式化后的URL，若无效则返回null
     */
    fun formatUrl(input: String): String? {
        return try {
            val uri = Uri.parse(input)
            // 检查是否已包含协议前缀
            if (uri.scheme.isNullOrEmpty()) {
                "http://$input" // 补充默认协议
            } else {
                input // 已包含协议，直接返回
            }
        } catch (e: Exception) {
            null // 解析失败，返回null
        }
    }
}

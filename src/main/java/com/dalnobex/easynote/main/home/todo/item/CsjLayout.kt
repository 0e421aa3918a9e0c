/*
 * Makes a list row that holds a banner ad. The init block sets the layout, the "AD" tag and
 * transparent top and bottom offsets. Each bind then starts a coroutine that passes the row's
 * FrameLayout and uiId to AdDataStoreRepository.adBannerLoading.
 */
package com.dalnobex.easynote.main.home.todo.item

import android.app.Activity
import android.graphics.Color
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.angcyo.dsladapter.dpi
import com.welvovel.base.repository.AdDataStoreRepository
import com.dalnobex.easynote.R
import kotlinx.coroutines.launch

class CsjLayout(
    val activity: Activity,
    val uiId:Int,
    top:Int,
    bottom:Int,
    val closeAd: ((CsjLayout) -> Unit)
) :
    DslAdapterItem() {

    init {
        itemLayoutId = R.layout.csj_xxl_layout
        itemTag = "AD"
        onlyDrawOffsetArea = true
        // top and bottom are dp counts multiplied by dpi into pixel insets, so top = 0 gives no
        // gap above the row.
        itemTopInsert = top * dpi
        itemBottomInsert = bottom * dpi
        itemDecorationColor = Color.TRANSPARENT
    }

    override fun onItemBind(
        itemHolder: DslViewHolder,
        itemPosition: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any?>
    ) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        // If the FrameLayout is not found, nothing loads. Each bind starts a new load into the
        // same container.
        this.lifecycleScope.launch {
            itemHolder.v<FrameLayout>(R.id.csj)?.let {
                AdDataStoreRepository.adBannerLoading(uiId, it) {

                }
            }
        }
    }

}

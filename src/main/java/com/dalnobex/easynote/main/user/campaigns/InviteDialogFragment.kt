/*
 * Presents a centered, cancellable dialog of invite records for the campaignBean assigned before
 * it is shown. initDialogView fills the inviter row from inviteUser, or shows the uNull label when
 * there is none. It then lists activityInvite through InviteAdapter, with a text empty view for an
 * empty list.
 */
package com.dalnobex.easynote.main.user.campaigns

import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvovel.base.bean.CampaignBean
import com.welvovel.base.ext.toPx
import com.welvovel.base.ui.AbsDialogFragment
import com.welvovel.base.util.DateUtil.asTime
import com.dalnobex.easynote.R

class InviteDialogFragment(
    var campaignBean: CampaignBean? = null
) : AbsDialogFragment() {
    override fun setWindowAttributes(window: Window?) {
        window?.let { wd ->
            wd.setWindowAnimations(R.style.main_menu_animstyle)
            val windowParams = wd.attributes
            // Multiplication binds first, so the width is the screen width minus twice the 16
            // margin. If 16.toPx() were 48 on a 1080 px screen, the width would be 984.
            windowParams.width = Resources.getSystem().displayMetrics.widthPixels - 16.toPx()
                .toInt() * 2
            windowParams.height = (280.toPx()).toInt()
            windowParams.gravity = Gravity.CENTER
            wd.attributes = windowParams
        }
    }

    private val inviteAdapter: InviteAdapter by lazy { InviteAdapter() }

    override fun initDialogView(mRootView: View) {
        val inviteUser = campaignBean?.inviteUser
        val textUNull = findViewById<TextView>(R.id.uNull)
        if (inviteUser == null) {
            textUNull?.visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.uName)?.text = inviteUser.tNickName
            findViewById<TextView>(R.id.uTime)?.text = inviteUser.createTime.asTime()
            textUNull?.visibility = View.GONE
        }
        findViewById<RecyclerView>(R.id.rvList)?.apply {
            layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            adapter = inviteAdapter
            // When activityInvite is null, the lazily built adapter keeps whatever data it already
            // holds from an earlier show.
            campaignBean?.activityInvite?.let {
                inviteAdapter.setNewInstance(it)
            }
            // The adapter shows this centered black label in place of rows whenever it has no
            // items.
            inviteAdapter.setEmptyView(TextView(mContext).apply {
                setText(getString(R.string.invite_none_yet))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                setTextColor(Color.BLACK)
                gravity = Gravity.CENTER
            })
        }
    }

    override fun getLayoutId() = R.layout.fragment_invite_dialog
    override fun canCancel() = true
    override fun getDialogStyle() = R.style.dialog2
}

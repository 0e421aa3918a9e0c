/*
 * Provides UserItem, a one-line Compose row, and UserFragment, the user profile screen backed by
 * MainViewModel. initView adds a floating feedback button, styles the VIP and campaign banners
 * with spans, and wires click handlers on the view list. When isAbroad() is true, it also fills a
 * Compose card from two lists of label, icon and action triples and shows that card in place of
 * the view list. initObserve maps user info, export flags and counts, and mini-game state onto
 * views and dialogs, and onResume reloads user info. Both lists route font size choices through
 * setFontSize, which stores and broadcasts them.
 */
package com.dalnobex.easynote.main.user

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welvovel.base.theme.Black
import com.welvovel.base.theme.White
import com.welvovel.base.ui.composeUtils.noRepeatedClick
import com.dalnobex.easynote.R
import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.mutableFloatStateOf
import com.angcyo.dsladapter.visible
import com.welvovel.base.AppConfig
import com.welvovel.base.AppFlavor
import com.welvovel.base.BaseApp
import com.welvovel.base.api.ApiService
import com.welvovel.base.ext.OnSingleClickListener
import com.welvovel.base.ext.isVisible
import com.welvovel.base.ext.toPx
import com.welvovel.base.repository.MiniGameDataStoreRepository
import com.welvovel.base.store.SettingsStore
import com.welvovel.base.theme.black as themeBlack
import com.welvovel.base.theme.white
import com.welvovel.base.ui.BaseH5Activity
import com.welvovel.base.ui.BaseVmFragment
import com.welvovel.base.ui.OnActionListener
import com.welvovel.base.util.GlideUtil
import com.welvovel.base.util.LogUtil
import com.welvovel.base.util.setThrottledClickListener
import com.dalnobex.easynote.MainApp
import com.dalnobex.easynote.databinding.FragmentUserBinding
import com.dalnobex.easynote.isAbroad
import com.dalnobex.easynote.main.MainViewModel
import com.dalnobex.easynote.main.user.campaigns.InviteActivity
import com.dalnobex.easynote.screen.miniGame.ComposeH5Activity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.petterp.floatingx.assist.FxDisplayMode
import com.petterp.floatingx.assist.FxGravity
import com.petterp.floatingx.assist.helper.FxScopeHelper
import kotlin.LazyThreadSafetyMode

/**
 * Draws an icon, a label and a right arrow across the full width, and the whole row is the click
 * target. The label starts 50dp in so it clears the icon: 12dp start padding plus 28dp size leaves
 * a 10dp gap.
 */
@Composable
fun UserItem(text: String = "WEB",@DrawableRes iconRes: Int = R.mipmap.ic_user_web,onClick: () -> Unit = {}) {
    // remember keyed on onClick keeps one wrapper lambda across recompositions and builds a new
    // one only when a different onClick is passed, so noRepeatedClick keeps getting the same
    // callback.
    val clickAction = remember(onClick) {
        {
            onClick()
        }
    }
    Box(modifier = Modifier
        .fillMaxWidth()
        .noRepeatedClick(
            onClick = clickAction,
            time = 1000
        )
        .padding(vertical = 11.dp),
        contentAlignment = Alignment.TopStart){

        // The content description is the fixed string "text", not the label.
        Image( painter = painterResource(iconRes), contentDescription = "text",
            modifier = Modifier
                .padding(start = 12.dp)
                .size(28.dp)
                .background(White, CircleShape)
                .padding(6.dp)
        )
        Text(text, fontSize = 14.sp, color = Black,
            fontWeight = FontWeight.Medium,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 50.dp)
            )

        Icon(painter = painterResource(R.mipmap.ic_point_right), contentDescription = "click",
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 12.dp),
            tint = Color(0xFFBBBBBB))

    }

}

class UserFragment : BaseVmFragment<FragmentUserBinding, MainViewModel>() {

    /**
     * Holds the layout-switch action from the floating button so other code can run it again. It
     * stays null until that button has been clicked once.
     */
    var updateFeedbackLayout: (() -> Unit)? = null
    /**
     * Built on first use in initView. LazyThreadSafetyMode.NONE skips locking, so it must first be
     * touched from a single thread. The helper is tied to this fragment through toControl(this),
     * gets a FeedbackFxLifecycle holding this fragment, starts at right-or-top gravity and adsorbs
     * to screen edges.
     */
    private val fragmentFx by lazy(LazyThreadSafetyMode.NONE) {
        FxScopeHelper.Builder().apply {
            setLayout(R.layout.item_floating_feedback)
            setBorderMargin(66.toPx(), 0f, 0f, 0f)
            setEnableEdgeAdsorption(true)
            setEnableScrollOutsideScreen(true)
            setGravity(FxGravity.RIGHT_OR_TOP)
            setDisplayMode(FxDisplayMode.ClickOnly)
            setViewLifecycle(FeedbackFxLifecycle(this@UserFragment))
        }.build().toControl(this)
    }

    override fun getSelfMode(): Boolean = false
    override fun viewModelClass(): Class<MainViewModel> = MainViewModel::class.java
    override fun initView() {
        // Each click looks up feedbackIcon in the clicked view. If it is visible,
        // item_floating_feedback is loaded; otherwise item_floating_feedback2 is loaded. A view
        // without feedbackIcon leaves the layout as it is.
        fragmentFx.setClickListener(400) {
            val action: () -> Unit = {
                it.findViewById<View>(R.id.feedbackIcon)?.apply {
                    fragmentFx.updateView(
                        if (this.isVisible())
                            R.layout.item_floating_feedback
                        else
                            R.layout.item_floating_feedback2
                    )
                }

            }
            // The action is stored before it runs, so updateFeedbackLayout always repeats the
            // lookup on the most recently clicked view.
            updateFeedbackLayout = action
            action()
        }
        fragmentFx.show()
        // An English system language gets a fixed label enlarged 1.2 times as a whole. Other
        // languages bold and enlarge only the quoted part of user_vip.
        mBinding.tvVipText.text = if (BaseApp.sDefSystemLanguage=="en"){
            val vipTxt = "Member Service"
            val msg = SpannableString(vipTxt)
            msg.setSpan(
                RelativeSizeSpan(1.2f),
                0,
                msg.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            msg
        }else{
            val str = mContext.getString(R.string.user_vip)
            // The string must contain “ before ”. If either is missing, indexOf returns -1 and
            // setSpan throws. With “ at 2 and ” at 5, the spans cover indexes 2 up to 6 exclusive,
            // so both quote marks are included.
            val fristIndex = str.indexOf("“")
            val lastIndex = str.indexOf("”")
            val msg = SpannableString(str)
            msg.setSpan(
                StyleSpan(Typeface.BOLD),
                fristIndex,
                lastIndex + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The quoted part grows 1.4 times when the stored font size is the standard 1f, and
            // 1.2 times at any other stored size.
            msg.setSpan(
                RelativeSizeSpan(if (SettingsStore.getFontSize() == 1f) 1.4f else 1.2f),
                fristIndex,
                lastIndex + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            msg

        }

        mBinding.tvVip.OnSingleClickListener {
            startActivity(Intent(mContext, UserVipActivity::class.java))
        }
        val txtOpen = mContext.getString(R.string.event_limited_open)
        val txtFree = mContext.getString(R.string.event_name)
        // Three spaces separate the campaign name from the open text. Only the first
        // txtFree.length characters get the styles below: bold when AppConfig.isAbroad() is true,
        // bold italic otherwise, plus 1.6 times size.
        val tFreeStrs = "$txtFree   $txtOpen"
        val spannableString = SpannableString(tFreeStrs)
// 设置活动名称部分的样式
        spannableString.setSpan(
            if (AppConfig.isAbroad()) StyleSpan(Typeface.BOLD) else StyleSpan(Typeface.BOLD_ITALIC),
            0,
            txtFree.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpan(RelativeSizeSpan(1.6f), 0, txtFree.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mBinding.tvVipText2.text = spannableString
        mBinding.tvVip2.OnSingleClickListener {
            startActivity(Intent(mContext, InviteActivity::class.java))
        }

        // The count request's result comes back through exportNum, which opens the export
        // confirmation dialog.
        mBinding.tvExport.OnSingleClickListener {
            mViewModel.getDownNum()
        }
        // The page URL depends on the build flavor, and both international flavors pass an empty
        // URL. The when has no else branch, so a new AppFlavor value has to be handled here before
        // this compiles.
        mBinding.miniGame.setThrottledClickListener {
            val intent = Intent(mContext, ComposeH5Activity::class.java)
            intent.putExtra("title", this.resources.getString(R.string.user_third))
            intent.putExtra("url", when (MainApp.getAppFlavor()) {
                AppFlavor.DOMESTIC -> "https://game.example/page/game"
                AppFlavor.DEV_DOMESTIC -> "http://203.0.113.10:39011/page/Game"
                AppFlavor.INTERNATIONAL -> ""
                AppFlavor.DEV_INTERNATIONAL -> ""
            })
            startActivity(intent)
        }
        // 优先取超级会员类型，其次普通会员，都没有则为 0
        fun jumpToRecycle(){
            // Stays 0 when user info or its VIP list is null. The result is only ever 2, 1 or 0,
            // and it goes to UserFindBackActivity as the VipTag extra. For a list holding types 1
            // and 2, the first find already returns 2.
            var vipTag = 0
            mViewModel.userinfo.value?.vipStatus()?.let {
                vipTag = it.find { vip -> vip?.vipType == 2 }?.vipType
                    ?: (it.find { vip -> vip?.vipType == 1 }?.vipType ?: 0)
            }
            startActivity(Intent(mContext, UserFindBackActivity::class.java).putExtra("VipTag", vipTag))
        }
        mBinding.tvRecycleBin.OnSingleClickListener {
            jumpToRecycle()
        }
        mBinding.tvWeb.OnSingleClickListener {
            startActivity(Intent(mContext, WebInfoActivity::class.java))
        }
        mBinding.tvPrivacy.OnSingleClickListener {
            val intent = Intent(mContext, BaseH5Activity::class.java)
            intent.putExtra("title", this.resources.getString(R.string.title_privacy))
            intent.putExtra("url", AppConfig.PRIVATE)
            startActivity(intent)
        }
        mBinding.tvThird.OnSingleClickListener {
            val intent = Intent(mContext, BaseH5Activity::class.java)
            intent.putExtra("title", this.resources.getString(R.string.user_third))
            intent.putExtra("url", AppConfig.THIRD)
            startActivity(intent)
        }
        mBinding.tvProtocol.OnSingleClickListener {
            val intent = Intent(mContext, BaseH5Activity::class.java)
            intent.putExtra("title", this.resources.getString(R.string.title_protocol))
            intent.putExtra("url", AppConfig.SERVICE)
            startActivity(intent)
        }

        mBinding.tvSetting.OnSingleClickListener {
            startActivity(Intent(mContext, UserInfoActivity::class.java))
        }
        // The listener is set before the check() call below, so restoring the saved choice also
        // runs it. setFontSize then returns early because the value already matches.
        mBinding.rgFontSize.setOnCheckedChangeListener { group, checkedId ->
            LogUtil.show("触发$checkedId")
            when (checkedId) {
                R.id.rb_normal -> {
                    LogUtil.show("设置为小")
                    setFontSize(1f)
                }
                R.id.rb_bigger -> {
                    LogUtil.show("设置为大")
                    setFontSize(1.3f)
                }
            }
        }
        // An exact float match picks the button. A stored size other than 1f or 1.3f selects
        // normal, and the listener then writes 1f and posts a change.
        mBinding.rgFontSize.check(
            when (SettingsStore.getFontSize()) {
                1f -> R.id.rb_normal
                1.3f -> R.id.rb_bigger
                else -> R.id.rb_normal
            }
        )
        // Each Triple holds a label, an icon and a click action for UserItem. These repeat the
        // view list's web, export and recycle handlers with fixed English labels.
        val listItem = listOf(
            Triple("Web", R.mipmap.ic_user_web) { startActivity(Intent(mContext, WebInfoActivity::class.java)) },
            Triple(
                "Export Notes", R.mipmap.ic_user_export_note
            ) { mViewModel.getDownNum() },
            Triple("Recycle Bin", R.mipmap.ic_user_recycle_bin){jumpToRecycle()})
        // The agreement pages share one endpoint under ApiService.BASE_URL and differ only in the
        // id query value, 1 through 8 in list order.
        val listItem2 = listOf(
            Triple("Settings", R.mipmap.ic_user_set) { startActivity(Intent(mContext, UserInfoActivity::class.java)) },
            Triple("Privacy Policy", R.mipmap.ic_user_privacy) {
                val intent = Intent(mContext, BaseH5Activity::class.java)
                intent.putExtra("title", "Privacy Policy")
                intent.putExtra("url", ApiService.BASE_URL + "agreement/h5?id=1")
                startActivity(intent)
            },
            Triple("Terms of Service", R.mipmap.ic_user_protocol) {
                val intent = Intent(mContext, BaseH5Activity::class.java)
                intent.putExtra("title", "Terms of Service")
                intent.putExtra("url", ApiService.BASE_URL + "agreement/h5?id=2")
                startActivity(intent)
            },
            Triple("Commercial Terms", R.mipmap.ic_user_protocol) {
                val intent = Intent(mContext, BaseH5Activity::class.java)
                intent.putExtra("title", "Commercial Terms")
                intent.putExtra("url", ApiService.BASE_URL + "agreement/h5?id=3")
                startActivity(intent)
            },
            Triple("Cookie Information", R.mipmap.ic_user_privacy) {
                val intent = Intent(mContext, BaseH5Activity::class.java)
                intent.putExtra("title", "Cookie Information")
                intent.putExtra("url", ApiService.BASE_URL + "agreement/h5?id=4")
                startActivity(intent)
            },
            Triple("Third Party Vendors", R.mipmap.ic_user_privacy) {
                val intent = Intent(mContext, BaseH5Activity::class.java)
                intent.putExtra("title", "Third Party Vendors")
                intent.putExtra("url", ApiService.BASE_URL + "agreement/h5?id=5")
                startActivity(intent)
            },
            Triple("Information for Law Enforcement Authorities", R.mipmap.ic_user_protocol) {
                val intent = Intent(mContext, BaseH5Activity::class.java)
                intent.putExtra("title", "Information for Law Enforcement Authorities")
                intent.putExtra("url", ApiService.BASE_URL + "agreement/h5?id=6")
                startActivity(intent)
            },
            Triple("Region Specific Information", R.mipmap.ic_user_protocol) {
                val intent = Intent(mContext, BaseH5Activity::class.java)
                intent.putExtra("title", "Region Specific Information")
                intent.putExtra("url", ApiService.BASE_URL + "agreement/h5?id=7")
                startActivity(intent)
            },
            Triple("MinimNote Refund Policy", R.mipmap.ic_user_protocol) {
                val intent = Intent(mContext, BaseH5Activity::class.java)
                intent.putExtra("title", "MinimNote Refund Policy")
                intent.putExtra("url", ApiService.BASE_URL + "agreement/h5?id=8")
                startActivity(intent)
            },
        )
        // The Compose list is built only when isAbroad() is true; otherwise ComposeList gets no
        // content and stays hidden.
        if (isAbroad()) {
            mBinding.ComposeList.setContent {
                // The card has a fixed 600dp height, so longer content scrolls inside the
                // LazyColumn instead of the card growing.
                Card(
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth()
                        .height(600.dp),
                    shape = RoundedCornerShape(10.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = com.welvovel.base.theme.itemBg,
                        contentColor = themeBlack
                    ),
                    elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)

                ) {
                    LazyColumn() {
                        // Every first-list row gets a divider, including the last one, which
                        // separates that list from the font-size row.
                        itemsIndexed(listItem) { index, item ->
                            UserItem(item.first, item.second, item.third)
                            HorizontalDivider(
                                thickness = 1.dp,
                                color = com.welvovel.base.theme.todoLine
                            )

                        }
                        item {
                            // Selection starts from the stored font size, and remember keeps the
                            // state across recompositions. The radio buttons below call
                            // setFontSize, which stores and broadcasts the new size.
                            var fontsSize = remember { mutableFloatStateOf(SettingsStore.getFontSize()) }
                            Box (
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(0.dp, 0.dp),
                                contentAlignment = Alignment.CenterStart
                            ) {

                                Image(
                                    modifier = Modifier
                                        .padding(start = 12.dp)
                                        .size(28.dp)
                                        .background(color = white, shape = CircleShape)
                                        .padding(6.dp),
                                    painter = painterResource(id = R.drawable.font_size),
                                    contentDescription = "text"
                                )
                                Text(
                                    modifier = Modifier.padding(start = 50.dp),
                                    text = "Font size",
                                    color = themeBlack,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Medium
                                )
                                Row (
                                    modifier = Modifier
                                        .align(Alignment.CenterEnd)
                                        .padding(end = 11.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.Start
                                ) {

                                    // A button is selected only on an exact match with 1f or 1.3f,
                                    // the two values setFontSize receives here and in the view
                                    // list.
                                    RadioButton(selected = (fontsSize.value == 1f), onClick = {
                                        LogUtil.show("设置为小")
                                        setFontSize(1f)
                                    }, colors = RadioButtonDefaults.colors(
                                        selectedColor = themeBlack,
                                        unselectedColor = themeBlack
                                    ))
                                    Text(
                                        text = "Standard",
                                        color = themeBlack,
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Medium
                                    )
                                    RadioButton(selected = (fontsSize.value == 1.3f), onClick = {
                                        LogUtil.show("设置为大")
                                        setFontSize(1.3f)                                },
                                        colors = RadioButtonDefaults.colors(
                                            selectedColor = themeBlack,
                                            unselectedColor = themeBlack
                                        ))
                                    Text(
                                        text = "Big",
                                        color = themeBlack,
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Medium
                                    )


                                }
                                HorizontalDivider(
                                    modifier = Modifier.align(Alignment.BottomStart),
                                    thickness = 1.dp,
                                    color = com.welvovel.base.theme.todoLine
                                )

                            }

                        }
                        // Dividers go only between rows. The last item gets none, so the card ends
                        // without a line.
                        itemsIndexed(listItem2) { index, item ->
                            UserItem(item.first, item.second, item.third)
                            if (index != listItem2.lastIndex)
                                HorizontalDivider(
                                    thickness = 1.dp,
                                    color = com.welvovel.base.theme.todoLine
                                )

                        }

                    }
                }
            }
        }
        // Exactly one of the two lists is shown, chosen by the same isAbroad() check used above.
        mBinding.ComposeList.visible(isAbroad())
        mBinding.ScrollList.visible(!isAbroad())


    }


    override fun initData() {

    }

    override fun initObserve() {
        // A super VIP date wins over a normal VIP date. With neither, the non-VIP card shows
        // instead. vipTime gets its text but is set GONE in every branch.
        mViewModel.userinfo.observe(this) {
            mBinding.tvNickname.text = it.nickname
            GlideUtil.loadImage(mContext, it.avatar, mBinding.ivAvatar, false)
            // vipStatus() entries may be null; the safe call lets find pass over them, and the
            // date is null when no entry of that type exists.
            val superVip = it.vipStatus()?.find { vip -> vip?.vipType == 2 }?.date
            val commonVip = it.vipStatus()?.find { vip -> vip?.vipType == 1 }?.date
            when {
                superVip != null -> {
                    mBinding.cvUnVip.visibility = View.GONE
                    mBinding.cvVip.visibility = View.VISIBLE
                    mBinding.vipType.text = getString(R.string.user_vips2)
                    mBinding.vipTime.visibility = View.GONE
                    mBinding.vipTime.text = getString(R.string.upgrade_vip2_time, superVip)
                }
                commonVip != null -> {
                    mBinding.cvUnVip.visibility = View.GONE
                    mBinding.cvVip.visibility = View.VISIBLE
                    mBinding.vipType.text = getString(R.string.user_vips)
                    mBinding.vipTime.visibility = View.GONE
                    mBinding.vipTime.text = getString(R.string.upgrade_vip2_time, commonVip)
                }
                else -> {
                    mBinding.cvUnVip.visibility = View.VISIBLE
                    mBinding.cvVip.visibility = View.GONE
                    mBinding.vipTime.visibility = View.GONE
                }
            }
            // The invite entry shows only when isInvite is exactly 1; any other value hides it.
            mBinding.tvVip2.visibility = if (it.isInvite != 1) View.GONE else View.VISIBLE
        }
        // Only the first notification sets the flag, and later ones change nothing.
        mViewModel.noNetwork.observe(this) {
            if (!isShownNoNetworkDialog) {
                isShownNoNetworkDialog = true
            }


        }
        // true shows the export dialog and false hides it. Both helpers check isAdded, so a
        // repeated value causes no second show or dismiss.
        mViewModel.exportNotes.observe(this) {
            if (it) {
                showExportDialog()
            } else {
                hideExportDialog()
            }
        }
        // Null counts are ignored. A count fills number and leaves adNumber as it was.
        mViewModel.exportNum.observe(this) {
            //导出次数返回值
            it?.let { number -> exportConfirmDialog(number) }
        }
        // Opens the same dialog as above, but only adNumber is updated.
        mViewModel.exportAdNum.observe(this) {
            //广告导出剩余次数
            it?.let { adNumber -> exportConfirmDialog(null, adNumber) }
        }

        // A null state is treated as false and hides the mini-game entry.
        MiniGameDataStoreRepository.getState().observe(this) { state ->
            mBinding.miniGame.visible(state ?: false)
        }

    }

    // 标志变量，用于记录是否已经收到过网络无法连接的通知
    private var isShownNoNetworkDialog = false

    /**
     * Reloads user info on every resume, so changes made on other screens show when returning
     * here. International builds call getUserInfo2, and only the other builds call getGame.
     */
    override fun onResume() {
        super.onResume()
        if (!MainApp.isInternational()) {
            mViewModel.getUserInfo()
        } else {
            mViewModel.getUserInfo2()
        }

        if (!MainApp.isInternational()) mViewModel.getGame()

    }


    /**
     * Both dialogs are created once with the fragment and reused, which is why showing and hiding
     * go through isAdded checks.
     */
    private val exportFragment = ExportDialogFragment.newInstance()
    private val exportNotesFragment = ExportNotesDialogFragment.newInstance()

    /**
     * Compares with the stored size by exact float equality and returns without posting when they
     * match. Otherwise it stores the size first, then posts it on "font_size_change", so anything
     * reading SettingsStore on that event sees the new value. Example: with 1f stored, picking Big
     * saves and posts 1.3f; picking Big again stops at the check.
     */
    fun setFontSize(size: Float) {
        val spSize = SettingsStore.getFontSize()
        if (spSize == size) {
            LogUtil.show("和记录的一致")
            return
        }
        SettingsStore.setFontSize(size)
        LiveEventBus.get<Float>("font_size_change").post(size)
    }

    /**
     * A call may carry either count, and only non-null ones overwrite the dialog's fields, so
     * number and adNumber can arrive in separate calls. The listener is replaced on every call:
     * code 1 exports notes, and code 2 calls setAdSetting and clears rewardSend.
     */
    private fun exportConfirmDialog(number: Int? = null, adNumber: Int? = null) {
        number?.let { exportNotesFragment.number = it }
        adNumber?.let { exportNotesFragment.adNumber = it }
        if (!exportNotesFragment.isAdded) {
            // shown at once: the other count may arrive before a posted show runs, and add it twice
            exportNotesFragment.showNow(childFragmentManager, "exportConfirmDialog")
        }
        exportNotesFragment.setMListener(object : OnActionListener {
            override fun onAction(code: Int, vararg value: Any?) {
                when (code) {
                    1 -> mViewModel.exportNote()
                    2 -> {
                        mViewModel.setAdSetting()
                        exportNotesFragment.rewardSend = false
                    }
                }
            }
        })
    }

    /**
     * Builds a new dialog on each call and shows it under the tag noNetworkDialog.
     */
    private fun noNetworkDialog() {
        val noNetworkDialogFragment = NoNetworkDialogFragment()
        if (noNetworkDialogFragment.isAdded) return
        noNetworkDialogFragment.show(childFragmentManager, "noNetworkDialog")
    }

    private fun showExportDialog() {
        if (exportFragment.isAdded) return
        exportFragment.show(childFragmentManager, "ExportDialogFragment")
    }

    /**
     * Dismisses only while the dialog is attached, so a false value with no dialog open does
     * nothing.
     */
    private fun hideExportDialog() {
        if (exportFragment.isAdded) {
            exportFragment.dismiss()
        }
    }

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentUserBinding.inflate(layoutInflater)

}

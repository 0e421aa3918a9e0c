/*
 * Builds the membership purchase page and the small widgets it uses, all driven by state held in
 * UserInfoViewModel. The two tab buttons write vipTypeFlow and, when needed, move checkId to the
 * first plan of the matching vipType. The benefit row and the tab styling read vipTypeFlow back,
 * and the price row reads checkId to draw a border around the chosen plan. A tap on the buy button
 * must pass a 600 ms repeat guard and the agreement check before the selected plan goes to
 * MediationUtils.startPlay, whose callback runs PayAction. The agreement area is a checkbox with
 * two linked terms at home, and abroad a single line with one link, where consent starts as given.
 */
package com.dalnobex.easynote.main.user.uservip

import android.content.Intent
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.asFlow
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import coil3.compose.AsyncImage
import com.welvovel.base.AppConfig
import com.welvovel.base.api.ApiService
import com.welvovel.base.bean.VipConfigBean
import com.welvovel.base.bean.VipEffectBean
import com.welvovel.base.mediation.PlayComposableUiBean
import com.welvovel.base.theme.Black
import com.welvovel.base.theme.Color555Black
import com.welvovel.base.theme.ColorBlack
import com.welvovel.base.theme.EditLineColor
import com.welvovel.base.theme.GrayHint
import com.welvovel.base.theme.White
import com.welvovel.base.ui.BaseH5Activity
import com.welvovel.base.ui.composeUtils.RoundedCornerCheckbox
import com.welvovel.base.ui.composeUtils.SpacerBox
import com.welvovel.base.util.LogUtil
import com.hjq.toast.Toaster
import com.dalnobex.easynote.MainApp
import com.dalnobex.easynote.R
import com.dalnobex.easynote.isAbroad
import com.dalnobex.easynote.main.user.UserInfoViewModel
import com.dalnobex.easynote.mediation.MediationUtils

/**
 * Entry composable for the page; onDomesticPay is only passed on to PayAction, and the same
 * viewModel is shared with CardVip and every price item so they all see one selection.
 */
@Composable
fun UserVipScreen(
    viewModel: UserInfoViewModel = viewModel(),
    onDomesticPay: () -> Unit = {}
) {
    val activity = LocalActivity.current
    val context = LocalContext.current
    // vipPrice is handed to PriceItem as its list of (product id, price text) pairs, which is
    // where the international price string comes from.
    val vipPrice by viewModel.vipPrice.collectAsStateWithLifecycle()

    Box(
        modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart,
    ) {
        // The gradient starts at -300,-300, above and left of the column, and runs toward the
        // default far end, so the visible area begins part way into the white-to-grey blend.
        Column(
            Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            Color(0xFFFFFFFF), Color(0xFFB7BCBA)
                        ),
                        start = Offset(-300f, -300f),
                    )
                )
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState())
        ) {
            SpacerBox(height = 20.dp)
            CardVip(viewModel)
            // true means the first tab (plans with vipType 1) is active, false means the second
            // (vipType 2); the benefit row and the button colours both follow this one value.
            val isChecked = viewModel.vipTypeFlow.collectAsState()

            Row(Modifier.padding(top = 15.dp)) {
                // Selecting this tab keeps the current plan if it is already of type 1, otherwise
                // picks the first type 1 plan; if vipList has no value or no such plan, checkId
                // becomes null and buying does nothing.
                CheckButton(
                    isChecked.value, click = {
                        viewModel.vipTypeFlow.value = true
                        if (viewModel.checkId.value == null || viewModel.checkId.value!!.vipType() != 1) {
                            viewModel.checkId.value =
                                viewModel.vipList.value?.filter { it.vipType() == 1 }?.firstOrNull()
                        }
                    }, content = {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Icon(
                                painter = painterResource(id = R.drawable.start_icon2),
                                null,
                                Modifier.size(12.dp),
                                tint = White
                            )
                            SpacerBox(width = 4.dp)
                            Text(
                                stringResource(R.string.vip_btn_svip),
                                color = White,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    })
                SpacerBox(width = 10.dp)
                // 短期订阅
                CheckButton(
                    !isChecked.value, click = {
                        viewModel.vipTypeFlow.value = false
                        if (viewModel.checkId.value == null || viewModel.checkId.value!!.vipType() != 2) {
                            // Same rule as the first tab but for type 2 plans, so switching tabs
                            // never leaves a plan of the other type selected.
                            viewModel.checkId.value =
                                viewModel.vipList.value?.filter { it.vipType() == 2 }?.firstOrNull()
                        }
                    }, horizontalPadding = 16.dp, content = {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // Only this second button swaps its icon with the selection; the first
                            // button always shows start_icon2.
                            Icon(
                                painter = painterResource(id = if (!isChecked.value) R.drawable.star_icon else R.drawable.start_icon2),
                                null,
                                Modifier.size(12.dp),
                                tint = White
                            )
                            SpacerBox(width = 4.dp)
                            Text(
                                stringResource(R.string.vip_btn_vip),
                                color = White,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    })
            }

            // Starts from an empty list so the row renders empty until the LiveData emits, instead
            // of waiting on null.
            val vipBenefitList by viewModel.vipBenefitList.asFlow().collectAsState(ArrayList<VipEffectBean>(0))
            // Benefits whose viptype is neither 1 nor 2 appear in neither tab.
            val longList = vipBenefitList.filter { it.viptype == 1 }
            val shortList = vipBenefitList.filter { it.viptype == 2 }
            LazyRow(
                Modifier
                    .padding(top = 21.dp)
                    .height(110.dp),
                horizontalArrangement = Arrangement.spacedBy(20.dp)
            ) {
                // The row swaps its whole item list when the tab changes; benefits are not merged
                // across tabs.
                items(if (isChecked.value) longList else shortList) {
                    VipQuanItem(it)
                }
            }
            Text(
                stringResource(R.string.upgrade_vip2_combo),
                color = Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.ExtraBold
            )
            SpacerBox(height = 5.dp)
            Text(
                stringResource(R.string.upgrade_comboTips),
                color = Black,
                fontSize = 10.sp,
                fontWeight = FontWeight.Light
            )

            // null until the plan list LiveData has a value, so the price row and the
            // default-selection effect below stay out of composition until then.
            val vipList = viewModel.vipList.asFlow().collectAsState(null).value
            if (vipList != null) {
                // 默认选中 vipType 为 1 的套餐
                LaunchedEffect(Unit) {
                    // Keyed on Unit, this runs when the branch enters composition, not on each
                    // later list update, so it forces the first tab once and then leaves the
                    // user's choice alone.
                    viewModel.vipTypeFlow.value = true
                    if (viewModel.checkId.value == null || viewModel.checkId.value!!.vipType() != 1) {
                        viewModel.checkId.value =
                            viewModel.vipList.value?.filter { it.vipType() == 1 }?.firstOrNull()
                    }
                }
                LazyRow {
                    items(vipList) {
                        // Each item collects checkId itself, so a selection change recomposes the
                        // items and moves the border.
                        val checkId by viewModel.checkId.collectAsState()
                        // Arguments go in PriceItem's order: the plan, the current selection, the
                        // store price pairs, and the click handler built once per viewModel.
                        PriceItem(it, checkId, vipPrice, remember(viewModel) { VipConfigChangeHandler(viewModel) })
                    }
                }
            }

            Text(
                stringResource(if (MainApp.isInternational()) R.string.upgrade_vip_customer else R.string.upgrade_vip_customer2),
                Modifier.padding(start = 4.dp, top = 10.dp),
                color = Color555Black,
                fontSize = 13.sp,
                fontWeight = FontWeight.Black
            )

            // Starts true when isAbroad() is true, because that variant shows no checkbox;
            // elsewhere it starts false and the buy button only shows a toast until the box is
            // ticked.
            var checkProtocol by remember { mutableStateOf(isAbroad()) }

            val lifecycleOwner = LocalLifecycleOwner.current
            // Keyed on the lifecycle owner, so a new owner gets a fresh observer; the observer
            // only writes log lines for resume and pause.
            DisposableEffect(lifecycleOwner) {
                val observer = LifecycleEventObserver { _, event ->
                    when (event) {
                        Lifecycle.Event.ON_RESUME -> LogUtil.show("ON_RESUME 状态")
                        Lifecycle.Event.ON_PAUSE -> LogUtil.show("ON_PAUSE 状态")
                        else -> {}
                    }
                }
                lifecycleOwner.lifecycle.addObserver(observer)
                // The block must return a DisposableEffectResult; Compose calls its dispose when
                // the owner changes or the page leaves composition.
                ObserverDisposable(lifecycleOwner, observer)
            }

            // Starting at 0 means the first tap always passes the time check.
            var lastClickTime by remember { mutableLongStateOf(0L) }
            // 600ms 内的重复点击不响应
            val onBuy: () -> Unit = {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - 600L >= lastClickTime) {
                    // The check happens inside the time guard, so a tap that only shows the toast
                    // still starts a new 600 ms window.
                    if (checkProtocol) {
                        // With no plan selected the tap does nothing, with no message.
                        viewModel.checkId.value?.let { bean ->
                            MediationUtils.startPlay {
                                // This puts back the plan captured at tap time before onDomesticPay
                                // runs, in case the selection changed while playback was in
                                // progress.
                                viewModel.checkId.value = bean
                                // PayAction's result is invoked at once, inside the startPlay
                                // callback rather than at tap time.
                                PayAction(viewModel, bean, onDomesticPay)()
                            }
                        }
                    } else {
                        Toaster.show(R.string.read_protocol)
                    }
                    // Updated for every accepted tap, whichever branch ran above.
                    lastClickTime = currentTimeMillis
                }
            }
            Button(
                onBuy,
                Modifier
                    .padding(top = 20.dp)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(10.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Black, contentColor = White),
                elevation = ButtonDefaults.buttonElevation(defaultElevation = 4.dp)
            ) {
                Text(stringResource(R.string.user_vip_open), fontSize = 16.sp, fontWeight = FontWeight.Bold)
            }
            SpacerBox(height = 12.dp)

            // Domestic builds get a checkbox whose label holds two terms links; the else branch
            // shows text only.
            if (!isAbroad()) {
                RoundedCornerCheckbox(
                    Modifier,
                    {
                        val checkText = stringResource(R.string.upgrade_vip_check)
                        val text1 = stringResource(R.string.upgrade_vip_text1)
                        val protocolTitle = stringResource(R.string.title_easynote_protocol)
                        val andText = stringResource(R.string.upgrade_vip_and)
                        val text2 = stringResource(R.string.upgrade_vip_text2)
                        val delayTitle = stringResource(R.string.title_delay_protocol)
                        // Remembered without keys, so the link lambdas keep the strings and
                        // context from the first composition; the first span flips the same
                        // checkProtocol the checkbox shows, so tapping the lead-in text ticks or
                        // unticks the box.
                        val agreement = remember {
                            buildAnnotatedString {
                                // 点击提示文字切换勾选状态
                                withLink(
                                    LinkAnnotation.Clickable(
                                        "title",
                                        TextLinkStyles(SpanStyle(color = GrayHint))
                                    ) {
                                        checkProtocol = !checkProtocol
                                    }
                                ) {
                                    append(checkText)
                                }
                                withLink(
                                    LinkAnnotation.Clickable(
                                        "Click1",
                                        TextLinkStyles(SpanStyle(color = Black, fontWeight = FontWeight.Bold))
                                    ) {
                                        // Both term links open BaseH5Activity with a title and a
                                        // url extra; only the values differ between the two.
                                        val intent = Intent(context, BaseH5Activity::class.java)
                                        intent.putExtra("title", protocolTitle)
                                        intent.putExtra("url", AppConfig.DEAL_PROTOCOL)
                                        context.startActivity(intent)
                                    }
                                ) {
                                    append(text1)
                                }
                                append(andText)
                                withLink(
                                    LinkAnnotation.Clickable(
                                        "Click2",
                                        TextLinkStyles(SpanStyle(color = Black, fontWeight = FontWeight.Bold))
                                    ) {
                                        val intent = Intent(context, BaseH5Activity::class.java)
                                        intent.putExtra("title", delayTitle)
                                        intent.putExtra("url", AppConfig.CONTINUE_PAY_PROTOCOL)
                                        context.startActivity(intent)
                                    }
                                ) {
                                    append(text2)
                                }
                            }
                        }
                        Text(
                            agreement,
                            Modifier.fillMaxWidth(),
                            color = GrayHint,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 20.sp
                        )
                    },
                    checkProtocol,
                    15.dp,
                    GrayHint,
                    GrayHint,
                    Color.Transparent
                ) {
                    // The checkbox reports its new value directly, so it and the clickable lead-in
                    // text stay in step through one state.
                    checkProtocol = it
                }
            } else {
                val agreement = remember {
                    buildAnnotatedString {
                        withLink(
                            LinkAnnotation.Clickable(
                                "title",
                                TextLinkStyles(SpanStyle(color = GrayHint))
                            ) {
                                // No checkbox is drawn on this path, so this toggle flips the
                                // consent flag with nothing on screen showing its value.
                                checkProtocol = !checkProtocol
                            }
                        ) {
                            // These English strings are written inline here and not read from
                            // resources.
                            append("By activating membership, you agree to the ")
                        }
                        withLink(
                            LinkAnnotation.Clickable(
                                "Click1",
                                TextLinkStyles(
                                    SpanStyle(
                                        color = Black,
                                        fontWeight = FontWeight.Bold,
                                        textDecoration = TextDecoration.Underline
                                    )
                                )
                            ) {
                                val intent = Intent(context, BaseH5Activity::class.java)
                                intent.putExtra("title", "Commercial Terms")
                                // The terms page address is BASE_URL with this path appended
                                // directly.
                                intent.putExtra("url", ApiService.BASE_URL + "agreement/h5?id=3")
                                context.startActivity(intent)
                            }
                        ) {
                            append("Commercial Terms")
                        }
                    }
                }
                Text(
                    agreement,
                    Modifier.fillMaxWidth(),
                    color = GrayHint,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp
                )
            }
            SpacerBox(height = 60.dp)
        }

        // LocalActivity can be null outside an Activity; then the Google Play layer is skipped.
        if (activity != null) {
            // Placed after the Column inside the Box, so whatever it draws lies above the page; it
            // gets the view model's googlePlay object plus its user-info refresh and
            // purchase-verify functions.
            MediationUtils.PlayComposableUi(
                PlayComposableUiBean.InternationalGooglePlay(
                    activity,
                    viewModel.googlePlay,
                    viewModel::getUserInfo,
                    viewModel::doGooglePayVerifyPay
                )
            )
        }
    }
}

/**
 * Collects userinfo from LiveData starting at null and passes the model, that state and the
 * context to CardVipContent; its result is then called with the Card's column scope.
 */
@Composable
fun CardVip(model: UserInfoViewModel = viewModel()) {
    val context = LocalContext.current
    val userInfo = model.userinfo.asFlow().collectAsState(null)
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = White
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        CardVipContent(model, userInfo, context)(this)
    }
}

/**
 * Styles two joined strings by index ranges: the title takes 0 to its length, and the time takes
 * the rest. A 9-character title and 10-character time give spans 0–9 and 9–19.
 */
@Composable
fun VipTimeText(
    title: String,
    time: String
) {
    Text(
        buildAnnotatedString {
            append(title)
            addStyle(SpanStyle(color = ColorBlack), 0, title.length)

            // 设置time文本样式
            append(time)
            addStyle(
                style = SpanStyle(
                    color = GrayHint,
                    fontWeight = FontWeight.Normal,
                ),
                start = title.length,
                end = title.length + time.length
            )
        }, fontSize = 12.sp, fontWeight = FontWeight.Bold
    )
}

/**
 * Pill-shaped tab button whose background shows the checked state; clickable comes before padding,
 * so the padding area also takes taps.
 */
@Composable
fun CheckButton(
    checked: Boolean = false,
    click: () -> Unit,
    horizontalPadding: Dp = 24.dp,
    content: @Composable (BoxScope.() -> Unit)
) {
    // Remembered per button, so the two tabs debounce separately; a tap within 100 ms of the last
    // accepted tap on the same button is dropped.
    var lastClickTime by remember { mutableLongStateOf(0L) }
    val lastClickDelayTime = 100L // 规定时间内的不响应
    Box(Modifier
        .clickable {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickDelayTime >= lastClickTime){
                click()
                lastClickTime = currentTimeMillis
            }
        }
        .background(
            if (checked) ColorBlack else EditLineColor,
            shape = RoundedCornerShape(16.dp)
        )
        .padding(horizontal = horizontalPadding, vertical = 6.dp),
        contentAlignment = Alignment.TopStart,
        content = content
    )
}

/**
 * Labelled switch whose thumb slides between 2 dp and 22 dp over 240 ms; it does not keep its own
 * state, so the caller must feed the new value back through checked.
 */
@Composable
fun CustomSwitch(
    modifier: Modifier = Modifier,
    checked: Boolean = false,
    isVip: Boolean = true,
    onCheckedChange: (Boolean) -> Unit = {}
) {
    val offset by animateDpAsState(
        if (checked) 22.dp else 2.dp,
        tween(240, easing = FastOutSlowInEasing),
        ""
    )

    Row(
        modifier, verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.vip_auto_backup),
            fontSize = 12.sp, fontWeight = FontWeight.Bold
        )
        SpacerBox(width = 6.dp)
        Box(contentAlignment = Alignment.TopStart) {
            val interactionSource = remember { MutableInteractionSource() }
            // Track is 40×20 dp with 2 dp padding; clickable comes after the padding, so only the
            // inner 36×16 dp area reacts. The 11 dp thumb at 22 dp ends at 33 dp, 3 dp from the
            // inner edge.
            Box(
                modifier = Modifier
                    .width(40.dp)
                    .height(20.dp)
                    .background(
                        if (checked) ColorBlack else Color(0xFFBBBBBB),
                        RoundedCornerShape(15.dp)
                    )
                    .padding(2.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null, onClick = {
                        // 非会员不能开启自动备份
                        if (isVip) {
                            // For non-members the change is blocked both ways: a switch already on
                            // cannot be turned off here either.
                            onCheckedChange(!checked)
                        } else {
                            Toaster.show(R.string.backup_no_vip)
                        }
                    })
            ) {
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .offset { IntOffset(offset.roundToPx(), 0) }
                        .size(11.dp)
                        .background(Color.White, CircleShape)
                )
                // The label sits on the side opposite the thumb: "On" at the start when the thumb
                // is at the right, "Off" at the end otherwise.
                Text(
                    if (checked) "On" else "Off",
                    Modifier
                        .align(if (checked) Alignment.CenterStart else Alignment.CenterEnd)
                        .padding(horizontal = 4.dp),
                    color = White,
                    fontSize = 9.sp,
                    fontWeight = FontWeight.Normal
                )
            }

        }

    }

}

/**
 * One benefit tile, 50 to 120 dp wide, with a 62 dp cropped image that shows the placeholder while
 * loading; a null info shows as empty text.
 */
@Composable
fun VipQuanItem(vipEffect: VipEffectBean) {
    val placeholder = painterResource(id = R.mipmap.ic_home_user_unselected)
    Column(
        modifier = Modifier.widthIn(50.dp, 120.dp), horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AsyncImage(model = vipEffect.thumb_image,
            contentDescription = vipEffect.name,
            modifier = Modifier.size(62.dp),
            placeholder = placeholder,
            contentScale = ContentScale.Crop
        )
        // The -3 dp offset pulls the name up against the image.
        Text(
            vipEffect.name,
            modifier = Modifier
                .offset(y = (-3).dp)
                .widthIn(50.dp, 120.dp),
            color = Black,
            fontSize = 10.sp, fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Text(
            vipEffect.info ?: "",
            modifier = Modifier
                .widthIn(50.dp, 120.dp),
            color = GrayHint, fontSize = 9.sp, fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Plan card; selected defaults to the plan itself, so a call without it draws the border, and
 * click defaults to doing nothing.
 */
@Composable
fun PriceItem(
    vipConfigBean: VipConfigBean,
    selected: VipConfigBean? = vipConfigBean,
    list: List<Pair<String, String>>? = null,
    click: (VipConfigBean) -> Unit = {  },
) {
    Box {
        val itemModifier = Modifier
            .padding(4.dp)
            .size(108.dp)
        // Remembered per card, so each plan has its own 600 ms repeat guard, with the same
        // arithmetic as the buy button.
        var lastClickTime by remember { mutableLongStateOf(0L) }
        // 600ms 内的重复点击不响应
        val clickModifier = itemModifier.then(itemModifier.clickable {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - 600 >= lastClickTime) {
                click(vipConfigBean)
                lastClickTime = currentTimeMillis
            }
        })
        // 选中的套餐加边框
        val borderModifier = if (selected != null && selected.id == vipConfigBean.id) {
            clickModifier.border(1.dp, Black, RoundedCornerShape(10.dp))
        } else {
            clickModifier
        }
        Column(
            borderModifier.background(White, RoundedCornerShape(10.dp)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(Modifier.fillMaxWidth()) {
                // The star shows only when icon is 1.
                if (vipConfigBean.icon == 1) {
                    Icon(
                        painterResource(id = R.drawable.start_icon2),
                        null,
                        Modifier.padding(4.dp)
                    )
                }
                Text(
                    vipConfigBean.showTitle(),
                    Modifier
                        .padding(top = 23.dp)
                        .align(Alignment.Center),
                    color = Black,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            val price = buildAnnotatedString {
                if (!MainApp.isInternational()) {
                    // The ￥ sign is added and styled only outside the international build.
                    append("￥")
                    addStyle(SpanStyle(color = ColorBlack), 0, 1)
                }
                // 海外版价格取自商店返回的价格列表
                if (MainApp.isInternational()) {
                    // Each pair in list is matched on its first value against gogId, and its
                    // second value is shown as the price. Only the first matching pair is used.
                    append(list?.firstOrNull { it.first == vipConfigBean.gogId }?.second.toString())
                } else {
                    append(vipConfigBean.androidPrice())
                }
                // In the domestic case the text is ￥ plus androidPrice(), so length + 1 covers all
                // of it: for 12.00 the range is 0 to 6.
                addStyle(SpanStyle(color = ColorBlack), 0, vipConfigBean.androidPrice().length + 1)
            }
            // Held to one line and stepped down from 20 sp to 10 sp, so a long price shrinks
            // rather than wrapping inside the 108 dp card.
            BasicText(
                price,
                Modifier.fillMaxWidth(),
                style = TextStyle(
                    color = Black,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                ),
                maxLines = 1,
                autoSize = TextAutoSize.StepBased(minFontSize = 10.sp, maxFontSize = 20.sp)
            )
            SpacerBox(height = 4.dp)
            Text(vipConfigBean.showInfo(), color = Black, fontSize = 12.sp, fontWeight = FontWeight.Normal)
        }
        // The badge is added to the outer Box after the card column, so it is drawn over the
        // card's top-right corner.
        if (vipConfigBean.hot == 1) {
            Box(
                Modifier
                    .align(Alignment.TopEnd)
                    .background(Black, RoundedCornerShape(11.dp))
                    .padding(horizontal = 8.dp, vertical = 2.dp)
            ) {
                Text(
                    stringResource(R.string.popular),
                    color = White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}

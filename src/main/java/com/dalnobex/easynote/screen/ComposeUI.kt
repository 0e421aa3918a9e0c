/*
 * Builds a share dialog that shows a score card, takes a snapshot of that card as a bitmap, and
 * passes the bitmap to one of three share or save actions. DialogShareUI holds two pieces of state
 * that it shares with ShareCard: a pending action and a capturing flag. Tapping an action stores
 * the action and raises the flag. ShareCard records its own drawing into a graphics layer; when
 * the flag rises, it turns that layer into an ImageBitmap and hands it back, where the stored
 * action runs and the flag is cleared. Below Q, saving first asks for a storage permission and
 * parks the bitmap in the view model until the answer arrives.
 */
package com.dalnobex.easynote.screen

import android.Manifest
import android.os.Build
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.welvovel.base.mediation.ShareBean
import com.welvovel.base.ui.composeUtils.SpacerBox
import com.welvovel.base.util.ImageSaver
import com.welvovel.base.util.LogUtil
import com.dalnobex.easynote.R
import com.dalnobex.easynote.mediation.MediationUtils
import com.dalnobex.easynote.screen.miniGame.MiniGameViewModel

import kotlinx.coroutines.launch

@Composable
fun ComposeUI(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
    }

}

/**
 * The dialog closes itself only by calling setShowDialog(false). That happens on dismiss, on the
 * close icon, after either share action, and after a save. gameModel supplies both the card data
 * and the bitmap used by the permission path.
 */
@Composable
fun DialogShareUI(
    setShowDialog: (Boolean) -> Unit,
    gameModel: MiniGameViewModel,
) {

    // A back press or an outside tap only reports false through setShowDialog. The caller decides
    // whether the dialog leaves composition.
    Dialog(onDismissRequest = { setShowDialog(false) }) {
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // Holds the time of the last accepted tap on the close icon. Starting at 0 means the
            // first tap always passes the 600 ms check below.
            val lastClickTime = remember { mutableLongStateOf(0L) }
            Icon(
                modifier = Modifier
                    .align(Alignment.End)
                    .clickable {
                        val currentTime = System.currentTimeMillis()
                        // Worked case: a tap at 10000 is accepted and stored. A tap at 10400 gives
                        // 9800, which is less than 10000, so it is ignored. A tap at 10600 gives
                        // exactly 10000 and is accepted.
                        if (currentTime - 600 >= lastClickTime.longValue) {
                            setShowDialog(false)
                            lastClickTime.longValue = currentTime
                        }
                    },
                contentDescription = null,
                painter = painterResource(id = R.drawable.favorites_close),
                tint = Color.White
            )
            SpacerBox(height = 10.dp)

            // 共享截屏图片变量
            val callback = remember { mutableStateOf<((ImageBitmap) -> Unit)?>(null) }
            // This flag is the key of ShareCard's LaunchedEffect. It must change from false to
            // true for every capture, which is why the click lambda below sets it back to false
            // after the action runs.
            val capturing = remember { mutableStateOf(false) }

            // When gameBean is null, no card is composed. A raised flag then has nothing to answer
            // it, so no action runs and the dialog stays open.
            val gameBean = gameModel.gameBean.value  // 获取ViewModel中的gameBean对象
            gameBean?.let {
                LogUtil.show("gameBean=$it")
                // The stored action receives the snapshot first, and only then is the flag
                // cleared. If no action was stored, the flag stays true and later taps cannot
                // restart the capture.
                ShareCard(
                    capturing = capturing.value,
                    gameBean = gameBean,
                    click = { imageBitmap ->
                        callback.value?.let { it(imageBitmap);capturing.value = false }
                    }
                )
            }

            SpacerBox(height = 18.dp)

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {

                // Read once here so the permission callback and the save action can show toasts
                // and call ImageSaver outside composition.
                val context = LocalContext.current
                // This reads the bitmap stored by the save action. If it is missing, or permission
                // is denied, a toast is shown and nothing is saved. The dialog closes only here, so
                // the launcher stays registered until the result arrives.
                val launcher = rememberLauncherForActivityResult(
                    ActivityResultContracts.RequestPermission()
                ) { isGranted ->

                    val bitmap = gameModel.shareBitmap.value
                    // The bitmap is whatever the save action stored through updateShareBitmap. If
                    // nothing was stored, a toast is shown and the saver is never called.
                    if (isGranted) {
                        if (bitmap != null) {
                            ImageSaver.saveImage(context, bitmap)
                        } else {
                            Toast.makeText(context, "图片获取失败", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(context, "存储权限被拒绝", Toast.LENGTH_SHORT).show()
                    }
                    setShowDialog(false)
                }

                // 定义按钮列表
                val buttons = listOf(
                    ShareButton(
                        R.mipmap.wechat_login,
                        "微信好友",
                        onclick = { imageBitmap ->
                            imageBitmap?.let {
                                // A null snapshot makes this action do nothing and leaves the
                                // dialog open. Otherwise the image goes to MediationUtils with the
                                // session scene, and the dialog closes right after the hand-off.
                                MediationUtils.shareImage(
                                    ShareBean.Domestic(
                                        weChatShare = ShareBean.WeChatShare.WXSceneSession,
                                        image = it
                                    )
                                )
                                setShowDialog(false)
                            }
                        }),

                    ShareButton(
                        R.mipmap.wechat_moments, "朋友圈",
                        onclick = { imageBitmap ->
                            imageBitmap?.let {
                                // Same flow as the action above, but with the timeline scene
                                // instead of the session scene.
                                MediationUtils.shareImage(
                                    ShareBean.Domestic(
                                        weChatShare = ShareBean.WeChatShare.WXSceneTimeline,
                                        image = it,
                                    )
                                )
                                setShowDialog(false)
                            }

                        }),

                    ShareButton(
                        R.drawable.icon_download, "保存图片",
                        onclick = { imageBitmap ->
                            imageBitmap?.let {
                                // The runtime WRITE_EXTERNAL_STORAGE request is made only below Q.
                                // From Q upward, the image is saved at once and the dialog closes
                                // in the same tap.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                    launcher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    // launch only starts the request, and the result callback is
                                    // delivered later. So the bitmap stored here is already in the
                                    // view model when the callback reads it. The dialog stays open
                                    // until that callback runs.
                                    gameModel.updateShareBitmap(it.asAndroidBitmap())
                                } else {
                                    ImageSaver.saveImage(context, it.asAndroidBitmap())
                                    setShowDialog(false)
                                }
                            }
                        })
                )

                // The list always has three entries in a fixed order. The remember call inside the
                // loop is tied to its call position, so each button keeps its own tap timestamp
                // across recompositions. Reordering the list, or making entries conditional, would
                // move a timestamp onto a different button.
                for (button in buttons) {   //可遍历集合

                    val lastClickTime = remember { mutableLongStateOf(0L) }


                    Column(
                        // 防抖点击：记录按钮动作并触发截屏，截屏完成后由 callback 执行
                        modifier = Modifier.clickable {
                            val currentTime = System.currentTimeMillis()
                            if (currentTime - 600 >= lastClickTime.longValue) {
                                // If a capture is still pending, setting the flag to true again is
                                // not a change, so no second snapshot is started. The newer action
                                // simply replaces the older one as the one that will receive the
                                // bitmap.
                                callback.value = button.onclick
                                capturing.value = true
                                lastClickTime.longValue = currentTime
                            }
                        },
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Top

                    ) {

                        // An unspecified tint keeps the drawable's own colors; a real color would
                        // flatten the icon to one tone.
                        Icon(
                            contentDescription = button.text,
                            painter = painterResource(id = button.icon),
                            tint = Color.Unspecified,
                            modifier = Modifier.size(50.dp)
                        )

                        SpacerBox(height = 8.dp)

                        Text(
                            text = button.text, fontSize = 12.sp,
                            color = Color.White,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws the card from gameBean. Whenever capturing turns true, it delivers a snapshot of the
 * card's last recorded frame to click. With the defaults (capturing false and a no-op click), it
 * only displays.
 */
@Composable
fun ShareCard(capturing: Boolean = false, gameBean: GameBean, click: (ImageBitmap) -> Unit = {}) {

    val scope = rememberCoroutineScope()
    val graphicsLayer = rememberGraphicsLayer()

    Card(
        modifier = Modifier
            .padding(horizontal = 7.dp)
            // 在内容绘制阶段，先记录到 GraphicsLayer
            .drawWithContent {
                // Every draw pass records the card again, so the layer always holds the newest
                // frame for the snapshot. Recording alone puts nothing on the canvas, which is why
                // drawLayer must follow, or the card would appear blank.
                graphicsLayer.record {
                    this@drawWithContent.drawContent()   // 记录 Composable 内容到 GraphicsLayer
                }
                drawLayer(graphicsLayer)  // 同时将 graphicsLayer 绘制到屏幕上
            },

        colors = CardDefaults.cardColors(containerColor = Color.White),
        shape = RoundedCornerShape(size = 24.dp),
    ) {

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            SpacerBox(height = 24.dp)

            // 控制 console img text
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .height(156.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // 左侧控制 № 与 img
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.Black, shape = RoundedCornerShape(18.dp))
                            .padding(vertical = 8.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            modifier = Modifier.size(19.dp, 10.dp),
                            contentDescription = null,
                            painter = painterResource(id = R.drawable.icon_level),
                            tint = Color.White
                        )
                        SpacerBox(width = 6.dp)
                        // The level value is placed straight into the label. Any value of level,
                        // including zero or a negative number, is shown as it is.
                        Text(
                            text = "当前关卡:${gameBean.level}",
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Black
                        )

                    }

                    SpacerBox(height = 12.dp)

                    // An image value of 2 selects image_role_1. Every other value, 0 included,
                    // selects image_role_2. fillMaxSize makes it take all the left column's height
                    // below the level bar.
                    Image(
                        contentDescription = null,
                        painter = painterResource(id = if (gameBean.image == 2) R.drawable.image_role_1 else R.drawable.image_role_2),
                        modifier = Modifier.fillMaxSize()

                    )
                }
                SpacerBox(width = 18.dp)


                // 右侧控制 排名 英雄值
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),

                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    Text(
                        text = "排名",
                        color = Color.Black,
                        fontSize = 30.sp,
                        fontWeight = FontWeight.Black
                    )

                    // The weights 0.4, 1 and 0.4 split whatever height the four texts leave inside
                    // the 156 dp row. For example, with 36 dp left over and a total weight of 1.8,
                    // these gaps get 8 dp, 20 dp and 8 dp.
                    SpacerBox(Modifier.weight(0.4f))



                    Text(
                        text = "“${gameBean.ranking}”",
                        color = Color.Red,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Black
                    )

                    SpacerBox(Modifier.weight(1f))

                    Text(
                        text = "英雄值", color = Color.Black,
                        fontSize = 30.sp,
                        fontWeight = FontWeight.Black
                    )
                    SpacerBox(Modifier.weight(0.4f))

                    Text(
                        text = "“${gameBean.fighting}”",
                        color = Color.Red,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Black,
                        textAlign = TextAlign.Center
                    )

                }
            }

            SpacerBox(height = 18.dp)

            // The text takes the card's width minus 8 dp on each side and wraps onto as many lines
            // as it needs, which makes the card, and so the snapshot, taller.
            Text(
                text = gameBean.txt,
                modifier = Modifier.padding(horizontal = 8.dp),
                color = Color.Black,
                fontSize = 14.sp,
                fontWeight = FontWeight.Black
            )

            SpacerBox(height = 20.dp)

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    contentDescription = "",
                    painter = painterResource(id = R.mipmap.icon_logo),
                    modifier = Modifier.size(52.dp)
                )

                Spacer(modifier = Modifier.width(5.dp))

                Text(
                    text = "来自“极简笔记本”App",
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = Color.Black,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Black
                )
            }

            SpacerBox(height = 24.dp)
        }

    }

    // Keyed on capturing, so the effect restarts only when the flag changes. A change from false
    // to true takes a snapshot; a change from true to false restarts the effect, which then does
    // nothing. The snapshot runs in the remembered composition scope, so it is not cancelled when
    // the flag drops, only when ShareCard leaves composition. toImageBitmap suspends, which is why
    // it needs a coroutine.
    LaunchedEffect(capturing) {
        if (capturing) {
            scope.launch {
                LogUtil.show("执行返回图片信息")


                // 调用 GraphicsLayer 的 toImageBitmap 方法，将其当前的绘制内容转换为一个 ImageBitmap 对象。
                // 因为ImageBitmap用来显示图片


                click(graphicsLayer.toImageBitmap())
            }
        }
    }
}

/*
 * Offers a bottom sheet for picking one image, either a camera preview shot or a gallery item, and
 * passes the resulting File to the caller. The fragment only hosts a ComposeView that renders
 * SelectImageUI, and it passes its own dismiss as onDismiss. SelectImageUI requests camera
 * permission as soon as it composes. Each row then goes through an activity result launcher. A Uri
 * or Bitmap result is handed to luBanUtils, and only a non-null file reaches onSelectFile,
 * followed by onDismiss. startPermissions is the one piece of UI state shared between the
 * permission effect and the layout.
 */
package com.dalnobex.easynote.main

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import com.welvovel.base.ui.AbsDialogFragment
import com.dalnobex.easynote.R
import java.io.File
import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.launch
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.app.ActivityCompat
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import com.welvovel.base.theme.black
import com.welvovel.base.theme.colorBlack
import com.welvovel.base.theme.lineColor
import com.welvovel.base.theme.topBar
import com.welvovel.base.theme.white
import com.welvovel.base.ui.composeUtils.noRepeatedClick
import com.welvovel.base.util.luBanUtils
import com.hjq.toast.Toaster
import kotlinx.coroutines.launch

class SelectImageDialogFragment(val onSelectFile:(File)->Unit = {}) : AbsDialogFragment() {
    override fun getLayoutId(): Int {
        return R.layout.dialog_select_image
    }

    override fun setWindowAttributes(window: Window?) {
        val params = window!!.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        // 此高度根据实际情况自己调节
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        window.setAttributes(params)
    }

    override fun getDialogStyle(): Int {
        return R.style.dialog2
    }

    override fun canCancel(): Boolean {
        return true
    }

    override fun initDialogView(view: View) {
        findViewById<ComposeView>(R.id.ComposeView)?.setContent {
            // The cast requires the fragment's context to be an Activity and throws
            // ClassCastException otherwise. Passing ::dismiss means onDismiss closes the whole
            // fragment.
            SelectImageUI(::dismiss,onSelectFile, requireContext() as Activity)
        }
    }
}

private const val TAG = "SelectImageDialogFragment"
/**
 * Opens this app's system details page, where the user can grant permissions the app can no longer
 * request itself. The package URI selects the app.
 */
fun openAppSettings(context: Context) {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        data = Uri.fromParts("package", context.packageName, null)
    }
    context.startActivity(intent)
}

/**
 * Activity() is built bare only to satisfy the required parameter in the IDE preview.
 */
@Preview
@Composable
fun PreviewSelectImageUI() {
    SelectImageUI(
        activity = Activity()
    )
}

/**
 * activity is used only for the rationale check after a camera denial. Both callbacks default to
 * no-ops.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun SelectImageUI(
    onDismiss: () -> Unit = {},
    onSelectFile: (File) -> Unit = { },
    activity: Activity,
) {
    // 上下文
    val context = LocalContext.current

    // 协程作用域
    val scope = rememberCoroutineScope()

    //权限规则
    val state = rememberPermissionState(Manifest.permission.CAMERA)

    //是否开启摄像头权限
    var startPermissions by remember { mutableStateOf(false) }
    // The effect is keyed on state.status, so it reruns on every permission change. The state "not
    // granted and no rationale" holds before the first request and also after a permanent denial.
    // In that state the request is launched as soon as the UI composes, and startPermissions stays
    // true.
    DisposableEffect(state.status) {
        if (state.status.isGranted) {
            Log.e(TAG, "SweepScreen: 相机权限已授予")
            startPermissions = false
        } else if (state.status.shouldShowRationale) {
            Log.e(TAG, "SweepScreen: 相机权限被拒绝，请手动开启")
            startPermissions = false
        } else {
            Log.e(TAG, "SweepScreen: 申请相机权限")
            startPermissions = true
            state.launchPermissionRequest()

        }
        // Nothing needs cleaning up, because the effect is used only to rerun on status changes.
        onDispose { }
    }

    // 相册选择
    val galleryLauncherTop = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        uri?.let {
            // A null Uri means the picker was closed without a choice, so nothing happens and the
            // sheet stays open.
            scope.launch {
                // errMsg is toasted on every result. Only a non-null file is passed on, and then
                // the sheet closes.
                luBanUtils(context,it,onFile = {file ,errMsg->
                    Toaster.show(errMsg)
                    if (file != null) {
                        onSelectFile(file)
                        onDismiss()
                    }
                })
            }
        }
    }

    val cameraLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.TakePicturePreview(),
        onResult = { bitmap ->
            bitmap?.let {
                // TakePicturePreview yields a Bitmap, or null if the user backs out. The bitmap
                // takes the same luBanUtils path as a gallery Uri.
                scope.launch {
                    luBanUtils(context,it,onFile = {file, errMsg ->
                    Toaster.show(errMsg)
                    if (file != null) {
                        onSelectFile(file)
                        onDismiss()
                    }

                })
            }}
        }
    )

    // Each camera tap goes through this request. If the permission is already held, the result is
    // granted at once and the camera opens with no prompt. On a denial with no rationale, the
    // system will not prompt again, so app settings open instead. Otherwise a toast explains why
    // the camera is needed.
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { isGranted ->
            if (isGranted) {
                cameraLauncher.launch()

            } else {
                // 权限被拒绝，检查是否需要显示权限说明
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        activity, Manifest.permission.CAMERA)) {
                    // 用户选择了"不再询问"，需要引导用户去设置界面开启权限
                    openAppSettings(context)
                } else {
                    // 权限被拒绝，显示权限说明
                    Toaster.show(context.getString(R.string.camera_permissions))
                }
            }
        }
    )

    // usePlatformDefaultWidth = false lets the column span the whole window width minus 10 dp of
    // side padding. fillMaxSize together with the weighted Spacer pushes the cards to the bottom.
    Dialog(
        onDismissRequest = { onDismiss() },
        properties = DialogProperties(
            usePlatformDefaultWidth = false // 避免使用平台默认宽度
        ),
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 10.dp)
        ) {
            // This card shows only while the effect has launched the initial request. It goes away
            // once the status becomes granted or needs a rationale.
            if (startPermissions) {
                Card(
                    modifier = Modifier
                        .padding(top = 85.dp)
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(),
                    colors = CardDefaults.cardColors(
                        containerColor = black,
                        contentColor = white
                    ),
                    elevation = CardDefaults.cardElevation(
                        defaultElevation = 4.dp
                    )
                ) {
                }
            }
            Spacer(Modifier.weight(1f))
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(10.dp),
                colors = CardDefaults.cardColors(
                    containerColor = topBar, contentColor = colorBlack
                )
            ) {
                // This row starts the permission request, not the camera. The camera opens from
                // permissionLauncher's result.
                Text(
                    text = stringResource(R.string.camera),
                    modifier = Modifier
                        .noRepeatedClick { permissionLauncher.launch(Manifest.permission.CAMERA) }
                        .fillMaxWidth()
                        .padding(22.dp),
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    ),
                )
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(), thickness = 1.dp, color = lineColor
                )

                Text(text = stringResource(R.string.select_from_album),
                    modifier = Modifier
                        .noRepeatedClick {
                            galleryLauncherTop.launch("image/*")
                        }
                        .fillMaxWidth()
                        .padding(22.dp),
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    ),
                )


            }
            Spacer(modifier = Modifier.height(20.dp))
            // 防止重复点击：600ms 内只响应一次
            val lastClickTime = remember { mutableLongStateOf(0L) }
            // lastClickTime is remembered, so it survives recomposition. For example, with
            // lastClickTime at 0 the first tap always passes. A second tap 300 ms later gives now
            // − 600 < lastClickTime and is ignored.
            Card(
                onClick = {
                    val nowTime = System.currentTimeMillis()
                    val delay = 600L
                    if (nowTime - delay >= lastClickTime.longValue) {
                        onDismiss()
                        lastClickTime.longValue = nowTime
                    }
                },
                modifier = Modifier
                    .fillMaxWidth(),
                shape = RoundedCornerShape(10.dp),
                colors = CardDefaults.cardColors(
                    containerColor = topBar, contentColor = colorBlack
                )
            ) {
                Text(
                    text = stringResource(R.string.cancel),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(25.dp),
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    ),
                )
            }
            Spacer(modifier = Modifier.height(30.dp))
        }

    }
}

/*
 * Sets up process-wide state in onCreate: the API host from manifest meta-data, the international
 * flag in BaseApp and AppConfig, MediationUtils setup chosen by that flag and by
 * AppConfig.firstDialogOpen, and two app-scoped FloatingX floats. The feedback float is shown at
 * once, while the version float is only installed here. The companion derives the flag from
 * BuildConfig.FLAVOR.
 */
package com.dalnobex.easynote

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.ImageView

import com.welvovel.base.AppConfig
import com.welvovel.base.AppFlavor
import com.welvovel.base.BaseApp
import com.welvovel.base.api.ApiService
import com.welvovel.base.ext.toPx
import com.welvovel.base.ext.isVisible
import com.welvovel.base.util.setThrottledClickListener
import com.dalnobex.easynote.launch.LaunchActivity
import com.dalnobex.easynote.main.MainActivity
import com.dalnobex.easynote.main.home.charge.PublishChargeActivity
import com.dalnobex.easynote.main.home.note.PublishNoteActivity
import com.dalnobex.easynote.main.home.note.PublishNoteActivity2
import com.dalnobex.easynote.main.user.feedback.FeedbackActivity
import com.dalnobex.easynote.mediation.MediationUtils
import com.petterp.floatingx.FloatingX
import com.petterp.floatingx.assist.FxDisplayMode
import com.petterp.floatingx.assist.FxGravity
import com.petterp.floatingx.assist.FxScopeType
import com.petterp.floatingx.listener.IFxViewLifecycle

/**
 * 主app
 */
class MainApp : BaseApp() {


    override fun onCreate() {
        super.onCreate()
        // 在应用启动之前初始化 URL
        val app = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        // The !! makes start-up fail with a NullPointerException when the manifest has no
        // app_host_url string in its meta-data.
        ApiService.BASE_URL = app.metaData.getString("app_host_url")!!

        // The flag is stored in two places, BaseApp and AppConfig, each filled from the same
        // flavor check.
        BaseApp.abroad = isInternational()
        AppConfig.setAbroad(isInternational())

        // The CSJ ad SDK is set up here only while AppConfig.firstDialogOpen is false; initContext
        // below runs in every case.
        if (!AppConfig.firstDialogOpen) {
            MediationUtils.initCSJAdSdk(this)
        }

        MediationUtils.initContext(this)

        // initPlay runs only for the domestic flavors.
        if (!isInternational()) {
            MediationUtils.initPlay(this)
        }

        //版本号提示
        FloatingX.install {
            setTag("AppVersion")
            setContext(this@MainApp)
            setLayout(R.layout.item_floating_version)
            setEnableEdgeAdsorption(true)
            setEnableScrollOutsideScreen(true)
            setScopeType(FxScopeType.APP)
        }

        //错误反馈
        FloatingX.install {
            setContext(this@MainApp)
            setLayout(R.layout.item_floating_feedback)
            setBorderMargin(35.toPx(), 0f, 0f, 0f)
            setScopeType(FxScopeType.APP)
            setTag("ErrorFeedback")
            setGravity(FxGravity.RIGHT_OR_TOP)
            setEnableEdgeAdsorption(true)
            setDisplayMode(FxDisplayMode.ClickOnly)
            setEnableScrollOutsideScreen(true)
            // The float is not installed on these activities, including MainActivity and the
            // publish and feedback screens.
            addInstallBlackClass(
                LaunchActivity::class.java,
                PublishNoteActivity::class.java,
                PublishNoteActivity2::class.java,
                FeedbackActivity::class.java,
                MainActivity::class.java,
                PublishChargeActivity::class.java,
            )
            setViewLifecycle(
                object : IFxViewLifecycle {
                    override fun initView(view: View) {
                        // 点击图标打开反馈页
                        view.findViewById<ImageView>(R.id.feedbackIcon)?.setThrottledClickListener(500) {
                            this@MainApp.startActivity(
                                Intent(
                                    this@MainApp,
                                    FeedbackActivity::class.java
                                ).apply {
                                    // The start comes from the Application context, which has no
                                    // task, so Android requires FLAG_ACTIVITY_NEW_TASK here.
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                            )
                        }
                    }
                }
            )
        }.apply {
            show()
        }
        // The lookup uses the ErrorFeedback tag set at install, so it must stay after the install
        // above.
        FloatingX.control("ErrorFeedback").apply {
            // The layout chosen depends on whether feedbackIcon is currently visible. The !! throws
            // if the current layout has no feedbackIcon.
            setClickListener(400) { view ->
                val feedbackIcon = view.findViewById<View>(R.id.feedbackIcon)
                // 使用 updateView 切换布局
                updateView(
                    if (feedbackIcon!!.isVisible())
                        R.layout.item_floating_feedback
                    else
                        R.layout.item_floating_feedback2
                )
            }
        }

    }

    companion object {

        /**
         * Maps the build flavor to a boolean; the when has no else branch, so a new AppFlavor
         * entry fails to compile until it is put in one branch.
         */
        fun isInternational(): Boolean {

            val appFlavor = AppFlavor.fromFlavor(BuildConfig.FLAVOR)
            return when (appFlavor) {
                AppFlavor.DEV_INTERNATIONAL,
                AppFlavor.INTERNATIONAL
                -> true

                AppFlavor.DEV_DOMESTIC,
                AppFlavor.DOMESTIC
                -> false
            }

        }

        fun getAppFlavor(): AppFlavor {
            return AppFlavor.fromFlavor(BuildConfig.FLAVOR)
        }

    }


}

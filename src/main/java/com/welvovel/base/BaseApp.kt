/*
 * Application subclass that sets up process-wide state when the main process starts: it stores
 * itself in the companion's instance, applies the saved font scale and night mode, records the
 * system language and configures the Toaster style. attachBaseContext runs before onCreate and
 * puts the saved font scale on the base context, and onCreate applies it again to the app's own
 * resources. The companion helpers all go through instance, so they only work after onCreate has
 * finished in the main process. The class also acts as Coil's singleton image loader factory.
 */
package com.welvovel.base

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.TypedValue
import androidx.annotation.StringRes
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.memory.MemoryCache
import coil3.request.crossfade
import coil3.util.DebugLogger
import com.welvovel.base.store.SettingsStore
import com.welvovel.base.util.LogUtil
import com.welvovel.base.util.isMainProcess
import com.welvovel.base.util.setNightMode
import com.hjq.toast.Toaster
import com.hjq.toast.style.BlackToastStyle
import java.util.Locale

open class BaseApp : Application(), SingletonImageLoader.Factory {

    companion object {
        //lateinit public的延时加载属性
        lateinit var instance: BaseApp
        /**
         * The lateinit property already gives Java a getInstance getter, so this function is
         * renamed to requireInstance to avoid a clash; reading instance before onCreate assigns it
         * throws UninitializedPropertyAccessException.
         */
        @JvmName("requireInstance")
        fun getInstance(): BaseApp = instance
        /**
         * Independent of AppConfig's own region flag; setting one does not change the other.
         */
        var abroad = false
        fun isAbroad() = abroad
        var sDefSystemLanguage: String = "en"    //默认系统语言

        /**
         * Passes additional as the single format argument, so a resource without a placeholder
         * ignores it.
         */
        fun getString(@StringRes resId: Int, additional: String? = null): String {
            return instance.getString(resId, additional)
        }

        fun isNetworkAvailable(): Boolean {
            val connectivityManager =
                instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Returns false when there is no active network or its capabilities are unavailable;
            // otherwise the internet capability alone decides.
            val network = connectivityManager.activeNetwork ?: return false
            val capabilities =
                connectivityManager.getNetworkCapabilities(network) ?: return false
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }

        /**
         * 是否处于Debug模式，根据ApplicationInfo来判断
         * @return Boolean 如果处于DEBUG模式返回true
         */
        fun isDebuggable(): Boolean {
            // Tests the debuggable bit of the manifest flags, so the result follows the built
            // package, not a code constant.
            return 0 != (instance.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Secondary processes skip all setup, so instance stays unassigned there and the companion
        // helpers cannot be used.
        if (!isMainProcess(this)) return
        applyFontScale()
        instance = this
        setDayNightMode()
        AppConfig.initInfo()   //初始化通用信息
        sDefSystemLanguage = Locale.getDefault().language //获取默认语言
        LogUtil.show("当前语言:${sDefSystemLanguage}")
        // 吐司框架初始化
        Toaster.init(this, object : BlackToastStyle() {
            //自定义圆角背景
            override fun getBackgroundDrawable(context: Context?): Drawable {
                // The corner radius is 16dp converted to pixels; for example, at a display density
                // of 2.0 it becomes 32px. The context!! throws if the toast library passes null.
                return GradientDrawable().apply {
                    setColor(0xb3000000.toInt())
                    cornerRadius = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        16f,
                        context!!.resources.displayMetrics
                    )
                }
            }
        })
    }

    /**
     * 保存当前设置为日夜间
     */
    private fun setDayNightMode() {
        setNightMode(SettingsStore.nightMode)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        //获取到更新后的Locale对象,集合中的第一个元素就是当前系统的语言
        val locale = newConfig.locales[0]
        LogUtil.show("语言改变")
        // locales[0] is the first preferred locale; keeping sDefSystemLanguage updated here makes
        // it follow system language changes after startup.
        locale?.let {
            val language = it.language
            LogUtil.show("变动：$language")
            sDefSystemLanguage = language
        }

    }

    // ==================关键方法 ==================
    private fun applyFontScale() {
        // Writes the saved scale into the application's own Resources configuration so later
        // lookups through them use it, complementing the context wrapped in attachBaseContext.
        val fontScale = SettingsStore.getFontSize(this)
        val config = resources.configuration
        config.fontScale = fontScale

        createConfigurationContext(config) // 关键调用
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    // ============ 以下方法可防止系统字体覆盖 ==================
    override fun attachBaseContext(base: Context) {
        // 双重缩放保险
        val scale = SettingsStore.getFontSize(base)
        val config = base.resources.configuration
        config.fontScale = scale
        // The base resources' configuration object is changed in place, and the wrapped context
        // built from it becomes the app's base context.
        super.attachBaseContext(base.createConfigurationContext(config))
    }

    override fun newImageLoader(context: Context): ImageLoader {
        // The memory cache is capped at a quarter of the memory Coil treats as available to the
        // app, and crossfade is enabled for every request by default.
        return ImageLoader.Builder(context)
            .memoryCache {
                MemoryCache.Builder() // 缓存配置
                    .maxSizePercent(context, percent = 0.25)
                    .build()
            }
            .logger(DebugLogger())  // 调试日志
            .crossfade(true)  // 全局动画配置
            .build()
    }

}

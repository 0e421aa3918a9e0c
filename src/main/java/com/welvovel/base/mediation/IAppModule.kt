package com.welvovel.base.mediation

import android.app.Application

/**
 * 生命周期中的 Application 接口
 */
interface IAppModule {
    /**
     * 初始化方法
     */
    fun init(application: Application)
}

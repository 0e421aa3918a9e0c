package com.welvovel.base.bean

/**
 * Each constant carries an explicit type number, so reordering the constants leaves it unchanged.
 */
enum class MobileCode(val type: Int) {
    Register(1),//注册
    Login(2),//登录
    Retrieve(3),//找回
    AuthenticatedBind(4),//认证绑定
    CancelAccount(5) ,//注销
}

package com.welvovel.base.bean

/**
 * Each type number is set explicitly, so reordering entries leaves it unchanged.
 */
enum class EmailCode(val type: Int) {
    /**注册*/
    Register(1),
    /**登录*/
    Login(2),
    /**找回*/
    Retrieve(3),
    /**绑定认证*/
    AuthenticatedBind(4),
    /**账号注销*/
    CancelAccount(5),
}

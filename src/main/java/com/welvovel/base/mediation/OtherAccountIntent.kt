package com.welvovel.base.mediation

//第三登录方式
enum class OtherAccountIntent {
    /**
     * Passed as userIntent in StartLogin.DomesticWeChatLogin to choose between logging in and
     * binding.
     */
    Login,//登录
    Bind//绑定账号
}

package com.dalnobex.easynote.main.user.uservip

class VipQuanDefaultLambda : (Any?) -> Nothing? {
    /**
     * Returns null for every item, whatever the argument.
     */
    override fun invoke(value: Any?): Nothing? {
        return null
    }
}

package com.dalnobex.easynote.main.user

/**
 * Only runs the optional callback; a null callback makes this a no-op.
 */
suspend  fun bindForWeChatError(e:Exception,error:(()->Unit)?){
    error?.invoke()
}

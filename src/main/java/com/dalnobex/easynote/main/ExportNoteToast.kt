package com.dalnobex.easynote.main

import com.welvovel.base.api.ApiResult

fun exportNoteToast(model:MainViewModel,result: ApiResult<*>) {
    // Shows the server's message for the result, whatever its outcome.
    model.toastStr.value = result.msg
}

/*
 * Shows an export result's message by putting it into the view model's toast value.
 */
package com.dalnobex.easynote.main

import com.welvovel.base.api.ApiResult

fun MainViewModel.exportNoteResult(result: ApiResult<*>) {
    toastStr.value = result.msg
}

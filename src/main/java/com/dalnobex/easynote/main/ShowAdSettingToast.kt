/*
 * Shows an API result's message as the toast text.
 */
package com.dalnobex.easynote.main

import com.welvovel.base.api.ApiResult

internal fun MainViewModel.setAdSettingResult(result: ApiResult<*>) {
    toastStr.value = result.msg
}

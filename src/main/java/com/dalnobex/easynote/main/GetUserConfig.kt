/*
 * Requests the user config from the API and discards the response.
 */
package com.dalnobex.easynote.main

import com.welvovel.base.api.RetrofitClient

suspend fun getUserConfigAction() {
    RetrofitClient.apiService.getUserConfig()
}

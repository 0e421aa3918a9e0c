/*
 * Serializes the map to JSON with Gson and wraps it as an application/json OkHttp request body.
 */
package com.welvovel.base.ext

import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

fun Map<String, Any>.toReq() = Gson().toJson(this)
    .toRequestBody("application/json".toMediaType())

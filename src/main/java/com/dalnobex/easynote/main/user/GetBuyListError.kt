package com.dalnobex.easynote.main.user

suspend fun getBuyListError(onError: (() -> Unit)?, it: Exception) {
    // A null onError means the failure is silently dropped.
    onError?.invoke()
}

package com.dalnobex.easynote.main.user

suspend fun getPhoneCodeError(onBlock: (result: Boolean) -> Unit, it: Exception) {
    // Reports false so the caller's onBlock also runs on failure.
    onBlock(false)
}

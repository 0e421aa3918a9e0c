package com.dalnobex.easynote.main.user

suspend fun getEmailCodeError(onBlock: (result: Boolean) -> Unit, it: Exception) {
    // Reports false so the caller's onBlock also runs on failure.
    onBlock(false)
}

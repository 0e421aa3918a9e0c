/*
 * Keeps mini-game state as read-only Compose State: JSON text is decoded into a GameBean, and a
 * Bitmap is stored; both start null.
 */
package com.dalnobex.easynote.screen.miniGame

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.dalnobex.easynote.screen.GameBean
import kotlinx.serialization.json.Json

class MiniGameViewModel : ViewModel() {
    private val mJson = Json {
        ignoreUnknownKeys = true  // 忽略JSON数据中多余的key
        // Also accepts relaxed JSON syntax.
        isLenient = true
    }
    private val _gameBean : MutableState<GameBean?> = mutableStateOf(null)
    val gameBean : State<GameBean?> get() = _gameBean
    fun updateGameBean(newText : String){
        // Malformed JSON or missing fields throw a SerializationException, and the previous value
        // stays.
        _gameBean.value = mJson.decodeFromString<GameBean>(newText)
    }

    private val _shareBitmap : MutableState<Bitmap?> = mutableStateOf(null)
    val shareBitmap : State<Bitmap?> get() = _shareBitmap
    fun updateShareBitmap(shareBitmap: Bitmap){
        _shareBitmap.value = shareBitmap
    }
}

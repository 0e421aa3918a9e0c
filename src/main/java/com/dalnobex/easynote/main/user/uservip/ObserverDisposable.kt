/*
 * Cleanup result for a Compose DisposableEffect that detaches the given observer from the owner's
 * lifecycle and logs that the state was cleared.
 */
package com.dalnobex.easynote.main.user.uservip

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.welvovel.base.util.LogUtil

class ObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        // After this the observer gets no further lifecycle events from this owner.
        lifecycleOwner.lifecycle.removeObserver(observer)
        LogUtil.show("清除 状态")
    }
}

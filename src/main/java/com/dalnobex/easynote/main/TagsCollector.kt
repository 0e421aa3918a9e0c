/*
 * Republishes each tag list through the view model, first clearing the saved group tag when it is
 * gone from the list.
 */
package com.dalnobex.easynote.main

import com.welvovel.base.store.SettingsStore
import com.welvovel.base.util.LogUtil
import kotlinx.coroutines.flow.FlowCollector

internal class TagsCollector(val model: MainViewModel) : FlowCollector<List<String>> {
    override suspend fun emit(value: List<String>) {
        LogUtil.show("观察数据" + value.size + " " + value)
        // Example: tags [work, home] with saved tag "old" clears it and reloads all notes; an
        // empty list or empty saved tag skips this.
        if (value.isNotEmpty() && !value.contains(SettingsStore.noteGroupTag) && SettingsStore.noteGroupTag != "") {
            SettingsStore.noteGroupTag = ""
            LogUtil.show("调用检查防止递归")
            model.initListNoteData("")
        }
        // The list is emitted whether or not the reset ran.
        model._flowListTag.emit(value)
    }
}

// Stand-in for the DataStoreKTX library (com.dylanc.datastore): only the members this app calls.
package com.dylanc.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class DataStorePreference<V : Any>(
    private val dataStore: DataStore<Preferences>,
    val key: Preferences.Key<V>,
    val default: V?
) {
    /** Stores [value]; null removes the preference. */
    suspend fun set(value: V?) {
        dataStore.edit { if (value == null) it.remove(key) else it[key] = value }
    }

    /** The stored value, or null when none is stored. */
    suspend fun get(): V? = dataStore.data.first()[key]

    suspend fun getOrDefault(): V? = get() ?: default

    /** The stored value (or the default) now and after every change; null while neither exists. */
    @Suppress("UNCHECKED_CAST")
    fun asLiveData(): LiveData<V> = dataStore.data.map { it[key] ?: default }.asLiveData() as LiveData<V>
}

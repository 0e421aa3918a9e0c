// Stand-in for the DataStoreKTX library (com.dylanc.datastore): only the members this app calls.
package com.dylanc.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import com.welvovel.base.BaseApp
import kotlin.properties.ReadOnlyProperty

/**
 * Owns the preferences DataStore file [name] in the app's files; each delegated property is one
 * preference keyed by the property's name.
 */
open class DataStoreOwner(private val name: String) {

    val dataStore: DataStore<Preferences> by lazy {
        synchronized(stores) {
            stores.getOrPut(name) { PreferenceDataStoreFactory.create { BaseApp.instance.preferencesDataStoreFile(name) } }
        }
    }

    fun stringPreference(default: String? = null) = preference(::stringPreferencesKey, default)

    fun booleanPreference(default: Boolean? = null) = preference(::booleanPreferencesKey, default)

    private fun <V : Any> preference(key: (String) -> Preferences.Key<V>, default: V?) =
        ReadOnlyProperty<DataStoreOwner, DataStorePreference<V>> { _, property ->
            DataStorePreference(dataStore, key(property.name), default)
        }

    private companion object {
        /** DataStore allows one instance per file in a process. */
        val stores = mutableMapOf<String, DataStore<Preferences>>()
    }
}

/*
 * Persists app settings and the signed-in user's data in one preferences file named by
 * SP_SETTINGS. Each property reads and writes its own key through getSpValue and putSpValue, using
 * the application instance as context. Nothing is cached in memory: every get reads storage again
 * and every set writes straight away. Object values are stored as JSON text through one lazily
 * built Gson. noteGroupTag and shareCode append the current userid when written, so userid must be
 * set before them, and after userid changes their old values read back as empty.
 */
package com.welvovel.base.store

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welvovel.base.BaseApp
import com.welvovel.base.bean.TodoGroupData
import com.welvovel.base.bean.UserResponseBean
import com.welvovel.base.util.getSpValue
import com.welvovel.base.util.putSpValue

private const val SP_SETTINGS = "sp_settings"
private const val KEY_TOKEN = "key_token"
private const val KEY_USERID = "key_userid"
private const val KEY_AVATAR = "key_avatar"
private const val KEY_TAG = "key_note_tag"
private const val KEY_FIRST_LAUNCH = "key_first_launch"
private const val KEY_FIRST_OPEN = "key_first_open"
private const val KEY_NIGHT_MODE = "key_night_mode"
private const val KEY_KEFU = "key_kefu"
private const val KEY_SHARE = "key_todo_share_code"
private const val KEY_FONT_SIZE = "key_font_size2"
private const val KEY_TODO_TAG = "key_todo_tag"
private const val KEY_USER_INFO = "key_user_info"
private const val KEY_GROUP = "key_group"

object SettingsStore {
    private val mGson: Gson by lazy { Gson() }

    var nightMode: Boolean
        get() = getSpValue(BaseApp.getInstance(), KEY_NIGHT_MODE, false, SP_SETTINGS)
        set(value) {
            putSpValue(BaseApp.getInstance(), KEY_NIGHT_MODE, value, SP_SETTINGS)
        }

    var firstLaunch: Boolean
        get() = getSpValue(BaseApp.getInstance(), KEY_FIRST_LAUNCH, true, SP_SETTINGS)
        set(value) {
            putSpValue(BaseApp.getInstance(), KEY_FIRST_LAUNCH, value, SP_SETTINGS)
        }

    var firstOpen: Boolean
        get() = getSpValue(BaseApp.getInstance(), KEY_FIRST_OPEN, !BaseApp.isAbroad(), SP_SETTINGS)
        set(value) {
            putSpValue(BaseApp.getInstance(), KEY_FIRST_OPEN, value, SP_SETTINGS)
        }

    var token: String
        get() = getSpValue(BaseApp.getInstance(), KEY_TOKEN, "", SP_SETTINGS)
        set(value) {
            putSpValue(BaseApp.getInstance(), KEY_TOKEN, value, SP_SETTINGS)
        }

    var userid: String
        get() = getSpValue(BaseApp.getInstance(), KEY_USERID, "", SP_SETTINGS)
        set(value) {
            putSpValue(BaseApp.getInstance(), KEY_USERID, value, SP_SETTINGS)
        }

    var kefu: String
        get() = getSpValue(BaseApp.getInstance(), KEY_KEFU, "", SP_SETTINGS)
        set(value) {
            putSpValue(BaseApp.getInstance(), KEY_KEFU, value, SP_SETTINGS)
        }

    var avatar: String
        get() = getSpValue(BaseApp.getInstance(), KEY_AVATAR, "", SP_SETTINGS)
        set(value) {
            putSpValue(BaseApp.getInstance(), KEY_AVATAR, value, SP_SETTINGS)
        }

    // Stored as "value|userid"; the getter only returns the value for the same user.
    var noteGroupTag: String
    set(tag) {
        putSpValue(BaseApp.getInstance(), KEY_TAG, (tag ?: "") + "|" + userid, SP_SETTINGS)
    }

    get() {
        val spValue = getSpValue(BaseApp.getInstance(), KEY_TAG, "", SP_SETTINGS)
        if (spValue != "") {
            return try {
                val split = spValue.split("|")
                // Example: stored "work|42" gives "work" while userid is "42", and "" for any
                // other userid. A stored string with no separator splits into one element, so
                // split[1] throws and the catch returns "".
                if (split[1] == userid) split[0] else ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }
        return ""
    }

    var shareCode: String
        get() {
            val spValue = getSpValue(BaseApp.getInstance(), KEY_SHARE, "", SP_SETTINGS)
            if (spValue != "") {
                return try {
                    val split = spValue.split("|")
                    // Same scheme as noteGroupTag: only a code written under the current userid is
                    // returned, and a malformed value reads as "".
                    if (split[1] == userid) split[0] else ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            }
            return ""
        }
        set(value) {
            putSpValue(BaseApp.getInstance(), KEY_SHARE, value + "|" + userid, SP_SETTINGS)
        }

    var todoGroup: TodoGroupData?
    set(tag) {
        // Any failure while encoding or writing is swallowed, so a failed write gives the caller
        // no signal.
        kotlin.runCatching {
            // A null group is stored as an empty string, which the getter turns back into null.
            putSpValue(BaseApp.getInstance(), KEY_TODO_TAG, tag?.let { mGson.toJson(it) } ?: "", SP_SETTINGS)
        }
    }

    get() {
        val spValue = getSpValue(BaseApp.getInstance(), KEY_TODO_TAG, "", SP_SETTINGS)
        return kotlin.runCatching {
            // Gson yields null for an empty string, and getOrNull turns parse errors into null, so
            // an unset, cleared or corrupt value all read as null.
            mGson.fromJson<TodoGroupData>(spValue, object : TypeToken<TodoGroupData>() {}.type)
        }.getOrNull()
    }

    var userInfo: UserResponseBean?
        get() {
            val spValue = getSpValue(BaseApp.getInstance(), KEY_USER_INFO, "", SP_SETTINGS)
            return kotlin.runCatching {
                mGson.fromJson<UserResponseBean>(spValue, object : TypeToken<UserResponseBean>() {}.type)
            }.getOrNull()
        }
        set(value) {
            putSpValue(BaseApp.getInstance(), KEY_USER_INFO, value?.let { mGson.toJson(it) } ?: "", SP_SETTINGS)
        }

    fun setFontSize(sizeType: Float) {
        putSpValue(BaseApp.getInstance(), KEY_FONT_SIZE, sizeType, SP_SETTINGS, false)
    }

    fun getFontSize(context: Context? = null): Float {
        // Uses the caller's context when one is given, otherwise the application instance, and
        // returns 1f until setFontSize has stored a value.
        return getSpValue(context ?: BaseApp.getInstance(), KEY_FONT_SIZE, 1f, SP_SETTINGS)
    }
}

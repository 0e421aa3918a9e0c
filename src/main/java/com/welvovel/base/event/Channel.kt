/*
 * Defines string keys naming event channels for notes, charging, login expiry, membership backup,
 * WeChat login, language and font size.
 */
package com.welvovel.base.event

const val CHARGING_ADD = "charging_add"
const val NOTE_Add = "note_add"
const val NOTE_UPDATE = "note_update"
const val NOTE_EDIT = "note_edit"
const val NOTE_DELETE = "note_delete"
const val NOTE_DETAIL = "note_detail"
/**
 * Its string value differs from NOTE_DELETE, so the two keys never collide.
 */
const val NOTE_DELETE2 = "note_delete2"

const val LOGIN_EXPIRED = "login_expired"

const val VIP_BACKUP = "vip_backup"

const val WECHAT_LOGIN = "weChatLogin"

const val SET_LANGUAGE = "set_language"

const val FONT_SIZE_CHANGE = "font_size_change"

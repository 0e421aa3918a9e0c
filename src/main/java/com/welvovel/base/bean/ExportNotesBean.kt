/*
 * Carries a user email address and a message string for a notes export.
 */
package com.welvovel.base.bean

data class ExportNotesBean(

    var user_email: String,
    var msg: String
)

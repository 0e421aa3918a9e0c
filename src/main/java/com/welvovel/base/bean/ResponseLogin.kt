/*
 * Login reply holding an authorization value and the user id as strings.
 */
package com.welvovel.base.bean

data class ResponseLogin(
        val authorization: String,
        val user_id: String
)

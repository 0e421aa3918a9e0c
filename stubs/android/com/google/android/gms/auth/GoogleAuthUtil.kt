// Stand-in for Google sign-in's GoogleAuthUtil (Google Play services auth, com.google.android.gms.auth): only the members
// this app calls. Google's servers aren't here: the token is an unsigned ID token (a JWT) for a Google account on the device.
package com.google.android.gms.auth

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.util.Base64
import java.util.UUID
import org.json.JSONObject

object GoogleAuthUtil {
    const val GOOGLE_ACCOUNT_TYPE = "com.google"

    /** For the scope "audience:server:client_id:ID": an ID token for [account] issued to ID. */
    @JvmStatic
    fun getToken(context: Context, account: Account, scope: String): String {
        if (account !in AccountManager.get(context).getAccountsByType(GOOGLE_ACCOUNT_TYPE)) {
            throw GoogleAuthException("no such account on this device: ${account.name}")
        }
        val now = System.currentTimeMillis() / 1000
        val claims = JSONObject().put("iss", "https://accounts.google.com")
            .put("aud", scope.removePrefix("audience:server:client_id:"))
            .put("sub", UUID.nameUUIDFromBytes(account.name.toByteArray()).toString())
            .put("email", account.name).put("iat", now).put("exp", now + 3600)
        val flags = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        return Base64.encodeToString("{\"alg\":\"none\"}".toByteArray(), flags) + "." +
            Base64.encodeToString(claims.toString().toByteArray(), flags) + "."
    }
}

class GoogleAuthException(message: String) : Exception(message)

// Stand-in for Sign in with Apple for Android (com.willowtreeapps.signinwithapplebutton): only the members this app calls.
// Apple's sign-in page isn't here: the result comes at once, for the Apple ID on the device (an account of type
// "com.apple"), its code an unsigned ID token (a JWT).
package com.willowtreeapps.signinwithapplebutton

import android.accounts.AccountManager
import android.content.Context
import android.util.Base64
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.util.UUID
import org.json.JSONObject

class SignInWithAppleConfiguration private constructor(val clientId: String, val redirectUri: String, val scope: String) {
    class Builder {
        private var clientId = ""
        private var redirectUri = ""
        private var scope = ""
        fun clientId(clientId: String) = apply { this.clientId = clientId }
        fun redirectUri(redirectUri: String) = apply { this.redirectUri = redirectUri }
        fun scope(scope: String) = apply { this.scope = scope }
        fun build() = SignInWithAppleConfiguration(clientId, redirectUri, scope)
    }
}

sealed class SignInWithAppleResult {
    class Success(val authorizationCode: String) : SignInWithAppleResult()
    class Failure(val error: Throwable) : SignInWithAppleResult()
    object Cancel : SignInWithAppleResult()
}

class SignInWithAppleService(
    private val fragmentManager: FragmentManager,
    private val fragmentTag: String,
    private val configuration: SignInWithAppleConfiguration,
    private val callback: (SignInWithAppleResult) -> Unit
) {
    /** Opens the sign-in (here a fragment with no view, which answers once attached and leaves). */
    fun show() {
        fragmentManager.beginTransaction().add(SignInFragment().also { it.answer = ::answer }, fragmentTag).commit()
    }

    private fun answer(context: Context) {
        val appleId = AccountManager.get(context).getAccountsByType("com.apple").firstOrNull()
            ?: return callback(SignInWithAppleResult.Failure(IllegalStateException("no Apple ID on this device")))
        val now = System.currentTimeMillis() / 1000
        val claims = JSONObject().put("iss", "https://appleid.apple.com").put("aud", configuration.clientId)
            .put("sub", UUID.nameUUIDFromBytes(appleId.name.toByteArray()).toString())
            .put("email", appleId.name).put("iat", now).put("exp", now + 600)
        val flags = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        callback(SignInWithAppleResult.Success(Base64.encodeToString("{\"alg\":\"none\"}".toByteArray(), flags) + "." +
            Base64.encodeToString(claims.toString().toByteArray(), flags) + "."))
    }

    class SignInFragment : Fragment() {
        var answer: ((Context) -> Unit)? = null

        override fun onAttach(context: Context) {
            super.onAttach(context)
            parentFragmentManager.beginTransaction().remove(this).commit()
            answer?.invoke(context)
        }
    }
}

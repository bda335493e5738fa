package com.gushenge.core.requests

import com.gushenge.core.listeners.DealCallback
import com.gushenge.core.network.CoreHttp

/**
 * Codes sent to a phone or an email, to unbind it or to reset the password. A sent code's session
 * goes to startCountdown; the check's success to closeScreen; every refusal to showError.
 */
object VerifyCodeManager {
    /** Sends a code to [phone]; [type] 1 = for an account already bound to it. */
    fun sendPhoneCode(phone: String, type: Int, callback: DealCallback) =
        CoreHttp.user("code", "phone", mapOf("phone" to phone, "type" to type), callback::showError) {
            callback.startCountdown(it.data<String>())
        }

    fun sendEmailCode(email: String, type: Int, callback: DealCallback) =
        CoreHttp.user("code", "email", mapOf("email" to email, "type" to type), callback::showError) {
            callback.startCountdown(it.data<String>())
        }

    /** Unbinds [phone] from the user, given the [code] of [session]. */
    fun verifyPhoneCode(phone: String, code: String, session: String, callback: DealCallback) =
        CoreHttp.user("user", "unbind_phone", mapOf("phone" to phone, "code" to code, "session_id" to session),
            callback::showError) { callback.closeScreen() }

    fun verifyEmailCode(email: String, code: String, session: String, callback: DealCallback) =
        CoreHttp.user("user", "unbind_email", mapOf("email" to email, "code" to code, "session_id" to session),
            callback::showError) { callback.closeScreen() }

    /** Sets a new password for the account bound to [phone] or [email], given the [code] of [session]. */
    fun resetPassword(phone: String?, email: String?, code: String, session: String, password: String, callback: DealCallback) =
        CoreHttp.get("user", "reset_password", mapOf("phone" to phone, "email" to email, "code" to code,
            "session_id" to session, "password" to password), callback::showError) { callback.closeScreen() }
}

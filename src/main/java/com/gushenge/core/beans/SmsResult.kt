package com.gushenge.core.beans

/** The answer to a code request: the session the code belongs to. */
data class SmsResult(val session_id: String = "")

package com.gushenge.atools.util

/** The current time in seconds, as the server's requests and signatures take it. */
object TimeUtils {
    fun currentTime(): Long = System.currentTimeMillis() / 1000
    fun getTimestamp(): Long = currentTime()
    fun now(): Long = currentTime()
}

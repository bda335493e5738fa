package com.quamera.qianyou.utils.calendar

/** A calendar entry to add: what, where, from when to when (ms), the reminder's minutes ahead, and an optional repeat rule. */
class CalendarEvent(
    val title: String,
    val description: String,
    val location: String,
    val start: Long,
    val end: Long,
    val advanceTime: Int,
    val rRule: String?
)

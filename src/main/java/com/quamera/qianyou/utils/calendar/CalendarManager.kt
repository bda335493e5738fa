/*
 * Writes one event and an alert reminder through CalendarContract in four steps, each returning a
 * code as soon as it fails. It checks WRITE_CALENDAR, takes the _ID of the first row the Calendars
 * query returns, inserts the event, then inserts a reminder tied to the new event's id.
 */
package com.quamera.qianyou.utils.calendar

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.provider.CalendarContract
import androidx.core.content.ContextCompat
import java.util.TimeZone

/** Adds events, with a reminder, to the device's first calendar through the calendar provider. */
object CalendarManager {
    /** 0 = added, -1 = no calendar or the insert failed, -2 = no permission to write the calendar. */
    fun addEvent(context: Context, event: CalendarEvent): Int {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) return -2
        val resolver = context.contentResolver
        val calendarId = runCatching {
            resolver.query(CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID), null, null, null)
                ?.use { if (it.moveToFirst()) it.getLong(0) else null }
        }.getOrNull() ?: return -1
        val values = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.TITLE, event.title)
            put(CalendarContract.Events.DESCRIPTION, event.description)
            put(CalendarContract.Events.EVENT_LOCATION, event.location)
            put(CalendarContract.Events.DTSTART, event.start)
            put(CalendarContract.Events.DTEND, event.end)
            put(CalendarContract.Events.HAS_ALARM, 1)
            // The provider needs a time zone for timed events; the device's default zone is used,
            // with start and end as epoch milliseconds.
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            // Without a rule the event happens once.
            event.rRule?.let { put(CalendarContract.Events.RRULE, it) }
        }
        // The returned URI ends in the new event's row id, for example .../events/57 gives 57.
        val eventUri = runCatching { resolver.insert(CalendarContract.Events.CONTENT_URI, values) }.getOrNull() ?: return -1
        val reminder = ContentValues().apply {
            // This return leaves addEvent itself, not just apply, when the id can't be read.
            put(CalendarContract.Reminders.EVENT_ID, eventUri.lastPathSegment?.toLongOrNull() ?: return -1)
            // Minutes before the event's start at which the alert fires.
            put(CalendarContract.Reminders.MINUTES, event.advanceTime)
            put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        }
        return if (runCatching { resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder) }.getOrNull() != null) 0 else -1
    }
}

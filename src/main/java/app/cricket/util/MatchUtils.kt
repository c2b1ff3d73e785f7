/*
 * Turns match data into display values: it parses UTC timestamp strings, prints one in the
 * device's zone and locale, builds uppercase initials from a name, and resolves a team key to a
 * drawable through FlagResources.
 */
package app.cricket.util

import com.nordero.R

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object MatchUtils {
    fun parseUtcTime(utcTime: String): Date {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
        format.timeZone = TimeZone.getTimeZone("UTC")
        val date = format.parse(utcTime)
        format.timeZone = TimeZone.getDefault()
        return date
    }

    // Formats utc time and displays in local time
    @JvmStatic
    fun formatMatchTime(utcTime: String): String {

        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm+ss", Locale.ENGLISH)
        format.timeZone = TimeZone.getTimeZone("UTC")
        val date = format.parse(utcTime)

        format.timeZone = TimeZone.getDefault()
        // The parsed instant is printed in the device's default time zone with a 12-hour clock and
        // an AM/PM marker.
        val dateformat = SimpleDateFormat("dd MMM yyyy hh:mm aa", Locale.getDefault())
        try {
            return dateformat.format(date)
        } catch (e: ParseException) {
            return ""
        }

    }


    fun getInitials(name: String): String {
        val nameLength = name.trim().length
        if (nameLength == 0) {
            return ""
        }
        val finalName = name.trim()

        // Takes the first character, then the character after each space, and stops at three; for
        // example, "ab cd ef gh" gives "ace", returned as "ACE".
        var initials = "" + finalName[0]

        try {
            for (i in 0 until finalName.length) {
                if (finalName[i] == ' ') {
                    initials += finalName[i + 1]
                }
                if (initials.length >= 3) {
                    break
                }
            }
        } catch (e: IndexOutOfBoundsException) {
            // Return at whatever length initials are at
            return initials
        }

        return initials.toUpperCase()

    }

    @JvmStatic
    fun getFlagResource(name: String): Int {
        // Trims every character up to ' ' (space and control characters) from both ends and
        // lowercases the rest, so " IND " becomes "ind"; a key not in the table gives
        // R.drawable.default_image.
        val key = name.toLowerCase().trim { it <= ' ' }
        return if (!FlagResources.flagIds.containsKey(key)) {
            R.drawable.default_image
        } else {
            FlagResources.flagIds[key]!!
        }
    }

}

/*
 * Turns a news result into the home fragment's top-stories list. On a Success whose response
 * status is true, each news item becomes a CricketNews whose updatedTime is an age string measured
 * against the device clock at the moment that item is mapped. The new list then replaces the
 * adapter's list and the adapter is refreshed. Loading and any other result are ignored.
 * formatNewsAge gives minutes under an hour, hours plus minutes under a day, and otherwise the
 * source time in a locale date-time pattern.
 */
package app.commentary

import app.cricket.util.MatchUtils
import app.di.ResponseWrapper
import app.di.Result
import com.nordero.models.CricketNews
import com.nordero.models.response.CricketNewsResponse
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class CricketNewsObserver(private val homeFragment: HomeFragment) : Function1<Result<*>, Unit> {
    override fun invoke(result: Result<*>) {
        when (result) {
            is Result.Success<*> -> {
                // The double cast throws ClassCastException unless the result holds a
                // ResponseWrapper whose data is a CricketNewsResponse.
                val response = (result.result as ResponseWrapper<*>).data as CricketNewsResponse
                if (response.status) {
                    val topStories = MutableList(response.data.news.size) {
                        val news = response.data.news[it]
                        val date: Date = Calendar.getInstance().getTime()
                        // formatNewsAge returns a non-null string on every path, so the !! never
                        // throws here.
                        CricketNews(title = news.title,
                                link = news.link,
                                description = news.description,
                                updatedTime = formatNewsAge(news.updated,date)!!)
                    }
                    // If the adapter is still null, both calls are skipped and the mapped list is
                    // discarded.
                    homeFragment.topStoriesAdapter.let {
                        it?.newsList = topStories
                        it?.notifyDataSetChanged()
                    }
                }

            }
            else -> {}
        }

    }
    private fun formatNewsAge(sourceDateString: String?, deviceDate: Date): String? {
        if (sourceDateString == null || sourceDateString.isEmpty()) {
            return ""
        }
        val sourceDate: Date
        sourceDate = try {
            // A ParseException makes the age a single space rather than an exception.
            MatchUtils.parseUtcTime(sourceDateString)
        } catch (e: ParseException) {
            return " "
        }
        val difference = deviceDate.time - sourceDate.time
        // toMinutes truncates, so 119,999 ms gives 1 minute. 45 minutes gives "45 min ago".
        val diffInMinutes = TimeUnit.MILLISECONDS.toMinutes(difference)
        return if (diffInMinutes < 60) {
            "$diffInMinutes min ago"
        } else if (diffInMinutes < 24 * 60) {
            // For 125 minutes this gives 2 hours with 5 left over, which reads "2 hours 5 mins
            // ago".
            val diffInHours = diffInMinutes / 60
            val leftoverMinutes = diffInMinutes % 60
            if (diffInHours == 1L) {
                "$diffInHours hour $leftoverMinutes mins ago "
            } else {
                "$diffInHours hours $leftoverMinutes mins ago"
            }
        } else if (sourceDateString.isEmpty()) {
            ""
        } else {
            // At a day or more, the string is parsed again and printed as two-digit day, short
            // month, year and a 12-hour time with AM/PM, in the device's default locale.
            val outputFormat: SimpleDateFormat = SimpleDateFormat(
                    "dd MMM yyyy hh:mm aa",
                    Locale.getDefault())
            try {
                outputFormat.format(MatchUtils.parseUtcTime(sourceDateString))
            } catch (e: ParseException) {
                ""
            }
        }
    }
}

package xx1;

import com.wdullaer.materialdatetimepicker.date.DateRangeLimiter;

import java.util.Calendar;

public final class DateRangeHelper {

    /**
     * Obtain Min Year from DateRangeLimiter
     *
     * @param dateRangeLimiter the date range limiter
     * @return min year
     */
    public static int getMinYear(DateRangeLimiter dateRangeLimiter) {
        // Reads only the year of the start calendar; month and day are dropped.
        return dateRangeLimiter.getStartDate().get(Calendar.YEAR);
    }

    /**
     * Obtain Max Year from DateRangeLimiter
     *
     * @param dateRangeLimiter the date range limiter
     * @return max year
     */
    public static int getMaxYear(DateRangeLimiter dateRangeLimiter) {
        // Same for the end calendar.
        return dateRangeLimiter.getEndDate().get(Calendar.YEAR);
    }



}

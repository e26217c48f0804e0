/*
 * Static date helpers built on SimpleDateFormat, each of which first lets PatchProxy supply a
 * result: when its return differs from PatchProxyResult.class, that object is returned instead.
 * The formatting methods create a new formatter per call and use the JVM default time zone for
 * clock times.
 */
package app.date;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    public static long daysBetween(String startString, String endString, String pattern) {
        Object applyThreeRefs = PatchProxy.applyThreeRefs(startString, endString, pattern, null, DateUtil.class, "5");
        if (applyThreeRefs != PatchProxyResult.class) {
            return ((Number) applyThreeRefs).longValue();
        }
        long nDay;
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        try {
            Date endDate = sdf.parse(endString);
            Date startDate = sdf.parse(startString);
            long diff = endDate.getTime() - startDate.getTime();
            // Integer division by the 86,400,000 ms in a day truncates toward zero, so 36 hours
            // gives 1, and an end 12 hours before the start also gives 0.
            nDay = diff / (1000 * 3600 * 24);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        // Same-day spans count as one day, and only spans at least a full day backwards return 0;
        // a parse failure also returns 0.
        if (nDay >= 1) {
            return nDay;
        } else if (nDay == 0) {
            return 1;
        } else {
            return 0;
        }
    }

    public static String formatHourMinute(long timeStamp) {
        Object applyOneRefs = PatchProxy.isSupport(DateUtil.class) ? PatchProxy.applyOneRefs(Long.valueOf(timeStamp), null, DateUtil.class, "3") : PatchProxyResult.class;
        if (applyOneRefs != PatchProxyResult.class) {
            return (String) applyOneRefs;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        Date date = new Date(timeStamp);
        return dateFormat.format(date);
    }

    public static String formatDuration(long timeStamp) {
        Object applyOneRefs = PatchProxy.isSupport(DateUtil.class) ? PatchProxy.applyOneRefs(Long.valueOf(timeStamp), null, DateUtil.class, "4") : PatchProxyResult.class;
        if (applyOneRefs != PatchProxyResult.class) {
            return (String) applyOneRefs;
        }
        long secondsNum = timeStamp / 1000;
        long minuteNum = secondsNum / 60 % 60;
        // Example: 3,725,000 ms gives 3725 seconds, minutes 62 % 60 = 2, hours 1 and seconds 5, so
        // "01:02:05"; 125,000 ms has no hours and gives "02:05".
        long hourNum = secondsNum >= 60 * 60 ? secondsNum / 60 / 60 : 0;
        secondsNum = secondsNum % 60;
        String secondStr = secondsNum < 10 ? "0" + secondsNum : String.valueOf(secondsNum);
        String minuteStr = minuteNum < 10 ? "0" + minuteNum : String.valueOf(minuteNum);
        String hourStr = hourNum < 10 ? "0" + hourNum : String.valueOf(hourNum);
        if (hourNum > 0) {
            return hourStr + ":" + minuteStr + ":" + secondStr;
        }
        return minuteStr + ":" + secondStr;
    }


    public static String formatMinutesSeconds(long second) {
        Object applyOneRefs = PatchProxy.isSupport(DateUtil.class) ? PatchProxy.applyOneRefs(Long.valueOf(second), null, DateUtil.class, "1") : PatchProxyResult.class;
        if (applyOneRefs != PatchProxyResult.class) {
            return (String) applyOneRefs;
        }
        // Minutes are not wrapped into hours, so 3725 seconds gives "62:05".
        String m = String.format("%02d", (second / 60));
        String s = String.format("%02d", (second % 60));
        return m + ":" + s;
    }

    public static String currentDate() {
        Object apply = PatchProxy.apply(null, null, DateUtil.class, "2");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        Date date = new Date(System.currentTimeMillis());
        // Produces the local calendar date as a four-digit year, month and day joined by hyphens.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }


}

/*
 * Converts between short hour/minute strings, absolute dates and localized remaining-time text.
 * parseDurationFromNow turns "1h 30m" into a Date that far ahead. formatTimeLeft renders the time
 * until a Date through plural resources.
 */
package com.talvevo.recipes.old_utils;

import android.content.Context;
import android.content.res.Resources;

import com.talvevo.recipes.R;

import java.util.Calendar;
import java.util.Date;

public final class TimeUtils {

    public static String stripLeadingZeroHours(String remainingTime) {
        // "0h 25m" becomes "25m", because three characters are dropped: the "0h" and the space
        // after it.
        if (remainingTime.startsWith("0h")) {
            remainingTime = remainingTime.substring(3, remainingTime.length());
        } else if (remainingTime.startsWith("0h 0")) {
            remainingTime = remainingTime.substring(4, remainingTime.length());
        }
        return remainingTime;
    }

    public static Date parseDurationFromNow(String duration) {
        String[] split = duration.split("h");
        split[0] = split[0].trim();
        split[1] = split[1].trim();

        // remove trailing m
        split[1] = split[1].substring(0, split[1].length() - 1);

        // For "1h 30m", splitting on "h" gives "1" and " 30m", and trimming and dropping the last
        // character leaves 30. Input without an "h" has no split[1] and throws.
        int hours = Integer.parseInt(split[0]);
        int min = Integer.parseInt(split[1]);

        Calendar cal = Calendar.getInstance();
        if (hours > 0) {
            cal.add(Calendar.HOUR_OF_DAY, hours);
        }

        if (min > 0) {
            cal.add(Calendar.MINUTE, min);
        }

        return cal.getTime();
    }

    public static String formatTimeLeft(Context context, Date endDate) {
        Date now = new Date();
        long diff = endDate.getTime() - now.getTime();
        // Whole minutes are truncated and then one is added. 89.5 minutes left gives 90, shown as
        // 1 hour and 30 minutes, and exactly 60 minutes gives 61.
        long mins = (diff / 1000 / 60) + 1;
        long hours = mins / 60;

        String text = "";

        Resources resources = context.getResources();

        if (hours > 0) {
            text += resources.getQuantityString(R.plurals.timer_hours, (int) hours, (int) hours) + " ";
        }

        mins = mins - (hours * 60);

        // With no minutes left over, the hours text is returned with its trailing space, or an
        // empty string when there are no hours either.
        if (mins == 0) {
            return text;
        }

        text += resources.getQuantityString(R.plurals.timer_minutes, (int) mins, (int) mins);

        return text;
    }

}

/*
 * Parses date strings of the form year:month:day, with the month as a zero-based index, into
 * localized text or int parts. formatDate fills the [day], [month] and [year] placeholders of a
 * template string. getDatePart reads one numeric part selected by a DatePart constant. Fewer than
 * three parts throw ArrayIndexOutOfBoundsException, and non-numeric fields throw
 * NumberFormatException.
 */
package com.talvevo.recipes.old_utils;

import android.content.Context;

import com.talvevo.recipes.R;

public final class DateUtils {

    public static String formatDate(Context context, String dateString) {
        String[] parts = dateString.split(":");
        String year = parts[0];
        String month = getMonthName(context, parts[1]);

        // No manipulation needed
        String day = parts[2];

        String format = context.getString(R.string.date_formatted);
        return format.replace("[day]", day).replace("[month]", month).replace("[year]", year);
    }

    private static String getMonthName(Context context, String substring) {
        // Months are zero-based: "0" is January and "10" is November.
        int monthIndex = Integer.parseInt(substring);
        switch (monthIndex) {
            case 0: return context.getString(R.string.month_january);
            case 1: return context.getString(R.string.month_february);
            case 2: return context.getString(R.string.month_march);
            case 3: return context.getString(R.string.month_april);
            case 4: return context.getString(R.string.month_may);
            case 5: return context.getString(R.string.month_june);
            case 6: return context.getString(R.string.month_july);
            case 7: return context.getString(R.string.month_august);
            case 8: return context.getString(R.string.month_september);
            case 9: return context.getString(R.string.month_october);
            case 10: return context.getString(R.string.month_november);
            // Any index other than 0 to 10, including negative ones or values over 11, falls to
            // December.
            default: return context.getString(R.string.month_december);
        }
    }

    /**
     * Int constants used in place of an enum to select a part for getDatePart.
     */
    public static final class DatePart {

        public static final int DAY = 1;
        public static final int MONTH = 2;
        public static final int YEAR = 3;

        private static final int[] VALUES = {
                DAY, MONTH, YEAR
        };

        public static int[] values() {
            // Returns a copy, so callers cannot change the shared array.
            return VALUES.clone();
        }

        protected DatePart() {}
    }

    /**
     * Any part other than DAY or MONTH reads the year from index 0.
     */
    public static int getDatePart(int part, String[] dateParts) {
        switch (part) {
            case DatePart.DAY: return Integer.parseInt(dateParts[2]);
            case DatePart.MONTH: return Integer.parseInt(dateParts[1]);
            default: return Integer.parseInt(dateParts[0]);
        }
    }
}

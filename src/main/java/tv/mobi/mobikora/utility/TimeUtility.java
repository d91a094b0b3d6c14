/*
 * Maps UTC offsets in milliseconds to display labels of the form GMT±hh:mm. The table is built on
 * the first getTimeZones call and reused after that, so getTimeZone is a single lookup in it.
 */
package tv.mobi.mobikora.utility;

import android.text.format.DateUtils;
import android.util.SparseArray;

public class TimeUtility {
    /**
     * Null until the first getTimeZones call fills it; after that, every caller gets this same
     * mutable array.
     */
    private static SparseArray<String> timeZones;

    // Keys are UTC offsets in milliseconds.
    public static SparseArray<String> getTimeZones() {
        // Each key is hours times HOUR_IN_MILLIS cast to int, so fractional hours become whole
        // milliseconds; for example, 5.75 hours gives 5.75 × 3,600,000 = 20,700,000.
        if (timeZones == null) {
            timeZones = new SparseArray<>();
            // Offsets run from −12 to +14 hours, so the largest key, 50,400,000, fits well inside
            // int range; the labels use the '−' minus sign character rather than a hyphen.
            timeZones.put((int) (-12 * DateUtils.HOUR_IN_MILLIS), "GMT−12:00");
            timeZones.put((int) (-11 * DateUtils.HOUR_IN_MILLIS), "GMT−11:00");
            timeZones.put((int) (-10 * DateUtils.HOUR_IN_MILLIS), "GMT−10:00");
            timeZones.put((int) (-9.5 * DateUtils.HOUR_IN_MILLIS), "GMT−09:30");
            timeZones.put((int) (-9 * DateUtils.HOUR_IN_MILLIS), "GMT−09:00");
            timeZones.put((int) (-8 * DateUtils.HOUR_IN_MILLIS), "GMT−08:00");
            timeZones.put((int) (-7 * DateUtils.HOUR_IN_MILLIS), "GMT−07:00");
            timeZones.put((int) (-6 * DateUtils.HOUR_IN_MILLIS), "GMT−06:00");
            timeZones.put((int) (-5 * DateUtils.HOUR_IN_MILLIS), "GMT−05:00");
            timeZones.put((int) (-4 * DateUtils.HOUR_IN_MILLIS), "GMT−04:00");
            timeZones.put((int) (-3.5 * DateUtils.HOUR_IN_MILLIS), "GMT−03:30");
            timeZones.put((int) (-3 * DateUtils.HOUR_IN_MILLIS), "GMT−03:00");
            timeZones.put((int) (-2 * DateUtils.HOUR_IN_MILLIS), "GMT−02:00");
            timeZones.put((int) (-1 * DateUtils.HOUR_IN_MILLIS), "GMT−01:00");
            // Zero is the only offset labelled with ±, as it is neither ahead of nor behind UTC.
            timeZones.put(0, "GMT±00:00");
            timeZones.put((int) DateUtils.HOUR_IN_MILLIS, "GMT+01:00");
            timeZones.put((int) (2 * DateUtils.HOUR_IN_MILLIS), "GMT+02:00");
            timeZones.put((int) (3 * DateUtils.HOUR_IN_MILLIS), "GMT+03:00");
            timeZones.put((int) (3.5 * DateUtils.HOUR_IN_MILLIS), "GMT+03:30");
            timeZones.put((int) (4 * DateUtils.HOUR_IN_MILLIS), "GMT+04:00");
            timeZones.put((int) (4.5 * DateUtils.HOUR_IN_MILLIS), "GMT+04:30");
            timeZones.put((int) (5 * DateUtils.HOUR_IN_MILLIS), "GMT+05:00");
            timeZones.put((int) (5.5 * DateUtils.HOUR_IN_MILLIS), "GMT+05:30");
            timeZones.put((int) (5.75 * DateUtils.HOUR_IN_MILLIS), "GMT+05:45");
            timeZones.put((int) (6 * DateUtils.HOUR_IN_MILLIS), "GMT+06:00");
            timeZones.put((int) (6.5 * DateUtils.HOUR_IN_MILLIS), "GMT+06:30");
            timeZones.put((int) (7 * DateUtils.HOUR_IN_MILLIS), "GMT+07:00");
            timeZones.put((int) (8 * DateUtils.HOUR_IN_MILLIS), "GMT+08:00");
            timeZones.put((int) (8.5 * DateUtils.HOUR_IN_MILLIS), "GMT+08:30");
            timeZones.put((int) (8.75 * DateUtils.HOUR_IN_MILLIS), "GMT+08:45");
            timeZones.put((int) (9 * DateUtils.HOUR_IN_MILLIS), "GMT+09:00");
            timeZones.put((int) (9.5 * DateUtils.HOUR_IN_MILLIS), "GMT+09:30");
            timeZones.put((int) (10 * DateUtils.HOUR_IN_MILLIS), "GMT+10:00");
            timeZones.put((int) (10.5 * DateUtils.HOUR_IN_MILLIS), "GMT+10:30");
            timeZones.put((int) (11 * DateUtils.HOUR_IN_MILLIS), "GMT+11:00");
            timeZones.put((int) (12 * DateUtils.HOUR_IN_MILLIS), "GMT+12:00");
            timeZones.put((int) (12.75 * DateUtils.HOUR_IN_MILLIS), "GMT+12:45");
            timeZones.put((int) (13 * DateUtils.HOUR_IN_MILLIS), "GMT+13:00");
            timeZones.put((int) (14 * DateUtils.HOUR_IN_MILLIS), "GMT+14:00");
        }
        return timeZones;
    }

    /**
     * Returns the label for an exact offset in milliseconds, or null when that offset is not a
     * key; for example, 19,800,000 (5.5 hours) gives GMT+05:30, while 19,000,000 gives null.
     */
    public static String getTimeZone(int offSet) {
        return TimeUtility.getTimeZones().get(offSet);
    }
}

/*
 * Reports whether the context's current configuration is portrait; landscape or undefined
 * orientation returns false.
 */
package tv.mobi.mobikora.utility;

import android.content.Context;
import android.content.res.Configuration;

public class Utils {

    public static boolean isOrientationPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}

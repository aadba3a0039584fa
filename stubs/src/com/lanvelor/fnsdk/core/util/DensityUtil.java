/*
 * Stand-in for the FNSDK core (not served): screen unit conversion.
 */
package com.lanvelor.fnsdk.core.util;

import android.content.Context;

public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}

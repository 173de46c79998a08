/*
 * Stand-in for the TalkingData analytics SDK, which is not served: an analytics service is not
 * rebuilt here, so these calls accept their arguments and report nothing anywhere.
 */
package com.tendcloud.tenddata;

import android.content.Context;

public class TCAgent {

    public static void init(Context context) {
    }

    public static void setReportUncaughtExceptions(boolean report) {
    }
}

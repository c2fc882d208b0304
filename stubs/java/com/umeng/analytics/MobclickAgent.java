// Stand-in for Umeng's MobclickAgent (com.umeng.umsdk:common). The served jar's MobclickAgent is a
// class-file version 51 without stack map frames, which a Java 17 JVM refuses to load
// (VerifyError), so this class, earlier on the class path, takes its place. Umeng's analytics
// server can't be reached from here: an event is only logged. The jar's other classes
// (UMConfigure, MobclickAgent.PageMode) are used as they are.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    /** Counts one occurrence of the event. */
    public static void onEvent(Context context, String eventId) {
        Log.d("MobclickAgent", "event " + eventId);
    }
}

package com.yx.callshow.cool.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** The app's release channel, the manifest's UMENG_CHANNEL meta-data. */
public class ChannelUtil {
    private static final String KEY = "UMENG_CHANNEL";

    /** The channel name, or "" when the manifest names none. */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(KEY) != null) {
                return String.valueOf(info.metaData.get(KEY));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}

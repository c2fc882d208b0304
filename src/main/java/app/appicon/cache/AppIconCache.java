/*
 * Static state shared with AppIconLoader: an icon cache directory under the app's external cache
 * directory, a loading flag, and a map from package name to display label.
 */
package app.appicon.cache;

import com.yx.callshow.cool.app.MyApplication;

import com.blankj.utilcode.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class AppIconCache {
    public static final String cacheDir = MyApplication.Companion.getContext().getExternalCacheDir() + "/app_icon";

    /**
     * AppIconLoader sets this to false when its pass ends, either normally or after catching an
     * Exception.
     */
    public static boolean loading = false;
    public static Map labelCache = new HashMap();

    /**
     * Returns the cached label only for an installed package (AppUtils.isAppInstalled), otherwise null.
     */
    public static String getLabel(String packageName) {
        if (AppUtils.isAppInstalled(packageName)) {
            return (String) labelCache.get(packageName);
        }
        return null;
    }


}

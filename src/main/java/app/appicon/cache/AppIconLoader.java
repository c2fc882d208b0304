/*
 * Runnable that walks the installed applications, drops those with FLAG_SYSTEM, and stores each
 * remaining package's display label in AppIconCache.labelCache, keyed by package name. It ends by
 * clearing AppIconCache.loading, on normal completion and on a caught Exception alike.
 */
package app.appicon.cache;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class AppIconLoader implements Runnable{
    public Context appContext;
    public AppIconLoader(Context appContext) {
        this.appContext = appContext;
    }

    @Override
    public void run() {
        Context context = appContext;
        try {
            List<ApplicationInfo> packages = context.getPackageManager().getInstalledApplications(0);
            Iterator<ApplicationInfo> i = packages.iterator();
            while (i.hasNext()) {
                ApplicationInfo info = i.next();
                boolean isSystem = ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
                if (isSystem) {
                    // Removal goes through the iterator so the loop can prune the list while it
                    // walks it.
                    i.remove();
                }
            }
            for (ApplicationInfo info:packages) {
                String packageName = info.packageName;
                String iconFileName = AppIconCache.cacheDir + "/" + packageName;
                // loadLabel falls back to the package name when the app has no label, and a later
                // pass overwrites the entry for the same package.
                AppIconCache.labelCache.put(info.packageName, info.loadLabel(context.getPackageManager()).toString());

                //检查图标缓存文件是否存在，结果未使用
                new File(iconFileName).exists();

            }
            AppIconCache.loading = false;
        }catch(Exception e){
            AppIconCache.loading = false;
        }
    }
}

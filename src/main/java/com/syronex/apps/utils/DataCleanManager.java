/*
 * Sums and clears the files under the app's internal cache and external cache folders, walking
 * subfolders recursively. A null folder, such as an external cache that cannot be reached, counts
 * as empty and is skipped.
 */
package com.syronex.apps.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/** Size and clearing of the app's internal and external cache folders. */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        // Byte counts are added as longs and then turned into a double for unit scaling.
        double size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        // Divides by 1024 until the value is under 1024 or the unit reaches GB. For example,
        // 1,572,864 bytes becomes 1536 KB and then 1.5 MB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Locale.US keeps the decimal point a dot; output looks like "0.0B" or "1.5MB".
        return String.format(Locale.US, "%.1f%s", size, units[unit]);
    }

    /** Deletes everything inside both cache folders, keeping the folders themselves. */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File dir) {
        // listFiles returns null for a missing path or a non-folder, and the null check then gives
        // a size of 0.
        File[] files = dir == null ? null : dir.listFiles();
        long size = 0;
        if (files != null) {
            // Subfolders are summed recursively; files add their length in bytes.
            for (File file : files)
                size += file.isDirectory() ? getFolderSize(file) : file.length();
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Contents go first, because File.delete does not remove a folder that still holds
                // files.
                deleteContents(file);
                file.delete();
            }
        }
    }
}

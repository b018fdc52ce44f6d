/*
 * Both operations walk each cache tree recursively. Sizing adds up plain file lengths. Clearing
 * deletes everything inside each cache directory but keeps the cache directories themselves.
 */
package com.melsatro.yugai.pxwk.util;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Size and clearing of the app's cache folders (internal and, if any, external).
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = 0;
        for (File dir : cacheDirs(context)) {
            size += sizeOf(dir);
        }
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        for (File dir : cacheDirs(context)) {
            // listFiles returns null for a missing or unreadable folder, which is then skipped.
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    delete(file);
                }
            }
        }
    }

    private static List<File> cacheDirs(Context context) {
        List<File> dirs = new ArrayList<>();
        dirs.add(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            dirs.add(context.getExternalCacheDir());
        }
        return dirs;
    }

    private static long sizeOf(File file) {
        File[] files = file.listFiles();
        // A null listing means a plain file, or a directory that can't be listed, and its own
        // length is counted; directory entries add nothing of their own.
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File child : files) {
            size += sizeOf(child);
        }
        return size;
    }

    private static void delete(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                delete(child);
            }
        }
        // Children go first because File.delete fails on a non-empty directory. Its boolean result
        // is ignored, so anything that can't be removed simply stays.
        file.delete();
    }

    /**
     * Bytes as K, M or G with two decimals at most, e.g. 0 -> "0K", 1536 -> "1.5K", 3145728 -> "3M".
     */
    static String formatSize(long bytes) {
        String[] units = {"K", "M", "G"};
        double size = bytes / 1024.0;
        int unit = 0;
        // Division stops at G, so 1024 G and more stay in G. For example, 3145728 bytes is 3072 K,
        // divided once to 3.0 M.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Trailing zeros and then a dangling dot are removed: "1.50" becomes "1.5" and "3.00"
        // becomes "3". Locale.US keeps the separator a dot, which the regex relies on.
        String number = String.format(Locale.US, "%.2f", size).replaceAll("\\.?0+$", "");
        return number + units[unit];
    }
}

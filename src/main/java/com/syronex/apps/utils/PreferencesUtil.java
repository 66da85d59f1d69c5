/*
 * Stores and reads login and identity strings in the private SharedPreferences file "syronex"
 * through one key-based save and get pair. A missing key reads as "", so callers test for
 * emptiness rather than null. logout removes only the token and user info, so "index" and the
 * other keys survive it.
 */
package com.syronex.apps.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Login and identity state kept in the SharedPreferences file "syronex". */
public class PreferencesUtil {

    private static final String TOKEN = "token";
    private static final String USER_INFO = "user_info";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("syronex", Context.MODE_PRIVATE);
    }

    private static void save(Context context, String key, String value) {
        // apply writes to disk in the background. A get right after it still sees the new value,
        // because the in-memory map is updated at once.
        sp(context).edit().putString(key, value).apply();
    }

    private static String get(Context context, String key) {
        // The default "" is what a fresh install or a logged-out user returns.
        return sp(context).getString(key, "");
    }

    public static void saveUserToken(Context context, String token) {
        save(context, TOKEN, token);
    }

    public static String getUserToken(Context context) {
        return get(context, TOKEN);
    }

    /**
     * The phone argument is stored under "user_info", so getUserInfo returns that phone string.
     */
    public static void saveUserInfo(Context context, String phone) {
        save(context, USER_INFO, phone);
    }

    public static String getUserInfo(Context context) {
        return get(context, USER_INFO);
    }

    public static void saveIndex(Context context, String index) {
        save(context, "index", index);
    }

    public static String getIndex(Context context) {
        return get(context, "index");
    }

    /**
     * This class only reads "device_list" and "imgs"; a key that nothing has saved returns "".
     */
    public static String getDeviceList(Context context) {
        return get(context, "device_list");
    }

    public static String imgs(Context context) {
        return get(context, "imgs");
    }

    public static void logout(Context context) {
        // Both removals go in one edit, so they are applied together.
        sp(context).edit().remove(TOKEN).remove(USER_INFO).apply();
    }
}

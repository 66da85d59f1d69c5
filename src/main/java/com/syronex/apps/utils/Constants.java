package com.syronex.apps.utils;

import android.os.Environment;

public class Constants {

    /**
     * The app's data folder for photos and crops: its own folder on external storage, which needs
     * no storage permission (getExternalFilesDir's place; the system creates the parent).
     */
    public static final String MAIN_PATH = Environment.getExternalStorageDirectory().getPath()
            + "/Android/data/com.syronex.apps/files/syronex";

    public static String getPhotoName() {
        return "IMG_" + System.currentTimeMillis() + ".jpg";
    }
}

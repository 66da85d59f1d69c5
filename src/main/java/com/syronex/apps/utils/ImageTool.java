package com.syronex.apps.utils;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class ImageTool {

    /** A content Uri for the file, served by the app's FileProvider (res/xml/file_paths.xml). */
    public static Uri getUriByPath(Context context, String path) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
    }
}

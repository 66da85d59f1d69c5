package com.syronex.apps.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/** Opens the camera or the album; results come back to the activity with these request codes. */
public class ChoosePictureUtils {

    public static final int ALBUM = 1;
    public static final int CAMERA = 2;
    public static final int CUT_PHOTO = 3;

    /** Where the last openCamera asked the camera to write its photo. */
    public static Uri imageUri;

    public static void openCamera(Activity activity) {
        // Makes the system create the app's external folder, which apps may not create themselves.
        activity.getExternalFilesDir(null);
        File file = new File(Constants.MAIN_PATH, Constants.getPhotoName());
        file.getParentFile().mkdirs();
        imageUri = ImageTool.getUriByPath(activity, file.getPath());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, CAMERA);
    }

    public static void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, ALBUM);
    }
}

package com.syronex.apps.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.File;

/** Prepares the app's data folder (Constants.MAIN_PATH), then stops. */
public class InitDataService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Makes the system create the app's external folder, which apps may not create themselves.
        getExternalFilesDir(null);
        new File(Constants.MAIN_PATH).mkdirs();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

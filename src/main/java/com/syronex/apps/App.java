package com.syronex.apps;

import android.app.Application;

import cn.leancloud.AVOSCloud;

/** Initialises LeanCloud with the app id, key and server URL from the string resources. */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AVOSCloud.initialize(this, getString(R.string.leancloud_app_id),
                getString(R.string.leancloud_app_key), getString(R.string.leancloud_server_url));
    }
}

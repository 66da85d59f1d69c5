package com.syronex.apps.UI.Splash;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;

import com.syronex.apps.NetWork.respond.GetMockData;
import com.syronex.apps.R;
import com.syronex.apps.UI.Basic.BasicActivity;
import com.syronex.apps.UI.Login.LoginActivity;
import com.syronex.apps.UI.Main.MainActivity;
import com.syronex.apps.UI.View.MyDialog;
import com.syronex.apps.UI.View.ProgressDialog;
import com.syronex.apps.UI.View.ProtDialog;
import com.syronex.apps.utils.InitDataService;
import com.syronex.apps.utils.PreferencesUtil;
import com.syronex.apps.utils.SyatemUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class SplashActivity extends BasicActivity {

    private TextView tv_name;

    private GetMockData infos;

    private ProgressDialog proDialog;

    private MyDialog myDialog;

    private long downloadId;

    private String token;

    private String aSwitch;
    private String url1;
    private String url2;

    private String url;
    private int REQUEST_CODET = 0;

    private Subscription progress;
    private DownloadReceiver downloadReceiver;

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spalsh);

        tv_name = findViewById(R.id.tv_name);
        tv_name.setText(getResourcesString(R.string.app_name) + " V" + SyatemUtils.getAppVersionName(this));

        PreferencesUtil.getDeviceList(this);

        PreferencesUtil.getUserInfo(this);

        String userToken = PreferencesUtil.getUserToken(this);
        if (!TextUtils.isEmpty(userToken)) {
            startService(new Intent(this, InitDataService.class));
        }

        getToken();
    }

    private void getToken() {

        token = PreferencesUtil.getUserToken(this);

        if (TextUtils.isEmpty(token)) {
            new ProtDialog(SplashActivity.this)
                    .builder()
                    .setTitle(getString(R.string.security_policy))
                    .setCancelable(false)
                    .setMsg("欢迎使用" + getResourcesString(R.string.app_name) + "App，在你使用时，" +
                            "为了更好的保护您的个人信息安全，请您充分了解在登录使用" + getResourcesString(R.string.app_name) + "过程中根据您使用服务的具体功能" +
                            "需要收集您个人信息的情形。在注册App服务前，请认真阅读")
                    .setNegativeButton(getString(R.string.no_agree), R.color.black, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            }
                    ).setPositiveButton(getString(R.string.agree_splash), R.color.white, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getMock();
                                }
                            }
                    ).show();
        } else {
            getMock();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void getMock() {
        // 构造一个查询
        AVQuery<AVObject> query = new AVQuery<>("splash");
        // 调用异步方法
        query.getInBackground("61371e4c7a46306945d0f823").subscribe(new Observer<AVObject>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(AVObject splash) {
                //获取添加的属性
                aSwitch = splash.getString("switch");
                url1 = splash.getString("url1");
                url2 = splash.getString("url2");
                //根据开关决定跳转
                setDatas();
            }

            @Override
            public void onError(Throwable throwable) {
                // without the switch, go on as when none is set
                aSwitch = "";
                setDatas();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void setDatas() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    Thread.sleep(500);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if (aSwitch.equals("1")) {
                    startActivity(new Intent(SplashActivity.this, WebViewActivity.class).putExtra("url",url1));
                    finish();
                } else if (aSwitch.equals("2")){
                    url = url2;

                    if (ContextCompat.checkSelfPermission(SplashActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED){
                        ActivityCompat.requestPermissions(SplashActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                REQUEST_CODET);
                    }else {
                        DownApkLoad(url);
                    }
                } else if (aSwitch.equals("3")){
                    Intent intent= new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(url1);
                    intent.setData(content_url);
                    startActivity(intent);
                } else if(TextUtils.isEmpty(token)){
                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                    finish();
                }else {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    finish();
                }


            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODET) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                DownApkLoad(url);
            }
        }
    }

    private void DownApkLoad(String url) {
        proDialog = new ProgressDialog(this)
                .builder()
                .setTitle(getResourcesString(R.string.app_name) + "正在更新")
                .setCancelable(false);
        proDialog.show();

        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);

        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, getResourcesString(R.string.app_name) + ".apk");

        request.setTitle(getResourcesString(R.string.app_name));
        request.setDescription("下载中");
        request.setMimeType("application/vnd.android.package-archive");
        request.setVisibleInDownloadsUi(true);

        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        downloadId = manager.enqueue(request);

        getObservable(downloadId);

        downloadReceiver = new DownloadReceiver();
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progress != null) {
            progress.unsubscribe();
        }
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
        }
    }

    private class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Intent intent_view = new Intent(Intent.ACTION_VIEW);
            intent_view.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = downloadManager.getUriForDownloadedFile(downloadId);

            proDialog.dismiss();

            Log.d("DownloadManager", "apk存储路径 : " + uri);
            intent_view.setDataAndType(uri, "application/vnd.android.package-archive");
            if (uri != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent_view.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 添加这一句表示对目标应用临时授权该Uri所代表的文件
                }
                context.startActivity(intent_view);
                finish();
            }
        }
    }


    public void getObservable(long id) {
        progress = Observable.interval(1000, 1000, TimeUnit.MILLISECONDS)
                .takeUntil(new Func1<Long, Boolean>() {
                    @Override
                    public Boolean call(Long aLong) {
                        return false;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        int downloadPercent = getDownloadPercent(id);
                        proDialog.setMsg(downloadPercent+"%").setProgrss(downloadPercent);
                    }
                });
    }

    private int getDownloadPercent(long id) {
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(id);
        Cursor cursor = downloadManager.query(query);
        try {
            if (cursor.moveToFirst()) {
                int bytesDownLoadIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                int bytesTotalIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                long bytesDownLoadSoFar = cursor.getLong(bytesDownLoadIndex);
                long bytesTotal = cursor.getLong(bytesTotalIndex);
                // 总大小未知时不计算进度
                if (bytesTotal <= 0) {
                    return 0;
                }
                return (int) (100 * bytesDownLoadSoFar / bytesTotal);
            }
            return 0;
        } finally {
            cursor.close();
        }
    }
}

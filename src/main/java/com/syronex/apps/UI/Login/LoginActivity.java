package com.syronex.apps.UI.Login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.syronex.apps.R;
import com.syronex.apps.UI.Basic.BasicActivity;
import com.syronex.apps.UI.Main.MainActivity;
import com.syronex.apps.utils.PreferencesUtil;

/**
 * Phone and password sign-in. The sign-in is a local stand-in (no sign-in server exists): any
 * filled-in pair is accepted, a token is made on the device and saved with the phone as user info.
 */
public class LoginActivity extends BasicActivity {

    private EditText ed_phone;
    private EditText ed_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setBarHeight();
        setBlackTextStatusBar(false);
        ed_phone = findViewById(R.id.ed_phone);
        ed_password = findViewById(R.id.ed_password);
        findViewById(R.id.tv_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_login) {
            String phone = ed_phone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                showToast("请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(ed_password.getText().toString())) {
                showToast("请输入密码");
                return;
            }
            PreferencesUtil.saveUserToken(this, "token_" + phone + System.currentTimeMillis());
            PreferencesUtil.saveUserInfo(this, phone);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
}

/*
 * Collects free-text feedback on a single screen with a back control and a submit control, both
 * routed to this activity's onClick by view id. Submitting with an empty field only shows a toast;
 * otherwise a confirmation dialog appears, and its button closes the screen.
 */
package com.syronex.apps.UI.Main.Home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syronex.apps.R;
import com.syronex.apps.UI.Basic.BasicActivity;
import com.syronex.apps.UI.View.MyDialog;

public class FanKuiActivity extends BasicActivity {

    private TextView tv_title;
    private EditText editText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fan_kui);

        setBarHeight();
        setBlackTextStatusBar(false);
        findViewById(R.id.iv_back).setOnClickListener(this);
        // Both registrations point at this activity, so onClick below tells the two controls apart
        // by view id.
        findViewById(R.id.tv_tijiao).setOnClickListener(this);

        editText=findViewById(R.id.editText);
        tv_title=findViewById(R.id.tv_title);
        tv_title.setText("用户反馈");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: {
                finish();
            }
            return;

            case R.id.tv_tijiao: {
                // TextUtils.isEmpty only tests for zero length, so text made only of spaces passes
                // this check and reaches the dialog.
                if (TextUtils.isEmpty(editText.getText().toString())){
                    showToast("请填写资料");
                }else {
                    // setCancelable(false) keeps the dialog up until its button is pressed, and
                    // that button is the only path that finishes the activity after a submit.
                    new MyDialog(FanKuiActivity.this).builder()
                            .setTitle("提示")
                            .setMsg("已提交,", R.color.black)
                            .setPositiveButton(getResources().getString(R.string.confirm), R.color.white, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    FanKuiActivity.this.finish();
                                }
                            }).setCancelable(false).show();
                }
            }
            return;
        }
    }
}

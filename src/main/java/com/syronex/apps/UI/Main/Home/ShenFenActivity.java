/*
 * Collects a name, a phone number and a type picked from a snapping wheel dialog, and moves on to
 * UpdateActivity only when all three are set. onClick routes the back, type-row and submit taps.
 * The type row calls initScroll, which builds a SelectDialog around a vertical RecyclerView. That
 * list's scroll listener records the snapped entry in textState, and the dialog's confirm button
 * copies that value into tv_name. The submit check treats tv_name as unset while it still shows
 * its placeholder text, so confirm must have run at least once before submitting works.
 */
package com.syronex.apps.UI.Main.Home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.syronex.apps.Adapter.SelectAdapter;
import com.syronex.apps.R;
import com.syronex.apps.UI.Basic.BasicActivity;
import com.syronex.apps.UI.View.CenterLayoutManager;
import com.syronex.apps.UI.View.SelectDialog;

import java.util.ArrayList;

public class ShenFenActivity extends BasicActivity {

    private TextView tv_title;
    private TextView tv_name;
    private EditText ed_name;
    private EditText ed_phone;
    /**
     * Entry picked by the last snapped scroll. It is reset to empty each time the dialog opens, so
     * confirm falls back to the first entry if the user never scrolls.
     */
    private String textState;
    private RecyclerView rv_state;
    /**
     * Replaced on every initScroll call; the confirm and cancel listeners read this field, so they
     * dismiss whichever dialog is current.
     */
    private SelectDialog selectDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shen_fen);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_down).setOnClickListener(this);
        findViewById(R.id.ll_name).setOnClickListener(this);
        setBarHeight();
        setBlackTextStatusBar(false);
        tv_title = findViewById(R.id.tv_title);
        tv_name = findViewById(R.id.tv_name);
        ed_name = findViewById(R.id.ed_name);
        ed_phone = findViewById(R.id.ed_phone);
        tv_title.setText("身份认证");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_name:
                // The options are rebuilt on each tap in this fixed order, which makes the first
                // one the default that confirm uses without a scroll.
                ArrayList<String> types = new ArrayList<>();
                types.add("个人兼职");
                types.add("招聘兼职");
                initScroll(types, tv_name);
                break;
            case R.id.tv_down:
                String name = ed_name.getText().toString();
                String phone = ed_phone.getText().toString();
                // The type counts as missing while tv_name still holds the "请选择" text, which only
                // the dialog's confirm button replaces.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || tv_name.getText().toString().equals("请选择")) {
                    showToast("请将资料填写完整");
                    return;
                }
                // Finishing right after starting the next screen means that going back from
                // UpdateActivity skips this form.
                startActivity(new Intent(this, UpdateActivity.class));
                finish();
                break;
        }
    }

    public void initScroll(ArrayList<String> list, TextView tv_name) {
        textState = "";
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_choose_addr, null);
        rv_state = view.findViewById(R.id.rv_state);
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {     //确定
            @Override
            public void onClick(View view) {
                // Example: with the list {"个人兼职", "招聘兼职"} and no scroll since opening, textState
                // is empty, so tv_name gets "个人兼职".
                tv_name.setText(!TextUtils.isEmpty(textState) ? textState : list.get(0));
                selectDialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {       //取消
            @Override
            public void onClick(View view) {
                selectDialog.dismiss();
            }
        });
        selectDialog = new SelectDialog(this, view);
        SelectAdapter adapter = new SelectAdapter(this, list);
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        // LinearSnapHelper throws IllegalStateException if the RecyclerView already has a fling
        // listener, so any existing one is cleared before attaching.
        rv_state.setOnFlingListener(null);
        linearSnapHelper.attachToRecyclerView(rv_state);
        CenterLayoutManager manager = new CenterLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rv_state.setLayoutManager(manager);
        rv_state.setAdapter(adapter);
        rv_state.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Set in onScrolled so that the idle callback only acts after real movement, not on an
            // idle state reached without scrolling.
            boolean mScrolled = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mScrolled) {
                    mScrolled = false;
                    // LinearSnapHelper reports the child closest to the list's centre; matching it
                    // against the visible positions gives the position used to read list.
                    View snapView = linearSnapHelper.findSnapView(rv_state.getLayoutManager());
                    if (snapView == null)
                        return;
                    RecyclerView.LayoutManager layoutManager = rv_state.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        int first = linearLayoutManager.findFirstVisibleItemPosition();
                        int last = linearLayoutManager.findLastVisibleItemPosition();
                        for (int i = first; i <= last; i++) {
                            if (snapView.equals(linearLayoutManager.findViewByPosition(i))) {
                                textState = list.get(i - 1);
                                return;
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Any nonzero offset marks a scroll, which the next idle state then turns into a
                // selection.
                if (dx != 0 || dy != 0)
                    mScrolled = true;
            }
        });
        selectDialog.show();
    }
}

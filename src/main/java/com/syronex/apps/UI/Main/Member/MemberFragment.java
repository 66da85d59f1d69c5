/*
 * Member tab that shows the saved user info and an identity status, both read from
 * PreferencesUtil. initView keeps the two TextViews and registers this fragment for the identity
 * and settings rows. reShow rewrites both labels. It runs on every onResume and when MainActivity
 * switches back to this tab, so the labels update after returning from ShenFenActivity.
 */
package com.syronex.apps.UI.Main.Member;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syronex.apps.R;
import com.syronex.apps.UI.Basic.BasicFragment;
import com.syronex.apps.UI.Main.Home.ShenFenActivity;
import com.syronex.apps.utils.PreferencesUtil;

/**
 * Member tab: the saved user info and the identity state, with rows to identity and settings.
 */
public class MemberFragment extends BasicFragment {

    private TextView tv_user;
    private TextView tv_state;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; the view returned here becomes the fragment's root through
        // onCreateView.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_member, null);
        tv_user = view.findViewById(R.id.tv_user);
        tv_state = view.findViewById(R.id.tv_state);
        view.findViewById(R.id.ll_shenfen).setOnClickListener(this);
        view.findViewById(R.id.ll_seeting).setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the labels each time the fragment resumes, for example after ShenFenActivity
        // finishes.
        reShow();
    }

    /**
     * MainActivity may call this before the view exists (a start on this tab), hence the check.
     */
    @Override
    public void reShow() {
        if (tv_user == null) {
            return;
        }
        tv_user.setText(PreferencesUtil.getUserInfo(getContext()));
        // The status is "已认证" only when the stored index is exactly "ok". null or any other value
        // gives "未认证", and calling equals on the literal avoids a NullPointerException when the
        // value is null.
        tv_state.setText("ok".equals(PreferencesUtil.getIndex(getContext())) ? "已认证" : "未认证");
    }

    @Override
    public void onClick(View view) {
        // Exactly two views use this listener, so any other id does nothing.
        switch (view.getId()) {
            case R.id.ll_shenfen:
                startActivity(new Intent(getActivity(), ShenFenActivity.class));
                break;
            case R.id.ll_seeting:
                startActivity(new Intent(getActivity(), SeetingActivity.class));
                break;
        }
    }
}

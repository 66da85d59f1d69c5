/*
 * Home tab content: inflates a layout of tappable images and tiles and routes each tap by view id.
 * A tap opens YouHuiActivity, switches the hosting MainActivity to its publication tab, or opens
 * HomeInfoActivity with a category label. The fragment is its own click listener, registered in
 * initView.
 */
package com.syronex.apps.UI.Main.Home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syronex.apps.R;
import com.syronex.apps.UI.Basic.BasicFragment;
import com.syronex.apps.UI.Main.MainActivity;

public class HomeFragment extends BasicFragment {

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with no parent, so layout_ attributes on the layout's root are not
        // applied against a container.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_home, null);
        view.findViewById(R.id.iv_pic_1).setOnClickListener(this);
        view.findViewById(R.id.iv_pic_2).setOnClickListener(this);
        view.findViewById(R.id.view_1).setOnClickListener(this);
        view.findViewById(R.id.view_2).setOnClickListener(this);
        view.findViewById(R.id.view_3).setOnClickListener(this);
        view.findViewById(R.id.view_4).setOnClickListener(this);
        view.findViewById(R.id.cl_content).setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_pic_1:
                // Only iv_pic_1 leads here, and it passes no extras.
                startActivity(new Intent(getActivity(), YouHuiActivity.class));
                break;
            case R.id.cl_content:
                // Goes through the static MainActivity instance, which stays null until a
                // MainActivity has been created.
                MainActivity.mainActivity.switchFragment(MainActivity.PUBLICATION_FRAGMENT);
                break;
            case R.id.iv_pic_2:
                // Each tile opens HomeInfoActivity with a category label in the "name" extra.
                startActivity(new Intent(getActivity(), HomeInfoActivity.class).putExtra("name", "运动包"));
                break;
            case R.id.view_1:
                startActivity(new Intent(getActivity(), HomeInfoActivity.class).putExtra("name", "冲锋衣裤"));
                break;
            case R.id.view_2:
                startActivity(new Intent(getActivity(), HomeInfoActivity.class).putExtra("name", "软壳衣裤"));
                break;
            case R.id.view_3:
                startActivity(new Intent(getActivity(), HomeInfoActivity.class).putExtra("name", "抓绒衣裤"));
                break;
            case R.id.view_4:
                startActivity(new Intent(getActivity(), HomeInfoActivity.class).putExtra("name", "健身服"));
                break;
        }
    }

    /**
     * MainActivity.switchFragment calls this right after showing this fragment again. It does
     * nothing here, so returning to the home tab refreshes nothing.
     */
    @Override
    public void reShow() {

    }
}

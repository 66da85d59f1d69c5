/*
 * Binds job entries from a JianZhiData reply into plain text rows for a RecyclerView. The owner
 * supplies a tap listener at construction and a list through setDatas, which redraws all rows.
 * onCreateViewHolder inflates item_hu_wai and the ViewHolder caches its three TextViews once.
 * onBindViewHolder copies the name, pay and address strings into those views and sends row taps to
 * the listener.
 */
package com.syronex.apps.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syronex.apps.NetWork.respond.JianZhiData;
import com.syronex.apps.R;

import java.util.ArrayList;

/**
 * Job rows: job name, pay and full address. A row tap reports its position.
 */
public class HuWaiAdapter extends RecyclerView.Adapter<HuWaiAdapter.ViewHolder> {
    /**
     * Empty until setDatas is called. After that it is the caller's list itself, not a copy, so
     * PaiDanActivity can read the same entries by position when a row is tapped.
     */
    ArrayList<JianZhiData.DjListDTO> datas = new ArrayList<>();
    Context context;
    OnItemClickListener onItemClickListener;

    public HuWaiAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    public void setDatas(ArrayList<JianZhiData.DjListDTO> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hu_wai, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        JianZhiData.DjListDTO bean = datas.get(position);
        // The three strings are set exactly as received, with no prefix or formatting.
        holder.tv_name.setText(bean.getJobname());
        holder.tv_money.setText(bean.getMoney());
        holder.tv_address.setText(bean.getFullAddress());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position as bound; the owner uses it to index its own copy of the
                // same list.
                onItemClickListener.onClick(position, v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_money, tv_address;

        public ViewHolder(@NonNull View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_money = view.findViewById(R.id.tv_money);
            tv_address = view.findViewById(R.id.tv_address);
        }
    }

    public interface OnItemClickListener {
        public void onClick(int position, View view);
    }
}

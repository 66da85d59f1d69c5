/*
 * Shows coupon rows from plain string maps instead of a reply model. setDatas hands over the list
 * and redraws every row. onCreateViewHolder inflates item_news3 and caches four TextViews, and
 * onBindViewHolder builds each label by joining fixed Chinese text with one map value. A row tap
 * reports the bound position to the listener passed to the constructor.
 */
package com.syronex.apps.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syronex.apps.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Coupon rows built from maps with the keys money, moneyMax, date and time. A row tap reports its
 * position.
 */
public class News3Adapter extends RecyclerView.Adapter<News3Adapter.ViewHolder> {
    /**
     * Shared with the caller once setDatas runs, because the reference is stored rather than
     * copied.
     */
    ArrayList<HashMap<String, String>> datas = new ArrayList<>();
    Context context;
    OnItemClickListener onItemClickListener;

    public News3Adapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    public void setDatas(ArrayList<HashMap<String, String>> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_news3, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        HashMap<String, String> map = datas.get(position);
        // For a map where money is "5" and moneyMax is "50", the row shows "¥5" and "满50元可用". A
        // missing key returns null, which string concatenation turns into the text "null".
        holder.tv_money.setText("¥" + map.get("money"));
        holder.tv_money_max.setText("满" + map.get("moneyMax") + "元可用");
        // The date and time values are inserted as given, after their use-time and claim-time
        // labels, with no parsing or formatting.
        holder.tv_date.setText("使用时间：" + map.get("date"));
        holder.tv_time.setText("领取时间：" + map.get("time"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is fixed when the row is bound. The listener set in the constructor
                // is called on the main thread.
                onItemClickListener.onClick(position, v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_money, tv_money_max, tv_date, tv_time;

        public ViewHolder(@NonNull View view) {
            super(view);
            tv_money = view.findViewById(R.id.tv_money);
            tv_money_max = view.findViewById(R.id.tv_money_max);
            tv_date = view.findViewById(R.id.tv_date);
            tv_time = view.findViewById(R.id.tv_time);
        }
    }

    public interface OnItemClickListener {
        public void onClick(int position, View view);
    }
}

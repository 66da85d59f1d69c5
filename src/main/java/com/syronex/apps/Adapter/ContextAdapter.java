/*
 * Binds goods entries from a ContextData reply into RecyclerView cards. The owner passes a tap
 * listener at construction and later hands over a list through setDatas, which redraws every row.
 * onCreateViewHolder inflates item_context and the ViewHolder looks up its three views once.
 * onBindViewHolder then fills those views for each position and routes a row tap back to the
 * listener.
 */
package com.syronex.apps.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syronex.apps.NetWork.respond.ContextData;
import com.syronex.apps.R;

import java.util.ArrayList;

/**
 * Goods cards: first picture, title and cost. A row tap reports its position.
 */
public class ContextAdapter extends RecyclerView.Adapter<ContextAdapter.ViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 before setDatas is called. setDatas replaces the
     * reference rather than copying, so the owner and the adapter then share one list.
     */
    ArrayList<ContextData.InfoBean> datas = new ArrayList<>();
    Context context;
    OnItemClickListener onItemClickListener;

    public ContextAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * notifyDataSetChanged rebinds all visible rows, because nothing records which entries
     * changed.
     */
    public void setDatas(ArrayList<ContextData.InfoBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_context, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        ContextData.InfoBean bean = datas.get(position);
        // Only the first picture is shown, so each entry needs a non-empty pics list or get(0)
        // throws. The placeholder stays until Glide has loaded the image.
        Glide.with(context).load(bean.getPics().get(0)).placeholder(R.drawable.ic_placeholder).into(holder.iv_pic);
        holder.tv_title.setText(bean.getTitle());
        // The cost text is shown unchanged after the yen sign; for example, cost "59" appears as
        // "¥59".
        holder.tv_cost.setText("¥" + bean.getCost());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position this holder was bound at. The listener is called on the
                // main thread and must have been passed in non-null.
                onItemClickListener.onClick(position, v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_pic;
        TextView tv_title, tv_cost;

        public ViewHolder(@NonNull View view) {
            super(view);
            iv_pic = view.findViewById(R.id.iv_pic);
            tv_title = view.findViewById(R.id.tv_title);
            tv_cost = view.findViewById(R.id.tv_cost);
        }
    }

    public interface OnItemClickListener {
        public void onClick(int position, View view);
    }
}

/*
 * Fills a product grid from a ShangChengData reply. The owner passes a tap listener at
 * construction, then gives the product list to setDatas, which stores it and redraws every cell.
 * onCreateViewHolder inflates item_shang_cheng and the ViewHolder finds the image and two text
 * views once. onBindViewHolder asks Glide to load the picture, sets the name and price, and wires
 * a cell tap back to the listener with its position.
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
import com.syronex.apps.NetWork.respond.ShangChengData;
import com.syronex.apps.R;

import java.util.ArrayList;

/**
 * Product grid cells: picture, name and market price. A cell tap reports its position.
 */
public class ShangChengAdapter extends RecyclerView.Adapter<ShangChengAdapter.ViewHolder> {
    /**
     * Starts empty so the grid shows nothing before data arrives. setDatas then swaps in the
     * caller's list itself rather than a copy.
     */
    ArrayList<ShangChengData.ResultDTO.DataDTO> datas = new ArrayList<>();
    Context context;
    OnItemClickListener onItemClickListener;

    public ShangChengAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * All cells are rebound, because the change is not broken down into inserted or moved items.
     */
    public void setDatas(ArrayList<ShangChengData.ResultDTO.DataDTO> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_shang_cheng, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        ShangChengData.ResultDTO.DataDTO bean = datas.get(position);
        // Glide loads the image URL into the cell's ImageView and shows ic_placeholder until the
        // load finishes. Because the call is tied to the adapter's context, loads follow that
        // context's lifecycle.
        Glide.with(context).load(bean.getImage()).placeholder(R.drawable.ic_placeholder).into(holder.iv_img);
        holder.tv_name.setText(bean.getName());
        // The market price string is shown after a yen sign without parsing; for example, "128.00"
        // shows as "¥128.00".
        holder.tv_money.setText("¥" + bean.getMarketPrice());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends back the position this cell was bound at, together with the tapped view.
                onItemClickListener.onClick(position, v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_name, tv_money;

        public ViewHolder(@NonNull View view) {
            super(view);
            iv_img = view.findViewById(R.id.iv_img);
            tv_name = view.findViewById(R.id.tv_name);
            tv_money = view.findViewById(R.id.tv_money);
        }
    }

    public interface OnItemClickListener {
        public void onClick(int position, View view);
    }
}

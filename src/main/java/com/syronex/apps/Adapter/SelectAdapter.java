package com.syronex.apps.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syronex.apps.R;

import java.util.ArrayList;

/**
 * Rows of a picker wheel. One blank row comes before and one after the items, so the first and
 * last item can snap to the centre; item list.get(p - 1) is at adapter position p.
 */
public class SelectAdapter extends RecyclerView.Adapter<SelectAdapter.ViewHolder> {
    Context context;
    ArrayList<String> list;

    public SelectAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder((TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_name.setText(position > 0 && position <= list.size() ? list.get(position - 1) : "");
    }

    @Override
    public int getItemCount() {
        return list.size() + 2;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        public ViewHolder(@NonNull TextView view) {
            super(view);
            tv_name = view;
        }
    }
}

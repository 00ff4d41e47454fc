/*
 * Shows the home-page navigation entries as text cells, tinting a name when its entry gives a
 * color, and sends a tapped entry's URL to MainActivity.loadUrl. The list is held as given, so
 * changes made to it elsewhere appear after a notify.
 */
package com.meltavik.look.adapters;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ku.lan.R;
import com.meltavik.look.activities.MainActivity;
import com.meltavik.look.bean.NavigationObject;

import java.util.List;

/**
 * 首页导航格子，点一格在当前窗口打开它的网址
 */
public class InnerAdapter extends RecyclerView.Adapter<InnerAdapter.NavigationHolder> {

    private final List<NavigationObject.NavigationItem> items;

    public InnerAdapter(List<NavigationObject.NavigationItem> items) {
        this.items = items;
    }

    @Override
    public NavigationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NavigationHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_navigation, parent, false));
    }

    @Override
    public void onBindViewHolder(NavigationHolder holder, int position) {
        final NavigationObject.NavigationItem item = items.get(position);
        holder.name.setText(item.getName());
        if (item.getColor() != null) {
            // Color.parseColor accepts strings such as "#FF5722" and throws
            // IllegalArgumentException on text it can't parse.
            holder.name.setTextColor(Color.parseColor(item.getColor()));
        }
        // The row was inflated with the parent's context, so the MainActivity cast in the click
        // handler holds only when this list lives inside a MainActivity.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) v.getContext()).loadUrl(item.getUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    static class NavigationHolder extends RecyclerView.ViewHolder {
        final TextView name;

        NavigationHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.item_navigation_name);
        }
    }
}

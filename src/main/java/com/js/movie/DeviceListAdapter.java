/*
 * RecyclerView adapter over a caller-owned list of devices, where each row shows the device name.
 * The name is coloured text_choose when the device reports itself selected and white otherwise.
 * Tapping a row makes that device the DeviceRegistry selection, which moves the selected flag,
 * then rebinds every row so that the old highlight disappears.
 */
package com.js.movie;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ku.lan.R;
import com.ku.lan.projection.entity.DeviceInfo;

import java.util.List;

/**
 * 描述: 投屏设备列表，点一台设备就把它选为投屏目标，选中的设备名高亮
 */
public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.DeviceHolder> {

    /**
     * The list is held by reference, not copied, so its owner must notify the adapter after
     * changing it.
     */
    private final List<DeviceInfo> devices;
    private final Context context;

    public DeviceListAdapter(List<DeviceInfo> devices, Context context) {
        this.devices = devices;
        this.context = context;
    }

    @Override
    public DeviceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_projection_device, parent, false);
        return new DeviceHolder(view);
    }

    @Override
    public void onBindViewHolder(DeviceHolder holder, int position) {
        DeviceInfo device = devices.get(position);
        holder.name.setText(device.getName());
        // The colour is set on every bind because holders are recycled and may carry a previous
        // row's colour.
        holder.name.setTextColor(ContextCompat.getColor(context, device.isSelected() ? R.color.text_choose : R.color.white));
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    class DeviceHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView name;

        DeviceHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_device_item_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // NO_POSITION happens when a row is tapped during a layout pass or after its item was
            // removed, so the tap is ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            DeviceRegistry.getInstance().setSelectedDevice(devices.get(position));
            notifyDataSetChanged();
        }
    }
}

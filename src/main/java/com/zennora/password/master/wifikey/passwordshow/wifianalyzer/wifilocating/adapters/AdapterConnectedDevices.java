/*
 * Feeds a RecyclerView with ModelConnectPhones entries, with each row inflated from
 * item_layout_connected_device and showing only the entry's IP address. The adapter reads the
 * caller's list directly, so the caller must notify the adapter after changing that list.
 */
package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.R;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.models.ModelConnectPhones;

import java.util.ArrayList;

public class AdapterConnectedDevices extends RecyclerView.Adapter<AdapterConnectedDevices.MyViewHolder> {
    private ArrayList<ModelConnectPhones> list;

    Context context;
    public AdapterConnectedDevices(Context context, ArrayList<ModelConnectPhones> list) {
        this.context = context;
        // The caller's list is kept as is, so a null argument makes getItemCount throw.
        this.list = list;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {

        // Only the IP is bound, and the row reuses the view named ip_wifi to show it.
        myViewHolder.name_wifi.setText(list.get(i).getIp());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The default view type is returned for every position, so all rows share one layout and
        // one view holder pool.
        return super.getItemViewType(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_layout_connected_device, parent, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView name_wifi;

        public MyViewHolder(View view) {
            super(view);
            this.name_wifi=view.findViewById(R.id.ip_wifi);


            // The whole row is registered as the click target, and the handler it calls is onClick
            // below.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
        }



    }


}

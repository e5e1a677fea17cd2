/*
 * Turns the system's scan-results broadcast into a fresh list on screen. It holds the WifiManager,
 * RecyclerView and Context given at construction. Each matching broadcast reads the latest scan
 * results, wraps each one as a ModelWifiNetwork and installs a new AdapterWifiList.
 */
package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import androidx.recyclerview.widget.RecyclerView;

import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.activities.ActivityWifiList;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.adapters.AdapterWifiList;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.models.ModelWifiNetwork;

import java.util.ArrayList;

/**
 * On each scan result broadcast, lists every network found (name and MAC) on the RecyclerView and
 * shows how many there are in ActivityWifiList.network_tv.
 */
public class WifiBroadcastReceiver extends BroadcastReceiver {
    private final WifiManager wifiManager;
    private final RecyclerView recyclerView;
    private final Context context;

    public WifiBroadcastReceiver(WifiManager wifiManager, RecyclerView recyclerView, Context context) {
        this.wifiManager = wifiManager;
        this.recyclerView = recyclerView;
        this.context = context;
    }

    @Override
    public void onReceive(Context c, Intent intent) {
        // Broadcasts with any other action, or with no action, are ignored. Calling equals on the
        // constant means a null action does not throw.
        if (!WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
            return;
        }
        ArrayList<ModelWifiNetwork> networks = new ArrayList<>();
        // There is no filtering or de-duplication, so one SSID seen from two BSSIDs produces two
        // rows.
        for (ScanResult result : wifiManager.getScanResults()) {
            networks.add(new ModelWifiNetwork(result.SSID, result.BSSID));
        }
        // A new adapter replaces the old one on each broadcast rather than updating it, so the
        // list shows only the latest scan.
        recyclerView.setAdapter(new AdapterWifiList(context, networks));
        // Writes the count into the static view ActivityWifiList.network_tv; for example, three
        // results set its text to "3".
        ActivityWifiList.network_tv.setText(String.valueOf(networks.size()));
    }
}

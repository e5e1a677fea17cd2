/*
 * Displays the activity_wifi_details layout as its resource defines it. onCreate sets only the
 * content view and fills no text from the Wi-Fi state.
 */
package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.activities;

import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.R;

public class ActivityWifiDetails extends AppCompatActivity {
    private WifiManager wifiManager;

    TextView name_tv,model_tv,speed_tv,mac_tv,ip_tv,gateway_tv,dns1_tv,dns2_tv;
    ImageView back_btn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_details);
    }
}

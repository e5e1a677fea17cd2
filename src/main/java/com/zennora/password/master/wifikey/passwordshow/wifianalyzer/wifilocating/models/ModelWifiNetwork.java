package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.models;

/**
 * One network from a Wi-Fi scan: its name (SSID) and MAC (BSSID).
 */
public class ModelWifiNetwork {
    private final String name;
    private final String mac;

    public ModelWifiNetwork(String name, String mac) {
        this.name = name;
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }
}

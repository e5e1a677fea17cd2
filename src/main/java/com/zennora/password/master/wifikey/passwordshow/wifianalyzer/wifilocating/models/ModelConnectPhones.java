package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.models;

/**
 * One host that answered the connected-devices scan.
 */
public class ModelConnectPhones {
    private final String ip;

    public ModelConnectPhones(String ip) {
        this.ip = ip;
    }

    public String getIp() {
        return ip;
    }
}

package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.models;

/**
 * One saved password row; time is the save time as a decimal string of epoch millis.
 */
public class ModelSavePass {
    private final String title;
    private final String password;
    private final String time;

    public ModelSavePass(String title, String password, String time) {
        this.title = title;
        this.password = password;
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public String getPassword() {
        return password;
    }

    public String getTime() {
        return time;
    }
}

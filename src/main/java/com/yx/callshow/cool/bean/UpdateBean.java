package com.yx.callshow.cool.bean;

/** Update config: status 1 when present, the value as JSON text (UpdateInfoBean). */
public class UpdateBean {
    private int status;
    private String configValue;

    public int getStatus() {
        return status;
    }

    public String getConfigValue() {
        return configValue;
    }
}

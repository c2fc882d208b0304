/*
 * Filled through setters and sent as checkUpdate's body, where Gson writes each private field
 * under its own name and leaves out null fields.
 */
package com.yx.callshow.cool.bean;

/** Update check request: the config asked for by key. */
public class UpdateRequest {
    private String appSource;
    private String channelName;
    private String configKey;

    public void setAppSource(String appSource) {
        this.appSource = appSource;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }
}

/*
 * Has getters only, and its values come from the update config's JSON text. mustUpdate stays a
 * string, and FxVersionDialog treats only "1" as a forced update.
 */
package com.yx.callshow.cool.bean;

/** The server's newest version. */
public class UpdateInfoBean {
    private String versionId;
    private String versionBody;
    private String downloadUrl;
    private String mustUpdate;

    public String getVersionId() {
        return versionId;
    }

    public String getVersionBody() {
        return versionBody;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getMustUpdate() {
        return mustUpdate;
    }
}

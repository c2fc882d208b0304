// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no registry serves; written for
// this project from its callers. One permission's answer.
package com.tbruyelle.rxpermissions2;

public class Permission {
    public final boolean granted;

    public Permission(boolean granted) {
        this.granted = granted;
    }
}

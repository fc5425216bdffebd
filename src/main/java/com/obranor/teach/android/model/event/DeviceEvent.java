/*
 * Serializable holder of a single int devType, set by the constructor and replaceable through its
 * setter.
 */
package com.obranor.teach.android.model.event;

import java.io.Serializable;

public class DeviceEvent implements Serializable {
    private int devType;

    public DeviceEvent(int devType) {
        this.devType = devType;
    }

    public int getDevType() {
        return devType;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }
}

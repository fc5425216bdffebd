/*
 * Holds a single integer device type, set by the constructor and exposed through a getter and
 * setter.
 */
package com.obranor.teach.android.event;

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

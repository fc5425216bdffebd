package com.obranor.teach.android.bean;

import java.io.Serializable;

/**
 * A school's address, as the server sends it inside the school.
 */
public class AddressBean implements Serializable {
    private String province;
    private String city;
    private String region;
    private String detail;

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getRegion() {
        return region;
    }

    public String getDetail() {
        return detail;
    }
}

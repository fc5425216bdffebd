package com.obranor.teach.android.event;

import java.io.Serializable;

/**
 * An address chosen in the address picker. It is posted on the EventBus or handed back and forth
 * in Intents, so it is Serializable. The indexes are the picker positions of the province, city
 * and region, -1 when unknown.
 */
public class AddressEvent implements Serializable {

    private String province;
    private String city;
    private String region;
    private String addressDetail;
    private int proIndex;
    private int cityIndex;
    private int regionIndex;

    public AddressEvent(String province, String city, String region, String addressDetail, int proIndex, int cityIndex, int regionIndex) {
        this.province = province;
        this.city = city;
        this.region = region;
        this.addressDetail = addressDetail;
        this.proIndex = proIndex;
        this.cityIndex = cityIndex;
        this.regionIndex = regionIndex;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getRegion() {
        return region;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public int getProIndex() {
        return proIndex;
    }

    public int getCityIndex() {
        return cityIndex;
    }

    public int getRegionIndex() {
        return regionIndex;
    }
}

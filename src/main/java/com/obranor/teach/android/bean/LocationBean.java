package com.obranor.teach.android.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * One province of the address picker, read from the city list in the assets: its cities and
 * each city's counties.
 */
public class LocationBean implements IPickerViewData {
    private String areaName;
    private List<CitiesBean> cities;

    /**
     * The province name, the text the picker shows.
     */
    public String getPickerViewText() {
        return areaName;
    }

    public List<CitiesBean> getCities() {
        return cities;
    }

    public static class CitiesBean {
        private String areaName;
        private List<CountiesBean> counties;

        public String getAreaName() {
            return areaName;
        }

        public List<CountiesBean> getCounties() {
            return counties;
        }
    }

    public static class CountiesBean {
        private String areaName;

        public String getAreaName() {
            return areaName;
        }
    }
}

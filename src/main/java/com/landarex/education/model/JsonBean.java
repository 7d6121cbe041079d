/*
 * Holds one province read from the asset file together with its cities, and lets a picker list it
 * by returning the province name as its display text.
 */
package com.landarex.education.model;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * A province from assets/province.json:
 * [{"name": .., "city": [{"name": .., "area": [..]}]}]
 */
public class JsonBean implements IPickerViewData {

    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored list itself, null until set; the accessor pair is named cityList while
     * the field, and the key in the class comment, is city.
     */
    public List<CityBean> getCityList() {
        return city;
    }

    public void setCityList(List<CityBean> city) {
        this.city = city;
    }

    /**
     * The text shown for this entry is the province name, so it is null if name was never set.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * A city and its districts; area may be null or empty.
     */
    public static class CityBean {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}

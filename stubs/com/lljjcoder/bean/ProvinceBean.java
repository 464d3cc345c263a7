package com.lljjcoder.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the city picker replacement (com.lljjcoder, not served): a province with its cities.
 */
public class ProvinceBean {
    private String id;
    private String name;
    private List<CityBean> cityList = new ArrayList<>();

    public ProvinceBean() {
    }

    public ProvinceBean(String name) {
        this.id = name;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}

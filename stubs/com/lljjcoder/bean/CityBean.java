package com.lljjcoder.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the city picker replacement (com.lljjcoder, not served): a city with its districts.
 */
public class CityBean {
    private String id;
    private String name;
    private List<DistrictBean> cityList = new ArrayList<>();

    public CityBean() {
    }

    public CityBean(String name) {
        this.id = name;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<DistrictBean> getCityList() {
        return cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}

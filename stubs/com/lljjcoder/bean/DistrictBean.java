package com.lljjcoder.bean;

/**
 * Part of the city picker replacement (com.lljjcoder, not served): a city with its districts.
 */
public class DistrictBean {
    private String id;
    private String name;

    public DistrictBean() {
    }

    public DistrictBean(String name) {
        this.id = name;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}

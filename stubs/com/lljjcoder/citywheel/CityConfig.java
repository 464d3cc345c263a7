package com.lljjcoder.citywheel;

/**
 * Part of the city picker replacement (com.lljjcoder, not served): the picker's first selection
 * (province, city, district names) and its button colours ("#rrggbb").
 */
public class CityConfig {
    private final String defaultProvinceName;
    private final String defaultCityName;
    private final String defaultDistrict;
    private final String confirmTextColorStr;
    private final String cancelTextColorStr;

    private CityConfig(Builder b) {
        defaultProvinceName = b.province;
        defaultCityName = b.city;
        defaultDistrict = b.district;
        confirmTextColorStr = b.confirmTextColor;
        cancelTextColorStr = b.cancelTextColor;
    }

    public String getDefaultProvinceName() {
        return defaultProvinceName;
    }

    public String getDefaultCityName() {
        return defaultCityName;
    }

    public String getDefaultDistrict() {
        return defaultDistrict;
    }

    public String getConfirmTextColorStr() {
        return confirmTextColorStr;
    }

    public String getCancelTextColorStr() {
        return cancelTextColorStr;
    }

    public static class Builder {
        private String province;
        private String city;
        private String district;
        private String confirmTextColor = "#0000FF";
        private String cancelTextColor = "#000000";

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder confirTextColor(String color) {
            this.confirmTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            this.cancelTextColor = color;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}

package com.lljjcoder.style.citylist.utils;

import android.content.Context;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the city picker replacement (com.lljjcoder, not served): loads the province, city and
 * district names from the data file shipped with it (every province, city and district of China),
 * the class-path resource com/lljjcoder/china_city_data.json.
 */
public class CityListLoader {
    public static final String DATA_FILE = "/com/lljjcoder/china_city_data.json";

    private static volatile CityListLoader instance;
    private List<ProvinceBean> proListData = new ArrayList<>();

    private CityListLoader() {
    }

    public static CityListLoader getInstance() {
        if (instance == null) {
            synchronized (CityListLoader.class) {
                if (instance == null) {
                    instance = new CityListLoader();
                }
            }
        }
        return instance;
    }

    public List<ProvinceBean> getProListData() {
        return proListData;
    }

    public void loadProData(Context context) {
        InputStream in = CityListLoader.class.getResourceAsStream(DATA_FILE);
        if (in == null) {
            throw new IllegalStateException("city data file missing from the class path: " + DATA_FILE);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            JSONArray provinces = new JSONArray(out.toString("UTF-8"));
            List<ProvinceBean> list = new ArrayList<>();
            for (int i = 0; i < provinces.length(); i++) {
                JSONObject p = provinces.getJSONObject(i);
                ProvinceBean province = new ProvinceBean(p.getString("name"));
                JSONArray cities = p.getJSONArray("cityList");
                for (int j = 0; j < cities.length(); j++) {
                    JSONObject c = cities.getJSONObject(j);
                    CityBean city = new CityBean(c.getString("name"));
                    JSONArray districts = c.getJSONArray("cityList");
                    for (int k = 0; k < districts.length(); k++) {
                        city.getCityList().add(new DistrictBean(districts.getJSONObject(k).getString("name")));
                    }
                    province.getCityList().add(city);
                }
                list.add(province);
            }
            proListData = list;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("city data file unreadable: " + DATA_FILE, e);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}

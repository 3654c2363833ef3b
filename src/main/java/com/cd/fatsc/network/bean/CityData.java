/*
 * Pairs a title with a list of City entries from the city package, both read-only and null when
 * unset.
 */
package com.cd.fatsc.network.bean;

import com.cd.fatsc.network.bean.city.City;

import java.util.List;

public class CityData {
    private String title;
    private List<City> list;

    public String getTitle() {
        return title;
    }

    public List<City> getList() {
        return list;
    }
}

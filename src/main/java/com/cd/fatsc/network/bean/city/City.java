/*
 * Holds one city's id, name and pinyin, fixed by the constructor; CityActivity2 sorts and searches
 * by pinyin and returns the id as the city code.
 */
package com.cd.fatsc.network.bean.city;

public class City {
    private int id;
    private String name;
    private String pinyin;

    public City(int id, String name, String pinyin) {
        this.id = id;
        this.name = name;
        this.pinyin = pinyin;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }
}

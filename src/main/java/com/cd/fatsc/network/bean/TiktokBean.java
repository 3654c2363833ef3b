/*
 * Parses a JSON array string into a list of field-less TiktokBean objects.
 */
package com.cd.fatsc.network.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class TiktokBean {

    /**
     * The TypeToken keeps the ArrayList element type despite erasure; for example, "[{},{}]"
     * yields two empty beans.
     */
    public static List<TiktokBean> arrayTiktokBeanFromData(String str) {
        return new Gson().fromJson(str, new TypeToken<ArrayList<TiktokBean>>() {
        }.getType());
    }
}

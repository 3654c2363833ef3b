/*
 * Lets the user pick a city and returns it as the result. It loads every city from the "area"
 * asset and sorts them by pinyin for a ListView whose header holds county and hot-city grids.
 * While a query is typed, a search list replaces that list. County, hot-city and search picks go
 * straight to back(), which puts "city" and "cityCode" in the result and finishes; names from the
 * list adapter go through selectCity first. The located city comes from Constant.city.
 */
package com.cd.fatsc.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cd.fatsc.R;
import com.cd.fatsc.network.bean.Area;
import com.cd.fatsc.network.bean.CityData;
import com.cd.fatsc.network.bean.city.City;
import com.cd.fatsc.ui.BaseActivity;
import com.cd.fatsc.ui.adapter.CDCityRvAdapter;
import com.cd.fatsc.ui.adapter.CityListAdapter;
import com.cd.fatsc.ui.adapter.HotCityGridAdapter;
import com.cd.fatsc.ui.adapter.SearchCityRvAdapter;
import com.cd.fatsc.utils.Constant;
import com.cd.fatsc.utils.GPSLocationUtils;
import com.cd.fatsc.utils.NoScrollGridView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 选择城市：定位城市、成都区县、热门城市、按拼音排列的全部城市，以及按名称或拼音搜索。
 * 城市数据来自 assets 的 area（全部城市）、hot_city（热门城市）和 cd_area（成都区县）。
 * 选中后返回 "city"（名称）和 "cityCode"（代码）。
 */
public class CityActivity2 extends BaseActivity {

    /**
     * Every City from all groups of the area asset, sorted by pinyin; the list, the search and
     * selectCity all read from it.
     */
    private List<City> allCities = new ArrayList<>();
    /**
     * The same list object is handed to SearchCityRvAdapter, so searches clear and refill it in
     * place instead of replacing it.
     */
    private List<City> searchList = new ArrayList<>();
    private CityListAdapter cityListAdapter;
    private SearchCityRvAdapter searchAdapter;
    private ListView listView;
    private RecyclerView searchRv;
    private TextView noResultTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city2);
        initBar();
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_current_city)).setText("当前城市：" + getIntent().getStringExtra("city"));
        listView = findViewById(R.id.list_view);
        searchRv = findViewById(R.id.recycler_view_search);
        noResultTv = findViewById(R.id.tv_no_result);

        Gson gson = new Gson();
        // readAsset returns "[]" when the file cannot be read, so this yields an empty list and
        // the screen opens with no cities.
        List<CityData> areaList = gson.fromJson(readAsset("area"), new TypeToken<ArrayList<CityData>>() {
        }.getType());
        for (CityData cityData : areaList) {
            allCities.addAll(cityData.getList());
        }
        // Orders by String.compareTo on pinyin, which compares character codes, so "beijing" sorts
        // before "chengdu"; every City needs a non-null pinyin here.
        Collections.sort(allCities, new Comparator<City>() {
            @Override
            public int compare(City c1, City c2) {
                return c1.getPinyin().compareTo(c2.getPinyin());
            }
        });

        // The header is added before setAdapter, an order that older ListView versions require.
        listView.addHeaderView(initHeader(gson));
        cityListAdapter = new CityListAdapter(this);
        listView.setAdapter(cityListAdapter);
        // The adapter gets a copy, so it does not share the list object with allCities.
        cityListAdapter.setData(new ArrayList<>(allCities));
        cityListAdapter.setOnCityClickListener(new CityListAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(String name) {
                selectCity(name);
            }

            @Override
            public void onLocateClick() {
                locate();
            }
        });
        // Fills the locate row at start; the row's click runs the same method again.
        locate();

        initSearch();
    }

    /**
     * 列表头部：成都区县和热门城市
     */
    private View initHeader(Gson gson) {
        View header = LayoutInflater.from(this).inflate(R.layout.cp_view_city_header, listView, false);

        List<Area.AreaBean.Cities.Counties> counties = gson.fromJson(readAsset("cd_area"),
                new TypeToken<ArrayList<Area.AreaBean.Cities.Counties>>() {
                }.getType());
        RecyclerView cdRv = header.findViewById(R.id.recycler_view_cd);
        cdRv.setLayoutManager(new GridLayoutManager(this, 4));
        CDCityRvAdapter cdAdapter = new CDCityRvAdapter(this, R.layout.item_rv_cd_city, counties);
        cdRv.setAdapter(cdAdapter);
        cdAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // String concatenation turns the county code into the String cityCode that the
                // result carries.
                back(counties.get(position).getName(), counties.get(position).getCode() + "");
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        List<CityData> hotList = gson.fromJson(readAsset("hot_city"), new TypeToken<ArrayList<CityData>>() {
        }.getType());
        NoScrollGridView hotGrid = header.findViewById(R.id.grid_hot_city);
        HotCityGridAdapter hotAdapter = new HotCityGridAdapter(this);
        hotGrid.setAdapter(hotAdapter);
        hotAdapter.setData(hotList);
        hotGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A hot-city entry returns the first City in its group's list, with that city's id
                // as the code.
                City city = hotList.get(position).getList().get(0);
                back(city.getName(), city.getId() + "");
            }
        });
        return header;
    }

    /**
     * 输入名称或拼音时列出匹配的城市，清空后回到城市列表
     */
    private void initSearch() {
        searchRv.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new SearchCityRvAdapter(this, R.layout.item_rv_search_city, searchList);
        searchRv.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                back(searchList.get(position).getName(), searchList.get(position).getId() + "");
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        EditText searchEt = findViewById(R.id.et_search);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String key = s.toString().trim();
                // A blank or whitespace-only query restores the full list and hides both search
                // views.
                if (key.isEmpty()) {
                    listView.setVisibility(View.VISIBLE);
                    searchRv.setVisibility(View.GONE);
                    noResultTv.setVisibility(View.GONE);
                    return;
                }
                searchList.clear();
                for (City city : allCities) {
                    // Matches when the name contains the key as typed, or the pinyin starts with
                    // the lowercased key; for example, "Cheng" matches a pinyin beginning with
                    // "cheng".
                    if (city.getName().contains(key) || city.getPinyin().startsWith(key.toLowerCase())) {
                        searchList.add(city);
                    }
                }
                searchAdapter.notifyDataSetChanged();
                listView.setVisibility(View.GONE);
                // With no hits, both the list and the results stay hidden and only the no-result
                // text shows.
                searchRv.setVisibility(searchList.isEmpty() ? View.GONE : View.VISIBLE);
                noResultTv.setVisibility(searchList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * 定位城市：已定位过的直接用，否则在有定位权限时定位一次
     */
    private void locate() {
        // Only locates when nothing is cached and fine-location permission is already granted; no
        // permission is asked for here. A null result leaves Constant.city empty, and a found city
        // is cached for later calls.
        if (Constant.city.isEmpty()
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            String city = GPSLocationUtils.getLocation(this, 0);
            if (city != null) {
                Constant.city = city;
            }
        }
        // Passes 666 with no name when no city is known, otherwise 888 with the cached city.
        if (Constant.city.isEmpty()) {
            cityListAdapter.updateLocateState(666, null);
        } else {
            cityListAdapter.updateLocateState(888, Constant.city);
        }
    }

    /**
     * Takes the first exact name match; a name with no match keeps the screen open and only shows
     * a toast.
     */
    private void selectCity(String name) {
        for (City city : allCities) {
            if (city.getName().equals(name)) {
                back(city.getName(), city.getId() + "");
                return;
            }
        }
        showToast("暂未开通该城市");
    }

    /**
     * Returns both extras with RESULT_OK; the code is a String built from an id or a county code.
     */
    private void back(String city, String cityCode) {
        Intent intent = new Intent();
        intent.putExtra("city", city);
        intent.putExtra("cityCode", cityCode);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Reads the whole asset in 4096-byte chunks and decodes it as UTF-8. On an IOException it logs
     * and returns "[]", so the Gson callers get an empty list.
     */
    private String readAsset(String name) {
        try {
            InputStream is = getAssets().open(name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            is.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "[]";
        }
    }
}

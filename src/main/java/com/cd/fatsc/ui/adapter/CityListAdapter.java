/*
 * Feeds a ListView with one location header row followed by city rows, and keeps a first-letter
 * index so callers can map a letter to a list position. setData inserts a placeholder at position
 * 0 and computes where each letter starts. updateLocateState changes what the header shows.
 * getView renders both row types from the shared list and state. Taps on a city name or on the
 * header are reported through OnCityClickListener, which may be left unset.
 */
package com.cd.fatsc.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cd.fatsc.R;
import com.cd.fatsc.network.bean.city.City;
import com.cd.fatsc.utils.PinyinUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择城市列表
 */

public class CityListAdapter extends BaseAdapter {

    /**
     * 当前定位状态
     */
    private int locateState = 111;
    private static final int VIEW_TYPE_COUNT = 2;
    /**
     * This is the same list object passed to setData, so it includes the placeholder at index 0.
     * It stays null until setData gets a non-null list.
     */
    private List<City> mCities;
    /**
     * 首字母索引
     */
    private HashMap<String, Integer> letterIndexes;

    private Context mContext;

    public CityListAdapter(Context context) {
        this.mContext = context;
    }

    private OnCityClickListener onCityClickListener;

    /**
     * Created in setData. getView relies on it, which holds because getCount is 0 until setData
     * sets mCities.
     */
    private LayoutInflater inflater;

    private String[] sections;

    /**
     * 定位到的城市
     */
    private String locatedCity;

    /**
     * 数据
     */
    public void setData(List<City> data) {
        // The caller's list is kept and then modified: the City with id -1 and pinyin "0" is
        // inserted at its index 0, which shifts every city down by one.
        mCities = data;
        inflater = LayoutInflater.from(mContext);

        if (data == null) {
            data = new ArrayList<>();
        }
        data.add(0, new City(-1, "定位", "0"));

        int size = data.size();
        letterIndexes = new HashMap<>();
        sections = new String[size];
        // A letter is recorded at index i only when it differs from the letter at row i-1, so each
        // run of equal letters maps to its first row. If a letter appears again after a different
        // one, put overwrites it with the later run's start. Example: if indexes 1 to 3 yield B,
        // B, C, the map gets B→1 and C→3.
        for (int i = 0; i < size; i++) {
            //当前汉语拼音首字母
            String currentLetter = PinyinUtils.getFirstLetter(data.get(i).getPinyin());
            //上个汉语拼音首字母，如果不存在则为空
            String previousLetter;
            if (i >= 1) {
                previousLetter = PinyinUtils.getFirstLetter(data.get(i - 1).getPinyin());
            } else {
                previousLetter = "";
            }
            if (!TextUtils.equals(currentLetter, previousLetter)) {
                letterIndexes.put(currentLetter, i);
                sections[i] = currentLetter;
            }
        }

        notifyDataSetChanged();
    }

    /**
     * 根据定位状态更新定位结果
     */
    public void updateLocateState(int locateState, String data) {
        this.locateState = locateState;
        locatedCity = data;
        notifyDataSetChanged();
    }

    /**
     * 获取字母对应的列表位置，没有则返回-1
     */
    public int getLetterPosition(String letter) {
        Integer position = letterIndexes.get(letter);
        return position == null ? -1 : position;
    }

    @Override
    public int getCount() {
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public City getItem(int position) {
        return mCities == null ? null : mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the location header (type 0) and every later position is a city row (type
        // 1), which matches VIEW_TYPE_COUNT of 2.
        return position < 1 ? position : 1;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                // The header is inflated anew on each call and convertView is ignored, so no view
                // is recycled for it.
                convertView = inflater.inflate(R.layout.cp_view_locate_city, parent, false);

                //定位城市
                TextView tvCurrentLocation = convertView.findViewById(R.id.tv_location);

                // locateState values 111, 666 and 999 pick fixed labels, and 888 shows
                // locatedCity. Any other value leaves the layout's default text.
                switch (locateState) {
                    case 111:
                        tvCurrentLocation.setText("正在定位…");
                        break;

                    case 666:
                        tvCurrentLocation.setText("定位失败");
                        break;

                    case 999:
                        tvCurrentLocation.setText("定位");
                        break;

                    case 888:
                        tvCurrentLocation.setText(locatedCity);
                        break;

                    default:
                        break;
                }

                tvCurrentLocation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps on the header act only in state 666, which calls onLocateClick, and
                        // in state 888, which reports locatedCity through onCityClick. In every
                        // other state a tap does nothing.
                        if (locateState == 666) {
                            if (onCityClickListener != null)
                                onCityClickListener.onLocateClick();
                        } else if (locateState == 888) {
                            if (onCityClickListener != null)
                                onCityClickListener.onCityClick(locatedCity);
                        }
                    }
                });
                break;
            case 1:
                CityViewHolder holder;
                // City rows reuse convertView. Its tag holds the looked-up TextViews, so
                // findViewById runs only when a row is first inflated.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.cp_item_city_listview, parent, false);
                    holder = new CityViewHolder();
                    holder.letter = convertView.findViewById(R.id.tv_item_city_listview_letter);
                    holder.name = convertView.findViewById(R.id.tv_item_city_listview_name);
                    convertView.setTag(holder);
                } else {
                    holder = (CityViewHolder) convertView.getTag();
                }

                    if (position >= 1) {
                        final String city = mCities.get(position).getName();
                        mCities.get(position).getId();
                        holder.name.setText(city);
                        //当前汉语拼音首字母
                        String currentLetter = PinyinUtils.getFirstLetter(mCities.get(position).getPinyin());
                        //上个汉语拼音首字母，如果不存在为空
                        String previousLetter;
                        if (position >= 1) {
                            previousLetter = PinyinUtils.getFirstLetter(mCities.get(position - 1).getPinyin());
                        } else {
                            previousLetter = "";
                        }

                        // The letter heading shows only on the first row of each run, found by
                        // comparing with the row above. With B, B, C, the first B row and the C
                        // row show it. Position 1 is compared with the placeholder at 0.
                        if (!TextUtils.equals(currentLetter, previousLetter)) {
                            holder.letter.setVisibility(View.VISIBLE);
                            holder.letter.setText(currentLetter);
                        } else {
                            holder.letter.setVisibility(View.GONE);
                        }

                        // The click reports the name captured at bind time. Each bind replaces the
                        // previous listener.
                        holder.name.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onCityClickListener != null)
                                    onCityClickListener.onCityClick(city);
                            }
                        });
                    }
                break;

            default:
                break;
        }
        return convertView;
    }

    public void setOnCityClickListener(OnCityClickListener onCityClickListener) {
        this.onCityClickListener = onCityClickListener;
    }

    public interface OnCityClickListener {
        void onCityClick(String name);

        void onLocateClick();
    }

    public static class CityViewHolder {
        TextView name;
        TextView letter;
    }
}

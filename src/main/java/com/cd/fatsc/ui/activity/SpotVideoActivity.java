/*
 * Hosts a RecFragment built from the intent's spot id, city code and Serializable video list. The
 * fragment is added into frame_layout in a single transaction when the activity is created.
 */
package com.cd.fatsc.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.cd.fatsc.R;
import com.cd.fatsc.network.bean.VideoData;
import com.cd.fatsc.ui.BaseActivity;
import com.cd.fatsc.ui.fragment.RecFragment;

import java.util.List;

public class SpotVideoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spot_video);

        int spotId = getIntent().getIntExtra("spot_id", 0);
        String cityCode = getIntent().getStringExtra("cityCode");
        getIntent().getIntExtra("type", 0);
        // Unchecked cast; SpotDetailsActivity puts a Serializable list under "list" that starts
        // with the tapped video.
        List<VideoData.ListBean> listBeans = (List<VideoData.ListBean>) getIntent().getSerializableExtra("list");

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment is added rather than replaced in frame_layout.
        transaction.add(R.id.frame_layout, RecFragment.newInstance(spotId,cityCode,listBeans));
        transaction.commit();
    }
}

/*
 * Drives the same-city page of the KanKan tab with openFeed, click, until and find from
 * KanKanBase, reading results from the main activity's grid. The first test picks a city in
 * CityActivity2 and hands the picker's result back to main, then checks grid filtering, the end of
 * paging, the player it opens and a city with no videos. The second makes location and the
 * geocoder answer a fixed place, grants the requested permissions and expects the same city to
 * reach the tab and grid. onlyJinhua is the shared check that the grid is non-empty and every item
 * has the expected spot name.
 */
package com.cd.fatsc.kankan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cd.dkplayer.player.VideoView;
import com.cd.fatsc.R;
import com.cd.fatsc.network.bean.VideoData;
import com.cd.fatsc.ui.activity.CityActivity2;
import com.cd.fatsc.ui.activity.SpotVideoActivity;
import com.cd.fatsc.ui.fragment.CityFragment;
import com.cd.fatsc.utils.dkplayer.utils.cache.PreloadManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** Same-city videos: the city page of the KanKan tab and the city picker. */
public class CityTest extends KanKanBase {

    @Test
    public void chooseACityThenOpenItsVideos() {
        openFeed();
        // The first tap shows the city page; the second tap on the already shown tab starts the
        // picker for a result.
        click(main.findViewById(R.id.rl_tab1));
        GridView grid = find(main.getSupportFragmentManager(), CityFragment.class).requireView().findViewById(R.id.grid_view);
        until(() -> grid.getCount() > 0);

        click(main.findViewById(R.id.rl_tab1));
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        // The picker receives the current city as its city extra.
        assertEquals("成都", pick.intent.getStringExtra("city"));
        // Robolectric only records the request, so the picker is built from the recorded intent.
        CityActivity2 picker = Robolectric.buildActivity(CityActivity2.class, pick.intent).setup().get();
        ((TextView) picker.findViewById(R.id.et_search)).setText("金华");
        RecyclerView found = picker.findViewById(R.id.recycler_view_search);
        // Search results arrive asynchronously; exactly one match is expected.
        until(() -> found.getChildCount() == 1);
        click(found.getChildAt(0));
        Intent chosen = shadowOf(picker).getResultIntent();
        assertEquals("330700", chosen.getStringExtra("cityCode"));
        // Robolectric does not return results by itself, so the picker's result code and intent
        // are handed to main explicitly.
        shadowOf(main).receiveResult(pick.intent, shadowOf(picker).getResultCode(), chosen);

        // Both the tab label and the grid contents must switch before the test goes on.
        until(() -> text(main.getWindow().getDecorView(), R.id.tv_tab1).equals("金华市") && onlyJinhua(grid));
        // Saved to check how many items the player receives later.
        int count = grid.getCount();
        ((SmartRefreshLayout) main.findViewById(R.id.grid_view).getParent()).autoLoadMore();
        until(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));

        // Skips items whose show_mode is not 0; the grid must hold at least one mode-0 item or the
        // loop runs past its end.
        int video = 0;
        while (((VideoData.ListBean) grid.getItemAtPosition(video)).getShow_mode() != 0) video++;
        grid.performItemClick(null, video, 0);
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(SpotVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("330700", play.getStringExtra("cityCode"));
        // The player gets the items from the tapped one to the end: with 5 items and index 1
        // tapped, 4 are passed.
        assertEquals(count - video, ((List<?>) play.getSerializableExtra("list")).size());
        // The tapped video plays, pauses while another screen covers it and plays on when back.
        ActivityController<SpotVideoActivity> player = Robolectric.buildActivity(SpotVideoActivity.class, play).setup();
        RecyclerView playFeed = player.get().findViewById(R.id.recycler_view);
        until(() -> playFeed.getChildCount() > 0);
        // The expected URL is the one PreloadManager maps the item's video URL to, not the raw
        // URL.
        String url = PreloadManager.getInstance(main).getPlayUrl(((VideoData.ListBean) grid.getItemAtPosition(video)).getVideo_url());
        assertEquals(url + " " + VideoView.STATE_PLAYING, played(playFeed.getChildAt(0)));
        // Pausing and resuming the player screen's lifecycle must pause and restart the same
        // video.
        player.pause();
        assertEquals(url + " " + VideoView.STATE_PAUSED, played(playFeed.getChildAt(0)));
        player.resume();
        assertEquals(url + " " + VideoView.STATE_PLAYING, played(playFeed.getChildAt(0)));

        // A city with no videos: pulling up on the empty grid ends quietly and can be pulled again.
        click(main.findViewById(R.id.rl_tab1));
        pick = shadowOf(main).getNextStartedActivityForResult();
        // Result code 0 is passed, yet the city extras are expected to take effect, as the wait
        // below requires.
        shadowOf(main).receiveResult(pick.intent, 0, new Intent().putExtra("city", "杭州市").putExtra("cityCode", "330100"));
        until(() -> grid.getCount() == 0);
        SmartRefreshLayout refresh = (SmartRefreshLayout) grid.getParent();
        // The && makes the second load-more run only if the first returned true, so both must
        // start on the empty grid.
        assertTrue(refresh.autoLoadMore() && refresh.autoLoadMore());
    }

    @Test
    @Config(shadows = CityTest.JinhuaGeocoder.class)
    public void locatedCityReachesTheTabAndTheGrid() {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        // The coordinates only need to exist: the geocoder shadow ignores them.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(29.15);
        here.setLongitude(120.24);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        openFeed();
        // The city page asks for the location permission; the user allows it.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        // Two granted results are given, matching the two permissions this request is expected to
        // hold.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        GridView grid = find(main.getSupportFragmentManager(), CityFragment.class).requireView().findViewById(R.id.grid_view);
        until(() -> text(main.getWindow().getDecorView(), R.id.tv_tab1).equals("金华市") && onlyJinhua(grid));
    }

    /**
     * Returns false on an empty grid, so a wait using it cannot pass before items load.
     */
    static boolean onlyJinhua(GridView grid) {
        for (int i = 0; i < grid.getCount(); i++) {
            if (!((VideoData.ListBean) grid.getItemAtPosition(i)).getSpot_name().equals("横店秦王宫")) return false;
        }
        return grid.getCount() > 0;
    }

    /** The geocoder answers every position with 金华市. */
    @Implements(Geocoder.class)
    public static class JinhuaGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Whatever the arguments, one address with locality 金华市 is returned.
            Address address = new Address(Locale.CHINA);
            address.setLocality("金华市");
            return Collections.singletonList(address);
        }
    }
}

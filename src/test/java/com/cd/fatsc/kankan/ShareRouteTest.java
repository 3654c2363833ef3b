/*
 * Checks the share popup and the route link of the first feed video. Under Robolectric no other
 * app is installed until a test installs one. Sharing dims the window to 0.6 alpha and cancelling
 * restores full alpha. The route link shows a toast until a map package exists, and then starts an
 * activity with a direction URI.
 */
package com.cd.fatsc.kankan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.cd.fatsc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Share and route, from a feed video. */
public class ShareRouteTest extends KanKanBase {

    @Test
    public void shareToWeChat() {
        openFeed();
        click(page(0).findViewById(R.id.ll_share));
        assertEquals(0.6f, main.getWindow().getAttributes().alpha, 0.01);
        click(popup().findViewById(R.id.tv_wechat));
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        click(popup().findViewById(R.id.tv_cancel));
        assertEquals(1f, main.getWindow().getAttributes().alpha, 0.01);
    }

    @Test
    public void routeOpensTheMapAppOrSaysToInstallOne() {
        openFeed();
        String lat = rec.listBeans.get(0).getLat();
        assertTrue(!lat.isEmpty());
        click(page(0).findViewById(R.id.tv_address));
        assertEquals("请先安装百度或高德地图客户端", ShadowToast.getTextOfLatestToast());

        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // Once this package is installed, the same tap starts an activity instead of toasting. The
        // URI's latitude is the feed item's string parsed as a double.
        shadowOf(main.getPackageManager()).installPackage(baidu);
        click(page(0).findViewById(R.id.tv_address));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertTrue(intent.getDataString().startsWith("baidumap://map/direction?destination=latlng:" + Double.parseDouble(lat) + ","));
    }
}

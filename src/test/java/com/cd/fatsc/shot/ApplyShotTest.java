/*
 * Drives ApplyShotActivity, where a logged-in user applies to shoot at a spot with either photos
 * or a video, against the backend at Constant.BASE_URL. open can store the isShot preference so
 * that the agreement dialog is skipped. pickSpot runs the spot search in a separately built
 * JingDianActivity and feeds its result back under request code 1001. latestShot reads the newest
 * pending shot over HTTP to check what was saved. The photo and video tests stop the backend,
 * check that the failed upload closes its dialog, then restart it, log in again and submit
 * successfully.
 */
package com.cd.fatsc.shot;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cd.fatsc.BackendTest;
import com.cd.fatsc.R;
import com.cd.fatsc.ui.activity.ApplyShotActivity;
import com.cd.fatsc.ui.activity.JingDianActivity;
import com.cd.fatsc.utils.Constant;
import com.cd.fatsc.utils.SharedPreferencesHelp;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Apply to shoot (ApplyShotActivity, as the shot button opens it) and pick a spot. */
public class ApplyShotTest extends BackendTest {

    private ApplyShotActivity open(boolean agreed) {
        if (agreed) {
            // With "YES" stored, the screen treats the agreement as accepted and shows no dialog.
            // Without it, a dialog appears as the screen is created.
            SharedPreferencesHelp.getInstance(RuntimeEnvironment.getApplication()).putString("isShot", "YES");
        }
        return Robolectric.buildActivity(ApplyShotActivity.class).setup().get();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling after each click runs the work the click posted, so the caller sees its effect at
        // once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the spot field, searches in JingDianActivity, picks the first row and hands its result back. */
    private static JingDianActivity pickSpot(ApplyShotActivity a, String keyword) {
        click(a, R.id.edit_jingdian);
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1001, req.requestCode);
        assertEquals(JingDianActivity.class.getName(), req.intent.getComponent().getClassName());
        // Robolectric does not launch the started activity, so it is built from the captured
        // intent to run the search.
        JingDianActivity jd = Robolectric.buildActivity(JingDianActivity.class, req.intent).setup().get();
        ((EditText) jd.findViewById(R.id.edit_search)).setText(keyword);
        RecyclerView rv = jd.findViewById(R.id.recycler_view);
        // Rows appear only after the search answer arrives.
        idleUntil(() -> rv.getChildCount() > 0);
        rv.getChildAt(0).performClick();
        assertTrue(jd.isFinishing());
        // The picker's result code and intent are delivered to ApplyShotActivity as if the picker
        // had returned normally.
        shadowOf(a).receiveResult(req.intent, shadowOf(jd).getResultCode(), shadowOf(jd).getResultIntent());
        return jd;
    }

    /** The user's newest pending shot, read back as "my shots" (status 0) lists it. */
    private static JsonObject latestShot() throws Exception {
        // status 0 with page 1 lists pending shots, and the first entry in the list is taken as
        // the newest.
        String url = Constant.BASE_URL + "api/video/page?status=0&page=1&token=" + Constant.token;
        String json = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        return JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject();
    }

    private static File tempFile(String suffix) throws Exception {
        File f = File.createTempFile("shot", suffix);
        // Writes 2048 zero bytes. Only a non-empty file is needed, not any particular content.
        Files.write(f.toPath(), new byte[2048]);
        return f;
    }

    @Test
    public void photoApplicationReachesBackend() throws Exception {
        loginAs("13900080001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        ApplyShotActivity a = open(false);
        Dialog agreement = ShadowDialog.getLatestDialog();
        agreement.findViewById(R.id.tv_accept).performClick();
        // Accepting closes the agreement dialog and leaves the screen open.
        assertFalse(agreement.isShowing());

        // A GPS fix, then a tap on the location row locates again.
        LocationManager lm = (LocationManager) a.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.5);
        fix.setLongitude(104.25);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // The fix at 30.5, 104.25 is set as the last known GPS location before the tap. The new
        // location request picks it up, and it is later read back as lat "30.5" and lng "104.25".
        click(a, R.id.rl_location);

        ((EditText) a.findViewById(R.id.edit_title)).setText("古街写真");
        pickSpot(a, "宽窄");
        GridView grid = a.findViewById(R.id.grid_view);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // The image picker uses request code 1002, and the video picker uses 1003.
        assertEquals(1002, pick.requestCode);
        ArrayList<String> images = new ArrayList<>(Collections.singletonList(tempFile(".png").getPath()));
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(ImageSelector.SELECT_RESULT, images));
        // After one image is chosen, the grid adapter must report two cells.
        assertEquals(2, grid.getAdapter().getCount());

        // Without a network the photo upload fails and no dialog stays up; a retry goes through.
        backendDown();
        // With the backend stopped, the photo upload must fail with a toast and leave no dialog
        // showing.
        click(a, R.id.tv_apply);
        idleUntil(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown.isShowing());
        }
        startBackend();
        loginAs("13900080001");

        click(a, R.id.tv_apply);
        idleUntil(a::isFinishing);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        JsonObject shot = latestShot();
        assertEquals("古街写真", shot.get("title").getAsString());
        assertEquals("宽窄巷子", shot.get("spot_name").getAsString());
        // show_mode 1 marks this photo application, and the video test expects 0. thumb holds the
        // one uploaded image.
        assertEquals(1, shot.get("show_mode").getAsInt());
        assertEquals(1, shot.getAsJsonArray("thumb").size());
        assertEquals("30.5", shot.get("lat").getAsString());
        assertEquals("104.25", shot.get("lng").getAsString());

        // Once accepted, the agreement is not asked again.
        Dialog last = ShadowDialog.getLatestDialog();
        open(false);
        // The latest dialog is still the earlier one, so opening the screen without the preference
        // showed no new agreement once it had been accepted.
        assertSame(last, ShadowDialog.getLatestDialog());
    }

    @Test
    public void videoApplicationUploadsThroughVod() throws Exception {
        loginAs("13900080002");
        ApplyShotActivity a = open(true);
        // Switching to video mode changes the upload label, and tv_apply then asks for a video
        // instead of images.
        click(a, R.id.ll_video);
        assertEquals("上传视频", text(a, R.id.tv_upload_type));
        click(a, R.id.rl_video);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1003, pick.requestCode);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(tempFile(".mp4"))));
        ((EditText) a.findViewById(R.id.edit_title)).setText("秦王宫花絮");
        pickSpot(a, "秦王宫");

        // Without a network the upload request fails and its dialog closes; a retry goes through.
        backendDown();
        click(a, R.id.tv_apply);
        // The upload dialog is captured right after the tap, so it can be checked once the failure
        // toast has appeared.
        Dialog upload = ShadowDialog.getLatestDialog();
        idleUntil(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(upload.isShowing());
        startBackend();
        loginAs("13900080002");

        click(a, R.id.tv_apply);
        idleUntil(a::isFinishing);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        JsonObject shot = latestShot();
        assertEquals("秦王宫花絮", shot.get("title").getAsString());
        assertEquals("横店秦王宫", shot.get("spot_name").getAsString());
        assertEquals(0, shot.get("show_mode").getAsInt());
        // The stored video URL must point under /vod/.
        assertTrue(shot.get("video_url").getAsString().contains("/vod/"));
    }

    @Test
    public void eachEmptyFieldIsToldInOrder() throws Exception {
        loginAs("13900080003");
        ApplyShotActivity a = open(true);
        // Each tap reports only the first missing field: title, then spot, then image, and video
        // once video mode is on. The screen never finishes.
        click(a, R.id.tv_apply);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.edit_title)).setText("标题");
        click(a, R.id.tv_apply);
        assertEquals("请输入景点", ShadowToast.getTextOfLatestToast());
        pickSpot(a, "锦里");
        click(a, R.id.tv_apply);
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        click(a, R.id.ll_video);
        click(a, R.id.tv_apply);
        assertEquals("请选择视频", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void cancellingTheAgreementClosesTheScreen() throws Exception {
        loginAs("13900080004");
        ApplyShotActivity a = open(false);
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        agreement.findViewById(R.id.tv_cancel).performClick();
        // Cancelling finishes the screen at once, with no dialog left to answer.
        assertTrue(a.isFinishing());
    }

    @Test
    public void searchedSpotFillsTheField() throws Exception {
        loginAs("13900080005");
        ApplyShotActivity a = open(true);
        JingDianActivity jd = pickSpot(a, "锦里");
        RecyclerView rv = jd.findViewById(R.id.recycler_view);
        // Checks the first search result's address, then the spot name copied into the field once
        // the result is delivered.
        assertEquals("成都市武侯区武侯祠大街", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_address)).getText().toString());
        assertEquals("锦里古街", text(a, R.id.edit_jingdian));
    }
}

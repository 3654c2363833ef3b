package com.cd.fatsc.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cd.fatsc.BackendTest;
import com.cd.fatsc.utils.Constant;
import com.donkingliang.imageselector.ImageSelectorActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Helpers for the user screens: opening screens, picking files, reading the backend back. */
abstract class UserTest extends BackendTest {
    static final OkHttpClient HTTP = new OkHttpClient();

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Opens the screen that {@code from} just started, with the intent it sent. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return open(screen, next);
    }

    /** Runs the picker {@code a} just opened for result (the ImageSelector stand-in), the system picker giving it the files. */
    static void pick(Activity a, File... files) {
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        ImageSelectorActivity selector = open(ImageSelectorActivity.class, req.intent);
        ClipData chosen = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            chosen.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent system = new Intent();
        system.setClipData(chosen);
        shadowOf(selector).receiveResult(shadowOf(selector).getNextStartedActivityForResult().intent, Activity.RESULT_OK, system);
        shadowOf(a).receiveResult(req.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
    }

    static File file(String suffix) throws Exception {
        File f = File.createTempFile("user", suffix);
        Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4});
        return f;
    }

    /** Lays the list out and returns the row view at {@code position}. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The view of page {@code i} of a pager of fragments. */
    static View page(ViewPager pager, int i) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).requireView();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Calls the backend directly: GET, or a form POST when name/value pairs are given. */
    static JsonObject api(String path, String... form) {
        Request.Builder b = new Request.Builder().url(Constant.BASE_URL + path);
        if (form.length > 0) {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (int i = 0; i < form.length; i += 2) {
                body.addFormDataPart(form[i], form[i + 1]);
            }
            b.post(body.build());
        }
        try {
            return JsonParser.parseString(HTTP.newCall(b.build()).execute().body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    static JsonObject me(String token) {
        return api("api/member/info?token=" + token).getAsJsonObject("data");
    }

    /** A new user who applied as an extra (群演) under the seed cluster head (member 2); returns the token. */
    static String pendingExtra(String mobile, String nickname) throws Exception {
        String token = loginAs(mobile);
        api("api/member/modifynickname", "token", token, "nickname", nickname);
        JsonObject r = api("api/memberauth/apply", "token", token, "auth_card_name", nickname,
                "auth_card_no", "510104199001011234", "auth_card_front", "uploads/f.png", "auth_card_back", "uploads/b.png",
                "image", "[]", "desc", "", "cluster_id", "2", "role_id", "1");
        assertEquals(r.toString(), 1, r.get("code").getAsInt());
        return token;
    }
}

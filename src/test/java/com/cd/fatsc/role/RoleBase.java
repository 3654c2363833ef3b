package com.cd.fatsc.role;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cd.fatsc.BackendTest;
import com.cd.fatsc.utils.Constant;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Helpers shared by the Role tab tests: the backend read back over HTTP, and list rows. */
abstract class RoleBase extends BackendTest {
    private static final OkHttpClient HTTP = new OkHttpClient();

    /** Runs what the last click posted (ButterKnife re-enables clicks that way) before the next test. */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** GET (no form pairs) or multipart POST of name/value pairs; returns the whole answer. */
    static JsonObject api(String path, String... form) throws Exception {
        Request.Builder request = new Request.Builder().url(Constant.BASE_URL + path);
        if (form.length > 0) {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (int i = 0; i < form.length; i += 2) {
                body.addFormDataPart(form[i], form[i + 1]);
            }
            request.post(body.build());
        }
        return JsonParser.parseString(HTTP.newCall(request.build()).execute().body().string()).getAsJsonObject();
    }

    /** A new user, verified as 群演 (member_level 1) by the seeded cluster head; stays logged in. */
    static String verifiedExtra(String mobile, boolean female) throws Exception {
        String token = loginAs(mobile);
        api("api/memberauth/apply", "token", token, "auth_card_name", "测试", "auth_card_no",
                female ? "51010420000101122X" : "510104200001011110", "auth_card_front", "uploads/a.png",
                "auth_card_back", "uploads/b.png", "image", "[]", "desc", "", "role_id", "1", "cluster_id", "2");
        int memberId = api("api/member/info?token=" + token).getAsJsonObject("data").get("member_id").getAsInt();
        api("api/call/pass?token=token-13800000002&id=" + memberId);
        Constant.token = token;
        return token;
    }

    /** Lays the list out and returns the row view at {@code position}. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}

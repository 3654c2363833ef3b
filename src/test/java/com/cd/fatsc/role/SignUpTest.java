/*
 * Tests signing up for a casting call through RecruitDetailsActivity and SignUpActivity against
 * the running backend. details opens a call and waits until the call is loaded and, when a token
 * is set, the fetched user too. fill enters the form through its pickers. signUpFor opens the form
 * directly with the extras a role row would pass. The tests cover a free sign-up with a photo and
 * a video, a paid sign-up whose payment fails, a form with no age that must not submit, and the
 * gates met when logged out, unverified, under review or rejected by the role check. Each test
 * logs in with its own mobile number, so their sign-ups do not collide.
 */
package com.cd.fatsc.role;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.cd.fatsc.R;
import com.cd.fatsc.ui.activity.LoginActivity;
import com.cd.fatsc.ui.activity.RecruitDetailsActivity;
import com.cd.fatsc.ui.activity.SignUpActivity;
import com.cd.fatsc.ui.activity.SignUpStatusActivity;
import com.cd.fatsc.ui.activity.user.IdentActivity;
import com.cd.fatsc.utils.Constant;
import com.cd.fatsc.utils.SharedPreferencesHelp;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/** Sign up for a casting call: gates, the form with uploads, and payment when a fee is due. */
public class SignUpTest extends RoleBase {

    private static RecruitDetailsActivity details(int callId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecruitDetailsActivity.class).putExtra("id", callId);
        // Forget the stored user, so that the wait below sees the one this screen fetches.
        SharedPreferencesHelp.getInstance(RuntimeEnvironment.getApplication()).putString("user", "");
        RecruitDetailsActivity activity = Robolectric.buildActivity(RecruitDetailsActivity.class, intent).setup().get();
        // When Constant.token is empty, no user is fetched, so only the call's title is awaited.
        // Otherwise the wait also needs a stored user with a nickname, which is why the stored
        // user is cleared first.
        idleUntil(() -> text(activity.getWindow().getDecorView(), R.id.tv_name).length() > 0
                && (Constant.token.isEmpty() || SharedPreferencesHelp.getInstance(activity).getUser().getNickname() != null));
        return activity;
    }

    private static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started, so tests can assert that a click led nowhere.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Fills name, sex (picker row 0 = 男, 1 = 女) and, when given, age (picker row = age - 1). */
    private static void fill(SignUpActivity activity, int sexRow, int age) {
        ((EditText) activity.findViewById(R.id.edit_name)).setText("测试演员");
        activity.findViewById(R.id.tv_sex).performClick();
        // The sex row is clicked directly on the latest alert dialog. The always-true idleUntil
        // adds nothing beyond whatever idling that call does itself.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(sexRow);
        idleUntil(() -> true);
        // An age of 0 skips the age picker and leaves that field empty, which
        // emptyAgeStopsTheSubmit relies on. For an age of 26, the row clicked is 25.
        if (age > 0) {
            activity.findViewById(R.id.tv_age).performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(age - 1);
            idleUntil(() -> true);
        }
    }

    private static SignUpActivity signUpFor(int callId, int callActorId, int sex, String roleName, String money) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignUpActivity.class)
                .putExtra("call_id", callId).putExtra("call_actor_id", callActorId).putExtra("sex", sex)
                .putExtra("role_name", roleName).putExtra("money", money).putExtra("type", 2);
        return Robolectric.buildActivity(SignUpActivity.class, intent).setup().get();
    }

    @Test
    public void signUpForARoleWithPhotoAndVideo() throws Exception {
        verifiedExtra("13900070001", false);
        RecruitDetailsActivity call = details(1);
        // The button in role row 1 opens the sign-up form, and the intent it starts is captured
        // just below.
        row(call.findViewById(R.id.recycler_view_role), 1).findViewById(R.id.tv_button).performClick();
        Intent opened = shadowOf(call).getNextStartedActivity();
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class, opened).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_role).getVisibility());
        assertEquals("李慕", text(activity.getWindow().getDecorView(), R.id.tv_role_name));
        assertEquals("0元", text(activity.getWindow().getDecorView(), R.id.tv_money));
        // Fills the form as male (row 0), age 26.
        fill(activity, 0, 26);

        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        row(activity.findViewById(R.id.recycler_view_image), 0).findViewById(R.id.iv_photo).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(photo.getPath(), photo.getPath()))));
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // two chosen, one deleted: one is sent
        row(activity.findViewById(R.id.recycler_view_image), 0).findViewById(R.id.tv_delete).performClick();
        File video = File.createTempFile("video", ".mp4");
        Files.write(video.toPath(), new byte[]{4, 5, 6, 7});
        activity.findViewById(R.id.iv_video).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(video)));
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        activity.findViewById(R.id.tv_next).performClick();
        idleUntil(() -> activity.isFinishing());
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        assertEquals(SignUpStatusActivity.class.getName(), started(activity));
        JsonObject mine = api("api/call/lists?status=0&type=0&page=1&token=" + Constant.token)
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        JsonObject apply = api("api/call/enroll_detail?apply_id=" + mine.get("apply_id").getAsInt()).getAsJsonObject("data");
        // One stored image matches the single photo left after the delete. The video URL must lie
        // under the vod path.
        assertEquals(1, apply.getAsJsonArray("url").size());
        assertTrue(apply.get("video_url").getAsString().contains("vod/"));
    }

    @Test
    public void signUpThatNeedsPaymentEndsUnpaid() throws Exception {
        verifiedExtra("13900070002", true);
        // Role 1 is for sex 2 with a fee of 9.90, and fill matches it by picking row 1 and age 24.
        SignUpActivity activity = signUpFor(1, 1, 2, "苏婉", "9.90");
        fill(activity, 1, 24);
        activity.findViewById(R.id.tv_next).performClick();
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The pay popup shows the fee with a currency prefix.
        assertEquals("¥9.90", text(pay.getContentView(), R.id.tv_pay_money));
        pay.getContentView().findViewById(R.id.tv_pay_confirm).performClick();
        idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed payment must leave the user on the form and must not start the status screen.
        assertNull(started(activity));
    }

    @Test
    public void emptyAgeStopsTheSubmit() throws Exception {
        loginAs("13900070003");
        // The user is logged in but not verified, and the age is left empty.
        SignUpActivity activity = signUpFor(1, 2, 1, "李慕", "0");
        fill(activity, 0, 0);
        activity.findViewById(R.id.tv_next).performClick();
        // The real-time sleep gives any network call time to return before the looper is drained,
        // so the null checks below do not pass merely by running too early.
        Thread.sleep(300);
        idleUntil(() -> true);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(started(activity));
    }

    @Test
    public void signUpGates() throws Exception {
        // While logged out, the sign-up button sends the user to LoginActivity.
        RecruitDetailsActivity call = details(2);
        call.findViewById(R.id.tv_sign_up).performClick();
        assertEquals(LoginActivity.class.getName(), started(call));

        loginAs("13900070004");
        call = details(2);
        call.findViewById(R.id.tv_sign_up).performClick();
        // A user who is logged in but has no identity application is sent to IdentActivity with a
        // toast.
        assertEquals("请先实名认证", ShadowToast.getTextOfLatestToast());
        assertEquals(IdentActivity.class.getName(), started(call));

        // Submitting an application without approving it leaves it under review. The next tap then
        // only shows a toast and starts nothing.
        api("api/memberauth/apply", "token", Constant.token, "auth_card_name", "测试", "auth_card_no",
                "510104200001011110", "auth_card_front", "a", "auth_card_back", "b", "role_id", "1", "cluster_id", "2");
        call = details(2);
        call.findViewById(R.id.tv_sign_up).performClick();
        assertEquals("实名认证审核中...", ShadowToast.getTextOfLatestToast());
        assertNull(started(call));

        // A different account, which fails the role check, is sent to IdentActivity with its own
        // toast.
        loginAs("13800000005");
        call = details(2);
        call.findViewById(R.id.tv_sign_up).performClick();
        assertEquals("只有群演才能报名哦...", ShadowToast.getTextOfLatestToast());
        assertEquals(IdentActivity.class.getName(), started(call));
    }
}

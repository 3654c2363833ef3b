/*
 * Drives the log-in screens through their views against the backend. A correct SMS code logs in
 * and stores the token. A wrong code shows the server's message until a fresh code is requested. A
 * ten-digit number or an unticked agreement stops without opening the code screen. The agreement
 * links open WebActivity from both the log-in and settings screens. The SMS code is read from the
 * backend, never from the screen, and each test starts with the empty token BackendTest sets.
 */
package com.cd.fatsc.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.cd.fatsc.BackendTest;
import com.cd.fatsc.R;
import com.cd.fatsc.ui.activity.CodeActivity;
import com.cd.fatsc.ui.activity.LoginActivity;
import com.cd.fatsc.ui.activity.WebActivity;
import com.cd.fatsc.ui.activity.user.SettingActivity;
import com.cd.fatsc.utils.Constant;
import com.cd.fatsc.utils.SharedPreferencesHelp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class LoginTest extends BackendTest {

    /**
     * Opens a fresh log-in screen, types the number, optionally ticks the agreement and taps next.
     * The idle after ticking lets the posted click re-enable run before the second tap.
     */
    private LoginActivity typePhone(String phone, boolean tick) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.edit_phone)).setText(phone);
        if (tick) {
            login.findViewById(R.id.iv_check).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        login.findViewById(R.id.tv_next).performClick();
        return login;
    }

    @Test
    public void smsCodeLogsInAndKeepsToken() {
        LoginActivity login = typePhone("13900000001", true);
        // The code screen starts only after the backend answers on another thread, so the test
        // waits for the start request to appear.
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(CodeActivity.class.getName(), next.getComponent().getClassName());
        // The code reaches the phone only: the screen does not show it.
        String code = smsCode("13900000001");
        assertNotEquals(code, ShadowToast.getTextOfLatestToast());

        // Built from the intent the log-in screen sent, which carries the number the code screen
        // displays.
        ActivityController<CodeActivity> controller = Robolectric.buildActivity(CodeActivity.class, next).setup();
        CodeActivity codeActivity = controller.get();
        assertTrue(((TextView) codeActivity.findViewById(R.id.tv_phone)).getText().toString().contains("13900000001"));
        ((EditText) codeActivity.findViewById(R.id.edit_code)).setText(code);
        // No button is tapped: entering the code alone makes the code screen log in and finish.
        idleUntil(codeActivity::isFinishing);

        assertFalse(Constant.token.isEmpty());
        assertEquals(Constant.token, SharedPreferencesHelp.getInstance(codeActivity).getString("token"));
        // Back on the log-in screen, which closes itself now that a token is kept.
        Robolectric.buildActivity(LoginActivity.class).setup();
    }

    @Test
    public void wrongCodeShowsTheServerMessageAndAskingAgainGivesANewCode() {
        LoginActivity login = typePhone("13900000002", true);
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        CodeActivity codeActivity = Robolectric.buildActivity(CodeActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        String first = smsCode("13900000002");
        ((EditText) codeActivity.findViewById(R.id.edit_code)).setText(first.equals("000000") ? "111111" : "000000");
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The rejected code leaves the token empty.
        assertTrue(Constant.token.isEmpty());

        // The code typed next is fetched after the "sent" toast, so it is the newly issued one.
        codeActivity.findViewById(R.id.tv_get_code).performClick();
        idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) codeActivity.findViewById(R.id.edit_code)).setText(smsCode("13900000002"));
        idleUntil(codeActivity::isFinishing);
        assertFalse(Constant.token.isEmpty());
    }

    @Test
    public void tenDigitPhoneOrUntickedAgreementStops() {
        // Ten digits: neither the code screen nor any toast appears.
        LoginActivity shortPhone = typePhone("1390000000", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(shortPhone).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());

        // A valid number without the tick shows the agreement toast and starts nothing.
        LoginActivity unticked = typePhone("13900000003", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请阅读并同意相关协议", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(unticked).getNextStartedActivity());
    }

    @Test
    public void agreementsOpenInWebActivity() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // The link's URL arrives as an extra; the WebView loads exactly that URL, which the
        // backend answers with 200.
        login.findViewById(R.id.tv_xieyi).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(Constant.user_xieyi, intent.getStringExtra("url"));
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("用户协议", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(Constant.user_xieyi, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals(200, new OkHttpClient().newCall(new Request.Builder().url(Constant.user_xieyi).build()).execute().code());

        // Lets the posted click re-enable run before the second link is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.tv_yinsi).performClick();
        intent = shadowOf(login).getNextStartedActivity();
        assertEquals("隐私政策", intent.getStringExtra("title"));
        assertEquals(Constant.yinsi_zhengce, intent.getStringExtra("url"));

        // The settings screen's rows start WebActivity with the same two URLs.
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        setting.findViewById(R.id.rl_xieyi).performClick();
        assertEquals(Constant.user_xieyi, shadowOf(setting).getNextStartedActivity().getStringExtra("url"));
        shadowOf(Looper.getMainLooper()).idle();
        setting.findViewById(R.id.rl_yinsi).performClick();
        intent = shadowOf(setting).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Constant.yinsi_zhengce, intent.getStringExtra("url"));
    }
}

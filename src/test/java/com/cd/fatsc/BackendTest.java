package com.cd.fatsc;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cd.fatsc.utils.Constant;
import com.cd.fatsc.utils.SharedPreferencesHelp;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.function.BooleanSupplier;

import fakeserver.FakeBackend;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Runs the app under Robolectric against the replacement backend on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    private static FakeBackend backend;
    private static Class<?> backendOwner;

    /** Each test class gets a fresh backend (seeded state), on the loopback port of the app's base-URL setting. */
    @Before
    public void startBackend() throws Exception {
        if (backendOwner != getClass()) {
            if (backend != null) {
                backend.stop();
            }
            backend = FakeBackend.start(URI.create(Constant.BASE_URL).getPort());
            backendOwner = getClass();
        }
        Constant.token = "";
    }

    /** ButterKnife re-enables clicks through a post to the main looper: run it before the next test. */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (network answers arrive from other threads). */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not reached within 10 s; last toast: " + ShadowToast.getTextOfLatestToast());
    }

    /** The SMS code the backend last sent to a mobile, as the phone receives it. */
    public static String smsCode(String mobile) {
        return backend.lastSmsCode(mobile);
    }

    /** Stops the backend, so requests fail as without a network; startBackend() then starts a fresh one. */
    public static void backendDown() {
        backend.stop();
        backend = null;
        backendOwner = null;
    }

    /** Logs in over HTTP as the app does (SMS code, then login) and keeps the token as CodeActivity does. */
    public static String loginAs(String mobile) throws Exception {
        OkHttpClient client = new OkHttpClient();
        JsonObject sms = call(client, new Request.Builder().url(Constant.BASE_URL + "api/login/mobileCode?mobile=" + mobile).build());
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("mobile", mobile)
                .addFormDataPart("code", sms.get("code").getAsString())
                .addFormDataPart("key", sms.get("key").getAsString())
                .build();
        JsonObject login = call(client, new Request.Builder().url(Constant.BASE_URL + "api/login/mobile").post(body).build());
        Constant.token = login.get("token").getAsString();
        SharedPreferencesHelp.getInstance(RuntimeEnvironment.getApplication()).putString("token", Constant.token);
        return Constant.token;
    }

    private static JsonObject call(OkHttpClient client, Request request) throws Exception {
        String json = client.newCall(request).execute().body().string();
        return JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("data");
    }
}

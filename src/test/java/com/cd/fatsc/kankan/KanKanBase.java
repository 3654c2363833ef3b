package com.cd.fatsc.kankan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cd.fatsc.BackendTest;
import com.cd.dkplayer.player.VideoView;
import com.cd.fatsc.R;
import com.cd.fatsc.ui.MainActivity;
import com.cd.fatsc.ui.adapter.TikTokAdapter;
import com.cd.fatsc.ui.fragment.RecFragment;
import com.cd.fatsc.utils.Constant;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The KanKan tab as a user reaches it: MainActivity opens on it, with the feed on page 1. */
abstract class KanKanBase extends BackendTest {
    MainActivity main;
    RecFragment rec;
    RecyclerView feed;

    @Before
    public void noLocatedCity() {
        Constant.city = "";
    }

    /** Starts the app and waits for the first batch of the recommended feed. */
    void openFeed() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        rec = find(main.getSupportFragmentManager(), RecFragment.class);
        feed = rec.requireView().findViewById(R.id.recycler_view);
        until(() -> feed.getAdapter() != null && feed.getChildCount() > 0);
    }

    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** The shown feed page at position (the feed shows one page at a time). */
    View page(int position) {
        return feed.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The address and state of the feed's one player when it sits in the page, else null. */
    static String played(View page) {
        View player = ((TikTokAdapter.VideoHolder) page.getTag()).mPlayerContainer.getChildAt(0);
        if (!(player instanceof VideoView)) return null;
        try {
            Field url = VideoView.class.getDeclaredField("mUrl");
            url.setAccessible(true);
            return url.get(player) + " " + ((VideoView<?>) player).getCurrentPlayState();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void click(View view) {
        view.performClick();
        until(() -> true);
    }

    /** Like idleUntil, but lets the clock run too, so layout passes and animations happen. */
    static void until(BooleanSupplier condition) {
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window != null && window.isShowing() ? window.getContentView() : null;
    }

    /** Swipes the list to position and lets the scroll settle. */
    static void scrollTo(RecyclerView list, int position) {
        list.smoothScrollToPosition(position);
        for (int i = 0; i < 200 && (i < 2 || list.getScrollState() != RecyclerView.SCROLL_STATE_IDLE); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** GET, or a multipart POST of name/value pairs, straight to the backend. */
    static JsonObject api(String path, String... form) throws Exception {
        Request.Builder request = new Request.Builder().url(Constant.BASE_URL + path);
        if (form.length > 0) {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (int i = 0; i < form.length; i += 2) body.addFormDataPart(form[i], form[i + 1]);
            request.post(body.build());
        }
        String json = new OkHttpClient().newCall(request.build()).execute().body().string();
        return JsonParser.parseString(json).getAsJsonObject();
    }
}

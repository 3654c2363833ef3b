package com.cd.fatsc.cart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cd.fatsc.BackendTest;
import com.cd.fatsc.R;
import com.cd.fatsc.ui.activity.user.DaiKanActivity;
import com.cd.fatsc.ui.activity.user.OrderActivity;
import com.cd.fatsc.utils.Constant;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Helpers for the cart and order tests: the backend over HTTP, list rows, started screens. */
abstract class CartBase extends BackendTest {
    private static final OkHttpClient HTTP = new OkHttpClient();

    /** GET, or a multipart POST of name/value pairs; returns the whole answer. */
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

    /** Books a spot into the cart as the spot screens do (addDaiKan: type 1 协拍, 2 代看). */
    static void book(int spotId, int type) throws Exception {
        api("api/spot/add", "token", Constant.token, "spot_id", "" + spotId, "type", "" + type);
    }

    /** Lays the list out and returns the row view at position. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static RecyclerView list(View root) {
        return root.findViewById(R.id.recycler_view);
    }

    static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Taps a view and lets the main looper run (ButterKnife ignores a second tap in the same frame). */
    static void tap(View view) {
        view.performClick();
        idleUntil(() -> true);
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Opens the cart as the User tab and the booking's success dialog do (type 1 协拍, 2 代看). */
    static DaiKanActivity openCart(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DaiKanActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(DaiKanActivity.class, intent).setup().get();
    }

    /** Opens the orders screen (as the checkout does) and lays it out so its five tab pages exist. */
    static OrderActivity openOrders() {
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        View root = orders.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        idleUntil(() -> true);
        return orders;
    }

    /** The view of the orders screen's tab page {@code index} (0 全部 .. 4 已完成). */
    static View page(OrderActivity orders, int index) {
        ViewPager pager = orders.findViewById(R.id.view_pager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).requireView();
    }

    /** Starts the screen that {@code from} has just asked for, with the extras it sent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Confirms the open pay pop-up with its pre-checked first way (支付宝). */
    static void confirmPayPopup() {
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_pay_confirm).performClick();
    }
}

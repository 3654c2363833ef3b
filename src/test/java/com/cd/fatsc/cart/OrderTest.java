/*
 * Drives the order screens end to end with the CartBase helpers: one test creates a pending order
 * and checks its list card, its details screen and both pay buttons; one evaluates a seeded served
 * order and checks the order in which the evaluate form reports missing scores; one binds a single
 * evaluate row to two goods in turn. Each test logs in before any api call that passes
 * Constant.token. Outcomes are read from toasts recorded by ShadowToast and, after evaluating,
 * from the order detail endpoint.
 */
package com.cd.fatsc.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.cd.fatsc.R;
import com.cd.fatsc.network.bean.OrderDetails;
import com.cd.fatsc.ui.activity.user.EvaluateActivity;
import com.cd.fatsc.ui.activity.user.OrderActivity;
import com.cd.fatsc.ui.activity.user.OrderDetailsActivity;
import com.cd.fatsc.ui.adapter.EvaluateRvAdapter;
import com.cd.fatsc.utils.Constant;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Orders by status, their details, paying a pending one, evaluating a served one. */
public class OrderTest extends CartBase {

    /**
     * Shared by the list card and the details screen: taps pay, confirms the pay popup, then
     * requires the next toast to be the payment-failure text.
     */
    private static void payAndExpectUnpaid(View button) {
        // Clearing recorded toasts first means the wait below can only end on a toast raised by
        // this tap, not one left from an earlier step.
        ShadowToast.reset();
        tap(button);
        confirmPayPopup();
        // The result arrives asynchronously, so the test polls until any toast exists instead of
        // reading it right after the tap.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pendingOrderListedOpenedAndLeftUnpaid() throws Exception {
        loginAs("13900030003");
        book(3, 2);
        // Takes the id of the first entry in the type=2 cart list; the order below is built from
        // exactly that id, so the booked item must sit at index 0.
        String id = api("api/spot/cart?type=2&token=" + Constant.token).getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        // The order is created through the API rather than the UI, dated today in yyyy-MM-dd; num
        // 2 is what the details screen later shows as the party size.
        api("api/order/create", "token", Constant.token, "ids", id, "type", "2", "num", "2",
                "subscribe_time", new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                "service_company_id", "2", "service_staff_id", "103");

        OrderActivity orders = openOrders();
        // The second tab maps to pager page 1 (zero-based), which is why page(orders, 1) is read
        // next.
        tap(orders, R.id.tv_tab2);
        assertTrue(orders.findViewById(R.id.tv_tab2).isSelected());
        View page = page(orders, 1);
        // Waiting for exactly one row also checks that this fresh user has no other pending
        // orders.
        idleUntil(() -> list(page).getAdapter().getItemCount() == 1);
        View card = row(list(page), 0);
        assertEquals("带看订单", text(card, R.id.tv_type));
        assertEquals("待支付", text(card, R.id.tv_status));
        assertEquals("¥50.00", text(card, R.id.tv_money));
        // Each card holds a nested list of goods; its first row carries the spot name.
        assertEquals("横店秦王宫", text(row(list(card), 0), R.id.tv_name));
        // The following tab's page must stay empty, so the unpaid order is not listed there as
        // well.
        assertEquals(0, list(page(orders, 2)).getAdapter().getItemCount());
        // Both pay flows reach the Alipay stand-in, which never pays.
        payAndExpectUnpaid(card.findViewById(R.id.tv_button));

        // Tapping the card body, not its button, starts the details screen that next returns.
        tap(card);
        OrderDetailsActivity details = next(orders, OrderDetailsActivity.class);
        // Details load asynchronously; an empty status means the data has not arrived yet.
        idleUntil(() -> text(details, R.id.tv_status).length() > 0);
        assertEquals("带看订单详情", text(details, R.id.tv_title));
        assertEquals("待支付", text(details, R.id.tv_status));
        assertEquals("2人", text(details, R.id.tv_num));
        assertEquals("陈导游", text(details, R.id.tv_service_staff));
        assertEquals("去支付", text(details, R.id.tv_button));
        payAndExpectUnpaid(details.findViewById(R.id.tv_button));
        // A failed payment must leave the status unchanged on the details screen too.
        assertEquals("待支付", text(details, R.id.tv_status));
    }

    @Test
    public void servedOrderEvaluatedOnceEveryScoreIsGiven() throws Exception {
        loginAs("13800000001"); // the seeded user whose order 1 awaits evaluation
        OrderActivity orders = openOrders();
        // The fourth tab maps to pager page 3, the list holding orders awaiting evaluation.
        tap(orders, R.id.tv_tab4);
        View page = page(orders, 3);
        idleUntil(() -> list(page).getAdapter().getItemCount() == 1);
        View card = row(list(page), 0);
        assertEquals("立即评价", text(card, R.id.tv_button));
        tap(card.findViewById(R.id.tv_button));
        EvaluateActivity evaluate = next(orders, EvaluateActivity.class);
        View spot = row(list(evaluate), 0);
        assertEquals("锦里古街", text(spot, R.id.tv_name));
        assertEquals("蓉城影视服务公司", text(evaluate, R.id.tv_service_company));

        ((EditText) spot.findViewById(R.id.edit_text)).setText("夜景出片");
        ((RatingBar) evaluate.findViewById(R.id.rating_bar_company)).setRating(5);
        ((EditText) evaluate.findViewById(R.id.edit_company)).setText("安排周到");
        ((EditText) evaluate.findViewById(R.id.edit_staff)).setText("跟拍很稳");
        // Reset so each following assertion sees only the toast from its own submit.
        ShadowToast.reset();
        // The spot rating is still 0 here, so the spot message wins even though the company and
        // staff fields are partly filled.
        tap(evaluate, R.id.tv_confirm);
        assertEquals("请对景点评分、填写你的评语", ShadowToast.getTextOfLatestToast());
        ((RatingBar) spot.findViewById(R.id.rating_bar)).setRating(4);
        // With the spot rated 4 and the company rated 5, the staff rating is the first missing
        // score, so its message comes next.
        tap(evaluate, R.id.tv_confirm);
        assertEquals("请对服务人员评分、填写你的评语", ShadowToast.getTextOfLatestToast());
        // Both refused submits must keep the screen open.
        assertTrue(!evaluate.isFinishing());

        ((RatingBar) evaluate.findViewById(R.id.rating_bar_staff)).setRating(3);
        tap(evaluate, R.id.tv_confirm);
        // The screen finishing is the sign that the third submit was accepted.
        idleUntil(evaluate::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // Reading the order back checks the server, not the UI: status 3 and the first good's
        // score and comment must match what was typed.
        JsonObject order = api("api/order/detail?order_id=1&token=" + Constant.token).getAsJsonObject("data");
        assertEquals(3, order.get("order_status").getAsInt());
        JsonObject good = order.getAsJsonArray("order_goods").get(0).getAsJsonObject();
        assertEquals(4, good.get("score").getAsInt());
        assertEquals("夜景出片", good.get("comment").getAsString());
    }

    @Test
    public void recycledEvaluateRowShowsAndEditsItsOwnGood() throws Exception {
        loginAs("13800000001");
        // good is a reference into the order_goods array, so the two addProperty calls blank the
        // first good in place.
        JsonObject order = api("api/order/detail?order_id=1&token=" + Constant.token).getAsJsonObject("data");
        JsonObject good = order.getAsJsonArray("order_goods").get(0).getAsJsonObject();
        good.addProperty("score", 0);
        good.addProperty("comment", "");
        // deepCopy adds a second, independent good with the same blank score and comment, giving
        // the adapter two rows to recycle between.
        order.getAsJsonArray("order_goods").add(good.deepCopy());
        // Gson turns the edited JSON into OrderDetails and passes it as the data extra, so the
        // screen opens without going through the order list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateActivity.class)
                .putExtra("data", new Gson().fromJson(order, OrderDetails.class));
        EvaluateActivity evaluate = Robolectric.buildActivity(EvaluateActivity.class, intent).setup().get();
        RecyclerView list = list(evaluate);
        View spot = row(list, 0);
        // The holder exists only because row has just laid the list out.
        ViewHolder holder = (ViewHolder) list.findViewHolderForAdapterPosition(0);
        RatingBar bar = spot.findViewById(R.id.rating_bar);
        EditText comment = spot.findViewById(R.id.edit_text);
        bar.setRating(4);
        comment.setText("夜景出片");
        // The list recycles the row for the second good, then back for the first.
        ((EvaluateRvAdapter) list.getAdapter()).onBindViewHolder(holder, 1);
        assertEquals(0, bar.getRating(), 0);
        assertEquals("", comment.getText().toString());
        // Typing while bound to the second good must not reach the first: rebinding position 0 has
        // to bring back rating 4 and the first text.
        comment.setText("人太多");
        ((EvaluateRvAdapter) list.getAdapter()).onBindViewHolder(holder, 0);
        assertEquals(4, bar.getRating(), 0);
        assertEquals("夜景出片", comment.getText().toString());
    }
}

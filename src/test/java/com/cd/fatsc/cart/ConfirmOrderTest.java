/*
 * Fills the checkout form field by field, checking after each step that paying is still refused,
 * then creates a type 1 order and pays through the pay pop-up. The company and staff pickers are
 * real activities started for a result: the test finishes each by tapping its first row and hands
 * the result to the order screen by hand. Finally the backend is queried for the unpaid order and
 * the emptied cart.
 */
package com.cd.fatsc.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cd.fatsc.R;
import com.cd.fatsc.ui.activity.user.ConfirmOrderActivity;
import com.cd.fatsc.ui.activity.user.DaiKanActivity;
import com.cd.fatsc.ui.activity.user.OrderActivity;
import com.cd.fatsc.ui.activity.user.ServiceCompanyActivity;
import com.cd.fatsc.ui.activity.user.ServiceCompanyDetailsActivity;
import com.cd.fatsc.ui.activity.user.ServiceStaffActivity;
import com.cd.fatsc.ui.activity.user.ServiceStaffDetailsActivity;
import com.cd.fatsc.utils.Constant;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Confirm a cart selection (date, number, company, staff, rules), create the order and pay it. */
public class ConfirmOrderTest extends CartBase {
    /**
     * Set once the cart hands over to checkout; form, payExpecting and pickFirst all read it.
     */
    private ConfirmOrderActivity confirm;

    /** The order form's own view: the rows above it reuse ids such as tv_num and tv_price. */
    private View form(int id) {
        // Goes two parents up from tv_time to the form's container, so the id lookup cannot land
        // on a row above it.
        return ((View) confirm.findViewById(R.id.tv_time).getParent().getParent()).findViewById(id);
    }

    private void payExpecting(String toast) {
        // Clearing the toasts first makes a stale toast from an earlier step unable to match.
        ShadowToast.reset();
        tap(confirm, R.id.tv_pay);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Taps the first row of a picker and hands its answer back to the order. */
    private void pickFirst(Activity picker, Intent opened) {
        // Tapping a row picks it and finishes the picker with a result.
        tap(row(list(picker), 0));
        assertTrue(picker.isFinishing());
        // Robolectric does not deliver results by itself, so the picker's result is handed over
        // along with the exact intent that opened it.
        shadowOf(confirm).receiveResult(opened, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void fillCheckoutCreateOrderAndPay() throws Exception {
        loginAs("13900030002");
        book(1, 1);
        DaiKanActivity cart = openCart(1);
        idleUntil(() -> list(cart).getAdapter().getItemCount() == 1);
        assertEquals("我的协拍", text(cart, R.id.tv_title));
        tap(row(list(cart), 0));
        tap(cart, R.id.tv_confirm);
        confirm = next(cart, ConfirmOrderActivity.class);
        // The single type 1 booking totals ¥120.00.
        assertEquals("¥120.00", text(confirm, R.id.tv_total));

        // With every field empty, pay is refused.
        payExpecting("请填写完整信息");
        ShadowToast.reset();
        // Staff cannot be chosen before a company.
        tap(confirm, R.id.tv_service_staff);
        assertEquals("请先选择服务机构", ShadowToast.getTextOfLatestToast());

        tap(confirm, R.id.tv_time);
        // The date dialog's positive button keeps its preset date, which is today.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, text(confirm, R.id.tv_time));
        payExpecting("请填写完整信息");

        tap(form(R.id.tv_num));
        // Item index 2 in the number list sets the number to "3".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("3", ((TextView) form(R.id.tv_num)).getText().toString());
        payExpecting("请填写完整信息");

        tap(confirm, R.id.tv_service_company);
        // The for-result intent is peeked before next() consumes it, because pickFirst needs the
        // same intent to deliver the result.
        Intent opened = shadowOf(confirm).peekNextStartedActivityForResult().intent;
        ServiceCompanyActivity companies = next(confirm, ServiceCompanyActivity.class);
        idleUntil(() -> list(companies).getAdapter().getItemCount() == 2);
        // The details screen is opened from a company row and checked; the company itself is then
        // picked from the list.
        tap(row(list(companies), 0).findViewById(R.id.tv_details));
        ServiceCompanyDetailsActivity company = next(companies, ServiceCompanyDetailsActivity.class);
        idleUntil(() -> list(company).getAdapter().getItemCount() > 0);
        assertEquals("蓉城影视服务公司", text(company, R.id.tv_name));
        // The comment header's count equals the number of listed comments.
        assertEquals("评价  （" + list(company).getAdapter().getItemCount() + "）", text(company, R.id.tv_comment_num));
        pickFirst(companies, opened);
        assertEquals("蓉城影视服务公司", text(confirm, R.id.tv_service_company));
        payExpecting("请填写完整信息");

        tap(confirm, R.id.tv_service_staff);
        opened = shadowOf(confirm).peekNextStartedActivityForResult().intent;
        // The staff picker is filtered by the chosen company's id, 1.
        assertEquals(1, opened.getIntExtra("company_id", 0));
        ServiceStaffActivity staffList = next(confirm, ServiceStaffActivity.class);
        idleUntil(() -> list(staffList).getAdapter().getItemCount() == 2);
        tap(row(list(staffList), 0).findViewById(R.id.tv_details));
        ServiceStaffDetailsActivity staff = next(staffList, ServiceStaffDetailsActivity.class);
        idleUntil(() -> list(staff).getAdapter().getItemCount() > 0);
        assertEquals("5年", text(staff, R.id.tv_year));
        pickFirst(staffList, opened);
        assertEquals("张摄影", text(confirm, R.id.tv_service_staff));

        // Every field is now filled; only the rules tick is missing.
        payExpecting("请阅读并同意相关规则");
        tap(confirm, R.id.iv_check);
        tap(confirm, R.id.tv_pay);
        // Confirms the pay pop-up after the tick, so paying is allowed.
        confirmPayPopup();
        // The Alipay stand-in never pays: it answers 6001 (cancelled), and the order waits in the list.
        idleUntil(() -> confirm.isFinishing());
        assertEquals("您取消了支付", ShadowToast.getTextOfLatestToast());
        // After the cancelled payment the checkout opens the orders screen.
        next(confirm, OrderActivity.class);
        // The order created from the form is listed with status 0, carrying the picked date, the
        // number 3 and staff 101.
        JsonObject order = api("api/order/lists?page=1&order_status=0&token=" + Constant.token)
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("20.00", order.get("money").getAsString());
        assertEquals(today, order.get("subscribe_time").getAsString());
        assertEquals(3, order.get("num").getAsInt());
        assertEquals(101, order.get("service_staff_id").getAsInt());
        // Creating the order emptied the type 1 cart.
        assertEquals(0, api("api/spot/cart?type=1&token=" + Constant.token)
                .getAsJsonObject("data").getAsJsonArray("list").size());
    }
}

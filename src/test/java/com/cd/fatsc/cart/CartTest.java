/*
 * Logs in, books three type 2 spots over HTTP and drives the cart screen. Deleting with nothing
 * selected warns; selecting rows updates the total; confirming the delete dialog removes the
 * selected rows; and checking out the remaining row opens the order screen with its total, deposit
 * and rules.
 */
package com.cd.fatsc.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.cd.fatsc.R;
import com.cd.fatsc.network.bean.MyAddData;
import com.cd.fatsc.ui.activity.user.ConfirmOrderActivity;
import com.cd.fatsc.ui.activity.user.DaiKanActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The spot cart (DaiKanActivity): select, total, delete, go to checkout. */
public class CartTest extends CartBase {

    @Test
    public void selectDeleteAndCheckout() throws Exception {
        loginAs("13900030001");
        book(1, 2);
        book(2, 2);
        book(3, 2);
        DaiKanActivity cart = openCart(2);
        // The cart loads from the backend asynchronously, so the test waits until all three
        // bookings are listed.
        idleUntil(() -> list(cart).getAdapter().getItemCount() == 3);
        assertEquals("宽窄巷子", text(row(list(cart), 0), R.id.tv_name));
        assertEquals("¥60.00", text(row(list(cart), 0), R.id.tv_price));

        // With nothing selected, delete only shows a toast.
        tap(cart, R.id.tv_delete);
        assertEquals("请选择", ShadowToast.getTextOfLatestToast());

        // The total covers only the selected rows; row 0 alone is ¥60.00, and together with row 2
        // they give ¥150.00.
        tap(row(list(cart), 0));
        tap(row(list(cart), 2));
        assertEquals("¥150.00", text(cart, R.id.tv_total));
        assertTrue(row(list(cart), 0).findViewById(R.id.iv_check).isSelected());

        tap(cart, R.id.tv_delete);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("确定删除？", text(dialog, R.id.tv_msg));
        tap(dialog.findViewById(R.id.tv_yes));
        // Rows 0 and 2 are removed, leaving one row.
        idleUntil(() -> list(cart).getAdapter().getItemCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The unselected middle row survives.
        assertEquals("锦里古街", text(row(list(cart), 0), R.id.tv_name));
        // Nothing is selected after the delete, so the total returns to zero.
        assertEquals("¥0.00", text(cart, R.id.tv_total));

        tap(row(list(cart), 0));
        tap(cart, R.id.tv_confirm);
        ConfirmOrderActivity confirm = next(cart, ConfirmOrderActivity.class);
        // The selected rows travel to the order screen as a serializable extra.
        List<MyAddData.ListBean> sent = (List<MyAddData.ListBean>) confirm.getIntent().getSerializableExtra("data");
        assertEquals(1, sent.size());
        assertEquals("¥60.00", text(confirm, R.id.tv_total));
        // the deposit sits by the pay button (rows have a tv_price too)
        assertEquals("¥30.00", text((View) confirm.findViewById(R.id.tv_pay).getParent(), R.id.tv_price));
        // Type 2 bookings show the 代看 rules.
        assertTrue(text(confirm, R.id.tv_rule).startsWith("代看须知"));
    }
}

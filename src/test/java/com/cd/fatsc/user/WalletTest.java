/*
 * Drives the wallet flow end to end against a logged-in account. It reads the balance on the
 * reward screen, opens the withdrawal screen and checks that an empty form sends nothing. It then
 * fills the form, picks the payout type from a popup and submits. The result is checked three
 * ways: the balance fetched with the login token, the withdrawal records list and the reward
 * screen's list. Last it pulls to refresh and to load more on the records, places a second
 * withdrawal through the API directly, and expects another refresh to put it on top.
 */
package com.cd.fatsc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cd.fatsc.R;
import com.cd.fatsc.ui.activity.user.RewardActivity;
import com.cd.fatsc.ui.activity.user.TakeMoneyActivity;
import com.cd.fatsc.ui.activity.user.TakeMoneyListActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

/** The wallet's balance and records, a withdrawal with its payout method, the withdrawal records. */
public class WalletTest extends UserTest {

    @Test
    public void withdrawalLowersTheBalanceAndIsRecorded() throws Exception {
        String token = loginAs("13800000002");
        RewardActivity wallet = open(RewardActivity.class);
        TextView money = wallet.findViewById(R.id.tv_money);
        // The balance text is filled in asynchronously; parsing it before it appears would make
        // the BigDecimal constructor throw NumberFormatException.
        idleUntil(() -> money.length() > 0);
        BigDecimal before = new BigDecimal(money.getText().toString());

        wallet.findViewById(R.id.tv_take_money).performClick();
        TakeMoneyActivity take = follow(wallet, TakeMoneyActivity.class);
        // The withdrawal screen must show the same balance as "¥ " plus its plain string; for
        // example, 12.30 read before gives "¥ 12.30".
        idleUntil(() -> text(take, R.id.tv_money).equals("¥ " + before.toPlainString()));

        // Empty fields: the tap is ignored without a request.
        take.findViewById(R.id.tv_confirm).performClick();
        // The condition already holds, so this waits on nothing before the checks that the tap
        // neither finished the screen nor showed a toast.
        idleUntil(() -> true);
        assertFalse(take.isFinishing());
        assertNull(ShadowToast.getLatestToast());

        ((EditText) take.findViewById(R.id.edit_money)).setText("1.50");
        ((EditText) take.findViewById(R.id.edit_account)).setText("wq@example.com");
        ((EditText) take.findViewById(R.id.edit_name)).setText("王强");
        ((EditText) take.findViewById(R.id.edit_phone)).setText("13800000002");
        take.findViewById(R.id.tv_type).performClick();
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pay_confirm).performClick();
        assertEquals("支付宝", text(take, R.id.tv_type));
        take.findViewById(R.id.tv_confirm).performClick();
        idleUntil(take::isFinishing);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        // BigDecimal.equals also compares scale: 10.00 minus 1.50 is 8.50, so a server answer of
        // "8.5" would fail here.
        assertEquals(before.subtract(new BigDecimal("1.50")), new BigDecimal(me(token).get("balance_money").getAsString()));

        take.findViewById(R.id.tv_list).performClick();
        TakeMoneyListActivity records = follow(take, TakeMoneyListActivity.class);
        RecyclerView list = records.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        // Row 0 is taken as the newest record, so both lists must be ordered newest first.
        View latest = row(list, 0);
        assertEquals("支付宝提现", text(latest, R.id.tv_title));
        assertEquals("¥ 1.50", text(latest, R.id.tv_money));
        assertEquals("审核中", text(latest, R.id.tv_status));

        RecyclerView rewards = open(RewardActivity.class).findViewById(R.id.recycler_view);
        idleUntil(() -> rewards.getAdapter().getItemCount() > 0);
        assertEquals("提现 -1.50", text(row(rewards, 0), R.id.tv_title));

        // The records refresh on every pull, after a load more too: a later withdrawal shows.
        SmartRefreshLayout pull = records.findViewById(R.id.refresh_layout);
        pull.autoRefresh();
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        pull.autoLoadMore();
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // This withdrawal goes straight to the API, so the open list can only show it through a
        // refresh.
        api("api/memberwithdraw/apply", "token", token, "apply_money", "2.00", "transfer_type", "alipay",
                "reanlname", "王强", "account_number", "wq@example.com", "mobile", "13800000002");
        pull.autoRefresh();
        idleUntil(() -> text(row(list, 0), R.id.tv_money).equals("¥ 2.00"));
    }
}

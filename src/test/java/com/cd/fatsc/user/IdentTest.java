/*
 * Fills in the identity form as an extra and checks that it is submitted only once a cluster head
 * is chosen. The role is chosen from an AlertDialog list, and card and extra photos come through
 * pick. The head comes from QunTouActivity, which is opened with the intent the form started for
 * result, and its result is handed back to the form. The backend is read with me and the figurant
 * detail API to check the stored status and photos.
 */
package com.cd.fatsc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cd.fatsc.R;
import com.cd.fatsc.ui.activity.QunTouActivity;
import com.cd.fatsc.ui.activity.user.IdentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Identity verification as an extra (群演), which needs a cluster head picked from QunTouActivity. */
public class IdentTest extends UserTest {

    @Test
    public void extraIsSubmittedOnlyWithAClusterHead() throws Exception {
        String token = loginAs("13900091005");
        IdentActivity a = open(IdentActivity.class);
        // Waits for the dialog shown while the screen loads to close before any tap.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        a.findViewById(R.id.tv_role).performClick();
        ShadowAlertDialog roles = shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
        // The item is found by its label, so the order of roles in the dialog does not matter.
        roles.clickOnItem(Arrays.asList(roles.getItems()).indexOf("群演"));
        assertEquals("群演", text(a, R.id.tv_role));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_quntou).getVisibility());

        ((EditText) a.findViewById(R.id.edit_name)).setText("赵测试");
        ((EditText) a.findViewById(R.id.edit_card)).setText("510104199001011234");
        // Picks one image each for the front and back of the ID card. The dialog that follows each
        // pick must close before the next tap.
        for (int card : new int[]{R.id.ll_card1, R.id.ll_card2}) {
            idleUntil(() -> true);
            a.findViewById(card).performClick();
            pick(a, file(".png"));
            idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
        // Extra photos in two rounds (the picker keeps the first), then the first deleted: one is sent.
        RecyclerView photos = a.findViewById(R.id.recycler_view_image);
        for (int i = 0; i < 2; i++) {
            row(photos, i).findViewById(R.id.iv_photo).performClick();
            pick(a, file(".png"));
            idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
        // Two rounds of one file each leave three items in the photo list.
        assertEquals(3, photos.getAdapter().getItemCount());
        row(photos, 0).findViewById(R.id.tv_delete).performClick();

        // Everything but the cluster head: the tap is ignored and nothing reaches the backend.
        a.findViewById(R.id.tv_next).performClick();
        idleUntil(() -> true);
        assertFalse(a.isFinishing());
        // The status stays at -1; a submission changes it to 0, as checked at the end.
        assertEquals(-1, me(token).get("auth_status").getAsInt());

        a.findViewById(R.id.rl_quntou).performClick();
        // The head picker was started for result. Opening it with that same intent and passing its
        // result back to the form completes the round trip.
        ShadowActivity.IntentForResult pickHead = shadowOf(a).getNextStartedActivityForResult();
        QunTouActivity heads = open(QunTouActivity.class, pickHead.intent);
        RecyclerView list = heads.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        // Taps the row named 王群头 and stops once the picker finishes, which that tap is expected to
        // cause.
        for (int i = 0; !heads.isFinishing(); i++) {
            View row = row(list, i);
            if (text(row, R.id.tv_name).equals("王群头")) {
                row.performClick();
            }
        }
        shadowOf(a).receiveResult(pickHead.intent, shadowOf(heads).getResultCode(), shadowOf(heads).getResultIntent());
        assertEquals("王群头", text(a, R.id.tv_quntou));

        a.findViewById(R.id.tv_next).performClick();
        // With the head set, the same tap sends the form and the screen closes.
        idleUntil(a::isFinishing);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals(0, me(token).get("auth_status").getAsInt());
        // The figurant detail API, looked up by member_id, holds the photos sent with the
        // application.
        assertEquals(1, api("api/call/figurantdetail?member_id=" + me(token).get("member_id").getAsInt())
                .getAsJsonObject("data").getAsJsonArray("images_path").size());
    }
}

/*
 * Edits the profile screen and checks each change against the backend profile read with me. The
 * screen saves as the user edits: the name on each text change, the birthday from a date dialog,
 * and the avatar and photo wall through pick. The video goes through a system pick started for
 * result and answered here. The test also logs out from this screen, which clears the token and
 * starts the login screen.
 */
package com.cd.fatsc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.cd.fatsc.R;
import com.cd.fatsc.ui.activity.LoginActivity;
import com.cd.fatsc.ui.activity.user.SettingActivity;
import com.cd.fatsc.ui.activity.user.UserInfoActivity;
import com.cd.fatsc.utils.Constant;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Edit the profile (name, birthday, avatar, photo wall, video), reached from the settings. */
public class UserInfoTest extends UserTest {

    @Test
    public void nameBirthdayAndAvatarAreSaved() throws Exception {
        String token = loginAs("13900091003");
        SettingActivity setting = open(SettingActivity.class);
        setting.findViewById(R.id.rl_user_info).performClick();
        UserInfoActivity a = follow(setting, UserInfoActivity.class);
        EditText name = a.findViewById(R.id.edit_name);
        // Waits for the profile to load into the name field before editing it.
        idleUntil(() -> name.getText().length() > 0);

        // An empty name is not sent: after queued work has run, no toast has appeared.
        name.setText("");
        idleUntil(() -> true);
        assertNull(ShadowToast.getLatestToast());
        // A non-empty name is saved as typed, with no save button, and the 修改成功 toast confirms it.
        name.setText("新名字1003");
        idleUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        a.findViewById(R.id.tv_birthday).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) picker.getWindow().getDecorView().findViewWithTag("date")).updateDate(1995, 4, 6);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TextView birthday = a.findViewById(R.id.tv_birthday);
        idleUntil(() -> "1995-05-06".equals(birthday.getText().toString()));

        // Tapping the avatar row opens the image picker; the picked file is uploaded and a toast
        // confirms it.
        a.findViewById(R.id.rl_head).performClick();
        pick(a, file(".png"));
        idleUntil(() -> "头像已更新".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject me = me(token);
        assertEquals("新名字1003", me.get("nickname").getAsString());
        assertEquals("1995-05-06", me.get("birthday").getAsString());
        // The stored avatar path is only checked to lie under uploads/.
        assertTrue(me.get("headimg").getAsString().contains("uploads/"));

        // Logging out here clears the token within the tap, so no wait is needed.
        a.findViewById(R.id.tv_login_out).performClick();
        assertEquals("", Constant.token);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void photoWallAndVideoAreAddedAndDeleted() throws Exception {
        String token = loginAs("13900091004");
        UserInfoActivity a = open(UserInfoActivity.class);
        GridView grid = a.findViewById(R.id.grid_view);
        // The grid has no adapter until the profile has loaded.
        idleUntil(() -> grid.getAdapter() != null);

        // Picking two files from the first tile gives three tiles, one more than the two photos.
        // Deleting the first tile then leaves one image on the backend.
        tile(grid, 0).findViewById(R.id.iv_photo).performClick();
        pick(a, file(".png"), file(".png"));
        idleUntil(() -> grid.getAdapter().getCount() == 3);
        tile(grid, 0).findViewById(R.id.tv_delete).performClick();
        idleUntil(() -> me(token).getAsJsonArray("images").size() == 1);
        // The remaining image is saved here to check that the later add neither replaces nor
        // reorders it.
        String kept = me(token).getAsJsonArray("images").get(0).getAsString();
        tile(grid, 1).findViewById(R.id.iv_photo).performClick();
        pick(a, file(".png"));
        // Waiting for more than 2 and then asserting exactly 3 makes an extra tile fail the test
        // instead of stalling the wait.
        idleUntil(() -> grid.getAdapter().getCount() > 2);
        assertEquals(3, grid.getAdapter().getCount());
        JsonArray wall = me(token).getAsJsonArray("images");
        assertEquals(2, wall.size());
        assertEquals(kept, wall.get(0).getAsString());

        View deleteVideo = a.findViewById(R.id.tv_delete_video);
        // The delete button shows only while a video is set.
        assertEquals(View.GONE, deleteVideo.getVisibility());
        a.findViewById(R.id.iv_video).performClick();
        ShadowActivity.IntentForResult pickVideo = shadowOf(a).getNextStartedActivityForResult();
        // The video is chosen through the system's ACTION_PICK, answered here with a local file's
        // Uri.
        assertEquals(Intent.ACTION_PICK, pickVideo.intent.getAction());
        shadowOf(a).receiveResult(pickVideo.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file(".mp4"))));
        idleUntil(() -> deleteVideo.getVisibility() == View.VISIBLE);
        assertEquals(1, me(token).getAsJsonArray("videos").size());

        deleteVideo.performClick();
        idleUntil(() -> deleteVideo.getVisibility() == View.GONE);
        assertEquals(0, me(token).getAsJsonArray("videos").size());
        a.findViewById(R.id.iv_video).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file(".mp4"))));
        idleUntil(() -> deleteVideo.getVisibility() == View.VISIBLE);
        assertEquals(1, me(token).getAsJsonArray("videos").size());
        // A new video over the shown one replaces it.
        String shown = me(token).getAsJsonArray("videos").get(0).getAsString();
        a.findViewById(R.id.iv_video).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file(".mp4"))));
        // Waits until the stored video path changes, while the count stays at one.
        idleUntil(() -> !me(token).getAsJsonArray("videos").get(0).getAsString().equals(shown));
        assertEquals(1, me(token).getAsJsonArray("videos").size());
        // The reloads after each change showed the name again without sending it as a rename.
        assertNull(ShadowToast.getLatestToast());
    }

    private static View tile(GridView grid, int position) {
        // Passing a null convertView makes the adapter build a fresh view for the position on each
        // call.
        return grid.getAdapter().getView(position, null, grid);
    }
}

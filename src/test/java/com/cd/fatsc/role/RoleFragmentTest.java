/*
 * Opens MainActivity, switches to the Role tab and tests RoleFragment's casting-call list, its
 * recruit-type and area filters, and a rebuild of its view. Each test must call openRoleTab first,
 * because it fills the activity and root fields that list() and the assertions read. openRoleTab
 * waits for the fragment to be added, then for the unfiltered list of four calls and a visible
 * banner, so every test starts from the same loaded state.
 */
package com.cd.fatsc.role;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cd.fatsc.R;
import com.cd.fatsc.ui.MainActivity;
import com.cd.fatsc.ui.activity.RecruitDetailsActivity;
import com.cd.fatsc.ui.fragment.RoleFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;

/** The Role tab's casting calls (RoleFragment), reached from the app's bottom bar. */
public class RoleFragmentTest extends RoleBase {
    private FragmentActivity activity;
    /**
     * This is the view found by openRoleTab. It keeps pointing at the view from before any
     * rebuild, which is why the rebuild test reads role.requireView() instead.
     */
    private View root;

    /**
     * The list is looked up on every call while the adapter's contents change as filters apply.
     */
    private RecyclerView list() {
        return root.findViewById(R.id.recycler_view);
    }

    /** Starts the app and taps the Role tab button. */
    private void openRoleTab() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.button_role).performClick();
        // The fragment is added asynchronously after the click. Without this wait the lookup below
        // could find nothing, and get() would throw.
        idleUntil(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof RoleFragment));
        root = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RoleFragment).findFirst().get().requireView();
        idleUntil(() -> list().getAdapter().getItemCount() == 4
                && root.findViewById(R.id.banner).getVisibility() == View.VISIBLE);
    }

    @Test
    public void castingCallsFilteredByRecruitTypeAndOpened() {
        openRoleTab();

        root.findViewById(R.id.tv_duixaing).performClick();
        // Picks the third item of the recruit-type dialog. The list then narrows from four calls
        // to two, and the filter label shows the chosen type.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        idleUntil(() -> list().getAdapter().getItemCount() == 2);
        assertEquals("群演", text(root, R.id.tv_duixaing));
        assertEquals("150元/人/天", text(row(list(), 1), R.id.tv_num));

        View first = row(list(), 0);
        assertEquals("横店宫廷戏群演（已结束）", text(first, R.id.tv_name));
        assertEquals("已结束", text(first, R.id.tv_status));
        first.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecruitDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The first filtered row must open call id 4. A missing extra would read as 0.
        assertEquals(4, next.getIntExtra("id", 0));
    }

    @Test
    public void rebuiltViewKeepsOneAreaList() {
        openRoleTab();
        // The view is rebuilt, as when the tab comes back from the back stack.
        Fragment role = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RoleFragment).findFirst().get();
        // Detaching and then attaching with commitNow destroys and recreates the fragment's view
        // synchronously, so the next lines act on the new view.
        activity.getSupportFragmentManager().beginTransaction().detach(role).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(role).commitNow();

        role.requireView().findViewById(R.id.tv_location).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        NumberPicker province = picker.getWindow().getDecorView().findViewWithTag("options1");
        // Counting the entries equal to the province name checks that rebuilding the view did not
        // add the area list a second time.
        assertEquals(1, Collections.frequency(Arrays.asList(province.getDisplayedValues()), "四川省"));
        // Choosing the last province and confirming drives the picker to its end after the
        // rebuild.
        province.setValue(province.getMaxValue());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void areaFilterNarrowsTheList() {
        openRoleTab();

        root.findViewById(R.id.tv_location).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        NumberPicker province = picker.getWindow().getDecorView().findViewWithTag("options1");
        assertEquals("四川省", province.getDisplayedValues()[3]);
        // Index 3 is the province asserted just above. Selecting it refreshes the city wheel,
        // whose current value must then be the expected city.
        province.setValue(3);
        NumberPicker city = picker.getWindow().getDecorView().findViewWithTag("options2");
        assertEquals("成都市", city.getDisplayedValues()[city.getValue()]);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        idleUntil(() -> list().getAdapter().getItemCount() == 2);
        for (int i = 0; i < 2; i++) {
            // Both remaining rows must have an address that starts with the chosen city.
            assertTrue(text(row(list(), i), R.id.tv_address).startsWith("成都市"));
        }
    }
}

/*
 * Checks the 新媒体人才 Home tab: waits for the talent list, confirms the no-result view is hidden,
 * taps the first row and verifies the recorded intent targets NewMediaDetailsActivity. That same
 * intent then builds the profile screen, whose name and description must match the tapped row.
 */
package com.cd.fatsc.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cd.fatsc.R;
import com.cd.fatsc.ui.activity.NewMediaDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The 新媒体人才 tab lists verified talents; a row opens the talent's profile. */
public class NewPersonTest extends HomeTest {

    @Test
    public void talentRowOpensProfile() {
        View page = openHomeTab("新媒体人才").requireView();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        // The empty-state view must be gone once rows exist.
        assertEquals(View.GONE, page.findViewById(R.id.ll_no_result).getVisibility());

        View row = row(list, 0);
        // The row's title is captured before the click so the profile can be compared against it.
        String name = ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
        row.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewMediaDetailsActivity.class.getName(), open.getComponent().getClassName());

        // Robolectric only records started intents, so the profile screen is built explicitly from
        // the intent the row sent.
        NewMediaDetailsActivity details = Robolectric.buildActivity(NewMediaDetailsActivity.class, open).setup().get();
        TextView nameTv = details.findViewById(R.id.tv_name);
        // The profile loads asynchronously; the name is read only after it is filled.
        idleUntil(() -> nameTv.getText().length() > 0);
        assertEquals(name, nameTv.getText().toString());
        assertEquals(((TextView) row.findViewById(R.id.tv_desc)).getText().toString(),
                ((TextView) details.findViewById(R.id.tv_desc)).getText().toString());
        RecyclerView images = details.findViewById(R.id.recycler_view);
        assertTrue(images.getAdapter().getItemCount() > 0);
    }
}

/*
 * Opens the 用车 top tab of Home through openHomeTab, waits for the page's phone text to be filled,
 * checks the title, company, intro and picture count, then taps call and inspects the intent the
 * activity recorded as started.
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

import org.junit.Test;

/** A service tab (用车) shows its intro, contact and pictures, and dials the phone. */
public class HomeServiceTest extends HomeTest {

    @Test
    public void carServiceShowsContactAndDials() {
        View page = openHomeTab("用车").requireView();
        TextView phone = page.findViewById(R.id.tv_phone);
        // The page fills its fields asynchronously; a non-empty phone text is taken as the sign
        // that data arrived before the other fields are read.
        idleUntil(() -> phone.getText().length() > 0);
        assertEquals("服务车辆", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("蓉城影视车队", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(((TextView) page.findViewById(R.id.tv_intro)).getText().toString().startsWith("剧组用车"));
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        // ACTION_DIAL with a tel: URI only opens the dialer with the number, so the test checks
        // the action and the data string rather than a placed call.
        page.findViewById(R.id.tv_call).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:028-88880001", dial.getDataString());
    }
}

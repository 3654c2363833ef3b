package com.cd.fatsc.home;

import static org.junit.Assert.fail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cd.fatsc.BackendTest;
import com.cd.fatsc.R;
import com.cd.fatsc.ui.MainActivity;
import com.cd.fatsc.ui.fragment.HomeFragment;

import org.robolectric.Robolectric;

/** Opens the Home tab (button_home in MainActivity) and one of its top tabs the way a user does. */
abstract class HomeTest extends BackendTest {
    FragmentActivity activity;

    /** Opens Home, taps the top tab titled {@code title} and returns that tab's page. */
    Fragment openHomeTab(String title) {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.button_home).performClick();
        idleUntil(() -> true);
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            if (tab instanceof HomeFragment && tab.isVisible()) {
                return tapTab(tab.requireView(), R.id.dynamic_pager_indicator, R.id.view_pager, title);
            }
        }
        fail("Home tab not shown");
        return null;
    }

    /** Taps the title {@code title} in a tab strip and returns the pager's page shown after it. */
    static Fragment tapTab(View root, int stripId, int pagerId, String title) {
        ViewPager pager = root.findViewById(pagerId);
        ViewGroup strip = root.findViewById(stripId);
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView tab = (TextView) strip.getChildAt(i);
            if (tab.getText().toString().equals(title)) {
                tab.performClick();
                idleUntil(() -> true);
                return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
            }
        }
        fail("no tab " + title);
        return null;
    }

    /** Lays the list out and returns the row view at {@code position}. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}

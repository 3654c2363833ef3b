/*
 * Opens RecruitDetailsActivity for call id 3 and waits for its data to load. It then checks the
 * title, the status, the hidden sign-up button, the first role row and the first row of the
 * top-voted list. Clicking that applicant row must start SignUpInfoActivity with the applicant's
 * id.
 */
package com.cd.fatsc.role;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cd.fatsc.R;
import com.cd.fatsc.ui.activity.RecruitDetailsActivity;
import com.cd.fatsc.ui.activity.SignUpInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A casting call's details with its roles and top voted applicants. */
public class RecruitDetailsTest extends RoleBase {

    @Test
    public void detailsShowRolesAndTopVotedAndOpenAnApplicant() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecruitDetailsActivity.class)
                .putExtra("id", 3);
        RecruitDetailsActivity activity = Robolectric.buildActivity(RecruitDetailsActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_name);
        // The title stays empty until the backend answer is bound, so its length serves as the
        // load signal.
        idleUntil(() -> name.getText().length() > 0);

        assertEquals("历史剧《秦风》女主角海选", name.getText().toString());
        assertEquals("拉票中", text(activity.getWindow().getDecorView(), R.id.tv_status));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_sign_up).getVisibility());
        // row lays the RecyclerView out first, because an unmeasured list has no view holders to
        // return.
        View role = row(activity.findViewById(R.id.recycler_view_role), 0);
        assertEquals("女主角：赵姬", text(role, R.id.tv_name));
        assertEquals("为TA拉票", text(role, R.id.tv_button));

        View top = row(activity.findViewById(R.id.recycler_view_renqi), 0);
        assertEquals("阿花", text(top, R.id.tv_name));
        assertEquals("2票", text(top, R.id.tv_num));
        top.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignUpInfoActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 keeps a missing id extra from passing.
        assertEquals(1, next.getIntExtra("id", 0));
    }
}

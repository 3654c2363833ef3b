/*
 * Shows a fixed sign-up status screen from its layout. The only behaviour is the back control,
 * which finishes the activity.
 */
package com.cd.fatsc.ui.activity;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cd.fatsc.R;
import com.cd.fatsc.ui.BaseActivity;

public class SignUpStatusActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_status);
        ButterKnife.bind(this);
        initBar();
    }

    @OnClick(R.id.rl_back)
    public void back(){
        finish();
    }

}

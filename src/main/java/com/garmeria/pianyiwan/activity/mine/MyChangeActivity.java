/*
 * Hosts FragmentChange under a title bar. onCreate sets the layout, shows the back button and
 * title, and adds the fragment into fl_change_content only on a fresh start. The back button
 * finishes the activity, and resume and pause are reported to Umeng analytics.
 */
package com.garmeria.pianyiwan.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.fragment.mine.FragmentChange;
import com.umeng.analytics.MobclickAgent;

/**
 * 我的兑换: title bar over FragmentChange, the list of the user's points-mall exchanges.
 */
public class MyChangeActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.right_text)
    TextView right_text;

    public static void openActivity(Activity activity) {
        Intent intent = new Intent(activity, MyChangeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_change);
        ButterKnife.bind(this);
        backBtn.setVisibility(View.VISIBLE);
        right_text.setVisibility(View.VISIBLE);
        right_text.setText("我的兑换");
        // A restored activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            // commit only schedules the transaction, so the fragment attaches after onCreate
            // returns.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_change_content, FragmentChange.newInstance())
                    .commit();
        }
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        // Reached through the debounced listener set up in MyChangeActivity_ViewBinding.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPause call below so Umeng can time this page.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

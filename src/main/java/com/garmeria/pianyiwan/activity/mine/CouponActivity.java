/*
 * Shows a coupon screen with no data of its own: it loads the layout, sets the header title and
 * closes on the back button. openActivity needs an Activity, not just a Context.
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

public class CouponActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.right_text)
    TextView rightText;

    /**
     * Starts the screen from an Activity without passing any extras.
     */
    public static void openActivity(Activity activity) {
        Intent intent = new Intent(activity, CouponActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
        // The title view is hidden unless made visible, so it is shown before its text is set.
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("我的优惠劵");
    }


    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }
}

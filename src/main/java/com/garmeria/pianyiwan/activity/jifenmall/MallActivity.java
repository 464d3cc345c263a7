/*
 * Shows the points mall screen: it inflates the layout, binds the back button and title text, sets
 * the title, and closes itself when back is tapped.
 */
package com.garmeria.pianyiwan.activity.jifenmall;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.base.BaseActivity;

/**
 * 积分商城页面
 */

public class MallActivity extends BaseActivity {


    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.right_text)
    TextView rightText;
    public static void openActivity(BaseActivity activity) {
        activity.startActivity(new Intent(activity, MallActivity.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall);
        // Must follow setContentView, since binding looks the views up in the inflated layout and
        // throws if back_btn or right_text is missing.
        ButterKnife.bind(this);
        rightText.setText("积分商城");
    }


    @OnClick(R.id.back_btn)
    public void onViewClicked() {
            finish();
    }
}

/*
 * Shows the task screen from a fixed layout and records screen sessions through MobclickAgent in
 * onResume and onPause. An optional int extra "style" picks the transition: the two-argument
 * opener sets it and slides the screen in from the bottom, and finish plays a leaving animation
 * only when style is non-zero.
 */
package com.garmeria.pianyiwan.activity.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.tools.NetworkUtil;
import com.umeng.analytics.MobclickAgent;

public class TaskActivity extends BaseActivity {
    /**
     * Copied from the "style" extra in onCreate; 0 when the extra is absent, as with the
     * one-argument opener.
     */
    private int style = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
        style = getIntent().getIntExtra("style", 0);
    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
    }


    /**
     * Leaves style at 0, so neither an enter nor a leave animation is applied.
     */
    public static void openActivity(Context context) {
        Intent intent = new Intent(context, TaskActivity.class);
        context.startActivity(intent);


    }


    /**
     * 任务
     *
     * @param activity
     * @param style
     */
    public static void openActivity(Activity activity, int style) {
        Intent intent = new Intent(activity, TaskActivity.class);
        intent.putExtra("style", style);
        activity.startActivity(intent);
        // The enter animation applies whatever style is passed, but the exit in finish runs only
        // for a non-zero style.
        activity.overridePendingTransition(R.anim.enter_bottom, R.anim.keep);

    }


    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent.onResume and onPause are called as a pair so the analytics library can
        // time each visit.
        MobclickAgent.onResume(this);
        NetworkUtil.isNetworkConnected(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition runs after super.finish so the leave animation replaces the
        // default close transition.
        if (style != 0) {
            overridePendingTransition(R.anim.keep, R.anim.leave_top);
        }
    }

}

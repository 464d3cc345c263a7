package com.garmeria.pianyiwan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.garmeria.pianyiwan.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Video view of a list row, with its own layout and the mute button iv_vioce, whose clicks and
 * icon the list's adapter sets.
 */
public class ListVideoPlayer extends StandardGSYVideoPlayer {
    public ImageView iv_vioce;

    public ListVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public ListVideoPlayer(Context context) {
        super(context);
    }

    public ListVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        iv_vioce = findViewById(R.id.iv_vioce);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_list;
    }
}

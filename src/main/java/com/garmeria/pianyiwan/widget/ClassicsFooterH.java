package com.garmeria.pianyiwan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * ClassicsFooter whose no-more-data text can be tapped: setOnNomoreDateOnClick gives what the tap
 * does (the game list switches its sort there). Taps in the other states do nothing.
 */
public class ClassicsFooterH extends ClassicsFooter {
    private View.OnClickListener onNomoreDateOnClick;

    public ClassicsFooterH(Context context) {
        this(context, null);
    }

    public ClassicsFooterH(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNoMoreData && onNomoreDateOnClick != null) {
                    onNomoreDateOnClick.onClick(v);
                }
            }
        });
    }

    public void setOnNomoreDateOnClick(View.OnClickListener listener) {
        onNomoreDateOnClick = listener;
    }
}

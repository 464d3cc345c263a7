/*
 * Shows a loading dialog that a touch outside does not close, with an animated image and optional
 * text, all resources looked up by name. onCreate builds the views and animation only when the
 * dialog is first shown. Before then setDialogMessage does nothing, and show applies the
 * constructor's message after the views exist. The back key dismisses the dialog and can notify a
 * listener.
 */
package com.fenrero.sdk.view.CommonLoadingDialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrero.sdk.base.BaseActivity;
import com.fenrero.sdk.util.TSYResourceUtil;

/**
 * Show only acts when the context is a BaseActivity that is not finishing; dismiss acts whenever
 * the context is a BaseActivity, even while it is finishing. Any other
 * context throws a ClassCastException, which is caught and logged, so nothing happens.
 */
public class CommonLoadingDialog extends Dialog {

	/**
	 * Used for resource lookups and for the BaseActivity casts in show and dismiss.
	 */
	private Context context;
	private ImageView loading_iv;
	private TextView msg_txt;
	private String message;
	private Animation animation;

	public interface  BackPressedListener{
		void onBackPressed();
	}

	private BackPressedListener backPressedListener;

	public BackPressedListener getBackPressedListener() {
		return backPressedListener;
	}

	public void setBackPressedListener(BackPressedListener backPressedListener) {
		this.backPressedListener = backPressedListener;
	}

	/**
	 * The style is resolved by name at runtime from the host's resources.
	 */
	public CommonLoadingDialog(Context context) {
		super(context,

				TSYResourceUtil.getStyleId(context, "TSYSDKCommonLoadingDialog"));
		this.context = context;
	}

	public CommonLoadingDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	/**
	 * The message is kept and written to the text view only in show, once onCreate has made it.
	 */
	public CommonLoadingDialog(Context context, String message)
	{
		this(context);
		this.message = message;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setCanceledOnTouchOutside(false);
		View contentView = LayoutInflater.from(context).inflate(
				TSYResourceUtil.getLayoutId(context,
						"tsy_sdk_dialog_common_loading"), null);
		this.setContentView(contentView);
		this.loading_iv = (ImageView) contentView.findViewById(TSYResourceUtil.getId(context,
				"loading_iv"));
		this.msg_txt = (TextView) contentView.findViewById(TSYResourceUtil.getId(context,
				"textView1"));

		Log.d("setDialogMessage:",""+(loading_iv==null)+" "+(msg_txt==null));
	 // Kept in a field so show can restart it each time the dialog reappears.
	 animation = AnimationUtils
			 .loadAnimation(
			 context,
			 TSYResourceUtil
					 .getAnimId(
							 context,
							 "tsy_sdk_red_loading_anim"));
		loading_iv.startAnimation(animation);
	}

	@Override
	public void show() {
		try {
			BaseActivity activity=(BaseActivity)this.context;
			if (activity!=null && !activity.isFinishing()){
				// On the first show the image is still null because onCreate runs inside
				// super.show, and onCreate starts the animation itself.
				if (loading_iv != null) {
					loading_iv.clearAnimation();
					loading_iv.startAnimation(animation);
				}
				super.show();
			}

			// This runs after super.show so the text view exists on the first show. It also runs
			// when the activity is finishing, where the view may still be null, hence the check.
			if (!TextUtils.isEmpty(message)&&msg_txt!=null) {
				msg_txt.setText(message);
			}
		} catch (Exception e) {
			Log.e("Dialog", "Dialog show error\n" + e.getLocalizedMessage());
		}

	}

	@Override
	public void dismiss()
	{
		try
		{
			BaseActivity activity=(BaseActivity)this.context;
			if (activity!=null){
				if (loading_iv != null) {
					loading_iv.clearAnimation();
				}
				super.dismiss();
			}
		}
		catch (Exception e)
		{
			Log.e("Dialog", "Dialog show error");
		}

	}


	public void setDialogMessage(String message) {
		Log.d("setDialogMessage:",(msg_txt==null?"msg_txt = null,  ":"")+" message:"+message);
		// Before the first show the text view is null, so the message is dropped and not saved for
		// a later show.
		if(msg_txt==null){
			return;
		}
		if (!TextUtils.isEmpty(message)) {
			msg_txt.setText(message);
		} else {
			msg_txt.setText("正在加载..");
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back with a listener: dismiss, notify it, then return false without passing the key on.
		// Without a listener: dismiss, then let the superclass handle the key.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			if(backPressedListener!=null){
				this.dismiss();
				backPressedListener.onBackPressed();
				return false;
			}
			this.dismiss();
		}
		return super.onKeyUp(keyCode, event);
	}
}

/*
 * Runs a Service that places a draggable image over other windows through WindowManager. Its
 * position is saved in SharedPreferences and restored on creation. Dragging moves the image; on
 * release it snaps to the left or right edge, the position is saved and a 5-second timer restarts.
 * When the timer ends, the image becomes an arrow for the nearer edge. The view's tag records
 * which drawable is shown, so a click either restores the normal image or opens login or the
 * member centre, depending on whether a token is stored. With a token, a network check can switch
 * the normal image to a red-circle variant.
 */
package com.fenrero.sdk.view.floatView;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.fenrero.sdk.common.Constants;
import com.fenrero.sdk.common.URLConstants;
import com.fenrero.sdk.network.TRequest;
import com.fenrero.sdk.ui.login.LoginActivity;
import com.fenrero.sdk.ui.membercenter.TSYMainActivity;
import com.fenrero.sdk.util.DeviceParams;
import com.fenrero.sdk.util.TSYResourceUtil;

import core.network.intf.NetRequestListener;
import core.network.intf.RequestController;

import org.json.JSONObject;

public class FloatingView extends Service implements RequestController, NetRequestListener {
	private WindowManager windowManager;
	/**
	 * Its tag holds the drawable resource id last set by id. The click handler compares it with
	 * the normal icon to tell whether an arrow is showing.
	 */
	public ImageView chatHead;
	
	/**
	 * Time of the previous ACTION_DOWN. A down within 300 ms of it sets mHasDoubleClicked.
	 */
	long lastPressTime;
	boolean mHasDoubleClicked = false;
	
	private int screenWidth;
	
	/**
	 * Image used in the normal state. After a successful check reports new notices, it becomes the
	 * red-circle image, and later restores use that one.
	 */
	Drawable drawable;
	
	WindowManager.LayoutParams params;
	/**
	 * Set during a drag step larger than 5 and cleared by the next ACTION_UP.
	 */
	boolean isMove = false;
	
	@Override
	public void onCreate() {
		super.onCreate();
		drawable = getResources().getDrawable(TSYResourceUtil.getDrawableId(FloatingView.this, "tsy_sdk_floating"));
		
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		// Read once here and used as the snap threshold and right-edge position.
		screenWidth = windowManager.getDefaultDisplay().getWidth();
		
		chatHead = new ImageView(this);
		chatHead.setImageDrawable(drawable);
		chatHead.setTag(TSYResourceUtil.getDrawableId(FloatingView.this, "tsy_sdk_floating"));
		int LAYOUT_FLAG = 0;
		// Window type by API level: TYPE_APPLICATION_OVERLAY from O on, TYPE_TOAST from KITKAT to
		// N, and TYPE_PHONE below KITKAT.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
			LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
		else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_TOAST;
		else
			LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
		
		// FLAG_NOT_FOCUSABLE keeps key input going to the window beneath the overlay.
		params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				LAYOUT_FLAG,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		// With TOP|LEFT gravity, x and y are offsets from the top-left corner, matching the raw
		// screen coordinates used while dragging.
		params.gravity = Gravity.TOP | Gravity.LEFT;
		
		// getFloatingLocation always returns two values, so the saved or default position is
		// always applied.
		int[] locations = getFloatingLocation();
		if (locations != null && locations.length > 1) {
			params.x = locations[0];
			params.y = locations[1];
		}
		windowManager.addView(chatHead, params);
		
		try {
			chatHead.setOnTouchListener(new View.OnTouchListener() {
				private WindowManager.LayoutParams paramsF = params;
				private int initialX;
				private int initialY;
				private float initialTouchX;
				private float initialTouchY;
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					int lastX, lastY;
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							long pressTime = System.currentTimeMillis();
							if (pressTime - lastPressTime <= 300) {
								mHasDoubleClicked = true;
							}
							else {     // not double click
								mHasDoubleClicked = false;
							}
							lastPressTime = pressTime;
							initialX = paramsF.x;
							initialY = paramsF.y;
							//get the touch location
							initialTouchX = event.getRawX();
							initialTouchY = event.getRawY();
							// Stops the arrow swap while a finger is down.
							timer.cancel();
							break;
						case MotionEvent.ACTION_UP:
							// Snaps to the half the finger is released on. With screenWidth 1080,
							// a release at 600 gives x = 1080 and a release at 300 gives x = 0.
							if (event.getRawX() > screenWidth / 2) {
								paramsF.x = screenWidth;
							}
							else {
								paramsF.x = 0;
							}
							int tempHeight = initialY + (int) (event.getRawY() - initialTouchY);
							paramsF.y = tempHeight;
							windowManager.updateViewLayout(chatHead, paramsF);
							// Saves the snapped position and restarts the countdown to the arrow
							// image.
							restoreFloatingLocation(paramsF.x, paramsF.y);
							timer.start();
							if (isMove) {
								isMove = false;
								// Returning true after a drag consumes the up event, so the click
								// listener does not run. Otherwise false lets the tap reach it.
								return true;
							}
							break;
						case MotionEvent.ACTION_MOVE:
							lastX = paramsF.x;
							lastY = paramsF.y;
							// New position is the start position plus the finger's displacement
							// since ACTION_DOWN.
							paramsF.x = initialX + (int) (event.getRawX() - initialTouchX);
							paramsF.y = initialY + (int) (event.getRawY() - initialTouchY);
							windowManager.updateViewLayout(chatHead, paramsF);
							// Compares against the previous frame's position. A jump of more than
							// 5 on either axis counts as a drag and restores the normal image.
							if (Math.abs(lastX - paramsF.x) > 5 || Math.abs(lastY - paramsF.y) > 5) {
								isMove = true;
								chatHead.setImageDrawable(drawable);
								chatHead.setTag(TSYResourceUtil.getDrawableId(FloatingView.this, "tsy_sdk_floating"));
							}
							break;
					}
					return false;
				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		chatHead.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tag other than the normal icon means an arrow is showing, so the first tap
				// only restores the icon. The red-circle update leaves the tag unchanged, so it
				// still counts as normal.
				if (Integer.parseInt(chatHead.getTag().toString()) != TSYResourceUtil.getDrawableId(FloatingView.this, "tsy_sdk_floating")) {
					chatHead.setImageDrawable(drawable);
					chatHead.setTag(TSYResourceUtil.getDrawableId(FloatingView.this, "tsy_sdk_floating"));
				}
				else if (TextUtils.isEmpty(TRequest.getParamsValueByKey(Constants.TOKEN))) {
					Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
					// NEW_TASK is required to start an activity from a Service's application
					// context.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					getApplicationContext().startActivity(intent);
				}
				else {
					Intent intent = new Intent(getApplicationContext(), TSYMainActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					getApplicationContext().startActivity(intent);
				}
			}
		});
		
		//begin the count to down
		timer.start();
		
		// The notice check runs only when a token is stored.
		if (!TextUtils.isEmpty(TRequest.getParamsValueByKey(Constants.TOKEN))) {
			/** 检查消息 **/
			check();
		}
	}
	
	/**
	 * Writes the position under the same keys, including their letter case, that
	 * getFloatingLocation reads.
	 */
	private void restoreFloatingLocation(int x, int y) {
		SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor edit = shared.edit();
		edit.putInt("FLOATING_LOCATION_X", x);
		edit.putInt("FLOATING_LOCATION_y", y);
		edit.commit();
	}
	
	private int[] getFloatingLocation() {
		int[] locations = new int[2];
		SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(this);
		locations[0] = shared.getInt("FLOATING_LOCATION_X", 0);
		// Defaults to x = 0 and two-thirds of the screen height. For example, a height of 1920
		// gives y = 1280.
		locations[1] = shared.getInt("FLOATING_LOCATION_y", DeviceParams.screenHeight(this) * 2 / 3);
		return locations;
	}
	
	/**
	 * A single 5000 ms countdown. onTick does nothing; only onFinish acts.
	 */
	CountDownTimer timer = new CountDownTimer(5000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
			
		}
		
		@Override
		public void onFinish() {
			if(FloatingView.this.chatHead != null){
				// After a snap, x is 0 at the left edge, which gives the left arrow, or
				// screenWidth at the right edge, which gives the right arrow.
				if(params.x < 20){
					FloatingView.this.chatHead.setImageResource(TSYResourceUtil.getDrawableId(FloatingView.this, "tsy_sdk_floating_arrow_left"));
					FloatingView.this.chatHead.setTag(TSYResourceUtil.getDrawableId(FloatingView.this, "tsy_sdk_floating_arrow_left"));
				}
				else{
					FloatingView.this.chatHead.setImageResource(TSYResourceUtil.getDrawableId(FloatingView.this, "tsy_sdk_floating_arrow_right"));
					FloatingView.this.chatHead.setTag(TSYResourceUtil.getDrawableId(FloatingView.this, "tsy_sdk_floating_arrow_right"));
				}
			}
		}
	};
	
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	
	@Override
	public void onContextPause() {
		
	}
	
	/**
	 * this method is used for network request and find out whether there is new notice
	 */
	private void check() {
		// Results arrive in the callbacks below under the tag "check".
		TRequest.get(this, this, "check", URLConstants.URL_MORE_CHECK, this, false);
	}
	
	@Override
	public void requestDidStart(String tag) {
		
	}
	
	@Override
	public void requestDidSuccess(String tag, JSONObject response) {
		// Only errcode "0" together with data.hasnew "1" switches the image to the red circle.
		if ("0".equals(response.optString("errcode")) && "1".equals(response.optJSONObject("data").optString("hasnew"))) {
			//there is new notice
			drawable = getResources().getDrawable(TSYResourceUtil.getDrawableId(FloatingView.this, "tsy_sdk_floating_red_circle"));
			if(chatHead != null){
				chatHead.setImageDrawable(drawable);
			}
		}
	}
	
	@Override
	public void requestDidFailed(String tag, Throwable error, int code, String response) {
		
	}
	
	@Override
	public void requestLoading(long total, long current) {
		
	}
	
	@Override
	public void requestDidCancel(String tag) {
		
	}
	
	@Override
	public void requestDidOther(String tag, JSONObject response) {
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels the countdown so onFinish cannot touch the view after it is removed from the
		// window.
		timer.cancel();
		if(chatHead != null){
			windowManager.removeView(chatHead);
		}
	}
}

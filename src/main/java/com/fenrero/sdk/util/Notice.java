/*
 * Static helpers that build and immediately show AlertDialogs with a fixed default title and fixed
 * OK and Cancel labels. The overloads differ only in whether a title, a positive or negative
 * listener, and cancelability are supplied. A null listener leaves its button simply dismissing
 * the dialog. alertAndExitApp also finishes the Activity and ends the process when Back is
 * pressed.
 */
package com.fenrero.sdk.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.view.KeyEvent;

public class Notice{

	public static void alert(Context context,String msg){
		alert(context,"温馨提示",msg,null);
	}
	public static void alert(Context context,String title,String msg){
		alert(context,title,msg,null);
	}
	public static void alert(Context context,String title,String msg,OnClickListener positiveListener){
		new AlertDialog.Builder(context)
		.setTitle(title)
		.setMessage(msg)
		.setPositiveButton("确定", positiveListener)
		.show();
	}
	public static void alert(Context context,String msg,OnClickListener listener){
		new AlertDialog.Builder(context)
		.setTitle("温馨提示")
		.setMessage(msg)
		.setPositiveButton("确定", listener)
		.show();
	}
	public static void alert(Context context,String msg,OnClickListener listener,boolean cancelable){
		AlertDialog alert=new AlertDialog.Builder(context)
		.setTitle("温馨提示")
		.setMessage(msg)
		.setPositiveButton("确定", listener)
		.show();
		// Applied to the dialog after it is shown; when false, pressing Back does not dismiss it.
		alert.setCancelable(cancelable);
	}
	public static void alertAndExitApp(final Context context,String msg,OnClickListener listener,boolean cancelable){
		new AlertDialog.Builder(context)
		.setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog,int keyCode, KeyEvent event) {
				// Acts on the first Back event only and ignores key repeats. The context must be
				// an Activity, or the cast throws before the process exit is reached.
				if (keyCode == KeyEvent.KEYCODE_BACK&& event.getRepeatCount() == 0) {
					((Activity)context).finish();
					System.exit(0);
				}
				// Returning false leaves the key to the dialog's usual handling.
				return false;
			}
		})
		.setTitle("温馨提示")
		.setMessage(msg)
		.setCancelable(cancelable)
		.setPositiveButton("确定", listener)
		.show();
	}
	
	/**
	 * Cancel calls only the negative listener, and dismissing with Back calls neither listener.
	 */
	public static void confirm(Context context,String msg,OnClickListener positiveListener,OnClickListener negativeListener){
		new AlertDialog.Builder(context)
		.setTitle("温馨提示")
		.setMessage(msg)
		.setPositiveButton("确定", positiveListener)
		.setNegativeButton("取消", negativeListener)
		.show();
	}
	public static void confirm(Context context,String msg,OnClickListener positiveListener,OnClickListener negativeListener,boolean cancelable){
		new AlertDialog.Builder(context)
		.setTitle("温馨提示")
		.setMessage(msg)
		.setPositiveButton("确定", positiveListener)
		.setNegativeButton("取消", negativeListener)
		.setCancelable(cancelable)
		.show();
	}
}

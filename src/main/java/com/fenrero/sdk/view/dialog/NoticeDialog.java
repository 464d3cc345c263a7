/*
 * Shows modal notice dialogs through one lazily created shared instance. Each show, confirm or
 * onlyConfirm call builds a new Dialog in the same style and shows it. It then sizes and centres
 * the window and sets its content to the tsy_sdk_dialog_notice layout. Each text is written only
 * when the given string is non-empty; otherwise the layout's own text stays. The dlg field always
 * points at the latest dialog, and dismiss() closes that one. A dismiss listener clears dlg only
 * if the closing dialog is still the current one.
 */
package com.fenrero.sdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenrero.sdk.util.DeviceParams;
import com.fenrero.sdk.util.TSYResourceUtil;
import com.fenrero.sdk.view.material.MaterialRippleView;

/**
 * 提示信息框
 */
public class NoticeDialog {
	
	/**
	 * Created on the first getInstance() call and reused for every later call.
	 */
	private static NoticeDialog instance;
	
	/**
	 * Replaced by each show, confirm or onlyConfirm call. An earlier dialog still on screen stays
	 * open but can no longer be reached through dismiss().
	 */
	private Dialog dlg;
	
	public static NoticeDialog getInstance() {
		if (instance == null) {
			instance = new NoticeDialog();
		}
		return instance;
	}
	
	/**
	 * 显示提示框
	 * 
	 * @param context
	 */
	public void show(Context context) {
		// With every string empty, each isEmpty check skips its setText, so the layout's default
		// texts appear.
		show(context, "", "", "", "");
	}
	
	/**
	 * 显示提示框
	 * 
	 * @param context
	 */
	public void show(Context context, String title, String message, String okTxt, String cancelTxt) {
		dlg = new Dialog(context, TSYResourceUtil.getStyleId(context, "TSYSDKNoticeDialogStyle"));
		dlg.setCanceledOnTouchOutside(true);
		// Registered before show(), so the reference is cleared however the dialog closes: back
		// key, outside touch or dismiss().
		releaseOnDismiss(dlg);
		// The window is sized and its content set only after show(), so the later setAttributes
		// and setContentView calls update the dialog already on screen.
		dlg.show();
		
		Window window = dlg.getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		// 100 narrower than the width DeviceParams reports. For example, a width of 1080 gives
		// 980.
		layoutParams.width = DeviceParams.screenWidth(context) - 100;
		window.setGravity(Gravity.CENTER);
		window.setAttributes(layoutParams);
		
		View content = LayoutInflater.from(context).inflate(TSYResourceUtil.getLayoutId(context, "tsy_sdk_dialog_notice"), null);
		View operateLayout = content.findViewById(TSYResourceUtil.getId(context, "operate_layout"));
		// The plain notice hides operate_layout. The confirm variants leave it visible and wire
		// its buttons.
		operateLayout.setVisibility(View.GONE);
		TextView messageView = (TextView) content.findViewById(TSYResourceUtil.getId(context, "message"));
		TextView titleView = (TextView) content.findViewById(TSYResourceUtil.getId(context, "title"));
		TextView okTxtView = (TextView) content.findViewById(TSYResourceUtil.getId(context, "ok_txt"));
		TextView cancelTxtView = (TextView) content.findViewById(TSYResourceUtil.getId(context, "cancel_txt"));
		// A null or empty title keeps the layout's default title. The same rule applies to the
		// three texts below.
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}
		
		if (!TextUtils.isEmpty(message)) {
			messageView.setText(message);
		}
		
		if (!TextUtils.isEmpty(okTxt)) {
			okTxtView.setText(okTxt);
		}
		
		if (!TextUtils.isEmpty(cancelTxt)) {
			cancelTxtView.setText(cancelTxt);
		}
		window.setContentView(content);
	}
	
	/**
	 * 提示信息对话框(双按钮)
	 * 
	 * @param context
	 * @param message
	 */
	public void confirm(Context context, String message, MaterialRippleView.OnRippleCompleteListener okListener, MaterialRippleView.OnRippleCompleteListener cancelListener) {
		// Empty title and button texts keep the layout defaults, so only the message is replaced.
		confirm(context, "", message, "", "", okListener, cancelListener);
	}
	
	/**
	 * 提示信息对话框(双按钮)
	 * 
	 * @param context
	 * @param message
	 */
	public void confirm(Context context, String title, String message, String okTxt, String cancelTxt, MaterialRippleView.OnRippleCompleteListener okListener, MaterialRippleView.OnRippleCompleteListener cancelListener) {
		dlg = new Dialog(context, TSYResourceUtil.getStyleId(context, "TSYSDKNoticeDialogStyle"));
		dlg.setCanceledOnTouchOutside(true);
		releaseOnDismiss(dlg);
		dlg.show();
		Window window = dlg.getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		// Narrower than the plain notice. For example, a width of 1080 gives 930.
		layoutParams.width = DeviceParams.screenWidth(context) - 150;
		window.setGravity(Gravity.CENTER);
		window.setAttributes(layoutParams);
		View content = LayoutInflater.from(context).inflate(TSYResourceUtil.getLayoutId(context, "tsy_sdk_dialog_notice"), null);
		
		MaterialRippleView btnOk = (MaterialRippleView) content.findViewById(TSYResourceUtil.getId(context, "ok_btn"));
		// The OK listener is attached as given and nothing here closes the dialog on OK. The
		// caller's listener must call dismiss() if the dialog should close.
		btnOk.setOnRippleCompleteListener(okListener);
		
		MaterialRippleView btnCancel = (MaterialRippleView) content.findViewById(TSYResourceUtil.getId(context, "cancel_btn"));
		// Without a cancel listener, a default one closes the dialog. It reads the dlg field at
		// click time, so it closes whichever dialog is current then.
		if (cancelListener == null) {
			btnCancel.setOnRippleCompleteListener(new MaterialRippleView.OnRippleCompleteListener() {
				
				@Override
				public void onComplete(MaterialRippleView rippleView) {
					if (dlg != null && dlg.isShowing()) {
						dlg.dismiss();
					}
				}
			});
		} else {
			btnCancel.setOnRippleCompleteListener(cancelListener);
		}
		
		TextView messageTxt = (TextView) content.findViewById(TSYResourceUtil.getId(context, "message"));
		// Unlike the title, the message is set even when empty or null.
		messageTxt.setText(message);
		
		TextView titleTxt = (TextView) content.findViewById(TSYResourceUtil.getId(context, "title"));
		if (!TextUtils.isEmpty(title)) {
			titleTxt.setText(title);
		}
		
		TextView okTxtView = (TextView) content.findViewById(TSYResourceUtil.getId(context, "ok_txt"));
		TextView cancelTxtView = (TextView) content.findViewById(TSYResourceUtil.getId(context, "cancel_txt"));
		if (!TextUtils.isEmpty(okTxt)) {
			okTxtView.setText(okTxt);
		}
		
		if (!TextUtils.isEmpty(cancelTxt)) {
			cancelTxtView.setText(cancelTxt);
		}
		window.setContentView(content);
	}
	
	/**
	 * 提示信息对话框(单按钮)
	 * 
	 * @param context
	 * @param message
	 */
	public void onlyConfirm(Context context, String message, MaterialRippleView.OnRippleCompleteListener okListener) {
		// Defaults to no title and a cancelable dialog.
		onlyConfirm(context, "", message, okListener, true);
	}
	
	/**
	 * 提示信息对话框(单按钮)
	 * 
	 * @param context
	 * @param message
	 */
	public void onlyConfirm(Context context, String title, String message, MaterialRippleView.OnRippleCompleteListener okListener) {
		onlyConfirm(context, title, message, okListener, true);
	}
	
	/**
	 * 提示信息对话框(单按钮)
	 * 
	 * @param context
	 * @param message
	 */
	public void onlyConfirm(Context context, String message, MaterialRippleView.OnRippleCompleteListener okListener, boolean isCancelable) {
		onlyConfirm(context, "", message, okListener, isCancelable);
	}
	
	/**
	 * 提示信息对话框(单按钮)
	 * 
	 * @param context
	 * @param message
	 */
	public void onlyConfirm(Context context, String title, String message, MaterialRippleView.OnRippleCompleteListener okListener, boolean isCancelable) {
		dlg = new Dialog(context, TSYResourceUtil.getStyleId(context, "TSYSDKNoticeDialogStyle"));
		dlg.setCanceledOnTouchOutside(true);
		// setCanceledOnTouchOutside(true) above also turns cancelable on. Passing false here
		// therefore stops both the back key and outside touches from closing the dialog. Swapping
		// the two calls would turn cancelable back on.
		dlg.setCancelable(isCancelable);
		releaseOnDismiss(dlg);
		dlg.show();
		Window window = dlg.getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		// Sized by its content, not by the screen width as in the other variants.
		layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(layoutParams);
		View content = LayoutInflater.from(context).inflate(TSYResourceUtil.getLayoutId(context, "tsy_sdk_dialog_notice"), null);
		
		MaterialRippleView btnOk = (MaterialRippleView) content.findViewById(TSYResourceUtil.getId(context, "ok_btn"));
		btnOk.setOnRippleCompleteListener(okListener);
		
		MaterialRippleView btnCancel = (MaterialRippleView) content.findViewById(TSYResourceUtil.getId(context, "cancel_btn"));
		// Only the OK button remains.
		btnCancel.setVisibility(View.GONE);
		
		TextView messageTxt = (TextView) content.findViewById(TSYResourceUtil.getId(context, "message"));
		messageTxt.setText(message);
		
		TextView titleTxt = (TextView) content.findViewById(TSYResourceUtil.getId(context, "title"));
		if (!TextUtils.isEmpty(title)) {
			titleTxt.setText(title);
		}
		window.setContentView(content);
	}
	
	/**
	 * Does nothing when no dialog is current or it is already closed.
	 */
	public void dismiss() {
		if (dlg != null && dlg.isShowing()) {
			dlg.dismiss();
		}
	}
	
	private void releaseOnDismiss(final Dialog dialog) {
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface d) {
				// Compares identities, so closing an older dialog does not clear the reference to
				// a newer one that has replaced it.
				if (dlg == dialog) {
					dlg = null;
				}
			}
		});
	}
	
	
	
}

/*
 * Builds the app's toasts and dialogs on top of android.app.Dialog. showTie and dismssTie manage
 * one shared loading dialog kept in a static field. showCustomAlert, showCustomBottomAlert and
 * showSheet each create a new dialog and return it unshown inside a BuildBean, whose show()
 * displays it. Every dialog uses the same transparent style, and bottom-placed ones are stretched
 * to the screen width by fullWidth. dismiss is the common close path for the loading dialog and
 * for sheet taps.
 */
package com.elsania.dialogui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elsania.dialogui.bean.BuildBean;
import com.elsania.dialogui.bean.TieBean;
import com.elsania.dialogui.listener.DialogUIItemListener;
import com.garmeria.pianyiwan.R;

import java.util.List;

/**
 * Toasts, the shared loading dialog and custom, bottom and sheet dialogs. init(appContext) must
 * run first (the Application does it): toasts use that context.
 */
public class DialogUIUtils {

    /**
     * Set by init from getApplicationContext(), so this static field never holds an Activity; both
     * toast methods read it.
     */
    private static Context appContext;
    /** The loading dialog shown by showTie, one at a time. */
    private static Dialog tieDialog;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void showToast(String msg) {
        Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToastCenter(String msg) {
        Toast toast = Toast.makeText(appContext, msg, Toast.LENGTH_SHORT);
        // Gravity.CENTER with zero offsets puts the toast in the middle of the screen instead of
        // its usual lower position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /** Shows the loading dialog ("加载中..."), replacing one still showing. */
    public static void showTie(Context context) {
        // Closing any earlier loading dialog first keeps at most one referenced by tieDialog.
        dismssTie();
        View view = LayoutInflater.from(context).inflate(R.layout.dialogui_loading, null);
        Dialog dialog = new Dialog(context, R.style.dialogui_datepick_tran);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        // Clears tieDialog when the dialog closes on its own, for example by the back key, which
        // setCancelable(true) allows. The identity check stops the callback of an older dialog, if
        // it runs after a newer one is stored, from dropping the newer one; without the check
        // dismssTie could no longer close it.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (tieDialog == d) {
                    tieDialog = null;
                }
            }
        });
        dialog.getWindow().setGravity(Gravity.CENTER);
        tieDialog = dialog;
        dialog.show();
    }

    /** Hides the loading dialog, if any. */
    public static void dismssTie() {
        if (tieDialog != null) {
            dismiss(tieDialog);
            // Cleared here at once rather than waiting for the dismiss listener.
            tieDialog = null;
        }
    }

    public static void dismiss(Dialog dialog) {
        // A null or hidden dialog is skipped, so a second call on the same dialog does nothing.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // the window of a finished activity is already gone
            }
        }
    }

    /** A dialog holding contentView, placed by gravity. */
    public static BuildBean showCustomAlert(Context context, View contentView, int gravity, boolean cancelable, boolean outsideTouchable) {
        Dialog dialog = new Dialog(context, R.style.dialogui_datepick_tran);
        dialog.setContentView(contentView);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(outsideTouchable);
        // The gravity argument places the window, for example Gravity.BOTTOM or Gravity.CENTER.
        dialog.getWindow().setGravity(gravity);
        return new BuildBean(dialog);
    }

    /** A dialog holding contentView across the bottom of the screen. */
    public static BuildBean showCustomBottomAlert(Context context, View contentView) {
        // A bottom alert can always be closed by the back key and by a touch outside it.
        BuildBean bean = showCustomAlert(context, contentView, Gravity.BOTTOM, true, true);
        // Stretched to full width after the content is set; the height follows the content.
        fullWidth(bean.dialog.getWindow());
        return bean;
    }

    /**
     * A list of rows with a bottom button (bottomTxt). A tap on a row or the button reports to
     * listener and closes the dialog.
     */
    public static BuildBean showSheet(Context context, List<TieBean> datas, String bottomTxt, int gravity,
                                      boolean cancelable, boolean outsideTouchable, final DialogUIItemListener listener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.dialogui_sheet, null);
        LinearLayout items = root.findViewById(R.id.dialogui_sheet_items);
        TextView bottom = root.findViewById(R.id.dialogui_sheet_bottom);
        final Dialog dialog = new Dialog(context, R.style.dialogui_datepick_tran);
        // One row per TieBean in list order, and position is the row's index in datas, so three
        // entries give 0, 1 and 2. An empty list leaves only the bottom button.
        for (int i = 0; i < datas.size(); i++) {
            final int position = i;
            final TextView item = (TextView) inflater.inflate(R.layout.dialogui_sheet_item, items, false);
            item.setText(datas.get(i).getTitle());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet is closed before the listener runs, for rows and for the bottom
                    // button alike.
                    dismiss(dialog);
                    if (listener != null) {
                        // Passes the text the row shows, which is the TieBean title set above.
                        listener.onItemClick(item.getText(), position);
                    }
                }
            });
            items.addView(item);
        }
        bottom.setText(bottomTxt);
        bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(dialog);
                if (listener != null) {
                    listener.onBottomBtnClick();
                }
            }
        });
        dialog.setContentView(root);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(outsideTouchable);
        Window window = dialog.getWindow();
        window.setGravity(gravity);
        // Only bottom sheets span the screen width; other gravities keep the layout's own width.
        if (gravity == Gravity.BOTTOM) {
            fullWidth(window);
        }
        return new BuildBean(dialog);
    }

    private static void fullWidth(Window window) {
        // MATCH_PARENT width with WRAP_CONTENT height makes the window as wide as the screen and
        // as tall as its content.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
}

/*
 * Confirmation dialog whose title and button labels are stored by chained setters and applied when
 * the dialog view is created. onCreate builds the view the first time the dialog is shown, so the
 * setters only take effect if they are called before that. A null or empty label leaves the
 * layout's own text in place. Clicking either button calls the optional listener and then
 * dismisses the dialog.
 */
package com.melvalia.babyheight.blood.calculator.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.melvalia.babyheight.blood.calculator.R;
import com.melvalia.base.util.ClickUtil;

public class ConfirmDialog extends Dialog {
    private String titleText;
    private String negativeText;
    private String positiveText;
    private TextView titleView;
    private TextView negativeView;
    private TextView positiveView;
    private DialogListener listener;

    public ConfirmDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
    }

    /**
     * This overload only stores the text for onCreate and does not call Dialog's own setTitle.
     */
    public ConfirmDialog setTitle(@NonNull String title) {
        titleText = title;
        return this;
    }

    public ConfirmDialog setNegetive(@NonNull String negative) {
        negativeText = negative;
        return this;
    }

    public ConfirmDialog setPositive(@NonNull String positive) {
        positiveText = positive;
        return this;
    }

    public ConfirmDialog setOnCustomDialogListener(DialogListener customDialogListener) {
        listener = customDialogListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom);
        titleView = findViewById(R.id.tv_title);
        // Null or empty text leaves the layout's own text, so each setter is optional.
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
        negativeView = findViewById(R.id.tv_negetive);
        if (!TextUtils.isEmpty(negativeText)) {
            negativeView.setText(negativeText);
        }
        negativeView.setOnClickListener(v -> onNegativeClicked(v));
        positiveView = findViewById(R.id.tv_positive);
        if (!TextUtils.isEmpty(positiveText)) {
            positiveView.setText(positiveText);
        }
        positiveView.setOnClickListener(v -> onPositiveClicked(v));
    }

    private void onNegativeClicked(View v) {
        if (listener != null) {
            listener.onNegetive();
        }
        // The dialog is dismissed even when no listener has been set.
        this.dismiss();
    }

    private void onPositiveClicked(View v) {
        // When ClickUtil reports a fast repeated click on this view, the click is dropped without
        // notifying the listener or dismissing.
        if (ClickUtil.getInstance().isFastDoubleClick(v)) {
            return;
        }
        if (listener != null) {
            listener.onPositive();
        }
        this.dismiss();
    }

    public interface DialogListener {
        void onNegetive();

        void onPositive();
    }
}

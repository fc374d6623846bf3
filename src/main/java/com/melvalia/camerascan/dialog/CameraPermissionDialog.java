package com.melvalia.camerascan.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.melvalia.babyheight.blood.calculator.R;

/**
 * Explains why the scan page needs the camera. isHasClickOk tells the dismiss listener whether the
 * user agreed (OK) or closed it any other way.
 */
public class CameraPermissionDialog extends Dialog {

    private boolean hasClickOk;

    public CameraPermissionDialog(Activity activity) {
        super(activity, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_camera_permission);
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            hasClickOk = true;
            dismiss();
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    @Override
    public void show() {
        hasClickOk = false;
        super.show();
    }

    public boolean isHasClickOk() {
        return hasClickOk;
    }
}

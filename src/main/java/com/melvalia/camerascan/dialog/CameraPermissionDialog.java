package com.melvalia.camerascan.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.melvalia.camerascan.AppResources;

/**
 * Explains why the scan page needs the camera. isHasClickOk tells the dismiss listener whether the
 * user agreed (OK) or closed it any other way.
 */
public class CameraPermissionDialog extends Dialog {

    private boolean hasClickOk;

    public CameraPermissionDialog(Activity activity) {
        super(activity, AppResources.StyleRes.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutRes.dialog_camera_permission);
        findViewById(AppResources.IdRes.tv_ok).setOnClickListener(v -> {
            hasClickOk = true;
            dismiss();
        });
        findViewById(AppResources.IdRes.tv_cancel).setOnClickListener(v -> dismiss());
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

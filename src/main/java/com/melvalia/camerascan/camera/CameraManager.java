package com.melvalia.camerascan.camera;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

import com.melvalia.base.util.Logger;

import java.util.List;

/**
 * The one owner of the back camera: opens it, keeps the release flag, the chosen sizes and the
 * focus state, and switches the torch.
 */
public class CameraManager {
    private static final String TAG = "CameraManager";
    private static final double ASPECT_TOLERANCE = 0.1;

    private static final CameraManager instance = new CameraManager();

    private Camera camera;
    private boolean release = true;
    private boolean focusing;
    private Camera.Size previewSize;
    private Camera.Size pictureSize;

    private CameraManager() {
    }

    public static CameraManager getInstance() {
        return instance;
    }

    public boolean isRelease() {
        return release;
    }

    public void setRelease(boolean release) {
        this.release = release;
    }

    public void setFocusing(boolean focusing) {
        this.focusing = focusing;
    }

    /**
     * Opens the back camera; null when it cannot be opened (absent, or held by another app).
     */
    public Camera getCameraInstance() {
        try {
            camera = Camera.open();
        } catch (Exception e) {
            Logger.e(TAG, "" + e.getMessage());
            camera = null;
        }
        return camera;
    }

    /**
     * Toggles the torch of the open camera; true when it is on afterwards.
     */
    public boolean flashHandler() {
        if (camera == null || release) {
            return false;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            boolean on = !Camera.Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode());
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
            return on;
        } catch (Exception e) {
            Logger.e(TAG, "" + e.getMessage());
            return false;
        }
    }

    /**
     * Called when the device has come to rest: focuses once, unless a focus is already running.
     */
    public void sensorControllerOnFocus(Activity activity, SensorController sensorController, Context context) {
        if (camera == null || release || focusing || activity.isFinishing()) {
            return;
        }
        focusing = true;
        try {
            camera.autoFocus((success, focusedCamera) -> focusing = false);
        } catch (Exception e) {
            focusing = false;
            Logger.e(TAG, "" + e.getMessage());
        }
    }

    /**
     * The size closest in aspect ratio to the w x h view (portrait views are matched against the
     * camera's landscape sizes turned), then closest in height.
     */
    public Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, Context context, Camera camera, int w, int h) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        int longSide = Math.max(w, h);
        int shortSide = Math.min(w, h);
        double targetRatio = (double) longSide / shortSide;
        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            double ratio = (double) Math.max(size.width, size.height) / Math.min(size.width, size.height);
            if (Math.abs(ratio - targetRatio) <= ASPECT_TOLERANCE
                    && Math.abs(Math.min(size.width, size.height) - shortSide) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(Math.min(size.width, size.height) - shortSide);
            }
        }
        if (optimalSize == null) {
            for (Camera.Size size : sizes) {
                if (Math.abs(Math.min(size.width, size.height) - shortSide) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(Math.min(size.width, size.height) - shortSide);
                }
            }
        }
        return optimalSize;
    }

    public void setParametersSize(Camera.Size previewSize, Camera.Size pictureSize) {
        this.previewSize = previewSize;
        this.pictureSize = pictureSize;
    }

    /**
     * Display orientation for the back camera given how the screen is turned.
     */
    public int getCameraOrientation(Context context) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, info);
        int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
        }
        return (info.orientation - degrees + 360) % 360;
    }
}

/*
 * Checks and requests the camera permission; isGranted then reads the grant array that the
 * activity gets back for that request.
 */
package com.melvalia.camerascan.camera;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Camera permission check and request; the answer comes back to onRequestPermissionsResult with
 * request code 103.
 */
public class PermissionUtil {
    public static final int REQUEST_CAMERA = 103;

    public static boolean checkPermissionForCamera(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermissionForCamera(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
    }

    /**
     * An empty array, which comes back when the request is interrupted, counts as refused;
     * otherwise a single denied entry is enough, so {GRANTED, DENIED} gives false.
     */
    public static boolean isGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}

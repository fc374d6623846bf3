/*
 * Shows a live camera preview on a surface. The constructor that takes a camera sets autofocus and
 * JPEG output and registers the view for surface callbacks. Creating the surface starts the
 * preview; each size change stops it, asks CameraManager for the best preview and picture sizes
 * for the new width and height, applies them with the display orientation, and restarts it. The
 * chosen sizes are kept so resetPreviewSize can reapply them.
 */
package com.melvalia.camerascan.scan_ui;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.melvalia.base.util.Logger;
import com.melvalia.camerascan.camera.CameraManager;

import java.io.IOException;
import java.util.List;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "CameraPreview";
    private SurfaceHolder holder;
    private Camera camera;
    private Context context;
    /**
     * True while a focus request is pending; its callback and surfaceChanged clear it.
     */
    boolean autoFocusing = false;
    /**
     * Chosen in surfaceChanged and reapplied by resetPreviewSize.
     */
    private Camera.Size previewSize;
    private Camera.Size pictureSize;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        this.context = context;
        // 安装SurfaceHolder.Callback来接收创建/销毁界面事件
        holder = getHolder();
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        Camera.Parameters parameters = this.camera.getParameters(); // 获取相机参数
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);//设置自动对焦
        parameters.setPictureFormat(ImageFormat.JPEG);
        this.camera.setParameters(parameters); // 设置相机参数

        autoFocusing = false; // 设置自动对焦状态
    }

    /**
     * Creates the view from a layout; no camera is attached.
     *
     * @param context The context to set.
     * @param attrs   The attributes of the layout.
     */
    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Points the camera at the new surface and starts drawing; an IOException is only logged.
     */
    public void surfaceCreated(SurfaceHolder holder) {
        // 当SurfaceHolder被创建时调用
        // 告诉相机在哪里绘制预览
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            Log.d(TAG, "Error setting camera preview: " + e.getMessage());
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        // 不在这里释放相机
    }

    /**
     * Stops the preview first, since sizes are changed while the preview is stopped. Any failure
     * in this sequence is only logged, leaving the preview stopped.
     */
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        // 如果surface不存在直接返回
        if (this.holder.getSurface() == null) {
            return;
        }
        // 试图停止一个预览
        try {
            camera.stopPreview();
            // 设置预览尺寸和其他选项
            camera.setPreviewDisplay(this.holder);
            Camera.Parameters parameters = camera.getParameters();
            List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
            List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
            previewSize = CameraManager.getInstance().getOptimalPreviewSize(previewSizes, context, camera, w, h);
            // The picture size is chosen by the same method from the supported picture sizes, for
            // the same view width and height.
            pictureSize = CameraManager.getInstance().getOptimalPreviewSize(pictureSizes, context, camera, w, h);

            Logger.d(TAG, "optimal size = " + previewSize.width + "," + previewSize.height);
            Logger.d(TAG, "picture size = " + pictureSize.width + "," + pictureSize.height);

            CameraManager.getInstance().setParametersSize(previewSize, pictureSize);
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
            camera.setParameters(parameters);
            camera.setDisplayOrientation(CameraManager.getInstance().getCameraOrientation(context));
            camera.startPreview();
            // A focus request pending before the restart is no longer counted, so autoFocus may
            // start a new one.
            autoFocusing = false;

        } catch (Exception e) {
            Log.d(TAG, "Error starting camera preview: " + e.getMessage());
        }
    }

    /**
     * Ignores calls while a request is pending; the flag clears whether focusing succeeded or
     * failed.
     */
    public void autoFocus() {
        if (!autoFocusing) {
            autoFocusing = true;
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    autoFocusing = false;
                }
            });
        }
    }

    /**
     * Reapplies the stored preview and picture sizes; errors are only logged.
     */
    public void resetPreviewSize() {
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
            camera.setParameters(parameters);
        } catch (Exception e) {
            Logger.e(TAG, "" + e.getLocalizedMessage());
        }
    }
}

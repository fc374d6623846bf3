/*
 * Builds a camera crop screen: it inflates a layout holding a resizable crop frame and a preview
 * container, and dims everything outside the frame after the children are drawn. It also drives
 * the camera lifecycle through the shared CameraManager. startPreview first tries to restart a
 * camera it already holds; otherwise it opens a new one, places a fresh CameraPreview in the
 * container and schedules the preview start for later. The CameraManager release flag is the state
 * that links the calls: stopPreview sets it, and the delayed start skips the camera while it is
 * set. Tapping the frame requests autofocus, and initSensorController must run first for
 * sensor-driven focus.
 */
package com.melvalia.camerascan.corner;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.melvalia.babyheight.blood.calculator.R;
import com.melvalia.base.thread.ThreadUtils;
import com.melvalia.base.util.Logger;
import com.melvalia.base.util.ScreenUtils;
import com.melvalia.camerascan.camera.CameraManager;
import com.melvalia.camerascan.camera.SensorController;
import com.melvalia.camerascan.scan_ui.CameraPreview;

public class CropView extends RelativeLayout {
    private Context context;
    /**
     * The crop frame: CornerDragger resizes it, and initViews and resetDragControl set it to its
     * default size.
     */
    private RelativeLayout cropControl;
    /**
     * Its height is the lower edge of the bottom dimming strip.
     */
    private RelativeLayout cropControlParent;
    private CornerDragger cornerDragger;
    private Paint overlayPaint;

    /**
     * Container that receives a new CameraPreview each time startPreview opens a camera.
     */
    protected FrameLayout cameraPreview;

    private CameraPreview cameraView;

    private Camera camera;

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // dispatchDraw still runs for a ViewGroup, and the dimming overlay is painted there, so it
        // relies on children being drawn first.
        setWillNotDraw(true);

        initViews();
    }

    protected void initViews() {
        // Inflating with this view as root attaches the layout's children here, so findViewById on
        // the returned view searches this CropView.
        View view = LayoutInflater.from(context).inflate(R.layout.crop_control, this);

        cropControl = view.findViewById(R.id.crop_control);
        cropControlParent = view.findViewById(R.id.crop_control_parent);

        ViewGroup.LayoutParams params = cropControl.getLayoutParams();
        // The default frame is the screen width minus 16 dp and 140 dp tall; on a 1080 px wide
        // screen at density 3 this gives 1032 x 420 px, the same values resetDragControl restores.
        params.width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 16.0F);
        params.height = ScreenUtils.dp2px(context, 140.0F);
        cropControl.setLayoutParams(params);

        cameraPreview = view.findViewById(R.id.camera_preview);

        cropControl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                triggerAutoFocus();
            }
        });

        // With a null listener, drag begin and end are not reported anywhere.
        cornerDragger = new CornerDragger(cropControl, null);

        overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        overlayPaint.setStyle(Paint.Style.FILL);
        overlayPaint.setColor(getResources().getColor(R.color.black_overlay));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Dim everything outside the crop area: top, left, bottom and right parts.
        canvas.drawRect(0, 0, getWidth(), cropControl.getTop() + cropControl.getPaddingTop(),
                overlayPaint);
        // The top strip reaches down into the frame to its top padding, while the left strip ends
        // at the frame's left edge and the right strip starts at its right edge, so the frame's
        // side padding stays undimmed.
        canvas.drawRect(0, cropControl.getTop() + cropControl.getPaddingTop(),
                cropControl.getLeft(), cropControl.getBottom(), overlayPaint);
        canvas.drawRect(0, cropControl.getBottom(), getWidth(), cropControlParent.getHeight(),
                overlayPaint);
        canvas.drawRect(cropControl.getRight(), cropControl.getTop() + cropControl.getPaddingTop()
                , getWidth(), cropControl.getBottom(), overlayPaint);
    }

    /**
     * Does nothing until startPreview has created cameraView; any exception from autoFocus is
     * logged and swallowed.
     */
    void triggerAutoFocus() {
        if (cameraView != null) {
            try {
                Logger.e("CropView", "Start auto-focusing");
                cameraView.autoFocus();
            } catch (Exception e) {
                Logger.e("CropView", "" + e.getMessage());
            }
        }
    }

    public void startPreview() {
        resetDragControl();

        if (camera != null) {
            try {
                camera.startPreview();
                // On a successful restart the release flag is cleared and the method returns,
                // skipping the code that opens a new camera and starts the sensor.
                CameraManager.getInstance().setRelease(false);
                return;
            } catch (Exception e) {
                Logger.e("CropView", "" + e.getMessage());
            }
        }

        // Reached when no camera is held or restarting the held one threw.
        try {
            camera = CameraManager.getInstance().getCameraInstance();
            if (camera == null) {
                CameraManager.getInstance().setRelease(true);
                Logger.e("CropView", "Can not connect to camera");
            } else {
                cameraView = new CameraPreview(getContext(), camera);
                CameraManager.getInstance().setRelease(false);

                // Old preview views are removed first, so the container holds only the surface for
                // the camera just opened.
                cameraPreview.removeAllViews();
                cameraPreview.addView(cameraView);

                // Start the preview after a short delay unless the camera has been released meanwhile.
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!CameraManager.getInstance().isRelease()) {
                            try {
                                camera.startPreview();
                            } catch (Exception e) {
                                Logger.e("CropView", "" + e.getMessage());
                            }
                        }
                    }
                }, 1000);

            }
        } catch (Exception e) {
            Logger.e("CropView", "" + e.getMessage());
            CameraManager.getInstance().setRelease(true);
        }

        // Reached only after a new camera was opened or opening failed; a successful restart
        // returns earlier, so the sensor is not started on that path.
        if (sensorController != null) {
            sensorController.start();
        }
    }

    public void stopPreview() {
        // The flag is set before anything else, so a delayed start still pending from startPreview
        // will skip camera.startPreview.
        CameraManager.getInstance().setRelease(true);

        if (camera != null) {
            try {
                // The preview callback and the holder callback registered by cameraView are
                // detached before the camera is released.
                camera.setPreviewCallback(null);
                cameraView.getHolder().removeCallback(cameraView);
                camera.release();
            } catch (Exception e) {
                Logger.e("CropView", "" + e.getMessage());
            }

            // The sensor is stopped only when a camera was held.
            if (sensorController != null) {
                sensorController.stop();
            }
        }
    }

    /**
     * new Handler() binds to the calling thread's looper, so this must run on a thread that has
     * one; 500 ms later the frame is set back to its default size, undoing any drag.
     */
    public void resetDragControl() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = cropControl.getLayoutParams();
                params.width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 16.0F);
                params.height = ScreenUtils.dp2px(context, 140.0F);
                cropControl.setLayoutParams(params);
            }
        }, 500);
    }

    public RelativeLayout getCropControl() {
        return cropControl;
    }

    public Camera getCamera() {
        return camera;
    }

    public void resetPreviewSize() {
        if (cameraView != null) {
            cameraView.resetPreviewSize();
        }
    }

    /**
     * startPreview already calls resetDragControl, so this posts a second identical reset.
     */
    public void reset() {
        startPreview();
        resetDragControl();
    }

    /**
     * Stays null until initSensorController runs; startPreview and stopPreview skip the sensor
     * while it is null.
     */
    private SensorController sensorController;

    /**
     * Must run before startPreview or stopPreview for sensor-driven focus to take effect;
     * SensorController is a shared instance.
     */
    public void initSensorController(final Activity activity) {
        sensorController = SensorController.getInstance(getContext());
        // On each sensor focus event, the listener unlocks sensor focus, clears the CameraManager
        // focusing flag, and then lets CameraManager perform the focus with the given activity.
        sensorController.setCameraFocusListener(new SensorController.FocusListener() {
            @Override
            public void onFocus() {
                sensorController.unlockFocus();
                CameraManager.getInstance().setFocusing(false);

                Logger.d("CropView", "\u8c03\u7528\u81ea\u52a8\u805a\u7126");
                CameraManager.getInstance().sensorControllerOnFocus(activity, sensorController, getContext());
            }
        });
    }
}

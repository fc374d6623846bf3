/*
 * Drives a camera scan screen. A shutter tap takes a picture, crops it to the on-screen scan frame
 * and encodes it as PNG. It then uploads the crop for recognition, or, when the free-shot count
 * stored in preferences has run out, passes the photo to the rewarded-ad path. One status field
 * gates the shutter: refreshStatus sets it from network state and that count, and the upload
 * callbacks overwrite it. When the loading animation ends, its listener reads the status to play
 * the finish animation, which opens the result screen, or to show the failure tip; subclasses
 * supply ads, event logging, preview setup and pre-capture work.
 */
package com.melvalia.camerascan.scan_ui;

import android.animation.Animator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.melvalia.babyheight.blood.calculator.R;
import com.melvalia.base.prefs.PreferenceStore;
import com.melvalia.base.thread.ThreadUtils;
import com.melvalia.base.util.Logger;
import com.melvalia.base.util.NetworkUtil;
import com.melvalia.camerascan.ScanResultActivity;
import com.melvalia.camerascan.util.BitmapUtil;
import com.melvalia.camerascan.camera.CameraManager;
import com.melvalia.camerascan.corner.CropView;
import com.melvalia.camerascan.network.RecognitionTask;

import evaluator.model.CalculateResult;

import java.io.ByteArrayOutputStream;

public abstract class BaseScanFragment extends Fragment {
    private static final String TAG = "ScanFragment";

    /**
     * STATUS_FORCE_TAKE_PHOTO means no free shots left: the photo is taken without spending a
     * count and goes to tryRewardAd instead of upload.
     */
    private static final int STATUS_NORMAL = 0;
    /**
     * Set when a counted shot starts; the upload callbacks then move it to success or fail.
     */
    private static final int STATUS_WAITING_RESULT = 1;
    private static final int STATUS_RESULT_SUCCESS = 2;
    private static final int STATUS_RESULT_FAIL = 3;
    private static final int STATUS_FORCE_TAKE_PHOTO = 4;
    /**
     * Set by refreshStatus while offline; takePhoto ignores taps in this state.
     */
    private static final int STATUS_WAIT_NET = 5;
    /**
     * Counts at or above this hide the reward-ad prompt; counts from 1 up to one below it keep the
     * prompt visible.
     */
    private static final int MAX_TAKE_PHOTO_TIMES = 10;

    /**
     * Preference keys. The take-picture count defaults to 1 when unset, so a fresh install starts
     * with one free shot.
     */
    private static final String REQUEST_MATHPIX_CALLS = "request_mathpix";
    private static final String REWARDED_PICTURE_TIMES = "rewarded_picture_times";
    private static final String TAKE_PICTURE_TIMES = "take_picture_times";

    protected View rootView;
    protected FrameLayout adFrame;
    protected RelativeLayout scanFrame;
    protected Activity activity;
    /**
     * Filled only by a successful upload and cleared on error; openResult hands it to the result
     * screen.
     */
    protected CalculateResult result;
    protected ImageView takePhotoButton;
    protected CropView cropView; // 相机预览控件
    /**
     * Cropped image sent for recognition; either upload callback recycles it and sets it to null.
     */
    private Bitmap bitmap;
    protected byte[] photoData; // 用户拍摄的照片
    protected TextView failTipsText, rewardAdText;
    private TextView photoCountText;
    private RelativeLayout photoCountLayout;
    private LottieAnimationView loadingAnimation, finishAnimation;
    /**
     * Size of the scan frame at the last capture, passed to the result screen with the photo.
     */
    protected int frameWidth, frameHeight;

    private RecognitionTask uploadTask;

    protected abstract void logEvent(String event);

    protected abstract void loadRewardAd();

    /**
     * Read and written by the shutter, the upload callbacks, the animation listeners and the
     * network receiver.
     */
    private int status = STATUS_NORMAL;

    private NetBroadcastReceiver netReceiver;

    protected abstract void tryRewardAd();

    protected abstract void prepareCapture();

    /**
     * Returns at once if there is no camera or the network is down. Otherwise, unless in forced
     * mode, it marks the fragment as waiting and spends one shot from the stored count before the
     * camera captures.
     */
    protected void takePhoto() {
        logEvent("MathScan_PhotoShoot");
        // 1、防误触判断
        Camera camera = cropView.getCamera();
        if (camera == null || status == STATUS_WAIT_NET)
            return;
        // 2、相机已准备就绪，开始拍照
        if (status != STATUS_FORCE_TAKE_PHOTO) {
            status = STATUS_WAITING_RESULT;
            // A stored 3 becomes 2; a count already at 0 is left unchanged.
            int times = getTakePictureTimes();
            if (times > 0)
                setTakePictureTimes(--times);
        }
        cropView.resetPreviewSize();
        cropView.getCamera().takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                // The preview stops as soon as the bytes arrive; startPreview, which onResume also
                // calls, restarts it.
                releaseCamera();
                if (flashListener != null)
                    flashListener.releaseCamera();
                // 把byte数据转换成bitmap
                Bitmap bitmapOld = BitmapUtil.byteToBitmap(data);
                // 若为横屏，则旋转
                if (bitmapOld.getWidth() > bitmapOld.getHeight())
                    bitmapOld = BitmapUtil.adjustPhotoRotation(activity, bitmapOld, 90);
                Logger.d(TAG, "bitmap size = " + bitmapOld.getWidth() + ", " + bitmapOld.getHeight());
                // 3、截取用来识别的图片
                Rect box = new Rect(scanFrame.getLeft(), scanFrame.getTop() + scanFrame.getPaddingTop(),
					scanFrame.getRight(), scanFrame.getBottom());
                Logger.d(TAG, "扫描框的尺寸：" + scanFrame.getWidth() + "," + scanFrame.getHeight());
                Logger.d(TAG, "扫描框的位置：" + box.toShortString());

                int screenWidth = cropView.getWidth(), screenHeight = cropView.getHeight();
                int objectWidth = box.width(), objectHeight = box.height();
                int photoWidth = bitmapOld.getWidth(), photoHeight = bitmapOld.getHeight();
                // Scales view coordinates to photo pixels per axis, multiplying before dividing.
                // For example, a 3000x4000 photo, a 1080x1440 view and a 900x600 box at left 90,
                // top 300 give a 2500x1666 crop at x 250, y 833.
                int targetWidth = photoWidth * objectWidth / screenWidth;
                int targetHeight = photoHeight * objectHeight / screenHeight;
                int x = box.left * photoWidth / screenWidth;
                int y = box.top * photoHeight / screenHeight;
                // 坐标不能为负
                if (x < 0)
                    x = 0;
                if (y < 0)
                    y = 0;
                Logger.d(TAG, "screen size = " + screenWidth + ", " + screenHeight);
                Logger.d(TAG, "target size = " + targetWidth + ", " + targetHeight + ",left = " + x + "  top = " + y);
                // 记录识别框的尺寸
                frameHeight = objectHeight;
                frameWidth = objectWidth;
                bitmap = Bitmap.createBitmap(bitmapOld, x, y, targetWidth, targetHeight);
                // Only the crop is kept, so the full photo is recycled right away.
                bitmapOld.recycle();

                // 将照片数据压缩为PNG格式的byte[]
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument has no effect. These bytes go to the
                // result screen or the reward path, while the upload sends the bitmap itself.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

                photoData = out.toByteArray();
				// A forced shot spent no count and is not uploaded; every other shot starts the
				// loading and upload flow.
				if (status == STATUS_FORCE_TAKE_PHOTO) {
					tryRewardAd();
				} else {
					startLoading(); // 播放加载动画，然后上传照片进行解析
				}
            }
        });
        // Blocks further taps until startPreview or showError enables the button again.
        takePhotoButton.setEnabled(false);
    }

    /**
     * Hides the count badge and loops the loading animation until an upload callback turns looping
     * off. The animation then ends after its current cycle, and its end listener acts on the new
     * status.
     */
    protected void startLoading() {
        setPhotoCountStatus(false);
        // 播放加载动画
        loadingAnimation.loop(true);
        loadingAnimation.playAnimation();

        uploadPhoto();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.camera_scan_main_layout, container, false);
        activity = getActivity();
        initViews();
        return rootView;
    }

    /**
     * Every view except cropView is looked up inside cropView. Listeners are attached before
     * refreshStatus runs, because refreshStatus needs the button, prompt and badge views already
     * found.
     */
    private void initViews() {
        // 初始化控件
        cropView = rootView.findViewById(R.id.crop_view);
        scanFrame = cropView.getCropControl();
        takePhotoButton = cropView.findViewById(R.id.takePhotoButton);
        adFrame = cropView.findViewById(R.id.frame_ad);
        failTipsText = cropView.findViewById(R.id.tv_fail_tips);
        rewardAdText = cropView.findViewById(R.id.tv_reward_ad);
        rewardAdText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears photoData so tryRewardAd has no photo on this path, unlike a forced
                // capture, which sets photoData first.
                photoData = null;
                logEvent("MathScan_VideoButton");
                tryRewardAd();
            }
        });
        photoCountLayout = cropView.findViewById(R.id.rl_photo_count);
        photoCountText = cropView.findViewById(R.id.tv_photo_count);
        loadingAnimation = cropView.findViewById(R.id.lav_loading);
        finishAnimation = cropView.findViewById(R.id.lav_finish);
        loadingAnimation.setAnimation("scan_loading.json");
        finishAnimation.setAnimation("scan_finish.json");
        loadingAnimation.loop(true);

        // The start handler swaps the shutter for the loader. The end handler acts only on success
        // or fail; any other status leaves the screen as it is.
        loadingAnimation.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                takePhotoButton.setVisibility(View.GONE);
                loadingAnimation.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                switch (status) {
                    case STATUS_RESULT_SUCCESS:
                        loadingAnimation.setVisibility(View.GONE);
                        // The finish animation's end handler is what opens the result screen.
                        finishAnimation.playAnimation();
                        break;
                    case STATUS_RESULT_FAIL:
                        loadingAnimation.setVisibility(View.GONE);
						takePhotoButton.setVisibility(View.VISIBLE);
                        failTipsText.setVisibility(View.VISIBLE);
                        // Refunds the shot spent in takePhoto, for example 2 back to 3, then
                        // recomputes the status and prompts.
                        int times = getTakePictureTimes();
                        setTakePictureTimes(++times);
                        refreshStatus();
                        break;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        finishAnimation.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                finishAnimation.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Opens the result, then after a 1000 delay hides the finish animation and
                // restores the shutter; refreshStatus there is what moves status out of
                // RESULT_SUCCESS.
                openResult();
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        finishAnimation.setVisibility(View.GONE);
                        if (takePhotoButton.getVisibility() == View.GONE) {
                            takePhotoButton.setVisibility(View.VISIBLE);
                        }
                        refreshStatus();
                    }
                }, 1000);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        // 设置按钮的监听器
        takePhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the previous failure tip; prepareCapture always runs before the capture
                // starts.
                failTipsText.setVisibility(View.INVISIBLE);
                prepareCapture();
                takePhoto();
            }
        });

        refreshStatus();
        registerNetReceiver();
        initPreview();
        loadRewardAd();

        cropView.initSensorController(getActivity());
    }

    /**
     * Registers the receiver at most once per fragment; onDestroy unregisters it through the same
     * activity.
     */
    private void registerNetReceiver() {
        //注册广播接收
        if (netReceiver == null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            netReceiver = new NetBroadcastReceiver();
            getActivity().registerReceiver(netReceiver, intentFilter);
        }
    }

    /**
     * Offline: WAIT_NET, network icon, prompt and badge hidden. Count 0 or below: forced mode, ad
     * icon, prompt shown. Counts 1 to 9: normal with the prompt shown. Count 10 or more: normal
     * with the prompt hidden.
     */
    protected void refreshStatus() {
		// 1、先判断网络
		if (NetworkUtil.isConnected()) {
			int times = getTakePictureTimes();
			// 2、然后看看次数还有没有
			if (times <= 0) {
				status = STATUS_FORCE_TAKE_PHOTO;
				takePhotoButton.setImageResource(R.drawable.scan_ad_ship);
				rewardAdText.setVisibility(View.VISIBLE);
				setPhotoCountStatus(false);
			} else if (times < MAX_TAKE_PHOTO_TIMES) {
				rewardAdText.setVisibility(View.VISIBLE);
				takePhotoButton.setImageResource(R.drawable.scan_take_photo);
				status = STATUS_NORMAL;
                setPhotoCountStatus(true);
			} else { //times>=max
				rewardAdText.setVisibility(View.INVISIBLE);
				takePhotoButton.setImageResource(R.drawable.scan_take_photo);
				status = STATUS_NORMAL;
                setPhotoCountStatus(true);
            }
        } else {
            takePhotoButton.setImageResource(R.drawable.scan_wifi);
			status = STATUS_WAIT_NET;
			rewardAdText.setVisibility(View.INVISIBLE);
			setPhotoCountStatus(false);
		}
	}

	/**
	 * Passes the photo bytes both through a static field and as an argument, then drops the
	 * fragment's reference.
	 */
	protected void openResult() {

        ScanResultActivity.bitmapData = photoData;
        ScanResultActivity.goActivity(getActivity(), photoData, result, frameHeight, frameWidth,512);
        photoData = null;
	}

	/**
	 * Stops the preview while paused; onResume restarts it and re-enables the shutter.
	 */
	@Override
	public void onPause() {
		super.onPause();
        releaseCamera();
	}

	@Override
	public void onResume() {
		super.onResume();
		startPreview();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
		if (uploadTask != null)
			uploadTask.cancel(true);
        // unregisterReceiver throws if the receiver is not registered, so failures are caught and
        // only printed.
        if (netReceiver != null) {
            try {
                activity.unregisterReceiver(netReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
	}

    /**
     * Loads an ad only when the ad frame has no child yet, so resuming does not stack ads.
     */
    public void startPreview() {
        // 如果没加载广告，就加载广告
        if (adFrame.getChildCount() < 1) {
            loadAd();
        }
        takePhotoButton.setEnabled(true);
        // 重新开始预览
        if (cropView != null)
            cropView.startPreview();
    }

    protected abstract void loadAd();

    private void releaseCamera() {
        CameraManager.getInstance().setRelease(true);
        if (cropView != null)
            cropView.stopPreview();
    }

    /**
     * Counts the request and sends the cropped bitmap. Both callbacks recycle it and stop the
     * loading loop; on error, photo and result are cleared, a toast is shown and the shutter is
     * re-enabled.
     */
    protected void uploadPhoto() {
        recordMathpixCall();

        RecognitionTask.ScanRequest scanRequest = new RecognitionTask.ScanRequest(bitmap);
        uploadTask = new RecognitionTask(new RecognitionTask.ResultCallback() {
            @Override
            public void onError(String message) {
                Logger.i(TAG, "上传bitmap onError：" + message);
                bitmap.recycle();
                bitmap = null;
                photoData = null;
                status = STATUS_RESULT_FAIL;
                BaseScanFragment.this.result = null;
                showError(message);
                loadingAnimation.loop(false);
            }

            @Override
            public void onSuccess(CalculateResult result) {
                Logger.i(TAG, "上传bitmap onSuccess:" + result.getCalculateResult());
                bitmap.recycle();
                bitmap = null;
                status = STATUS_RESULT_SUCCESS;
                BaseScanFragment.this.result = result;
                loadingAnimation.loop(false);
            }
        }, activity);
        uploadTask.execute(scanRequest);
    }

    /**
     * Increments a stored request counter; the first two requests also log an extra event (counter
     * values 1 and 2, not 3).
     */
    private void recordMathpixCall() {
        logEvent("MathScan_mathpix_calls");
        // 累计mathpix请求次数
        int requestCount = getRequestCount();
        setRequestCount(++requestCount);
        if (requestCount <= 2)
            logEvent("MathScan_FreeCalls");

    }

    /**
     * The badge text always shows the stored count, but the badge appears only when asked for and
     * the count is above 0.
     */
    public void setPhotoCountStatus(boolean visible) {
        int counts = getTakePictureTimes();
        this.photoCountText.setText(String.valueOf(counts));
        if (visible && counts > 0) {
            photoCountLayout.setVisibility(View.VISIBLE);
        } else {
            photoCountLayout.setVisibility(View.GONE);
        }

    }

    protected void setRequestCount(int times) {
        PreferenceStore.get(getActivity()).put(REQUEST_MATHPIX_CALLS, times);
    }

    protected int getRequestCount() {
        return PreferenceStore.get(getActivity()).get(REQUEST_MATHPIX_CALLS, 0);
    }

	protected int getRewardedPictureTimes() {
		return PreferenceStore.get(getActivity()).get(REWARDED_PICTURE_TIMES, 1);
	}

	protected int getTakePictureTimes() {
		return PreferenceStore.get(getActivity()).get(TAKE_PICTURE_TIMES, 1);
	}

	protected void setTakePictureTimes(int times) {
		PreferenceStore.get(getActivity()).put(TAKE_PICTURE_TIMES, times);
    }

    /**
     * Shows the message, resets the crop view and lets the user shoot again.
     */
    private void showError(String error) {
        Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
        cropView.reset();
        takePhotoButton.setEnabled(true);
    }

    protected abstract void initPreview();

    /**
     * Any connectivity change re-runs refreshStatus, so capture is unblocked or blocked when the
     * network changes; a result waiting for the loading loop's end keeps its status, since that end
     * handler reads it.
     */
    public class NetBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.d("NetBroadcastReceiver", "NetBroadcastReceiver changed");
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)
                    && status != STATUS_RESULT_SUCCESS && status != STATUS_RESULT_FAIL) {
                refreshStatus();
            }
        }
    }

    /**
     * Notified from the picture callback right after the preview is stopped.
     */
    public interface FlashListener {
        void releaseCamera();
    }

    private FlashListener flashListener;

    public void setOnFlashStateListener(FlashListener flashListener) {
        this.flashListener = flashListener;
    }
}

package com.melvalia.camerascan;

import com.melvalia.babyheight.blood.calculator.R;

/**
 * The camera scan module's resource ids, held in the app's R.
 */
public final class AppResources {

    public static final class LayoutRes {
        public static final int camera_scan_main_layout = R.layout.camera_scan_main_layout;
        public static final int crop_control = R.layout.crop_control;
        public static final int scan_result = R.layout.scan_result;
        public static final int dialog_wait_video = R.layout.dialog_wait_video;
        public static final int dialog_camera_permission = R.layout.dialog_camera_permission;
    }

    public static final class IdRes {
        public static final int crop_view = R.id.crop_view;
        public static final int takePhotoButton = R.id.takePhotoButton;
        public static final int frame_ad = R.id.frame_ad;
        public static final int tv_fail_tips = R.id.tv_fail_tips;
        public static final int tv_reward_ad = R.id.tv_reward_ad;
        public static final int rl_photo_count = R.id.rl_photo_count;
        public static final int tv_photo_count = R.id.tv_photo_count;
        public static final int lav_loading = R.id.lav_loading;
        public static final int lav_finish = R.id.lav_finish;
        public static final int crop_control = R.id.crop_control;
        public static final int crop_control_parent = R.id.crop_control_parent;
        public static final int camera_preview = R.id.camera_preview;
        public static final int scan_result_image = R.id.scan_result_image;
        public static final int scan_result = R.id.scan_result;
        public static final int tv_result_tip = R.id.tv_result_tip;
        public static final int ll_calculate_result = R.id.ll_calculate_result;
        public static final int scan_button = R.id.scan_button;
        public static final int pb_wait_video = R.id.pb_wait_video;
        public static final int tv_wait_video = R.id.tv_wait_video;
        public static final int tv_ok = R.id.tv_ok;
        public static final int tv_cancel = R.id.tv_cancel;
    }

    public static final class DrawableRes {
        public static final int scan_ad_ship = R.drawable.scan_ad_ship;
        public static final int scan_take_photo = R.drawable.scan_take_photo;
        public static final int scan_wifi = R.drawable.scan_wifi;
    }

    public static final class StringRes2 {
        public static final int recognition_failed = R.string.recognition_failed;
        public static final int real_solution = R.string.real_solution;
        public static final int network_failed = R.string.network_failed;
        public static final int not_support = R.string.not_support;
        public static final int video_loading = R.string.video_loading;
        public static final int video_not_ready = R.string.video_not_ready;
    }

    public static final class DimenRes {
        public static final int crop_corner_width = R.dimen.crop_corner_width;
    }

    public static final class ColorRes {
        public static final int black_overlay = R.color.black_overlay;
    }

    public static final class StyleRes {
        public static final int CustomDialog = R.style.CustomDialog;
    }
}

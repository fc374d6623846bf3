/*
 * Hooks with empty defaults that OverlayWindow calls while adding, animating and removing its
 * view; subclasses override only the steps they need, and a null animator means the view is shown
 * without animation.
 */
package com.a.a.a.ads;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.WindowManager;

public abstract class OverlayCallback {
    // 可直接设置WindowManager.LayoutParams
    public void onLayoutParams(WindowManager.LayoutParams params) {
    }

    // 可配置动画效果
    public ObjectAnimator createShowAnimator(View view) {
        return null;
    }

    // 展示失败时回调，可做一些资源清理工作
    public void onShowFailed() {
    }

    // view从window移除后回调
    public void onDetached() {
    }

    // 展示动画结束后回调
    public void onAnimationEnd() {
    }
}

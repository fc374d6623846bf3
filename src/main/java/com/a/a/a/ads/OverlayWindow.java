/*
 * Shows one view as its own window through WindowManager, optionally animates it, and removes it
 * after a set time. Builder collects the context, view, callback and duration. show builds layout
 * params once, lets the callback adjust them and adds the view; on the first pre-draw it runs the
 * callback's animator and schedules dismiss on the main thread. The shown flag is shared by show
 * and dismiss, so a repeated show first removes the old view, and dismiss does nothing when no
 * view is attached.
 */
package com.a.a.a.ads;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import sdk.common.util.AsyncExecutor;

public class OverlayWindow {
    public static class Builder {
        private Context context;
        private View view;
        private OverlayCallback callback;
        /**
         * Zero or a negative value leaves the window up until dismiss is called.
         */
        private long durationMs;

        public Builder(Context ctx) {
            context = ctx;
        }

        public Builder setView(View v) {
            view = v;
            return this;
        }

        public Builder setDurationMs(long ms) {
            durationMs = ms;
            return this;
        }

        public Builder setCallback(OverlayCallback cb) {
            callback = cb;
            return this;
        }

        public OverlayWindow build() {
            return new OverlayWindow(this);
        }
    }

    private Builder builder;

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    private boolean shown = false;

    /**
     * Keeps the builder itself, so later calls to its setters are seen by this window.
     */
    private OverlayWindow(Builder builder) {
        this.builder = builder;
        this.windowManager = (WindowManager) this.builder.context.getSystemService(
                Context.WINDOW_SERVICE);
    }

    /**
     * Posts dismiss to the main thread after delayMs; if the window is already gone, the shown
     * check turns it into a no-op.
     */
    private void scheduleDismiss(long delayMs) {
        AsyncExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, delayMs);
    }

    /**
     * Must run before layoutParams is used; a missing view throws before the window manager is
     * touched.
     */
    private void ensureReady() {
        if (builder.view == null) {
            throw new RuntimeException(StringDecoder.decode(""));
        }

        // create params
        createLayoutParams();
    }

    private void createLayoutParams() {
        // Built only once, so values the callback set in onLayoutParams during an earlier show
        // carry into the next one.
        if (layoutParams == null) {
            layoutParams = new WindowManager.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,  // 宽
                    ViewGroup.LayoutParams.WRAP_CONTENT,  // 高
                    WindowManager.LayoutParams.TYPE_PHONE,  // 类型
                    ( // Flags
                            WindowManager.LayoutParams.FLAG_FULLSCREEN
                                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                    // 允许事件的传递
                                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL),
                    PixelFormat.TRANSLUCENT // 半透明
            );
            layoutParams.gravity = Gravity.TOP;
            layoutParams.format = PixelFormat.RGBA_8888;
            layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
    }

    private boolean isShown() {
        return shown;
    }

    public void show() {
        ensureReady();

        // Re-showing removes the attached view first, because adding a view that is already
        // attached would throw.
        if (shown) {
            try {
                windowManager.removeView(builder.view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Replaces the type set at construction on every show, before the callback sees the
        // params, so onLayoutParams can still change it.
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;

        try {
            if (builder.callback != null) {
                builder.callback.onLayoutParams(layoutParams);
            }

            // shown is set only after addView succeeds, so a failed add leaves dismiss a no-op.
            windowManager.addView(builder.view, layoutParams);
            shown = true;

            if (builder.callback != null) {
                // Without a callback no animation runs and no dismiss is scheduled, so durationMs
                // only takes effect when a callback is set.
                builder.view.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // Remove the listener before proceeding
                                builder.view.getViewTreeObserver().removeOnPreDrawListener(this);

                                // The listener was removed just above so this runs for one frame
                                // only; pre-draw comes after layout, so the animator gets a
                                // measured view, and returning true lets the frame draw.
                                ObjectAnimator animator = builder.callback
                                        .createShowAnimator(builder.view);
                                if (animator != null) {
                                    animator.addListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                            builder.callback.onAnimationEnd();

                                            // The timer starts when the show animation ends, so
                                            // the view stays up for the animation plus durationMs;
                                            // for example, a 300 ms animator and durationMs 5000
                                            // remove it about 5300 ms after the first draw.
                                            if (builder.durationMs > 0) {
                                                scheduleDismiss(builder.durationMs);
                                            }
                                        }
                                    });
                                    animator.start();
                                } else {
                                    // Same end-of-show path with no animator, so the timer counts
                                    // from the first draw.
                                    builder.callback.onAnimationEnd();

                                    if (builder.durationMs > 0) {
                                        scheduleDismiss(builder.durationMs);
                                    }
                                }

                                return true;
                            }
                        });
            }
        } catch (Exception e) {
            // 异常情况下，创建的View很可能不安全，应该释放一些资源
            if (builder.callback != null) {
                // Runs for any exception in the try block, including one thrown by onLayoutParams
                // or addView.
                builder.callback.onShowFailed();
            }

            e.printStackTrace();
        }
    }

    public void dismiss() {
        try {
            if (!isShown())
                return;

            // removeViewImmediate detaches synchronously, so onDetached runs after the view has
            // already left the window.
            windowManager.removeViewImmediate(builder.view);
            if (builder.callback != null) {
                builder.callback.onDetached();
            }
            // Cleared only after a successful removal; if removal throws, shown stays true and the
            // next show tries the removal again.
            shown = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Shows a loading animation while a handwriting recognition result is pending, then shows the
 * recognized formula with confirm and cancel buttons. show starts the animation, hides both
 * buttons and schedules a five-second timeout on a main-thread handler. showResult stores the
 * result, swaps the animation for the formula and buttons, and cancels that timeout. Confirm
 * passes the stored result to the listener, and the timeout calls the listener's timeout and
 * dismisses. dismiss clears the formula and result and removes any pending timeout, so a reused
 * dialog starts clean.
 */
package com.melvalia.babyheight.blood.calculator.ui.handwriting;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.melvalia.babyheight.blood.calculator.R;
import com.melvalia.babyheight.blood.calculator.analytics.Analytics;
import com.melvalia.base.util.ClickUtil;

import evaluator.model.CalculateResult;

import io.github.kexanie.library.MathView;

public class HandWritingEqualDialog extends Dialog {

  private TextView negativeButton;
  private TextView positiveButton;
  private LottieAnimationView loadingView;
  private MathView resultView;
  private CalculateResult result;
  private OnEqualDialogListener listener;
  /**
   * Bound to the main looper so the timeout callback runs on the UI thread and may touch views.
   */
  private Handler handler = new Handler(Looper.getMainLooper());

  public HandWritingEqualDialog(@NonNull Context context) {
    super(context, R.style.CustomDialog);
  }

  public void setOnEqualDialogListener(
      OnEqualDialogListener listener) {
    this.listener = listener;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_handwriting_equal);
    loadingView = findViewById(R.id.lav_loading);
    negativeButton = findViewById(R.id.tv_negetive);
    negativeButton.setOnClickListener(this::onNegativeClick);
    positiveButton = findViewById(R.id.tv_positive);
    positiveButton.setOnClickListener(this::onPositiveClick);
    resultView = findViewById(R.id.mv_scan);
  }

  private void onNegativeClick(View view) {
    Analytics.get().sendAnalytics("Handrite_Recognition_cancel");
    dismiss();
  }

  private void onPositiveClick(View view) {
    // Ignores a repeated tap so the listener is not called twice for one result.
    if (ClickUtil.getInstance().isFastDoubleClick(view)) {
      return;
    }
    Analytics.get().sendAnalytics("Handrite_Recognition_comfirm");
    if (listener != null) {
      // The buttons are only visible after showResult, so result normally holds the value passed
      // there; dismiss sets it back to null.
      listener.onEqualConfirm(result);
    }
    dismiss();
  }

  @Override
  public void show() {
    super.show();
    loadingView.setVisibility(View.VISIBLE);
    loadingView.playAnimation();
    negativeButton.setVisibility(View.GONE);
    positiveButton.setVisibility(View.GONE);
    // 5000 ms; showResult or dismiss removes this callback before it fires.
    handler.postDelayed(timeoutRunnable, 5000);
  }

  @Override
  public void dismiss() {
    super.dismiss();
    if (loadingView.isAnimating()) {
      loadingView.pauseAnimation();
    }
    negativeButton.setVisibility(View.GONE);
    positiveButton.setVisibility(View.GONE);
    // The formula view is hidden and emptied here because show does not touch it, and it would
    // otherwise reappear with the previous formula.
    resultView.setVisibility(View.GONE);
    resultView.setText("");
    result = null;
    // Without this removal, a timeout scheduled by an earlier show could fire after the dialog had
    // been closed.
    handler.removeCallbacks(timeoutRunnable);
  }

  private void onTimeout() {
    if (listener != null) {
      // The listener is told before dismiss; if no listener is set, the dialog keeps showing the
      // loading state.
      listener.timeout();
      dismiss();
    }
  }

  // Fires when no recognition result arrived within five seconds of showing.
  private Runnable timeoutRunnable = () -> onTimeout();

  /**
   * Needs a non-null result, and must be called after the dialog was first shown, since the views
   * are looked up in onCreate.
   */
  public void showResult(CalculateResult result) {
    this.result = result;
    loadingView.pauseAnimation();
    loadingView.setVisibility(View.GONE);
    negativeButton.setVisibility(View.VISIBLE);
    positiveButton.setVisibility(View.VISIBLE);
    resultView.setVisibility(View.VISIBLE);
    resultView.setText(result.getScanFormula());
    handler.removeCallbacks(timeoutRunnable);
  }

  public interface OnEqualDialogListener {

    void onEqualConfirm(CalculateResult result);

    void timeout();
  }
}

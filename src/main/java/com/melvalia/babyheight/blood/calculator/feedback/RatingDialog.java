/*
 * Shows a bottom-anchored rating dialog built from rating_dialog, where the user picks stars. On
 * submit it slides one screen to the right, onto a feedback form for fewer than five stars or a
 * store prompt for five. builder() must run before show() or dismiss() do anything, since it
 * inflates the views, routes the clicks to onClick and creates the Dialog. The stage field records
 * which page is showing and decides which analytics event is sent on close. A Lottie star
 * animation plays over the rating bar only on the first show recorded in preferences.
 */
package com.melvalia.babyheight.blood.calculator.feedback;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.melvalia.babyheight.blood.calculator.R;
import com.melvalia.babyheight.blood.calculator.analytics.Analytics;
import com.melvalia.base.analytics.AnalyticsParam;
import com.melvalia.base.prefs.PreferenceStore;
import com.melvalia.base.util.KeyboardUtils;
import com.melvalia.base.util.ScreenUtils;

public class RatingDialog implements View.OnClickListener {

    private Context context;
    private Dialog dialog;
    private final int maxStars = 5;
    private CustomRatingBar ratingBar;
    private TextView feedbackButton;
    private LottieAnimationView starAnimation;
    private EditText feedbackInput;
    private LinearLayout fiveStarLayout;
    private LinearLayout feedbackLayout;
    private HorizontalScrollView pageScroll;
    private LinearLayout starStateLayout;
    private TextView starStateText;
    private ImageView starStateIcon;
    private Animator starStateAnimator;
    /**
     * stage only moves forward, set by tv_submit; nothing returns it to 0.
     */
    private int stage = 0; //0 page_ratingBar 1 page_feedback 2 page_5star
    /**
     * Only sent as the rate_situation parameter on submit; it is null if setRateType was never
     * called.
     */
    private String rateType;
    private RatingNextListener nextListener;

    public RatingDialog(Context context) {
        this.context = context;
    }

    public void setRateType(String type) {
        rateType = type;
    }

    public RatingDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.rating_dialog, null, false);
        starStateLayout = view.findViewById(R.id.ll_star_state);
        starStateIcon = view.findViewById(R.id.iv_star_state);
        starStateText = view.findViewById(R.id.tv_star_state_name);
        ratingBar = view.findViewById(R.id.ratingbar);
        // Overrides any starCount from the layout; the thresholds in the listener below and in
        // onClick assume exactly five stars.
        ratingBar.setCountNum(maxStars);
        ratingBar.setOnRatingChangeListener(new CustomRatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(boolean levelChange, int starNum) {
                // The state label stays invisible, keeping its space in the layout, until the
                // first tap.
                if(starStateLayout.getVisibility() == View.INVISIBLE){
                    starStateLayout.setVisibility(View.VISIBLE);
                }
                // Same split as the bar's own drawable tiers for five stars: 1 to 3 is unlike, 4
                // is common, 5 is great.
                if (starNum <= 3) {
                    starStateIcon.setImageResource(R.drawable.icon_star_unlike_small);
                    starStateText.setText(context.getResources().getString(R.string.unlike));
                } else if (starNum >= 5) {
                    starStateIcon.setImageResource(R.drawable.icon_star_like_small);
                    starStateText.setText(context.getResources().getString(R.string.great));
                } else {
                    starStateIcon.setImageResource(R.drawable.icon_star_normal_small);
                    starStateText.setText(context.getResources().getString(R.string.common));
                }
                // The pop animation runs only on a tier change, so going from 1 to 2 stars updates
                // the label without replaying it.
                if (levelChange) {
                    playStarStateAnimation();
                }
            }
        });
        starAnimation = view.findViewById(R.id.lav_star);
        starAnimation.setAnimation("rating_star.json");
        starAnimation.setImageAssetsFolder("rating/");
        starAnimation.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // INVISIBLE rather than GONE keeps the bar's space, so the animation overlays it
                // without the layout shifting.
                ratingBar.setVisibility(View.INVISIBLE);
                starAnimation.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The rating bar is restored only if the start callback hid it.
                starAnimation.setVisibility(View.GONE);
                if( ratingBar.getVisibility() ==View.INVISIBLE){
                    ratingBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        view.findViewById(R.id.tv_next).setOnClickListener(this);
        view.findViewById(R.id.tv_submit).setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.tv_rateus).setOnClickListener(this);
        pageScroll = view.findViewById(R.id.scrollview);
        // swallow touches so the pages can only be switched programmatically
        pageScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        LinearLayout ratingLayout = view.findViewById(R.id.ll_rating);
        ViewGroup.LayoutParams ll_params = ratingLayout.getLayoutParams();
        // The rating page and the following page are each one screen wide, so
        // smoothScrollBy(screen width) in onClick lands exactly on the second page.
        ll_params.width = ScreenUtils.getScreenWidth(context);
        RelativeLayout feedRl = view.findViewById(R.id.rl_rating);
        ViewGroup.LayoutParams rl_params = feedRl.getLayoutParams();
        rl_params.width = ScreenUtils.getScreenWidth(context);
        feedbackLayout = view.findViewById(R.id.ll_feedback);
        fiveStarLayout = view.findViewById(R.id.ll_fivestar);
        feedbackButton = view.findViewById(R.id.tv_feedback);
        feedbackInput = view.findViewById(R.id.et_feedback);
        feedbackInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateFeedbackButton(feedbackInput);
            }
        });
        // Runs once on the empty field, so the feedback button starts unclickable.
        updateFeedbackButton(feedbackInput);

        dialog = new Dialog(context, R.style.CustomDialog_RatingDialog);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // Pins the dialog to the bottom edge at full screen width.
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ScreenUtils.getScreenWidth(context);
            dialogWindow.setAttributes(lp);
        }

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Runs on every dismissal, including close, next and back. Only on the rating page
                // is guide_close sent, carrying the current star count, which is 0 if nothing was
                // tapped.
                switch (stage) {
                    case 0:
                        Analytics.get().sendAnalytics("guide_close", new AnalyticsParam("rate_close", ratingBar.getCountSelected()));
                        break;
                    case 1:
                        break;
                    default:
                        break;
                }

            }
        });

        return this;
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            // The first-open flag is read after showing and cleared at once, so the star animation
            // plays on one show only while that preference holds. guide_show is sent on every
            // show.
            dialog.show();
            boolean isFirstOpenRate = PreferenceStore.get(context).get("first_open_rating", true);
            if (isFirstOpenRate) {
                if(starAnimation!=null && !starAnimation.isAnimating()) {
                    starAnimation.playAnimation();
                }
                PreferenceStore.get(context).put("first_open_rating", false);
            }
            Analytics.get().sendAnalytics("guide_show");
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            // Stops the Lottie animation before the window goes away. A non-null dialog means
            // builder() ran, so starAnimation is set.
            starAnimation.cancelAnimation();
            dialog.dismiss();
        }
    }

    /**
     * The click listener is attached only once text exists. Clearing the field afterwards makes
     * the button unclickable again while the listener stays attached.
     */
    private void updateFeedbackButton(EditText edit) {
        if (edit == null || TextUtils.isEmpty(edit.getText().toString())) {
            feedbackButton.setClickable(false);
        } else {
            feedbackButton.setClickable(true);
            feedbackButton.setOnClickListener(this);
        }
    }

    private void playStarStateAnimation() {
        // Created once and reused; start() replays the scale of the state icon from 0 to full size
        // on both axes.
        if (starStateAnimator == null) {
            PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f);
            PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f);
            starStateAnimator = ObjectAnimator.ofPropertyValuesHolder(starStateIcon, scaleX, scaleY);
        }
        starStateAnimator.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // Close sends a page-specific event, none on the rating page, and then dismisses,
                // which also runs the dismiss listener.
                switch (stage) {
                    case 0:
                        break;
                    case 1:
                        Analytics.get().sendAnalytics("guide_feedback_close");
                        break;
                    case 2:
                        Analytics.get().sendAnalytics("guide_5star_cancel");
                        break;
                    default:
                        break;
                }
                dismiss();
                break;
            case R.id.tv_next:
                // Notifies the caller before dismissing; with no listener set it just closes.
                if (nextListener != null) {
                    nextListener.clickNextTime();
                }
                dismiss();
                break;
            case R.id.tv_submit:
                // Submit does nothing until at least one star is tapped.
                if (ratingBar.getCountSelected() == 0) {
                    return;
                }
                // Both pages share the second slot: one is shown and the other made invisible
                // before the same one-screen scroll. Example: 4 stars gives stage 1 and the
                // feedback form; 5 gives stage 2 and the store prompt.
                if(ratingBar.getCountSelected()<5){
                    stage = 1;
                    feedbackLayout.setVisibility(View.VISIBLE);
                    fiveStarLayout.setVisibility(View.INVISIBLE);
                    pageScroll.smoothScrollBy(ScreenUtils.getScreenWidth(context),0);
                    Analytics.get().sendAnalytics("guide_feedback_show");
                }else{
                    stage = 2;
                    feedbackLayout.setVisibility(View.INVISIBLE);
                    fiveStarLayout.setVisibility(View.VISIBLE);
                    pageScroll.smoothScrollBy(ScreenUtils.getScreenWidth(context),0);
                    Analytics.get().sendAnalytics("guide_5star_show");

                }
                // These two events and the click_rating_submit flag are recorded in either branch.
                Analytics.get().sendAnalytics("guide_submit", new AnalyticsParam("rate_situation", rateType));
                Analytics.get().sendAnalytics("guide_rate", new AnalyticsParam("rate_star", ratingBar.getCountSelected()));
                PreferenceStore.get(context).put("click_rating_submit", true);
                break;
            case R.id.tv_feedback:
                // Sends the typed text as the rate_message parameter, hides the keyboard from the
                // clicked view, then closes.
                Analytics.get().sendAnalytics("guide_feedback_feedback", new AnalyticsParam("rate_message", feedbackInput.getText().toString()));
                KeyboardUtils.hideKeyboard(v);
                dismiss();
                break;
            case R.id.tv_rateus:
                Analytics.get().sendAnalytics("guide_5start_GP");
                // Builds the store details address from this app's package name and hands it to
                // ScreenUtils.gotoGoogleMarket before closing.
                ScreenUtils.gotoGoogleMarket(context, "https://play.google.com/store/apps/details?id="+context.getPackageName(), true);
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface RatingNextListener {
        void clickNextTime();
    }

    /**
     * Registers the callback run by the tv_next button; it is not called on rating changes.
     */
    public void setOnRatingClickListener(RatingNextListener listener) {
        nextListener = listener;
    }
}

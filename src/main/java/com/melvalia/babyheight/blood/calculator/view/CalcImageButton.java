/*
 * Hooks the two framework points a press passes through: setPressed for the scale feedback, and
 * performClick for sound and vibration. Both switches are read fresh from the preference store on
 * every click.
 */
package com.melvalia.babyheight.blood.calculator.view;

import android.content.Context;
import android.os.Vibrator;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;

import com.melvalia.base.prefs.PreferenceStore;
import com.melvalia.base.util.SoundPlayer;

/**
 * A calculator key: shrinks a little while pressed (when asked to) and clicks or vibrates as the
 * drawer's switches "button_press_sound" and "button_press_vibrate" say.
 */
public class CalcImageButton extends AppCompatImageButton {

    /**
     * False by default, so a key keeps its size until setShowPressedAnim(true) is called.
     */
    private boolean showPressedAnim;

    public CalcImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowPressedAnim(boolean showPressedAnim) {
        this.showPressedAnim = showPressedAnim;
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (showPressedAnim) {
            // 0.92 shrinks the key by 8 percent about its pivot, which is the view centre unless
            // set otherwise; release restores 1.
            float scale = pressed ? 0.92f : 1f;
            setScaleX(scale);
            setScaleY(scale);
        }
    }

    @Override
    public boolean performClick() {
        PreferenceStore preferenceStore = PreferenceStore.get(getContext());
        // A key that was never stored falls back to the default here: sound on, vibration off.
        if (preferenceStore.get("button_press_sound", true)) {
            SoundPlayer.getInstance(getContext()).playSound();
        }
        if (preferenceStore.get("button_press_vibrate", false)) {
            Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                // A 20 millisecond pulse. The null check covers a context that returns no vibrator
                // service.
                vibrator.vibrate(20);
            }
        }
        // Feedback runs first, then the normal click handling, whose result is returned unchanged.
        return super.performClick();
    }
}

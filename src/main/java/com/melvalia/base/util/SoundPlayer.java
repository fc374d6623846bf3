/*
 * Plays the raw button-click sound through one lazily created SoundPool. The pool uses
 * SoundPool.Builder on Lollipop and later and the older constructor before that. The sound is
 * loaded once in the constructor, and playSound reuses that id.
 */
package com.melvalia.base.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.melvalia.babyheight.blood.calculator.R;

public class SoundPlayer {
    private  SoundPool soundPool;
    private  int soundId;

    private SoundPlayer(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            soundPool = new SoundPool.Builder().build();
        }else {
            /**
             * 第一个参数：int maxStreams：SoundPool对象的最大并发流数
             * 第二个参数：int streamType：AudioManager中描述的音频流类型
             *第三个参数：int srcQuality：采样率转换器的质量。 目前没有效果。使用0作为默认值。
             */
            soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        }
        // SoundPool.load returns at once and loads in the background, so a playSound call before
        // loading ends may play nothing.
        soundId = soundPool.load(context, R.raw.buton_click,1);
    }

    private static volatile SoundPlayer instance;

    /**
     * Double-checked locking with the volatile field creates one instance. Only the context from
     * the first call is used, and later contexts are ignored.
     */
    public static SoundPlayer getInstance(Context context) {
        if (instance == null) {
            synchronized (SoundPlayer.class) {
                if (instance == null) {
                    instance = new SoundPlayer(context);
                }
            }
        }
        return instance;
    }

    public void playSound() {
        // Both channels at 0.9 volume, priority 1, a loop value of 0 so the sound plays once, and
        // a rate of 1.0 for normal speed.
        soundPool.play(soundId, 0.9f, 0.9f, 1, 0, 1.0f);
    }
}

/*
 * Lazily created singleton that wraps a SoundPool holding one alert sound. init must be called
 * before play or playSound, because mSoundPool is null until then. playSound plays the sound only
 * when its flag is 1.
 */
package com.evritor.community.push;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.onecloudmall.wende.client.R;

public class SoundUtils {

    private SoundPool mSoundPool;
    private int mSoundId;

    /**
     * 内部类实现 单例模式
     * 不写类名，就不会加载
     * @return instance
     * */
    public static SoundUtils getInstance() {
        // Holder is loaded on the first call, and class initialization creates exactly one
        // instance, even with concurrent first calls.
        return SoundUtils.Holder.instance;
    }

    /**
     * 自动加载 单例模式
     * */
    private static class Holder {
        // 单例变量
        private static final SoundUtils instance = new SoundUtils();
    }
    /**
     * 单例模式
     * */
    private SoundUtils(){

    }

    /**
     * 消息初始化
     * */
    public void init(Context context) {
        // The pool allows one stream at a time on the system stream; load returns the id that play
        // uses.
        mSoundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 0);
        mSoundId = mSoundPool.load(context, R.raw.new_ticket_male, 1);
    }

    /**
     * 播放
     * */
    public void play() {
        // Plays at full left and right volume, priority 0, no loop, normal speed.
        mSoundPool.play(mSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
    }

    /**
     * 点击声音监听 播放 声音
     * */
    public void playSound(int flag) {
        // Only a flag of exactly 1 plays the sound; any other value is ignored.
        if(flag == 1) {
            play();
        }
    }
}

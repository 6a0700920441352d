/*
 * Plays one audio stream at a time through a single shared MediaPlayer and keeps a pause flag so
 * playback can be paused and resumed. playSound resets and reuses the player, starts it once
 * asynchronous preparation finishes, and forwards buffering, prepared and completion events to the
 * caller's CallBack. stop and release both free the player and clear the field, so the next
 * playSound builds a new one.
 */
package cn.melbelia.handshake.util;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.library.utils.LogUtil;

import java.io.IOException;

public class MediaManger {

    public static MediaPlayer mediaPlayer;
    /**
     * Set by pause, isPause and reset. start resumes only when this flag is true, so start does
     * nothing right after a fresh playSound.
     */
    private static boolean isPause;

    /**
     * 播放
     * @param videoUrl
     * @param callBack
     */
    public static void playSound(String videoUrl, final CallBack callBack) {
        if (mediaPlayer == null) {
            mediaPlayer=new MediaPlayer();
        }
        // Returns a reused player to its idle state, which setDataSource requires. Without this, a
        // second call would hit a player that already holds a source.
        mediaPlayer.reset();//重置。以重新占用mediaPlayer资源

        try {
            mediaPlayer.setDataSource(videoUrl);
            // Returns at once. Playback begins in the prepared listener below, not here.
            mediaPlayer.prepareAsync();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
                    callBack.onBufferingUpdate(mediaPlayer, i);
                    LogUtil.e("MediaManger","onBufferingUpdate起作用");
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    //直接启动播放。
                    mediaPlayer.start();

                    callBack.onPrepared(mediaPlayer);
                    LogUtil.e("MediaManger", "onPrepared起作用");
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    callBack.onCompletion(mediaPlayer);
                    LogUtil.e("MediaManger", "onCompletion起作用");
                }
            });

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    LogUtil.e("MediaManger", "報錯");
                    mediaPlayer.reset();
                    return false;
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            // An unreadable source is reported as completion, so callers restore their UI the same
            // way as after normal playback. No onPrepared follows in that case.
            callBack.onCompletion(mediaPlayer);
        }

    }

    public interface CallBack {
        void onPrepared(MediaPlayer mediaPlayer);

        void onCompletion(MediaPlayer mediaPlayer);

        void onBufferingUpdate(MediaPlayer mediaPlayer, int i);

    }

    public static boolean isPause() {
        // Recomputes the flag from the player. A player that exists but is not playing counts as
        // paused, and that includes one still preparing or one that has finished. With no player
        // at all, the result is false.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()){
            isPause = true;
        }else {
            isPause = false;
        }
        return isPause;
    }

    public static void reset(boolean pause){
        // Lets callers set the flag directly. For example, passing true lets a following start
        // resume the player.
        isPause = pause;
    }

    public static boolean isPlaying(){
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * 开始
     */
    public static void start() {
        // Resumes only a player previously marked paused; it never starts a player whose source is
        // still preparing.
        if (mediaPlayer != null && isPause){
            mediaPlayer.start();
            isPause = false;
        }
    }

    /**
     * 暂停
     */
    public static void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()){
            mediaPlayer.pause();
            isPause = true;
        }

    }

    /**
     * 结束
     */
    public static void stop() {
        // Stops a playing player before releasing it. release below differs only in pausing
        // instead of stopping.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 释放
     */
    public static void release() {
        if (mediaPlayer != null){
            if (mediaPlayer.isPlaying()){
                mediaPlayer.pause();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

}

/*
 * Implements IPlayer as a lazily created singleton. It hands playback, pausing, state queries and
 * stopping to static methods of MediaManger, and remembers the list position of the item last
 * played or paused. Only onCompletion is passed through to the caller; the prepared and buffering
 * callbacks do nothing.
 */
package cn.melbelia.handshake.ui.n_circle.voicemanager;

import android.media.MediaPlayer;

import cn.melbelia.handshake.util.MediaManger;

/**
 * 圈子列表的语音播放器，全局只有一个，播放交给MediaManger中共用的MediaPlayer
 */
public class MediaManager implements IPlayer {

    /**
     * The shared single instance, created on the first getInstance() call.
     */
    private static MediaManager instance;

    /**
     * 最后一次播放的条目位置，未播放过为0：列表换条播放时会刷新这个位置的条目，它须是有效位置
     */
    private int lastPosition = 0;

    private MediaManager() {
    }

    public static MediaManager getInstance() {
        if (instance == null) {
            instance = new MediaManager();
        }
        return instance;
    }

    @Override
    public void playUrl(String url, int currentPosition, final MediaPlayer.OnCompletionListener listeners) {
        // The position is stored before playback begins, so getLastPosition() already reports the
        // new item while it loads.
        lastPosition = currentPosition;
        MediaManger.playSound(url, new MediaManger.CallBack() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {

            }

            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (listeners != null) {
                    listeners.onCompletion(mediaPlayer);
                }
            }

            @Override
            public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {

            }
        });
    }

    @Override
    public int getLastPosition() {
        return lastPosition;
    }

    @Override
    public void pause(int position) {
        // Pausing also records the position, so the paused item becomes the last one.
        lastPosition = position;
        MediaManger.pause();
    }

    @Override
    public boolean isPlaying() {
        return MediaManger.isPlaying();
    }

    /**
     * 停止播放并释放播放器
     */
    public void stop() {
        MediaManger.stop();
    }
}

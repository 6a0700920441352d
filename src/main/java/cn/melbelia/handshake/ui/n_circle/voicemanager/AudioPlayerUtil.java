/*
 * Plays one audio source from a local path or URL and keeps at most one MediaPlayer alive. Each
 * start first stops and releases the previous player, then prepares the new one asynchronously and
 * starts it once prepared. The completion listener runs on a normal finish and also when setting
 * the data source fails.
 */
package cn.melbelia.handshake.ui.n_circle.voicemanager;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 播放一段语音（本地文件或网络地址），播完回调
 */
public class AudioPlayerUtil {

    private MediaPlayer mPlayer;

    public void start(String path, final MediaPlayer.OnCompletionListener listener) {
        // Releases any earlier player so two clips never overlap.
        stop();
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setDataSource(path);
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mPlayer.setOnCompletionListener(listener);
            // Asynchronous preparation lets network sources load without blocking the caller;
            // playback begins in the prepared callback.
            mPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            // The field is cleared before the listener runs, so a stop() called from inside the
            // listener does not touch the failed player.
            MediaPlayer failed = mPlayer;
            mPlayer = null;
            if (listener != null) {
                listener.onCompletion(failed);
            }
            failed.release();
        }
    }

    /**
     * 停止播放并释放
     */
    public void stop() {
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
            }
            mPlayer.release();
            mPlayer = null;
        }
    }
}

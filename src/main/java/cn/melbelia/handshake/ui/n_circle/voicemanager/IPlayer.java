/*
 * Contract for playing audio from a URL at an offset, pausing, and reporting position and playing
 * state.
 */
package cn.melbelia.handshake.ui.n_circle.voicemanager;

import android.media.MediaPlayer;

public interface IPlayer {

    void playUrl(String url, int currentPosition, MediaPlayer.OnCompletionListener listeners);

    int getLastPosition();

    void pause(int position);

    boolean isPlaying();
}

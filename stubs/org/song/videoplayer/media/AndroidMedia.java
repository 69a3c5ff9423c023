/* Stand-in for the QSVideoView player's MediaPlayer decoder (see org.song.videoplayer.QSVideoView). */
package org.song.videoplayer.media;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import org.song.videoplayer.QSVideoView;

public class AndroidMedia {
    private final QSVideoView view;
    private final MediaPlayer player = new MediaPlayer();
    private boolean prepared;

    public AndroidMedia(QSVideoView view) {
        this.view = view;
    }

    public void prepare(String url, boolean mute, SurfaceHolder holder) {
        player.setOnPreparedListener(mp -> {
            prepared = true;
            setMute(mute);
            mp.start();
            view.onEvent(QSVideoView.EVENT_PLAYING);
        });
        player.setOnCompletionListener(mp -> view.onStatus(QSVideoView.STATE_AUTO_COMPLETE));
        player.setOnErrorListener((mp, what, extra) -> {
            view.onEvent(QSVideoView.EVENT_ERROR);
            return true;
        });
        try {
            player.setDataSource(url);
            setDisplay(holder);
            player.prepareAsync();
        } catch (Exception e) {
            view.onEvent(QSVideoView.EVENT_ERROR);
        }
    }

    public void setDisplay(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    public void start() {
        if (prepared) {
            player.start();
        }
    }

    public void pause() {
        if (prepared && player.isPlaying()) {
            player.pause();
        }
    }

    public void release() {
        prepared = false;
        player.release();
    }

    public void setMute(boolean mute) {
        float volume = mute ? 0f : 1f;
        player.setVolume(volume, volume);
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }
}

/*
 * Stand-in for the QSVideoView player library (not served here): only the calls
 * com.bridelix.ddsdk makes. A view with a surface, played by the decode media class (AndroidMedia,
 * on android.media.MediaPlayer). Events: 17 playback started, 16 error; status 5 completed.
 */
package org.song.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import org.song.videoplayer.media.AndroidMedia;

public class QSVideoView extends FrameLayout implements SurfaceHolder.Callback {
    public static final int EVENT_ERROR = 16;
    public static final int EVENT_PLAYING = 17;
    public static final int STATE_AUTO_COMPLETE = 5;

    private Class<? extends AndroidMedia> decodeMedia = AndroidMedia.class;
    private AndroidMedia media;
    private PlayListener playListener;
    private String url;
    private boolean mute;
    private SurfaceHolder holder;

    public QSVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceView surface = new SurfaceView(context);
        surface.getHolder().addCallback(this);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayListener(PlayListener playListener) {
        this.playListener = playListener;
    }

    public void setDecodeMedia(Class<? extends AndroidMedia> decodeMedia) {
        this.decodeMedia = decodeMedia;
    }

    public void setUp(String url) {
        this.url = url;
    }

    public void play() {
        if (media != null) {
            media.start();
            return;
        }
        try {
            media = decodeMedia.getConstructor(QSVideoView.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            onEvent(EVENT_ERROR);
            return;
        }
        media.prepare(url, mute, holder);
    }

    public void pause() {
        if (media != null) {
            media.pause();
        }
    }

    public void release() {
        if (media != null) {
            media.release();
            media = null;
        }
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        if (media != null) {
            media.setMute(mute);
        }
    }

    public boolean isPlaying() {
        return media != null && media.isPlaying();
    }

    /** Called by the decode media. */
    public void onEvent(int what) {
        if (playListener != null) {
            playListener.onEvent(what);
        }
    }

    /** Called by the decode media. */
    public void onStatus(int status) {
        // Only AndroidMedia's completion (5) reaches onStatus in this stub, and
        // PlayListener.onMode is never called, whereas the QSVideoView library also reports its
        // other state changes through onStatus and its screen-mode changes through onMode.
        if (playListener != null) {
            playListener.onStatus(status);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        if (media != null) {
            media.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.holder = null;
        if (media != null) {
            media.setDisplay(null);
        }
    }
}

/* Stand-in for the QSVideoView player's listener (see org.song.videoplayer.QSVideoView). */
package org.song.videoplayer;

public interface PlayListener {
    void onStatus(int status);

    void onMode(int mode);

    void onEvent(int what, Integer... extra);
}

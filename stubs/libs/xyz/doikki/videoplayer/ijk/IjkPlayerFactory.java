/*
 * Stand-in for IjkPlayerFactory of the DKPlayer ijk module (xyz.doikki.android.dkplayer:player-ijk,
 * which wraps the native IjkPlayer and is not served here). It hands each request on to the
 * MediaPlayer-based factory that dkplayer-java serves.
 */
package xyz.doikki.videoplayer.ijk;

import android.content.Context;

import xyz.doikki.videoplayer.player.AndroidMediaPlayer;
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.PlayerFactory;

public class IjkPlayerFactory extends PlayerFactory<AndroidMediaPlayer> {

    private final AndroidMediaPlayerFactory mFactory = AndroidMediaPlayerFactory.create();

    public static IjkPlayerFactory create() {
        return new IjkPlayerFactory();
    }

    @Override
    public AndroidMediaPlayer createPlayer(Context context) {
        return mFactory.createPlayer(context);
    }
}

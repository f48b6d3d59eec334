// Stand-in for IjkPlayer's player interface (tv.danmaku.ijk.media.player): the callbacks the code registers.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer player);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer player);
    }
}

/*
 * Wraps a MediaPlayer that decodes video into a SurfaceTexture bound to a GL texture, and tracks
 * playback through a shared PlaybackController whose state gates each transport call. A caller
 * sets the state holder, renderer and listeners, binds a texture, sets a data source and calls
 * prepare. onPrepared then marks the state PREPARED and starts playback at once. Each new frame
 * notifies the renderer, the playback listener and the callback. Completion, error and size events
 * go to whichever listeners are set.
 */
package app.sdk.core;

import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

import java.io.IOException;

import app.sdk.media.control.PlaybackController;
import app.sdk.media.state.PlaybackState;

public class VideoPlayer
        implements
        SurfaceTexture.OnFrameAvailableListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnVideoSizeChangedListener,
        MediaPlayer.OnInfoListener,
        MediaPlayer.OnBufferingUpdateListener {

    public interface PlaybackListener {
        void onReady();

        void onEnded();

        void onFrame();
    }

    public interface VideoSizeListener {
        void onSizeChanged(int width, int height);
    }

    private MediaPlayer mediaPlayer;

    /**
     * Shared playback state and context. It must be set through setStateHolder before pause,
     * replay, resumeIfPrepared, seekTo, release or a Uri data source, since each of these reads
     * it.
     */
    private PlaybackController stateHolder;

    /**
     * Must be non-null once frames start arriving, because onFrameAvailable calls it without a
     * check.
     */
    private PanoramaPlayer.FrameRenderer renderer;

    private SurfaceTexture surfaceTexture;

    private PlaybackListener playbackListener;

    private VideoSizeListener sizeListener;

    private PlayerCallback playbackCallback;

    public static final String TAG = VideoPlayer.class.getName();

    public VideoPlayer() {
        // The prepared listener is attached only in prepare, not here.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
    }

    public void bindTexture(int textureId) {
        // Each call makes a fresh SurfaceTexture for the given texture id and routes the player's
        // output to it. Frames then arrive through onFrameAvailable.
        surfaceTexture = new SurfaceTexture(textureId);
        surfaceTexture.setOnFrameAvailableListener(this);
        Surface s = new Surface(surfaceTexture);
        mediaPlayer.setSurface(s);
        s.release();
    }

    public void updateTexture() {
        // Latches the newest decoded frame into the bound texture. SurfaceTexture needs this on
        // the thread whose GL context owns the texture, and it fails if bindTexture has not run.
        surfaceTexture.updateTexImage();
    }

    public int getCurrentPosition() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        } else {
            return 0;
        }
    }

    public int getDuration() {
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        } else {
            return 0;
        }
    }

    public void pause() {
        // Only a playing video is paused; any other state is left alone.
        if (stateHolder.getState() == PlaybackState.PLAYING) {
            mediaPlayer.pause();
            stateHolder.setState(PlaybackState.PAUSED);
        }
    }

    public void pauseByUser() {
        if (stateHolder.getState() == PlaybackState.PLAYING) {
            mediaPlayer.pause();
            // A state separate from PAUSED lets the two kinds of pause be told apart through the
            // controller. resumeIfPrepared restarts from either.
            stateHolder.setState(PlaybackState.PAUSED_BY_USER);
        }
    }

    public void prepare() {
        try {
            // Asynchronous preparation runs only from IDLE or STOPPED, and the result arrives in
            // onPrepared. Illegal-state and null errors, such as a missing state holder, are
            // printed and swallowed.
            if (stateHolder.getState() == PlaybackState.IDLE
                    || stateHolder.getState() == PlaybackState.STOPPED) {
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.prepareAsync();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            // Detaches the output, drops the texture reference, stops playback if active, then
            // frees the player.
            mediaPlayer.setSurface(null);
            if (surfaceTexture != null) {
                surfaceTexture = null;
            }
            stopIfActive();
            mediaPlayer.release();
        }
    }

    public void replay() {
        // Restarts only after completion. MediaPlayer start in the completed state plays again
        // from the beginning.
        if (stateHolder.getState() == PlaybackState.COMPLETE) {
            mediaPlayer.start();
            stateHolder.setState(PlaybackState.PLAYING);
        }
    }

    public void resumeIfPrepared() {
        // State is read once, and PREPARED and the paused states exclude each other, so at most
        // one branch starts playback.
        PlaybackState state = stateHolder.getState();
        if (state == PlaybackState.PREPARED) {
            mediaPlayer.start();
            stateHolder.setState(PlaybackState.PLAYING);
        }
        if (state == PlaybackState.PAUSED || state == PlaybackState.PAUSED_BY_USER) {
            mediaPlayer.start();
            stateHolder.setState(PlaybackState.PLAYING);
        }

    }

    private void stopIfActive() {
        PlaybackState state = stateHolder.getState();
        // Only active states are stopped; IDLE, STOPPED and COMPLETE are skipped.
        if (state == PlaybackState.PLAYING || state == PlaybackState.PREPARED
                || state == PlaybackState.PAUSED || state == PlaybackState.PAUSED_BY_USER) {
            mediaPlayer.stop();
            stateHolder.setState(PlaybackState.STOPPED);
        }
    }

    public void seekTo(int time) {
        if (mediaPlayer != null) {
            PlaybackState state = stateHolder.getState();
            // Seeking, in milliseconds, is allowed only while playing or paused. In PREPARED or
            // COMPLETE the call is ignored.
            if (state == PlaybackState.PLAYING || state == PlaybackState.PAUSED
                    || state == PlaybackState.PAUSED_BY_USER) {
                mediaPlayer.seekTo(time);
            }
        }
    }

    /**
     * 监听器添加
     *
     * @param playbackCallback
     */
    public void setPlaybackCallback(PlayerCallback playbackCallback) {
        this.playbackCallback = playbackCallback;
    }

    public void setDataSourceUri(Uri uri) {
        try {
            // reset returns the player to idle so a new source can be set. On an I/O failure the
            // error goes through onError as MEDIA_ERROR_UNKNOWN with extra MEDIA_ERROR_IO, and the
            // stream type and looping steps are skipped.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(stateHolder.getContext(), uri);
        } catch (IOException e) {
            e.printStackTrace();
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            return;
        }
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Uri sources play once, so onCompletion fires at the end and replay can restart them.
        mediaPlayer.setLooping(false);
    }

    public void setDataSourcePath(String path) {
        try {
            mediaPlayer.reset();
            // This variant does not set stream type or looping.
            mediaPlayer.setDataSource(path);
        } catch (IOException e) {
            e.printStackTrace();
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    public void setLoopingDataSource(String path) {
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
        } catch (IOException e) {
            // A failed source here is only printed, not reported through onError, and looping is
            // still switched on.
            e.printStackTrace();
        }
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // With looping on, playback restarts at the end instead of completing, so onCompletion
        // does not fire.
        mediaPlayer.setLooping(true);
    }

    public void setPlaybackListener(PlaybackListener listener) {
        this.playbackListener = listener;
    }

    public void setRenderer(PanoramaPlayer.FrameRenderer r) {
        this.renderer = r;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // COMPLETE is the state replay needs.
        stateHolder.setState(PlaybackState.COMPLETE);
        if (playbackListener != null) {
            playbackListener.onEnded();
        }
        if (this.playbackCallback != null) {
            this.playbackCallback.onPlaybackCompleted();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returns the callback's verdict. Returning false makes MediaPlayer call onCompletion
        // next, which moves the state to COMPLETE.
        if (playbackCallback != null) {
            return playbackCallback.onPlaybackError(what, extra);
        } else {
            return false;
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture degeneral) {
        // Runs for every decoded frame: the renderer first, then the listener and callback.
        renderer.onFrameAvailable();
        if (playbackListener != null) {
            playbackListener.onFrame();
        }
        if (playbackCallback != null) {
            playbackCallback.onFrameUpdated();
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        stateHolder.setState(PlaybackState.PREPARED);
        if (playbackListener != null) {
            playbackListener.onReady();
        }
        if (this.playbackCallback != null) {
            this.playbackCallback.onPlaybackPrepared();
        }
        // Starts playback right after preparation, so prepare alone is enough to begin playing.
        resumeIfPrepared();
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // Forwarded only when a size listener is set.
        if (sizeListener != null) {
            sizeListener.onSizeChanged(width, height);
        }
    }

    public void setStateHolder(PlaybackController playbackController) {
        this.stateHolder = playbackController;
    }

    public void setVideoInfoListener(VideoSizeListener listener) {
        this.sizeListener = listener;
    }

}

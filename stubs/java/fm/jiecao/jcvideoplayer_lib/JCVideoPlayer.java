// Stand-in for the JieCao video player view (fm.jiecao.jcvideoplayer_lib.JCVideoPlayer, jcenter only).
// A small working player: a VideoView plays the set-up URL; fullscreen moves the player into the
// activity's content frame, and back press returns it to its place.
package fm.jiecao.jcvideoplayer_lib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

public abstract class JCVideoPlayer extends FrameLayout {
    public static final int SCREEN_LAYOUT_NORMAL = 0;
    /** Orientation (ActivityInfo.SCREEN_ORIENTATION_*) the activity takes in fullscreen. */
    public static int FULLSCREEN_ORIENTATION = 4;

    protected final VideoView videoView;
    public String url;
    public Object[] objects;
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;
    private int normalOrientation;

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Returns false when the same URL is already set up. */
    public boolean setUp(String url, int screen, Object... objects) {
        if (url != null && url.equals(this.url)) {
            return false;
        }
        this.url = url;
        this.objects = objects;
        return true;
    }

    public void startVideo() {
        if (JCVideoPlayerManager.FIRST_FLOOR_JCVD != null && JCVideoPlayerManager.FIRST_FLOOR_JCVD != this) {
            JCVideoPlayerManager.FIRST_FLOOR_JCVD.release();
        }
        JCVideoPlayerManager.FIRST_FLOOR_JCVD = this;
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    public void startProgressTimer() {
        videoView.requestFocus();
    }

    public void startWindowFullscreen() {
        Activity activity = scanForActivity(getContext());
        if (activity == null || normalParent != null || !(getParent() instanceof ViewGroup)) {
            return;
        }
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        normalOrientation = activity.getRequestedOrientation();
        normalParent.removeView(this);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        activity.setRequestedOrientation(FULLSCREEN_ORIENTATION);
    }

    /** Leaves fullscreen; false when not in fullscreen. */
    boolean quitFullscreen() {
        if (normalParent == null) {
            return false;
        }
        ((ViewGroup) getParent()).removeView(this);
        normalParent.addView(this, normalIndex, normalParams);
        normalParent = null;
        Activity activity = scanForActivity(getContext());
        if (activity != null) {
            activity.setRequestedOrientation(normalOrientation);
        }
        return true;
    }

    void release() {
        videoView.stopPlayback();
    }

    /** Handles back by leaving fullscreen; false when there was nothing to leave. */
    public static boolean backPress() {
        JCVideoPlayer current = JCVideoPlayerManager.FIRST_FLOOR_JCVD;
        return current != null && current.quitFullscreen();
    }

    public static void releaseAllVideos() {
        JCVideoPlayer current = JCVideoPlayerManager.FIRST_FLOOR_JCVD;
        if (current != null) {
            current.quitFullscreen();
            current.release();
            JCVideoPlayerManager.FIRST_FLOOR_JCVD = null;
        }
    }

    private static Activity scanForActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return context instanceof ContextWrapper ? scanForActivity(((ContextWrapper) context).getBaseContext()) : null;
    }
}

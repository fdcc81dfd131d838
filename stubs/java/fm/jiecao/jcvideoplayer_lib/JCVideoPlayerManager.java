// Stand-in for the JieCao player registry (fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager):
// the player that is playing now.
package fm.jiecao.jcvideoplayer_lib;

public class JCVideoPlayerManager {
    public static JCVideoPlayer FIRST_FLOOR_JCVD;
}

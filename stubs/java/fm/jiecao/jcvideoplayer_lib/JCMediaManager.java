// Stand-in for the JieCao media manager (fm.jiecao.jcvideoplayer_lib.JCMediaManager): the shared
// video surface view (the stand-in players draw into their own VideoView, so it stays unset).
package fm.jiecao.jcvideoplayer_lib;

import android.view.TextureView;

public class JCMediaManager {
    public static TextureView textureView;
}

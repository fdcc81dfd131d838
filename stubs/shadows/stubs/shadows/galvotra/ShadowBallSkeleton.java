// Stand-in for BallSkeleton.nativeBuildSkeleton (libfisheye): a full sphere textured from the
// fisheye circle filling the shorter frame side.
package stubs.shadows.galvotra;

import com.galvotra.fisheye.object.ModelData;
import com.galvotra.fisheye.skeleton.BallSkeleton;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(BallSkeleton.class)
public class ShadowBallSkeleton {

    @Implementation
    protected ModelData nativeBuildSkeleton(int frameWidth, int frameHeight) {
        return FisheyeGl.buildCap(180f, Math.min(frameWidth, frameHeight) / 2f, frameWidth, frameHeight);
    }
}

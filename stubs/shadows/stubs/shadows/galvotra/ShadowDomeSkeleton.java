// Stand-in for DomeSkeleton.nativeBuildSkeleton (libfisheye): a hemisphere mesh textured from the
// fisheye circle.
package stubs.shadows.galvotra;

import com.galvotra.fisheye.object.ModelData;
import com.galvotra.fisheye.skeleton.DomeSkeleton;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(DomeSkeleton.class)
public class ShadowDomeSkeleton {

    @Implementation
    protected ModelData nativeBuildSkeleton(float fov, int radius, int frameWidth, int frameHeight) {
        return FisheyeGl.buildCap(90f, radius, frameWidth, frameHeight);
    }
}

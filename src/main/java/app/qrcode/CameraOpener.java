/*
 * Opens a camera with the legacy android.hardware.Camera API. A non-negative argument selects that
 * index, and a negative one selects the first back-facing camera.
 */
package app.qrcode;

import android.hardware.Camera;

public class CameraOpener {

    private static final String TAG = "k.r.b.j.o";

    public static Camera openDefaultCamera() {
        return openCamera(-1);
    }

    public static Camera openCamera(int requestedDeviceIndex) {
        // First, find how many cameras we have
        int numberOfCameras = Camera.getNumberOfCameras();
        if (numberOfCameras == 0) {
            return null;
        }
        // Any negative index means no explicit choice. openDefaultCamera passes -1.
        boolean explicitRequest = requestedDeviceIndex >= 0;

        // Select a camera if no explicit camera requested
        if (!explicitRequest) {
            int index = 0;
            // If no back-facing camera is found, the loop ends with index equal to
            // numberOfCameras. A device with a single front camera gives 1, which sends the code
            // to the fallback that opens camera 0.
            while (index < numberOfCameras) {
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(index, cameraInfo);
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    break;
                }
                index++;
            }

            requestedDeviceIndex = index;
        }

        Camera camera;
        if (requestedDeviceIndex < numberOfCameras) {
            camera = Camera.open(requestedDeviceIndex);
        } else {
            // Requested camera does not exist
            if (explicitRequest) {
                return null;
            }
            camera = Camera.open(0);
        }
        return camera;
    }
}

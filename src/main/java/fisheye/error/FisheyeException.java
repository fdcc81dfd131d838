/*
 * Unchecked exception that prefixes its message and logs it as an error when constructed.
 */
package fisheye.error;

import fisheye.log.Log;

public class FisheyeException extends RuntimeException {

    public FisheyeException(String message) {
        super("fish eye exception :\n" + message);
        Log.error("fish eye exception :\n" + message);
    }

}

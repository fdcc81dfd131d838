/*
 * Holds a public array of twelve device model name strings. The reference is final but its
 * elements can still be reassigned.
 */
package app.sdk.core;

public class SupportedDeviceModels {

    public static final String[] MODELS = {
            "GT-N7100",
            "GT-I9300",
            "HUAWEI P7-L09",
            "HUAWEI P7-L07",
            "HUAWEI G750-T01",
            "Lenovo A708t",
            "ALE-TL00",
            "HTC T528t",
            "HUAWEI G750-T00",
            "Chel-CL20",
            "Chel-CL10",
            "CHE-TL00",
    };

}

/*
 * Media codec codes, with one group at 0x01 to 0x06, another at 0x65 to 0x70, and two more at 0xC8
 * and 0xC9. getDataCode maps a code back to its constant by scanning the public enum fields
 * through reflection.
 */
package com.velravik.sdk.device.constant;

import java.lang.reflect.Field;

public enum DataCode {

    H264(0x01),
    MPEG(0x02),
    MJPEG(0x03),
    H265(0x04),
    H265_HISILICON(0x05),
    MJPEG_DIFT(0x06),
    G711A(0x65),
    ULAW(0x66),
    G711U(0x67),
    PCM(0x68),
    ADPCM(0x69),
    G721(0x6a),
    G723(0x6b),
    G726_16(0x6c),
    G726_24(0x6d),
    G726_32(0x6e),
    G726_40(0x6f),
    AAC(0x70),
    JPG(0xC8),
    PCM_NOT_CONVERT_G711A(0xC9);

    private final int intVal;

    DataCode(int intVal) {
        this.intVal = intVal;
    }

    public static DataCode getDataCode(int intVal) {
        for (Field field : DataCode.class.getFields()) {
            if (field.getDeclaringClass() == DataCode.class && field.isEnumConstant()) {
                try {
                    // get(null) reads the static constant; an access failure ends the whole search
                    // with null.
                    DataCode type = (DataCode) field.get(null);
                    if (type.intVal() == intVal) {
                        return type;
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        // Unlisted codes, e.g. 0x07 or 0x71, fall through to null.
        return null;
    }

    public int intVal() {
        return intVal;
    }
}

/*
 * Serializes device name, user name, password, a device id, a flag bit string, a session id and a
 * payload into one length-prefixed binary packet and returns it as Base64 text. The constructors
 * fix the fields. encodeBase64 writes each string as a one-byte length followed by its bytes and
 * turns the flag bit string into bytes with parseBinary and intToBytes. It then prepends a
 * one-byte total length and four checksum bytes. The static helpers write values big-endian.
 */
package app.media.encode;

import android.util.Base64;

import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;

public class PacketEncoder {

    private String sessionId = "";
    /**
     * Defaults for the shorter constructors: an empty payload and flags of eight zero bits, which
     * encode as one flag byte of 0. No constructor changes the device id.
     */
    private String payload = "";
    private String flags = "00000000";
    private String deviceId = "00000001";
    private String userName;
    private String deviceName;
    private String password;

    public PacketEncoder(String deviceName, String userName, String password, String sessionId) {
        this.deviceName = deviceName;
        this.userName = userName;
        this.password = password;
        this.sessionId = sessionId;
    }

    public PacketEncoder(String deviceName, String userName, String password, String sessionId, String payload) {
        this.deviceName = deviceName;
        this.userName = userName;
        this.password = password;
        this.sessionId = sessionId;
        this.payload = payload;
    }

    public PacketEncoder(String deviceName, String userName, String password, String sessionId, String payload, String flags) {
        this.deviceName = deviceName;
        this.userName = userName;
        this.password = password;
        this.sessionId = sessionId;
        this.payload = payload;
        this.flags = flags;
    }


    /**
     * Reads the string as a binary number, most significant digit first: "00000101" gives 1*2^2 +
     * 1*2^0 = 5. Each character goes through Integer.parseInt, so a non-digit throws
     * NumberFormatException.
     */
    private static int parseBinary(String flags2) {

        char[] flagArr = flags2.toCharArray();
        Map<Integer, Integer> char2int = new HashMap<>();
        for (int i = 0; i < flagArr.length; i++) {
            int e = Integer.parseInt(String.valueOf(flagArr[i]));
            char2int.put(i, e);
        }
        int ret = 0;
        //计算
        for (int i = flagArr.length - 1; i >= 0; i--) {
            int f = char2int.get(i);
            ret += f * Math.pow(2, flagArr.length - i - 1);
        }
        return ret;
    }

    /**
     * Every length field is a single byte from a (byte) cast, which keeps only the low 8 bits: a
     * 300-byte field gets a prefix of 44 while all 300 bytes are still copied.
     */
    public String encodeBase64() {
        //passwordLen
        byte[] bytePwd = password.getBytes();
        int bytePwdLength = bytePwd.length;
        byte[] bytePwdLengthBytes = {(byte) bytePwdLength};

        //userNameLen
        byte[] byteUserName = userName.getBytes();
        int userNameLength = byteUserName.length;
        byte[] userNameLengthBytes = {(byte) userNameLength};

        //devicetypeLen
        byte[] byteDeviceName = deviceName.getBytes();
        int deviceNameLengthInt = byteDeviceName.length;
        byte[] deviceNameLength = {(byte) deviceNameLengthInt};

        //encryVer   1byte
        byte[] encryVer = {1};

        //sesionLen
        byte[] sessionBytes = sessionId.getBytes();
        byte[] sessionLength = {(byte) sessionBytes.length};

        //payloadLen
        byte[] payloadBytes = payload.getBytes();
        byte[] payloadLength = {(byte) payloadBytes.length};

        //flagsLen
        int flagsLenInt = flags.length() / 8;
        byte[] byteFlags = new byte[flagsLenInt];
        byteFlags = intToBytes(parseBinary(flags), flagsLenInt);
        byte[] flagsLenBytes = {(byte) byteFlags.length};

        //deviceinfo
        byte[] deviceIdBytes = deviceId.getBytes();
        byte[] deviceLenBytes = {(byte) deviceIdBytes.length};

        //data
        byte[] data = new byte[deviceNameLengthInt + 2 + 1 + byteUserName.length + 1 + deviceIdBytes.length + 1 + byteFlags.length + 1 + sessionBytes.length + 1 + bytePwd.length + 1 + payloadBytes.length];
        // Order in data: version, device name, user name, password, device id, flags, session id,
        // payload, each string after its length byte. Each offset is the previous offset plus the
        // previous field's size.
        System.arraycopy(encryVer, 0, data, 0, 1);
        System.arraycopy(deviceNameLength, 0, data, 1, 1);
        System.arraycopy(byteDeviceName, 0, data, 2, byteDeviceName.length);
        System.arraycopy(userNameLengthBytes, 0, data, byteDeviceName.length + 2, 1);
        System.arraycopy(byteUserName, 0, data, byteDeviceName.length + 2 + 1, byteUserName.length);
        System.arraycopy(bytePwdLengthBytes, 0, data, byteDeviceName.length + 2 + 1 + byteUserName.length, 1);
        System.arraycopy(bytePwd, 0, data, byteDeviceName.length + 2 + 1 + byteUserName.length + 1, bytePwd.length);
        System.arraycopy(deviceLenBytes, 0, data, byteDeviceName.length + 2 + 1 + byteUserName.length + 1 + bytePwd.length, 1);
        System.arraycopy(deviceIdBytes, 0, data, byteDeviceName.length + 2 + 1 + byteUserName.length + 1 + bytePwd.length + 1, deviceIdBytes.length);
        System.arraycopy(flagsLenBytes, 0, data, byteDeviceName.length + 2 + 1 + byteUserName.length + 1 + bytePwd.length + 1 + deviceIdBytes.length, 1);
        System.arraycopy(byteFlags, 0, data, byteDeviceName.length + 2 + 1 + byteUserName.length + 1 + bytePwd.length + 1 + deviceIdBytes.length + 1, byteFlags.length);
        System.arraycopy(sessionLength, 0, data, byteDeviceName.length + 2 + 1 + byteUserName.length + 1 + bytePwd.length + 1 + deviceIdBytes.length + 1 + byteFlags.length, 1);
        System.arraycopy(sessionBytes, 0, data, byteDeviceName.length + 2 + 1 + byteUserName.length + 1 + bytePwd.length + 1 + deviceIdBytes.length + 1 + byteFlags.length + 1, sessionBytes.length);
        System.arraycopy(payloadLength, 0, data, byteDeviceName.length + 2 + 1 + byteUserName.length + 1 + bytePwd.length + 1 + deviceIdBytes.length + 1 + byteFlags.length + 1 + sessionBytes.length, 1);
        System.arraycopy(payloadBytes, 0, data, byteDeviceName.length + 2 + 1 + byteUserName.length + 1 + bytePwd.length + 1 + deviceIdBytes.length + 1 + byteFlags.length + 1 + sessionBytes.length + 1, payloadBytes.length);


        //crc
        CRC32 crc32 = new CRC32();
        crc32.update(data);
        // CRC32.getValue fits in 32 bits, so in the big-endian 8-byte form it occupies bytes 4 to
        // 7, the ones copied out.
        byte[] crc32bytes = longToBytes(crc32.getValue());
        byte[] checksumBytes = new byte[4];
        System.arraycopy(crc32bytes, 4, checksumBytes, 0, 4);
        checksumBytes[0] = 0x00;
        checksumBytes[1] = 0x00;
        checksumBytes[2] = 0x00;
        checksumBytes[3] = 0x00;

        // The length byte counts the whole packet, itself and the four checksum bytes included: 31
        // data bytes give 36, equal to sum.length.
        byte[] packetLength = {(byte) (data.length + 4 + 1)};

        //sum
        byte[] sum = new byte[1 + 4 + data.length];
        // sum is the length byte, four checksum bytes, then data. It is Base64 encoded with
        // Android's DEFAULT flags, which break the output into lines.
        System.arraycopy(packetLength, 0, sum, 0, 1);
        System.arraycopy(checksumBytes, 0, sum, 1, 4);
        System.arraycopy(data, 0, sum, 5, data.length);

        //转换成base64

        return Base64.encodeToString(sum, Base64.DEFAULT);
    }

    /**
     * Writes the low width*8 bits of si big-endian: intToBytes(0x0102, 2) gives {0x01, 0x02}, and
     * intToBytes(5, 1) gives {0x05}.
     */
    public static byte[] intToBytes(final int si, int width) {


        byte[] ret = new byte[width];
        for (int i = 0; i < width; i++)
            ret[i] = (byte) ((si >> (width - 1 - i) * 8) & 0xFF); // UNSIGN

        return ret;
    }

    /**
     * Fills from the last index backwards, taking the low byte each time, so 0x01020304L gives
     * {0,0,0,0,1,2,3,4}.
     */
    public static byte[] longToBytes(long l) {
        byte[] result = new byte[8];
        for (int i = 7; i >= 0; i--) {
            result[i] = (byte) (l & 0xFF);
            l >>= 8;
        }
        return result;
    }
}

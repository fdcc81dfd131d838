// Stand-in for the camera P2P library's JNI entry class (hsl.p2pipcam.nativecaller.NativeCaller,
// native, not served). A plain device layer: nothing connects and no camera answers a LAN search.
// Setup calls succeed, commands return 0 and each created session gets its own handle.
package hsl.p2pipcam.nativecaller;

import android.content.Context;

public class NativeCaller {
    private static long lastHandle;

    // Library setup

    /** Returns 1 when the library is initialised. */
    public static int InitLib(String initString) {
        return 1;
    }

    public static int UnInitLib() {
        return 0;
    }

    public static void Init() {
    }

    public static void Free() {
    }

    public static void PPPPInitial(String initString) {
    }

    public static void NetworkDetect() {
    }

    public static void PPPPNetworkDetect() {
    }

    public static void SetCallBack(Object target) {
    }

    public static void PPPPSetCallbackContext(Context context) {
    }

    // LAN search and Wi-Fi setup

    public static int SearchDeviceInit() {
        return 0;
    }

    public static int SearchDeviceUninit() {
        return 0;
    }

    public static int SearchDevice() {
        return 0;
    }

    public static void SetSearchCallBack(Object target) {
    }

    public static void SetWifiConfigCallBack(Object target) {
    }

    public static int WifiConfigInit() {
        return 0;
    }

    public static int WifiConfigUninit() {
        return 0;
    }

    public static int WifiConfig(String config) {
        return 0;
    }

    // Sessions by handle

    public static synchronized long CreateInstance(String id, String user, String pwd, int netType, String extraInfo, int channel) {
        return ++lastHandle;
    }

    public static int DestroyInstance(long handle) {
        return 0;
    }

    public static int Startv2(long handle, int direct) {
        return 0;
    }

    public static int Connect(long handle) {
        return 0;
    }

    public static int Stop(long handle) {
        return 0;
    }

    public static int GetParam(long handle, int paramType) {
        return 0;
    }

    public static int SetParam(long handle, int paramType, String params) {
        return 0;
    }

    public static int GetBatDeviceStatus(long handle) {
        return 0;
    }

    public static int StartBat(long handle, int status) {
        return 0;
    }

    public static int StartStream(long handle, int quality, int audio) {
        return 0;
    }

    public static int StopStream(long handle) {
        return 0;
    }

    public static int StartAudio(long handle, int quality) {
        return 0;
    }

    public static int StopAudio(long handle) {
        return 0;
    }

    public static int StartTalk(long handle) {
        return 0;
    }

    public static int SendTalkData(long handle, byte[] data, int len) {
        return 0;
    }

    public static int StopTalk(long handle) {
        return 0;
    }

    public static int SetRender(long handle, Object render) {
        return 0;
    }

    public static int SetRecordRender(long handle, Object render) {
        return 0;
    }

    public static int SearchRecordFileByTime(long handle, long start, long end) {
        return 0;
    }

    public static int StartPlayRecordByTime(long handle, String fileName, long time) {
        return 0;
    }

    public static int PlayRecordPos(long handle, String fileName, int pos) {
        return 0;
    }

    public static int StopPlayRecord(long handle, String fileName) {
        return 0;
    }

    public static int StartRecord(long handle, String filePath, int fileType, int width, int height) {
        return 0;
    }

    public static int StopRecord(long handle) {
        return 0;
    }

    public static int CapturePicture(long handle, String filePath) {
        return 0;
    }

    public static int PtzControl(long handle, int operate) {
        return 0;
    }

    // Sessions by device id (older PPPP interface)

    public static int StartPPPPLivestream(String did, int streamType) {
        return 0;
    }

    public static int StopPPPPLivestream(String did) {
        return 0;
    }

    public static int StopPPPP(String did) {
        return 0;
    }

    public static int TransferMessage(String did, String msg, int type) {
        return 0;
    }

    public static int PPPPStartAudio(String did) {
        return 0;
    }

    public static int PPPPStopAudio(String did) {
        return 0;
    }

    public static int PPPPStartTalk(String did) {
        return 0;
    }

    public static int PPPPStopTalk(String did) {
        return 0;
    }

    public static int PPPPTalkAudioData(String did, byte[] data, int len) {
        return 0;
    }

    // AVI recording

    public static int OpenAviFileName(String did, String path, String codec, int height, int width, int frameRate, int sampleRate) {
        return 0;
    }

    public static int WriteData(String did, byte[] data, int len, int keyFrame) {
        return 0;
    }

    public static int WriteAudioData(String did, byte[] data, int len) {
        return 0;
    }

    public static int CloseAvi(String did) {
        return 0;
    }

    /** Converts a YUV420 planar frame to RGB565 (2 bytes a pixel, little-endian). */
    public static int YUV4202RGB565(byte[] yuv, byte[] rgb, int width, int height) {
        int frame = width * height;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int y = (yuv[j * width + i] & 0xff) - 16;
                int uv = (j / 2) * (width / 2) + i / 2;
                int u = (yuv[frame + uv] & 0xff) - 128;
                int v = (yuv[frame + frame / 4 + uv] & 0xff) - 128;
                int r = clamp((298 * y + 409 * v + 128) >> 8);
                int g = clamp((298 * y - 100 * u - 208 * v + 128) >> 8);
                int b = clamp((298 * y + 516 * u + 128) >> 8);
                int p = ((r >> 3) << 11) | ((g >> 2) << 5) | (b >> 3);
                int o = (j * width + i) * 2;
                rgb[o] = (byte) p;
                rgb[o + 1] = (byte) (p >> 8);
            }
        }
        return 0;
    }

    private static int clamp(int c) {
        return c < 0 ? 0 : (c > 255 ? 255 : c);
    }
}

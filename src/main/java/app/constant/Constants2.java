/*
 * Gathers shared constants as interface fields, which are implicitly public, static and final:
 * string keys, a network-change action name, request mode numbers, user-facing network error
 * messages, a request timeout, two URL format strings and device brand names. ApiClient and
 * HttpClientProvider write some of these values as literals instead of referring to them, so
 * editing a value here does not change their behaviour.
 */
package app.constant;

/**
 * 常量
 */
public interface Constants2 {

/*******************************************************************************
 * Key String
 ******************************************************************************/
    public static final String IS_GLIDE = "isGlide";
    public static final String IMAGE_PATH_LIST = "imagePathList";
    public static final String IS_LOC_PIC = "isLocPic";
    public static final String CUR_POS = "curPos";

    public static final String IS_SCALE_ROTATE = "isScaleRotate";
    public static final String IS_SHOW_LOAD = "isShowLoad";

    public static final String GLIDE = "glide";
    public static final String FRESCO = "fresco";


/*****************************************************************************
 * Action String
 *****************************************************************************/
    // 网络状态变更
    public static final String NETWORK_CHANGED = "networkChanged";

    /*****************************************************************************
     * Request Mode
     *****************************************************************************/

    public static final int MODE_NONE = 0;
    /**
     * Modes count up in steps of one, from MODE_NONE at 0 to MODE_FOURTH at 4.
     */
    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;
    public static final int MODE_THIRD = 3;
    public static final int MODE_FOURTH = 4;

    /**
     * ApiClient writes identical text as literals, so editing these messages does not change what
     * its errors carry.
     */
    public static final String NETWORK_REQUEST_FAILED_MSG = "网络请求失败, 请稍后重试";
    public static final String NO_NETWORK_MSG = "当前无可用网络连接, 请检查网络设置";

/*****************************************************************************
 * Param Constants
 *****************************************************************************/
    /**
     * 网络请求超时时间
     */
    public static final int TIMEOUT_MS = 10000;

    /**
     * Same text as the header name ApiClient sends the access token under.
     */
    public static final String ACCESS_TOKEN = "accessToken";


/*******************************************************************************
 * App downloading pages
 ******************************************************************************/
    public static final String QQ_DETAIL_URL_FORMAT = "http://a.app.qq.com/o/simple.jsp?pkgname=%s";
    /**
     * Both formats hold a single %s as their last query value, filled by String.format with one
     * argument.
     */
    public static final String MI_DETAIL_URL_FORMAT = "http://app.mi.com/details?id=%s";

    public static final String BRAND_XIAOMI = "XIAOMI";
    public static final String BRAND_HUAWEI = "HUAWEI";
    public static final String BRAND_MEIZU = "MEIZU";
    public static final String BRAND_OTHER = "OTHER";

}

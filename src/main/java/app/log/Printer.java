package app.log;

/**
 * 日志输出接口
 *
 */
public interface Printer {

    /**
     * 控制台输出或者文件输出log
     *
     * @param level
     * @param tag
     * @param content
     */
    void println(int level, String tag, String content);

    /**
     * 刷新
     */
    void flush();

    /**
     * 当log调用的时候单独的调用，进行清理相关
     */
    void release();
}

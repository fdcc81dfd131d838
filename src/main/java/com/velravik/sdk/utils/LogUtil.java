/*
 * Wraps android.util.Log so that every print depends on the static isDebug flag; while it is
 * false, each method writes nothing and returns -1. Single-argument methods take their tag from
 * the calling class through getRunClassName. The two-String methods go through separateLog and
 * printSegment, which cut long text into 1000-char pieces. The varargs methods join their values
 * with getLogMessage. The WithMethodStack methods print a stack trace captured at the point of the
 * call, and writeFile appends lines to a text file in external storage under the same flag.
 */
package com.velravik.sdk.utils;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * android log工具类 打印函数传入Object类型参数，类名为自动传入, <br>
 * 区别于{@link android.util.Log}
 */
public final class LogUtil {

    private LogUtil() {
    }

    /**
     * Shared static switch read by every method; it starts false, so nothing is logged or written
     * until a caller sets it to true.
     */
    public static boolean isDebug;

    private static boolean isDebug() {
        return isDebug;
    }

    /** 所有的Log信息单行长度限制为1000以内 */
    private static final int LOGCAT_LIMIT_LENGTH = 1000;

    /**
     * 打印debug信息
     *
     * @return 成功返回输出的字节数
     */
    public static int d(Object obj) {
        if (isDebug() && obj != null) {
            // The tag is the simple name of the class that called d, found by getRunClassName. The
            // text goes to Log in one piece and is not cut into LOGCAT_LIMIT_LENGTH chunks.
            return Log.d(getRunClassName(), obj.toString());
        }
        return -1;
    }

    /**
     * 按LOGCAT_LIMIT_LENGTH分段输出log，始终返回1
     */
    static private int separateLog(String log, String tag, String level) {
        // Walks the text in 1000-char steps. For example, 2500 chars loops twice (2500 → 1500 →
        // 500), and the last 500 are left for the output after the loop.
        while (log.length() > LOGCAT_LIMIT_LENGTH) {
            printSegment(log.substring(0, LOGCAT_LIMIT_LENGTH), tag, level);
            log = log.substring(LOGCAT_LIMIT_LENGTH);
        }
        // Prints what is left, which is 1 to 1000 chars. It is an empty segment only when log was
        // empty to begin with, because the loop never runs then.
        printSegment(log, tag, level);
        return 1;
    }

    /**
     * Maps the one-letter level to a Log priority, ignoring case. "w" and any unmatched letter
     * both fall through to WARN, so an unknown level logs as a warning rather than failing.
     */
    private static void printSegment(String segment, String tag, String level) {
        int priority = Log.WARN;
        if (level.equalsIgnoreCase("i")) {
            priority = Log.INFO;
        } else if (level.equalsIgnoreCase("d")) {
            priority = Log.DEBUG;
        } else if (level.equalsIgnoreCase("e")) {
            priority = Log.ERROR;
        } else if (level.equalsIgnoreCase("v")) {
            priority = Log.VERBOSE;
        }
        Log.println(priority, tag, segment);
    }

    /**
     * 打印debug信息
     *
     * @return 成功返回输出的字节数
     */
    public static int d(String log) {
        if (isDebug() && log != null) {
            return Log.d(getRunClassName(), log);
        }
        return -1;
    }

    /**
     * 打印debug信息
     *
     * @return 开启调试且log非空时返回1，否则返回-1
     */
    public static int d(String tag, String log) {
        if (isDebug() && log != null) {
            // Only the two-String overloads split long text. Java picks this one over d(String,
            // Object...) only when exactly two Strings are passed, so d(tag, "a", "b") goes to the
            // varargs form and is not split.
            return separateLog(log, tag, "d");
        }
        return -1;
    }

    /**
     * 打印debug信息
     *
     * @param keysAndValues 以空格拼接后输出
     * @return 成功返回输出的字节数
     */
    public static int d(String tag, Object... keysAndValues) {
        if (isDebug()) {
            // There is no null check on the values here. A null or empty array, or all-null
            // values, still logs an empty message instead of returning -1.
            return Log.d(tag, (getLogMessage(keysAndValues)));
        }
        return -1;
    }

    /**
     * 打印Warnings信息
     *
     * @return 成功返回输出的字节数
     */
    public static int w(Object obj) {
        if (isDebug() && obj != null) {
            return Log.w(getRunClassName(), obj.toString());
        }
        return -1;
    }

    /**
     * 打印Warnings信息
     *
     * @return 成功返回输出的字节数
     */
    public static int w(String log) {
        if (isDebug() && log != null) {
            return Log.w(getRunClassName(), log);
        }
        return -1;
    }

    /**
     * 打印Warnings信息
     *
     * @return 开启调试且log非空时返回1，否则返回-1
     */
    public static int w(String tag, String log) {
        if (isDebug() && log != null) {
            return separateLog(log, tag, "w");
        }
        return -1;
    }

    /**
     * 打印Warnings信息
     *
     * @param keyAndValues 以空格拼接后输出
     * @return 成功返回输出的字节数
     */
    public static int w(String tag, Object... keyAndValues) {
        if (isDebug()) {
            return Log.w(tag, getLogMessage(keyAndValues));
        }
        return -1;
    }

    /**
     * 打印Error信息
     *
     * @return 成功返回输出的字节数
     */
    public static int e(Object obj) {
        if (isDebug() && obj != null) {
            return Log.e(getRunClassName(), obj.toString());
        }
        return -1;
    }

    public static int eWithMethodStack(String TAG,String msg){
        if(isDebug()){
            // The Throwable is created only to capture the current call stack and is never thrown.
            // getStackTraceString renders it as msg followed by one line per frame, so the log
            // shows how execution reached this point.
            String info = Log.getStackTraceString(new Throwable(msg));
            return Log.e(TAG, info);
        }else{
            return -1;
        }
    }

    public static int iWithMethodStack(String TAG,String msg){
        if(isDebug()){
            String info = Log.getStackTraceString(new Throwable(msg));
            // Same stack-capturing pattern as eWithMethodStack but at INFO priority; the d, v and
            // w variants below differ only in the Log method they call.
            return Log.i(TAG, info);
        }else{
            return -1;
        }
    }

    public static int dWithMethodStack(String TAG,String msg){
        if(isDebug()){
            String info = Log.getStackTraceString(new Throwable(msg));
            return Log.d(TAG, info);
        }else{
            return -1;
        }
    }

    public static int vWithMethodStack(String TAG,String msg){
        if(isDebug()){
            String info = Log.getStackTraceString(new Throwable(msg));
            return Log.v(TAG, info);
        }else{
            return -1;
        }
    }

    public static int wWithMethodStack(String TAG,String msg){
        if(isDebug()){
            String info = Log.getStackTraceString(new Throwable(msg));
            return Log.w(TAG, info);
        }else{
            return -1;
        }
    }


    /**
     * 打印Error信息
     *
     * @return 成功返回输出的字节数
     */
    public static int e(String log) {
        if (isDebug() && log != null) {
            return Log.e(getRunClassName(), log);
        }
        return -1;
    }

    /**
     * 打印Error信息
     *
     * @return 开启调试且log非空时返回1，否则返回-1
     */
    public static int e(String tag, String log) {
        if (isDebug() && log != null) {
            return separateLog(log, tag, "e");
        }
        return -1;
    }

    /**
     * 打印Error信息
     *
     * @param keyAndValues 以空格拼接后输出
     * @return 成功返回输出的字节数
     */
    public static int e(String tag, Object... keyAndValues) {
        if (isDebug()) {
            return Log.e(tag, getLogMessage(keyAndValues));
        }
        return -1;
    }

    /**
     * 打印info信息
     *
     * @return 成功返回输出的字节数
     */
    public static int i(Object obj) {
        if (isDebug() && obj != null) {
            return Log.i(getRunClassName(), obj.toString());
        }
        return -1;
    }

    /**
     * 打印info信息
     *
     * @return 成功返回输出的字节数
     */
    public static int i(String log) {
        if (isDebug() && log != null) {
            return Log.i(getRunClassName(), log);
        }
        return -1;
    }

    /**
     * 打印info信息
     *
     * @return 开启调试且log非空时返回1，否则返回-1
     */
    public static int i(String tag, String log) {
        if (isDebug() && log != null) {
            return separateLog(log, tag, "i");
        }
        return -1;
    }

    /**
     * 打印info信息
     *
     * @param keyAndValues 以空格拼接后输出
     * @return 成功返回输出的字节数
     */
    public static int i(String tag, Object... keyAndValues) {
        if (isDebug()) {
            return Log.i(tag, getLogMessage(keyAndValues));
        }
        return -1;
    }

    /**
     * 打印Verbose信息
     *
     * @return 成功返回输出的字节数
     */
    public static int v(Object obj) {
        if (isDebug() && obj != null) {
            return Log.v(getRunClassName(), obj.toString());
        }
        return -1;
    }

    /**
     * 打印Verbose信息
     *
     * @return 成功返回输出的字节数
     */
    public static int v(String log) {
        if (isDebug() && log != null) {
            return Log.v(getRunClassName(), log);
        }
        return -1;
    }

    /**
     * 打印Verbose信息
     *
     * @return 开启调试且log非空时返回1，否则返回-1
     */
    public static int v(String tag, String log) {
        if (isDebug() && log != null) {
            return separateLog(log, tag, "v");

        }
        return -1;
    }

    /**
     * 打印Verbose信息
     *
     * @param keyAndValues 以空格拼接后输出
     * @return 成功返回输出的字节数
     */
    public static int v(String tag, Object... keyAndValues) {
        if (isDebug()) {
            return Log.v(tag, getLogMessage(keyAndValues));
        }
        return -1;
    }

    public static int d(Object obj, String log) {
        if (isDebug() && obj != null && log != null) {
            // The tag is the runtime simple class name of obj, not of the caller. A first argument
            // whose static type is String never reaches here, because d(String, String) is the
            // more specific match.
            return Log.d(obj.getClass().getSimpleName(), log);
        }
        return -1;
    }

    public static int d(String tag, String log, Throwable e) {
        if (isDebug() && log != null && tag != null) {
            // Unlike the single-argument forms, this one also requires a non-null tag. e is not
            // checked and is passed to Log unchanged.
            return Log.d(tag, log, e);
        }
        return -1;
    }

    public static int w(Object obj, String log) {
        if (isDebug() && obj != null && log != null) {
            return Log.w(obj.getClass().getSimpleName(), log);
        }
        return -1;
    }

    public static int w(String tag, String log, Throwable e) {
        if (isDebug() && log != null && tag != null) {
            return Log.w(tag, log, e);
        }
        return -1;
    }

    public static int e(Object obj, String log) {
        if (isDebug() && obj != null && log != null) {
            return Log.e(obj.getClass().getSimpleName(), log);
        }
        return -1;
    }

    public static int e(String tag, String log, Throwable e) {
        if (isDebug() && log != null && tag != null) {
            return Log.e(tag, log, e);
        }
        return -1;
    }

    public static int i(Object obj, String log) {
        if (isDebug() && obj != null && log != null) {
            return Log.i(obj.getClass().getSimpleName(), log);
        }
        return -1;
    }

    public static int i(String tag, String log, Throwable e) {
        if (isDebug() && log != null && tag != null) {
            return Log.i(tag, log, e);
        }
        return -1;
    }

    public static int v(Object obj, String log) {
        if (isDebug() && obj != null && log != null) {
            return Log.v(obj.getClass().getSimpleName(), log);
        }
        return -1;
    }

    public static int v(String tag, String log, Throwable e) {
        if (isDebug() && log != null && tag != null) {
            return Log.v(tag, log, e);
        }
        return -1;
    }

    /**
     * 从KEY VALUE创建log message
     * 
     * @param keyValues key value数组
     * @return 返回拼接后字符串 <值n> <值n+1> ...
     */
    private static String getLogMessage(Object... keyValues) {
        if (keyValues == null || keyValues.length <= 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Null elements are skipped and every kept value is followed by a space. For example,
        // ("id", null, 7) yields "id 7 " with a trailing space.
        for (Object obj : keyValues) {
            if (keyValues != null && obj != null) {
                sb.append(obj.toString());
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    /** 取调用者的类名（不含包名） */
    private static String getRunClassName() {
        // Index 4 counts frames up from the stack-reading calls, through getRunClassName and the
        // public LogUtil method, to the code that called that method. Putting another helper frame
        // between them would move the result onto a LogUtil frame.
        String callerClassName = Thread.currentThread().getStackTrace()[4]
                .getClassName();
        // Keeps only the text after the last dot, so com.example.ui.MainActivity becomes
        // MainActivity. A nested class keeps its $ suffix, as in MainActivity$1.
        callerClassName = callerClassName.substring(callerClassName
                .lastIndexOf('.') + 1);
        return callerClassName;
    }
    /**
     * 到SD中保存日志以供查错
     */
    public static void writeFile(String content) {
        if (!isDebug()) {
            return;
        }
        // The file sits directly in the external storage root. Every call appends to it, and
        // nothing here ever trims it.
        String filePath = Environment.getExternalStorageDirectory()
                + File.separator + "ipcLog.txt";

        File file = new File(filePath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            // Append mode puts the content plus a newline at the end of the file. Any I/O failure
            // is printed and swallowed, so the caller gets no signal.
            FileWriter out = new FileWriter(filePath, true);
            out.append(content);
            out.append("\n");
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

package app.archive;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;

public class FileUtils2 {
    private static final String TAG = "DirTraversal";

    /**
     * dirPath is joined to fileName without a separator, so it must end with one. Only the last
     * level of the directory is created.
     */
    public static File getFile(String dirPath, String fileName) {
        File ret = null;
        createDirectory(dirPath);
        try {
            ret = new File(dirPath + fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static LinkedList<File> listFiles2(String dirPath)
    {
        return listFilesByDate(dirPath, -1 , -1);
    }

    /**
     * Keeps entries whose names parse as yyyy-MM-dd and fall between beginDate and endtDate, both
     * in epoch seconds and inclusive. listFiles returns null for a missing path, and the loop then
     * throws.
     */
    public static LinkedList<File> listFilesByDate(String dirPath, long beginDate, long endtDate)
    {
        // 结果存放
        LinkedList<File> resultFileList = new LinkedList<File>();

        // 先获取目录下的文件及文件夹列表
        File[] files = new File(dirPath).listFiles();

        for (int i = 0; i < files.length; i++)
        {
            if (".logCache".equals(files[i].getName())) {
                continue;
            }

            // A name that fails to parse keeps date 0. So with the -1 bounds from listFiles2
            // nothing matches, while a range starting at or below 0 also takes such files.
            long date = 0;
            try {
                // parse reads only a leading prefix, so a name like "2020-01-02.log" still yields
                // a date. The date is taken in the default time zone.
                Date d = new SimpleDateFormat("yyyy-MM-dd").parse(files[i].getName());
                date = d.getTime()/1000;
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if(date>=beginDate && date<=endtDate){
                resultFileList.add(files[i]);
            }
        }

        return resultFileList;
    }

    public static void createDirectory(String path) {
        try {
            File file = new File(path);
            if (!file.exists()) {
                file.mkdir();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

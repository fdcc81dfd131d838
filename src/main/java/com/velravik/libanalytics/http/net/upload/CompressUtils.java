/*
 * Gzip-tars log data into a "log" directory beside the given path, and can unpack or delete that
 * directory. Every method derives it the same way: for a path /data/app/logs it is /data/app/log/.
 */
package com.velravik.libanalytics.http.net.upload;

import com.blankj.utilcode.util.FileUtils;
import com.velravik.libanalytics.http.net.upload.utils.DirTraversal;
import com.velravik.libanalytics.http.net.upload.utils.GzipUtils;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;

public class CompressUtils {
    final static String LOGFILES="logs";
    final static String LOGGZIP="cache.tar.gz";
    final static String LOGDIR="log";

   /**
    * logtext is packed as a file or directory path, and the result is log/logs.tar.gz.
    */
   public static String zipEvent(String path, String logtext) throws IOException {
      String temp=new File(path).getParent()+File.separator+LOGDIR+File.separator;
      FileUtils.createOrExistsDir(temp);
      return GzipUtils.compresser(logtext,  temp, LOGFILES).getAbsolutePath();
    }

    /**
     * Times are in seconds, as in DirTraversal. Returns "" when the directory is unreadable or
     * nothing is in range.
     */
    public static String zipLog(String path, long startTime, long endTime) throws IOException {
        if(startTime>endTime)
            throw new IllegalArgumentException("startTime should be less than endTime!");
        LinkedList<File> list=DirTraversal.listLinkedFiles(path,startTime,endTime);
        if(list==null||list.size()==0)return "";
        String temp=new File(path).getParent()+File.separator+LOGDIR+File.separator;
        FileUtils.createOrExistsDir(temp);
        // Files are moved so that the log directory can be packed as one tree.
        for(File src:list){
            File dst=new File(temp+src.getName());
            src.renameTo(dst);
        }
        return GzipUtils.compresser(temp,  temp, LOGFILES).getAbsolutePath();
    }
    public  static void unzipLog(String path) throws IOException {
        String temp=new File(path).getParent()+File.separator+LOGDIR+File.separator;
        // Expects cache.tar.gz in the log directory and extracts it there.
        File tar=new File(temp,LOGGZIP);
        GzipUtils.decompress(tar,temp);
    }
    public static void deleteTempDir(String path)  {
        String temp=new File(path).getParent()+File.separator+LOGDIR+File.separator;
        FileUtils.delete(temp);
    }
}

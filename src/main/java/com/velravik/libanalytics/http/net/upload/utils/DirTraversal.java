/*
 * Lists a directory's direct entries whose names start with a yyyy-MM-dd date inside a time range,
 * and creates directories and file paths.
 */
package com.velravik.libanalytics.http.net.upload.utils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedList;

public class DirTraversal{
    private static final String TAG = "DirTraversal";
   
    /** 
     * 列出指定目录下文件名日期（yyyy-MM-dd，秒）在时间范围内的文件，不含子目录
     */  
 
    public static LinkedList<File> listLinkedFiles(String filePath) {
        // With the full range, every entry except .logCache is returned, including names that are
        // not dates.
        return   listLinkedFiles(filePath,Long.MIN_VALUE,Long.MAX_VALUE);
    }
    public static LinkedList<File> listLinkedFiles(String filePath,long startTime ,long endTime) {
        LinkedList<File>  allFiles = new LinkedList<>();
        File file = new File(filePath);  
        File[] files = file.listFiles();  // 得到该文件下面所有的文件
        if (files == null) {
            // listFiles gives null when the path is not a readable directory, so callers get null
            // rather than an empty list.
            return null;
        }
        long timestamp;
        for (int i = 0; i < files.length; i++) {
                if(".logCache".equals(files[i].getName())){
                   continue;
                }
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                // parse reads only the leading date and ignores trailing text such as an
                // extension. The result is local midnight, in seconds.
                timestamp = format.parse(files[i].getName()).getTime() / 1000;
            } catch (ParseException e) {
                e.printStackTrace();
                // Names that do not parse count as time 0, so they are kept only when the range
                // includes 0.
                timestamp = 0;
            }
            if(timestamp<startTime||timestamp>endTime)
                continue;
            allFiles.add(files[i]);
        }
      return allFiles;  
    }

    /**
     *创建文件路径
     */
    public static void makeRootDirectory(String filePath){
        File file = null;
        try{
            file = new File(filePath);
            if(!file.exists()){
                file.mkdir();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     *根据文件名获取文件路径
     */
    public static File getFilePath(String filePath,String fileName){

        makeRootDirectory(filePath);
        File file = null;
        try{
            // The path is joined without a separator, so filePath must end with one. The file
            // itself is not created.
            file = new File(filePath + fileName);
        }catch (Exception e){
            e.printStackTrace();
        }
        return file;
    }

}

/*
 * Manages one app folder, named by FOLDER_NAME, and does byte-level file reads and writes. The
 * shared instance makes sure the folder exists under external storage when it is first built.
 * getStorageDirectory returns that folder under external storage when the media is mounted, and
 * under the data directory otherwise. The two byte helpers report failure through their return
 * value (null or false) and never throw.
 */
package com.ixrovio.universecard.utils;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
    /**
     * Set by the first getInstance call and returned unchanged after that; the context of later
     * calls is ignored.
     */
    private static FileUtils mInstance;
    //SD卡路径
    private static String mSDCardPath= Environment.getExternalStorageDirectory().getPath() ;
    //文件夹名称
    private static final String FOLDER_NAME="/universecard/";
    //data数据路径
    private static String mDataPath=Environment.getDataDirectory().getPath();

    /**
     * Always creates the folder under external storage, whatever the mount state; mkdirs also
     * builds missing parents, its result is ignored, and the context is unused.
     */
    public FileUtils(Context context){
        File file=new File(Environment.getExternalStorageDirectory().getPath()+FOLDER_NAME);
        if (!file.exists()){
            file.mkdirs();
        }
    }
    /**
     * 获取单例
     * @param context 当前上下文
     * @return
     */
    public static FileUtils getInstance(Context context){
        if (mInstance==null){
            mInstance=new FileUtils(context);
        }
        return mInstance;
    }
    /**
     * 获取文件夹路径
     */
    public String getStorageDirectory(){
        // The result always ends with a slash, so callers can append a file name directly;
        // example: when mounted it is the external storage path followed by /universecard/.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)?mSDCardPath+FOLDER_NAME: mDataPath+FOLDER_NAME;
    }

    /**
     * 获取file的byte数据
     * @param context
     * @param filePath
     * @return 读取失败时返回null
     */
    public byte[] getFileBytes(Context context,String filePath){
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(1024);
        // Reads 1024-byte chunks until read returns -1; try-with-resources closes the input stream
        // on both success and failure.
        try (BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(filePath))) {
            byte[] bytes = new byte[1024];
            int length = 0;
            while ((length = bufferedInputStream.read(bytes)) != -1) {
                byteArrayOutputStream.write(bytes, 0, length);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Any open or read failure, including a missing file, gives null rather than the bytes
            // read so far.
            return null;
        }finally {
            try {
                byteArrayOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * 根据byte数组，生成文件
     * @return 写入成功返回true
     */
    public boolean createFileWithByte(byte[] bytes, File file) {
        //根据byte数据创建File
        FileOutputStream fileOutputStream = null;
        BufferedOutputStream bufferedOutputStream=null;
        try {
            // Deleting and then recreating makes the write start from an empty file; createNewFile
            // throws if the parent folder is missing, and the method then returns false.
            if (file.exists()){
                file.delete();
            }
            file.createNewFile();
            fileOutputStream = new FileOutputStream(file);
            bufferedOutputStream = new BufferedOutputStream(
                    fileOutputStream);
            bufferedOutputStream.write(bytes);
            bufferedOutputStream.flush();
            // True means every byte was written and flushed; the finally block still runs and
            // closes both streams.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }finally {
            if (fileOutputStream!=null){
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bufferedOutputStream!=null){
                try {
                    bufferedOutputStream.close();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }
}

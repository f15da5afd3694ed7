/*
 * Reports transfer progress: bytes received, total bytes, and whether the request finished.
 */
package com.ixrovio.universecard.utils.download;

public interface ProgressListener {

    //参数：已接收字节  总字节  网络请求是否结束
    void onProgress(long bytesRead, long contentLength, boolean done);
}

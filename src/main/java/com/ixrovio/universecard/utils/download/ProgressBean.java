package com.ixrovio.universecard.utils.download;

/**
 * One progress report of a download.
 */
public class ProgressBean {
    private long bytesRead;
    private long contentLength;
    private boolean done;

    public ProgressBean(long bytesRead, long contentLength, boolean done) {
        this.bytesRead = bytesRead;
        this.contentLength = contentLength;
        this.done = done;
    }

    public long getBytesRead() {
        return bytesRead;
    }

    public long getContentLength() {
        return contentLength;
    }

    public boolean isDone() {
        return done;
    }
}

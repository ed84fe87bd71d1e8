/* Stand-in for AndroidVideoCache 2.7.1 (forked; not served): the cache file of one URL. Bytes are appended
 * to a temporary file, which is renamed to the cache file once the whole video is there. */
package com.danikula.videocache;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class FileCache {

    private final File completeFile;
    private final File tempFile;
    private RandomAccessFile data;

    FileCache(File completeFile, File tempFile) throws ProxyCacheException {
        File dir = completeFile.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new ProxyCacheException("Can't create the cache directory " + dir);
        }
        this.completeFile = completeFile;
        this.tempFile = tempFile;
    }

    public synchronized boolean isCompleted() {
        return completeFile.exists();
    }

    /** Bytes of the video that are in the cache. */
    public synchronized long available() throws ProxyCacheException {
        if (data != null) {
            try {
                return data.length();
            } catch (IOException e) {
                throw new ProxyCacheException("Error reading the length of " + tempFile, e);
            }
        }
        return isCompleted() ? completeFile.length() : tempFile.length();
    }

    /** Reads up to length bytes at offset: 0 while they are still to come, -1 past the end of a complete file. */
    synchronized int read(byte[] buffer, long offset, int length) throws ProxyCacheException {
        try {
            RandomAccessFile file = open();
            long available = file.length();
            if (offset >= available) {
                return isCompleted() ? -1 : 0;
            }
            file.seek(offset);
            return file.read(buffer, 0, (int) Math.min(length, available - offset));
        } catch (IOException e) {
            throw new ProxyCacheException("Error reading the cache of " + completeFile, e);
        }
    }

    synchronized void append(byte[] buffer, int length) throws ProxyCacheException {
        if (isCompleted()) {
            throw new ProxyCacheException("Cache " + completeFile + " is complete");
        }
        try {
            RandomAccessFile file = open();
            file.seek(file.length());
            file.write(buffer, 0, length);
        } catch (IOException e) {
            throw new ProxyCacheException("Error writing the cache of " + completeFile, e);
        }
    }

    /** Turns the temporary file into the cache file. */
    synchronized void complete() throws ProxyCacheException {
        if (isCompleted()) {
            return;
        }
        close();
        if (!tempFile.renameTo(completeFile)) {
            throw new ProxyCacheException("Can't rename " + tempFile + " to " + completeFile);
        }
    }

    synchronized void close() {
        if (data != null) {
            try {
                data.close();
            } catch (IOException ignored) {
                // nothing more to release
            }
            data = null;
        }
    }

    private RandomAccessFile open() throws IOException {
        if (data == null) {
            data = isCompleted() ? new RandomAccessFile(completeFile, "r") : new RandomAccessFile(tempFile, "rw");
        }
        return data;
    }
}

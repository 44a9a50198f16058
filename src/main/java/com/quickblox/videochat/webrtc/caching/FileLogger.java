/*
 * Writes timestamped text lines to a log file that FileCache supplies for a tag. The constructor
 * opens the file once, writeLog adds a line per call, and close releases the stream, so writes
 * belong between construction and close. If opening fails, the stream stays null and both writeLog
 * and close do nothing.
 */
package com.quickblox.videochat.webrtc.caching;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileLogger {

    private DataOutputStream dataOutputStream;
    private final SimpleDateFormat simpleDateFormat;
    private final StringBuilder outputBuffer;
    private FileCache fileCache;

    public FileLogger(String tag, FileCache fileCache) {
        this.fileCache = fileCache;

        File file = fileCache.getFile(tag);
        outputBuffer = new StringBuilder();
        // Gives times like "14--05-09" for 14:05:09, with a double dash after the hour.
        simpleDateFormat = new SimpleDateFormat("HH--mm-ss");

        try {
            // FileOutputStream without an append flag truncates any existing file for this tag, so
            // each logger starts with an empty file.
            FileOutputStream fos = new FileOutputStream(file);
            dataOutputStream = new DataOutputStream(fos);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }
    }

    public void writeLog(String str) {
        if (dataOutputStream != null) {
            try {
                String date = simpleDateFormat.format(new Date());
                // The line is built in the reused buffer as time, a space, the message and a
                // newline.
                outputBuffer.append(date).append(" ").append(str).append("\n");
                // writeChars writes every char as two bytes, high byte first, so the file holds
                // UTF-16 big-endian text and not single-byte text.
                dataOutputStream.writeChars(outputBuffer.toString());
                // If writeChars throws, this reset is skipped, so the failed line is still in the
                // buffer and is written again ahead of the next message.
                outputBuffer.setLength(0);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void close() {
        if (dataOutputStream != null){
            try {
                dataOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}

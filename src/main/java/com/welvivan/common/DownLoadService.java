/*
 * Downloads a URL to <path>/<photoName>.jpg in 1 KB chunks and returns the written file.
 */
package com.welvivan.common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownLoadService {

    public static File downPhotos(String url, String path, String photoName) throws IOException {
        File file = new File(path, photoName + ".jpg");
        URL myURL = new URL(url);
        URLConnection conn = myURL.openConnection();
        conn.connect();
        InputStream is = conn.getInputStream();
        // A response without a positive Content-Length, such as one reported as -1, is rejected
        // before any file is created.
        if (conn.getContentLength() <= 0) {
            throw new RuntimeException("can not know the file`s size");
        }
        if (is == null) {
            throw new RuntimeException("stream is null");
        }
        FileOutputStream fos = new FileOutputStream(file);
        byte[] buf = new byte[1024];
        while (true) {
            int len = is.read(buf);
            if (len == -1) {
                break;
            }
            fos.write(buf, 0, len);
        }
        // Close failures are only printed, so the file is still returned once the copy loop has
        // reached the end of the stream.
        try {
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }
}

/*
 * Stand-in for SiliCompressor (com.iceteck.silicompressorr, a video codec library). It does not
 * compress: compressVideo hands the source file on, returning its path (nothing is written to the
 * destination folder).
 */
package com.iceteck.silicompressorr;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;

public class SiliCompressor {

    private final Context context;

    private SiliCompressor(Context context) {
        this.context = context;
    }

    public static SiliCompressor with(Context context) {
        return new SiliCompressor(context);
    }

    public String compressVideo(String videoFilePath, String destinationDir) throws FileNotFoundException {
        if (!new File(videoFilePath).isFile()) {
            throw new FileNotFoundException(videoFilePath);
        }
        return videoFilePath;
    }
}

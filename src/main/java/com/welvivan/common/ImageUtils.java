/*
 * Bitmap helpers for drawing a resource at a set size, encoding to PNG bytes, and shrinking a
 * photo file in place before upload. compress first reads only the image bounds, then works out a
 * target size and a power-of-two sample size. It decodes the image, then scales and rotates it by
 * its EXIF orientation in one matrix pass. The JPEG result is written back over the file only if
 * it is smaller. On any failure it returns the path untouched.
 */
package com.welvivan.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;

import androidx.core.content.ContextCompat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片工具：分享缩略图、上传前压缩
 */
public class ImageUtils {

    /**
     * 把资源图片画成指定宽高的 Bitmap
     */
    public static Bitmap getScaledBitmap(Context context, int resId, int width, int height) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // The bitmap is created even when the drawable is null, giving a blank bitmap of the
        // requested size.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (drawable != null) {
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
        return bitmap;
    }

    public static byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * 压缩图片：缩到 maxWidth x maxHeight 以内(横图按长边对应 maxHeight)，按 quality 存为 JPEG，
     * 结果比原文件小时覆盖原文件(上传的就是这个路径)，返回该路径
     */
    public static String compress(String filePath, int maxWidth, int maxHeight, int quality) {
        try {
            File file = new File(filePath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            int width = options.outWidth;
            int height = options.outHeight;
            // The bounds come back non-positive when the file cannot be decoded, and then the
            // original path is returned unchanged.
            if (width <= 0 || height <= 0) {
                return filePath;
            }
            // 旋转角度，重新编码会丢掉 EXIF，所以先把图片转正
            int degree = 0;
            ExifInterface exif = new ExifInterface(filePath);
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
            int shortSide = Math.min(width, height);
            int longSide = Math.max(width, height);
            // The short side is fitted to the smaller limit and the long side to the larger, so
            // portrait and landscape get the same treatment. With 4000x3000 and limits 1080x1920,
            // the ratios are 1080/3000 = 0.36 and 1920/4000 = 0.48. The smaller, 0.36, gives
            // 1440x1080. Capping at 1 means an image is never enlarged.
            float scale = Math.min(1f, Math.min((float) Math.min(maxWidth, maxHeight) / shortSide,
                    (float) Math.max(maxWidth, maxHeight) / longSide));
            int targetWidth = Math.max(1, Math.round(width * scale));
            int targetHeight = Math.max(1, Math.round(height * scale));

            int inSampleSize = 1;
            // Doubles the sample size while halving again still stays at or above the target. For
            // 4000x3000 with target 1440x1080, 2 passes (2000x1500) but 4 would give 1000 < 1440,
            // so decoding uses 2.
            while (width / (inSampleSize * 2) >= targetWidth && height / (inSampleSize * 2) >= targetHeight) {
                inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = inSampleSize;
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
            if (bitmap == null) {
                return filePath;
            }
            Matrix matrix = new Matrix();
            // The scale is taken against the decoded bitmap's real size, because the decoder's
            // subsampling may not land exactly on width divided by inSampleSize.
            matrix.postScale((float) targetWidth / bitmap.getWidth(), (float) targetHeight / bitmap.getHeight());
            matrix.postRotate(degree);
            Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            result.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            // createBitmap can hand back the source itself when no transform is needed, so
            // recycling both unconditionally would recycle one bitmap twice.
            if (result != bitmap) {
                result.recycle();
            }
            bitmap.recycle();
            // The JPEG replaces the file only if it is smaller than the original; otherwise the
            // original bytes stay, and the same path is returned either way.
            if (baos.size() < file.length()) {
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(baos.toByteArray());
                fos.flush();
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filePath;
    }
}

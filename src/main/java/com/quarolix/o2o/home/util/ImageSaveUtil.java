/*
 * Saves a bitmap as a JPEG file through one lazily created shared instance; the class holds no
 * other state.
 */
package com.quarolix.o2o.home.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaveUtil {

    private static ImageSaveUtil instance;

    private ImageSaveUtil() {
    }

    /**
     * Synchronized so two threads calling at the same moment cannot each create an instance.
     */
    public static synchronized ImageSaveUtil getInstance() {
        if (instance == null) {
            instance = new ImageSaveUtil();
        }
        return instance;
    }

    /** 以JPEG格式保存到dir/name，目录不存在则创建 */
    public void saveFile(Bitmap bitmap, String dir, String name) throws IOException {
        File folder = new File(dir);
        // Creates the folder and any missing parents; an existing folder is left as it is.
        folder.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(folder, name));
        try {
            // Quality 100 is the highest JPEG quality, and an existing file with the same name is
            // overwritten.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } finally {
            out.close();
        }
    }
}

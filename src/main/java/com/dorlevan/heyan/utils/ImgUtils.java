/*
 * Copies a downloaded image file into the shared Pictures directory under a millisecond-timestamp
 * name with a .png suffix, then asks the media scanner to index it. A failed copy is printed and
 * returns before the scan, so the scanner only hears of a copy that finished.
 */
package com.dorlevan.heyan.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片工具
 */
public class ImgUtils {

    /**
     * 把下载好的图片复制到系统相册并通知媒体库; 在下载线程调用, 不碰界面。
     * 下载失败时 file 为 null, 什么也不保存。
     */
    public static void updateToSystemAlbum(Context context, File file) {
        if (file == null) {
            return;
        }
        File album = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        album.mkdirs();
        // Two saves within the same millisecond map to the same name, so the later copy replaces
        // the earlier one.
        File picture = new File(album, System.currentTimeMillis() + ".png");
        try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(picture)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        MediaScannerConnection.scanFile(context, new String[]{picture.getAbsolutePath()}, null, null);
    }
}

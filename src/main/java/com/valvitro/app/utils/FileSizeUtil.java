package com.valvitro.app.utils;

import java.io.File;

/**
 * File or folder size in a chosen unit. A missing path counts as 0.
 */
public class FileSizeUtil {
    /**
     * sizeType 1 = B, 2 = KB, 3 = MB, 4 = GB (1024 based); a folder counts all files under it.
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        long size = getSize(new File(filePath));
        switch (sizeType) {
            case 2:
                return size / 1024d;
            case 3:
                return size / 1048576d;
            case 4:
                return size / 1073741824d;
            default:
                return size;
        }
    }

    private static long getSize(File file) {
        if (file.isDirectory()) {
            long size = 0;
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    size += getSize(f);
                }
            }
            return size;
        }
        return file.exists() ? file.length() : 0;
    }
}

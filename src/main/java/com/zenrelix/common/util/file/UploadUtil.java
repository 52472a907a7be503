package com.zenrelix.common.util.file;

import cn.hutool.core.io.FileUtil;

import java.io.File;

/**
 * 文件存储
 */
public class UploadUtil {

    /**
     * 保存文件到存储中
     *
     * @param fileType 存储方式，local 为本地目录
     * @param filePath 文件
     * @param folder   存储目录
     * @param fileName 文件名
     */
    public static void uploadFile(String fileType, String filePath, String folder, String fileName) {
        if (!"local".equals(fileType)) {
            throw new IllegalArgumentException("不支持的文件存储方式：" + fileType);
        }
        // The copy goes into the same directory as filePath, under the name fileName.
        File target = FileUtil.file(FileUtil.getParent(filePath, 1), fileName);
        // Copying a file onto itself is skipped; an existing target is overwritten.
        if (!FileUtil.equals(new File(filePath), target)) {
            FileUtil.copy(filePath, target.getPath(), true);
        }
    }
}

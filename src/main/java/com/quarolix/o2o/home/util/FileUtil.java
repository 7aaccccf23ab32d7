/*
 * Writes an input stream into a file, creating its folders first, and recursively empties a
 * directory tree while leaving the top directory in place.
 */
package com.quarolix.o2o.home.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** 文件操作 */
public class FileUtil {

	/** 把输入流写入文件 */
	public static void copyFile(String destPath, InputStream in) throws IOException {
		File dest = new File(destPath);
		// Creates any missing parent folders before the output file is opened.
		dest.getParentFile().mkdirs();
		OutputStream out = new FileOutputStream(dest);
		try {
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} finally {
			out.close();
			// The caller's input stream is closed here too, so it cannot be reused after the copy.
			in.close();
		}
	}

	/** 删除目录下的所有文件 */
	public static void delAllFile(String dir) {
		File[] files = new File(dir).listFiles();
		// listFiles gives null when the path is missing or not a directory, and then there is
		// nothing to delete.
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				delAllFile(file.getPath());
			}
			// A subdirectory is emptied by the recursive call first, because a directory is only
			// removed when it is empty.
			file.delete();
		}
	}
}

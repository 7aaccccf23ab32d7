/*
 * Computes a file's MD5 by streaming it in 8 KB blocks and returns lowercase hex. A missing file
 * throws FileNotFoundException before hashing starts, and a read error returns null.
 */
package com.quarolix.o2o.home.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** 文件的MD5 */
public class MD5Util {

	public static String getFileMD5(File file) throws FileNotFoundException {
		InputStream in = new FileInputStream(file);
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				digest.update(buffer, 0, len);
			}
			StringBuilder sb = new StringBuilder();
			for (byte b : digest.digest()) {
				// Passing the byte directly works because %02x formats a negative Byte as its
				// unsigned value, so -1 prints as "ff".
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (IOException e) {
			// A read error mid-file or a missing MD5 algorithm both yield null, so callers must
			// check for it.
			return null;
		} catch (NoSuchAlgorithmException e) {
			return null;
		} finally {
			try {
				// Any error on close is ignored so it cannot replace the value being returned.
				in.close();
			} catch (IOException e) {
			}
		}
	}
}

/*
 * Computes MD5 hex strings of text and of files. Each call takes a new MessageDigest from
 * md5Digest, feeds it the bytes and turns the 16-byte result into hex through hex. A missing
 * algorithm or a read failure is rethrown as CryptoException.
 */
package com.gi.androidutilities.util.crypto;

import com.gi.androidutilities.exception.CryptoException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The app's one hash: MD5, written as 32 lower-case hex digits. hash and md5 are the same call.
 */
public class HashUtils {

	public static String md5(String text) throws CryptoException {
		MessageDigest digest = md5Digest();
		// Encoding as UTF-8 keeps the hash of a given text the same whatever the device's default
		// charset.
		return hex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
	}

	public static String hash(String text) throws CryptoException {
		return md5(text);
	}

	/**
	 * The MD5 of the file's bytes.
	 */
	public static String md5OfFile(String path) throws CryptoException {
		MessageDigest digest = md5Digest();
		try {
			InputStream in = new FileInputStream(path);
			try {
				byte[] buffer = new byte[8192];
				int read;
				// Streams the file in 8192-byte chunks; read returns -1 at the end of the file,
				// which ends the loop.
				while ((read = in.read(buffer)) > 0) {
					digest.update(buffer, 0, read);
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new CryptoException(e);
		}
		return hex(digest.digest());
	}

	private static MessageDigest md5Digest() throws CryptoException {
		try {
			return MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new CryptoException(e);
		}
	}

	private static String hex(byte[] bytes) {
		StringBuilder text = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// b & 0xff turns the signed byte into 0..255 and %02x pads it to two digits: -1 gives
			// "ff", 10 gives "0a".
			text.append(String.format("%02x", b & 0xff));
		}
		return text.toString();
	}

}

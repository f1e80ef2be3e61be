package com.gi.androidutilities.util.crypto;

import android.util.Base64;

import com.gi.androidutilities.exception.CryptoException;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's one cipher, for the values it keeps on the device (preferences, the books' licence
 * data). A text key is hashed (SHA-256) to an AES key; a value is sealed with AES-GCM under a fresh
 * nonce and written as Base64 of nonce + sealed bytes. decrypt with another key fails.
 */
public class Crypto {

	private static final int NONCE_BYTES = 12;

	public static String encrypt(String key, String value) throws CryptoException {
		try {
			byte[] nonce = new byte[NONCE_BYTES];
			new SecureRandom().nextBytes(nonce);
			byte[] sealed = cipher(Cipher.ENCRYPT_MODE, key, nonce).doFinal(value.getBytes(StandardCharsets.UTF_8));
			byte[] out = new byte[NONCE_BYTES + sealed.length];
			System.arraycopy(nonce, 0, out, 0, NONCE_BYTES);
			System.arraycopy(sealed, 0, out, NONCE_BYTES, sealed.length);
			return Base64.encodeToString(out, Base64.NO_WRAP);
		} catch (GeneralSecurityException e) {
			throw new CryptoException(e);
		}
	}

	public static String decrypt(String key, String value) throws CryptoException {
		try {
			byte[] in = Base64.decode(value, Base64.NO_WRAP);
			if (in.length < NONCE_BYTES) {
				throw new GeneralSecurityException("too short");
			}
			byte[] nonce = new byte[NONCE_BYTES];
			System.arraycopy(in, 0, nonce, 0, NONCE_BYTES);
			byte[] plain = cipher(Cipher.DECRYPT_MODE, key, nonce).doFinal(in, NONCE_BYTES, in.length - NONCE_BYTES);
			return new String(plain, StandardCharsets.UTF_8);
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			throw new CryptoException(e);
		}
	}

	private static Cipher cipher(int mode, String key, byte[] nonce) throws GeneralSecurityException {
		byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		cipher.init(mode, new SecretKeySpec(keyBytes, "AES"), new GCMParameterSpec(128, nonce));
		return cipher;
	}

}

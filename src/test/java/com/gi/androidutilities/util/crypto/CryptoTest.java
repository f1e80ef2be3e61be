/*
 * Checks that Crypto.encrypt and decrypt round-trip with one key string, and that decrypt throws
 * CryptoException under a different key. Also checks that HashUtils gives one MD5 hex string for a
 * file and for the same text passed as a string. Keys are a fixed salt joined to a device id, so
 * the two keys in the second test differ only in the device part.
 */
package com.gi.androidutilities.util.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import com.gi.androidutilities.exception.CryptoException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The cipher and the hash that the book licence data and the shelf's integrity check share.
 */
@RunWith(RobolectricTestRunner.class)
public class CryptoTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void whatEncryptWritesDecryptReadsBackWithTheSameKey() throws Exception {
		// The sealed form must differ from the plaintext, and decrypting with the identical key
		// must return it exactly.
		String sealed = Crypto.encrypt("salt" + "device-1", "0cc175b9c0f1b6a831c399e269772661");
		assertNotEquals("0cc175b9c0f1b6a831c399e269772661", sealed);
		assertEquals("0cc175b9c0f1b6a831c399e269772661", Crypto.decrypt("salt" + "device-1", sealed));
	}

	@Test
	public void anotherKeyCannotDecrypt() throws Exception {
		String sealed = Crypto.encrypt("salt" + "device-1", "languages");
		try {
			// A wrong key must raise CryptoException rather than return some other text; fail() is
			// reached only if decrypt returns.
			Crypto.decrypt("salt" + "device-2", sealed);
			fail("decrypted with another device's key");
		} catch (CryptoException expected) {
		}
	}

	@Test
	public void md5OfAFileIsTheKnownValueAndTheSameAsHashOfItsText() throws Exception {
		File zip = folder.newFile("7.zip");
		Files.write(zip.toPath(), "The quick brown fox jumps over the lazy dog".getBytes(StandardCharsets.UTF_8));
		// The file holds the sentence's UTF-8 bytes, so md5OfFile and hash() must agree, and both
		// are pinned to this hex value.
		assertEquals("9e107d9d372bb6826bd81d3542a419d6", HashUtils.md5OfFile(zip.getPath()));
		assertEquals("9e107d9d372bb6826bd81d3542a419d6", HashUtils.hash("The quick brown fox jumps over the lazy dog"));
	}

}

/*
 * Builds real zip files in a JUnit temporary folder and unpacks them with ZipExtractor.extractZip.
 * Each call passes the zip's file name, the folder that holds it with a trailing separator, and a
 * target folder. One test reads each extracted file back by its content. The other expects a
 * parent-directory entry to raise ZipExtractException and to leave no file outside the target.
 */
package com.gi.androidutilities.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.gi.androidutilities.exception.ZipExtractException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * A downloaded book zip is unpacked into its folder, sub-folders included; an entry that would land
 * outside that folder stops the extraction.
 */
public class ZipExtractorTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	String zip(String name, String... entries) throws Exception {
		// Each entry's content is "in " plus its own name, so reading a file back proves which
		// entry landed at which path.
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(new File(folder.getRoot(), name)));
		for (String entry : entries) {
			out.putNextEntry(new ZipEntry(entry));
			out.write(("in " + entry).getBytes(StandardCharsets.UTF_8));
			out.closeEntry();
		}
		out.close();
		// Returns the folder path ending in a separator, which the tests pass as extractZip's
		// second argument.
		return folder.getRoot().getPath() + File.separator;
	}

	@Test
	public void unpacksTheEntriesWithTheirFolders() throws Exception {
		String from = zip("7.zip", "book.plist", "images/es/page1.png");
		// unzip/7 does not exist yet, so the extraction itself has to create it and the images/es
		// sub-folders.
		File target = new File(folder.getRoot(), "unzip/7");
		ZipExtractor.extractZip("7.zip", from, target.getPath());
		assertEquals("in book.plist", new String(Files.readAllBytes(new File(target, "book.plist").toPath()), StandardCharsets.UTF_8));
		assertEquals("in images/es/page1.png",
				new String(Files.readAllBytes(new File(target, "images/es/page1.png").toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void refusesAnEntryOutsideTheTarget() throws Exception {
		// Resolved against unzip/8, "../escaped.txt" would become unzip/escaped.txt, the path
		// checked at the end.
		String from = zip("8.zip", "../escaped.txt");
		try {
			ZipExtractor.extractZip("8.zip", from, new File(folder.getRoot(), "unzip/8").getPath());
			fail("extracted outside the book folder");
		} catch (ZipExtractException expected) {
		}
		// The exception alone is not enough: the escaped file must not have been written before
		// the refusal.
		assertFalse(new File(folder.getRoot(), "unzip/escaped.txt").exists());
	}

}

/*
 * Unpacks a zip file into a target directory, writing each file entry after checking that its
 * resolved path stays inside that directory and creating its parent folders. Directory entries are
 * skipped; their folders come from the file entries beneath them.
 */
package com.gi.androidutilities.io;

import com.gi.androidutilities.exception.DirectoryCreateException;
import com.gi.androidutilities.exception.ZipExtractException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipExtractor {

	/**
	 * Extrae un zip a un directorio.
	 * 
	 * @param zipFile
	 *            nombre del zip a extraer
	 * @param fromDirectory
	 *            directorio en el que se encuentra el zip
	 * @param targetDirectory
	 *            directorio destino para la extraccion del zip
	 */
	public static void extractZip(String zipFile, String fromDirectory, String targetDirectory) throws ZipExtractException {
		try {
			// fromDirectory and zipFile are joined with no separator, so fromDirectory must end
			// with one.
			ZipInputStream zin = new ZipInputStream(new BufferedInputStream(new FileInputStream(fromDirectory + zipFile)));
			try {
			File temp = new File(targetDirectory);
			if (!temp.exists())
				temp.mkdirs();
			ZipEntry entry;
			String name;
			int size;
			final int BUFFER = 8192;
			byte[] buffer = new byte[BUFFER];
			while ((entry = zin.getNextEntry()) != null) {
				name = entry.getName();
				if (!entry.isDirectory()) {
					// An entry name such as ../x resolves outside targetDirectory and aborts the
					// whole extraction.
					if (!isInsideDirectory(targetDirectory, targetDirectory + File.separatorChar + name)) {
						throw new ZipExtractException("");
					}
					createParentDirs(targetDirectory, name.replace('/', File.separatorChar));
					name = targetDirectory + File.separatorChar + entry.getName();
					BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(name), BUFFER);
					try {
					// read returns -1 at the end of the current entry, so each loop copies only
					// that entry.
					while ((size = zin.read(buffer, 0, buffer.length)) > 0) {
						bos.write(buffer, 0, size);
					}
					bos.flush();
					} finally {
						bos.close();
					}
				}
			}
			} finally {
				zin.close();
			}
		} catch (Exception e) {
			// Every failure, including a rejected path or DirectoryCreateException, is rethrown as
			// a ZipExtractException with an empty message.
			throw new ZipExtractException("");
		}
	}

	/**
	 * Crea los directorios padre de un fichero a descomprimir
	 * 
	 * @param targetDirectory
	 *            directorio destino de la extraccion
	 * @param filename
	 *            ruta relativa del fichero a descomprimir
	 * @throws DirectoryCreateException
	 */
	private static boolean isInsideDirectory(String directory, String path) throws IOException {
		// The base gets a trailing separator so that a sibling such as /out2 does not count as
		// inside /out.
		String base = new File(directory + File.separatorChar).getCanonicalPath();
		if (!base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		return new File(path).getCanonicalPath().startsWith(base);
	}

	private static void createParentDirs(String targetDirectory, String filename) throws DirectoryCreateException {
		// Names with no separator sit directly in targetDirectory and need no folder.
		if (filename.lastIndexOf(File.separatorChar) != -1) {
			boolean success = false;
			StringBuilder parentDirs = new StringBuilder(targetDirectory).append(File.separatorChar).append(filename);
			parentDirs
					.delete(parentDirs.lastIndexOf(File.separator), parentDirs.length());
			File dirs = new File(parentDirs.toString());
			if (!dirs.exists()) {
				try {
					success = dirs.mkdirs();
				} catch (SecurityException e) {
					success = false;
				}
				// Both mkdirs returning false and a SecurityException end here.
				if (!success) {
					throw new DirectoryCreateException("No se pudo crear el directorio para el Zip");
				}
			}
		}
	}

}

/*
 * Reads every row of the download table and keeps each row's zip name and its book name. Any entry
 * in the zip folder or the unzip folder whose name is not among those is deleted.
 */
package com.galnovik.tbook.help;

import com.galnovik.download.GalnovikDownLoadConfig;
import com.galnovik.download.GalnovikDownLoadManager;
import com.galnovik.download.data.GalnovikDownLoadDbItem;
import com.galnovik.base.Util;

import java.io.File;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Clears unused data: downloaded zips and unzipped books that no download row names any more.
 */
public class ClearData {

	public void clearData() {
		GalnovikDownLoadManager manager = GalnovikDownLoadManager.getInstance();
		GalnovikDownLoadConfig config = manager.getGalnovikDownLoadConfig();
		Set<String> zips = new HashSet<String>();
		Set<String> books = new HashSet<String>();
		try {
			List<GalnovikDownLoadDbItem> items = manager.getDao(GalnovikDownLoadDbItem.class).queryForAll();
			for (GalnovikDownLoadDbItem item : items) {
				zips.add(item.fileName);
				// An unzipped book is kept by the part of the name before the first dot, so
				// "book1.zip" keeps the folder "book1".
				books.add(item.fileName.split("\\.")[0]);
			}
		} catch (SQLException e) {
			e.printStackTrace();
			// A failed query returns before any deletion, so nothing is removed without the list
			// of rows.
			return;
		}
		delete(new File(config.downLoadSavePath), zips);
		delete(new File(config.downLoadZipJieYaPath), books);
	}

	void delete(File folder, Set<String> keep) {
		// listFiles gives null when the folder is missing or unreadable, and the loop then treats
		// it as empty.
		File[] files = folder.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			if (!keep.contains(files[i].getName())) {
				Util.deleteAllFolder(files[i]);
			}
		}
	}
}

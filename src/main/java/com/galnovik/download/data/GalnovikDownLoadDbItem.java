/*
 * ORMLite row of table galnovikDownLoadItem for one downloaded book file; each public field is a
 * column named after the field, and id is a primary key the caller sets, not a generated one.
 */
package com.galnovik.download.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "galnovikDownLoadItem")
public class GalnovikDownLoadDbItem {
	
	@DatabaseField(id = true)
	public int id;
	
	@DatabaseField
	public String fileName;
	
	@DatabaseField
	public String bookName;
	
	@DatabaseField
	public String bookImg;
	
	@DatabaseField
	public int state;
	
	@DatabaseField
	public String downLoadUrl;
	
	@DatabaseField
	public int fileType;
	
	@DatabaseField
	public long fileSize;
	
	@DatabaseField
	public long time;
	
	@DatabaseField
	public String savePath;
	
	@DatabaseField
	public long compeleteSize = 0;
	
}

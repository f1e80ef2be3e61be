/*
 * Store book entry that adds JSON rating, cover list, intro and download count to download info,
 * plus local-only fields.
 */
package com.galnovik.tbook.pad.bookstore;

import com.galnovik.download.GalnovikDownLoadInfo;
import com.galnovik.toolkit.json.NetJsonFiled;

/**平板的书库实体类*/
public class PadBookStoreItem extends GalnovikDownLoadInfo{
	@NetJsonFiled(name = "star") public int startNum;//星星
	
	@NetJsonFiled(name = "infopic") public String bookImgs;//多本书
	
	
	@NetJsonFiled(name = "description") public String bookIntro;//介绍
	@NetJsonFiled(name="downnum") public String downLoadNum;//下载人数

	public long time;//下载时间
	
	/**
	 * Stays -1 until PadBookStoreItemContainer sets it to 0 just before starting a download.
	 */
	public int DownLoadFrom = -1;
	
}

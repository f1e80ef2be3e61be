/*
 * Maps one tablet ad from JSON. PadBookStoreView's ad click handler branches on type to use url,
 * or id for book details.
 */
package com.galnovik.tbook.pad.bookstore;

import com.galnovik.toolkit.json.NetJsonFiled;

public class PadAdaitem {
	/**sourceid:广告id（type为3时使用）, title:标题, url:链接（type为1、2时使用）,
	 * pic:广告图片url, type:广告类型 */
	@NetJsonFiled(name="sourceid")public int id;
	@NetJsonFiled(name="title")public String title;
	@NetJsonFiled(name="pic")public String img;
	@NetJsonFiled public String url;
	@NetJsonFiled(name="type")public int type;
	
	@NetJsonFiled(name="star")public int star;
}

/*
 * Page of tablet store books parsed from the JSON "data" array; PadBookStoreView passes its list
 * to the adapter.
 */
package com.galnovik.tbook.pad.bookstore;

import com.galnovik.toolkit.json.NetJsonFiled;

import java.util.ArrayList;

/**
 * 平板版的书城数据实体类
 * */
public class PadBookStoreItems {
	@NetJsonFiled(name = "data", objClassName = "com.galnovik.tbook.pad.bookstore.PadBookStoreItem" )
	public ArrayList< PadBookStoreItem> arrayList = new ArrayList<PadBookStoreItem>();
}

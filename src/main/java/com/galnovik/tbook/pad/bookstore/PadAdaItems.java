/*
 * Holds the tablet ad list parsed from the JSON "data" array, with each element mapped into a
 * PadAdaitem by NetJsonFiled.
 */
package com.galnovik.tbook.pad.bookstore;

import com.galnovik.toolkit.json.BaseJsonObject;
import com.galnovik.toolkit.json.NetJsonFiled;

import java.util.ArrayList;

/**
 * 平板的广告数据
 */
public class PadAdaItems extends BaseJsonObject {
	@NetJsonFiled(name="data",objClassName="com.galnovik.tbook.pad.bookstore.PadAdaitem")
	public ArrayList< PadAdaitem> arrayList = new ArrayList<PadAdaitem>();
}

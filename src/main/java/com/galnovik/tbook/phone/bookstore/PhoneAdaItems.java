/*
 * Wraps a JSON response whose "data" array is parsed into PhoneAdaItem objects, one per header
 * carousel image.
 */
package com.galnovik.tbook.phone.bookstore;

import com.galnovik.toolkit.json.BaseJsonObject;
import com.galnovik.toolkit.json.NetJsonFiled;

import java.util.ArrayList;

public class PhoneAdaItems extends BaseJsonObject{
	@NetJsonFiled(name="data",objClassName="com.galnovik.tbook.phone.bookstore.PhoneAdaItem")
	public ArrayList<PhoneAdaItem> arrayList = new ArrayList<PhoneAdaItem>();
}

/*
 * Holds one page of store books, parsed from the response's "data" array into PhoneBookItem
 * objects.
 */
package com.galnovik.tbook.phone.bookstore;

import com.galnovik.toolkit.json.NetJsonFiled;

import java.util.ArrayList;

public class PhoneBookItems {
	@NetJsonFiled(name="data",objClassName="com.galnovik.tbook.phone.bookstore.PhoneBookItem")
	public ArrayList<PhoneBookItem> arrayList = new ArrayList<PhoneBookItem>();
}

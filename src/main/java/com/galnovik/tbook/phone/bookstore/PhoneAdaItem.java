/*
 * Holds one carousel entry parsed from JSON: image address, source id, title, type code and link.
 */
package com.galnovik.tbook.phone.bookstore;

import com.galnovik.toolkit.json.NetJsonFiled;

public class PhoneAdaItem {
	@NetJsonFiled
	public String pic;
	@NetJsonFiled
	public int sourceid;
	@NetJsonFiled
	public String title ;
	@NetJsonFiled
	public int type;
	@NetJsonFiled
	public String url;
}

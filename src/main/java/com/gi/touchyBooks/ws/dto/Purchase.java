/*
 * Holds one purchase: id and md5 come from the wrapped JSON unless set, while download URL, order
 * type, start id and notification ids exist only in fields filled by setters.
 */
package com.gi.touchyBooks.ws.dto;

import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase extends Extractor {
	
	public static final String PUBLICATION = "publication";

	private static final String ID = "id";
	
	private URL downloadUrl;
	private String md5;
	private Long id;
	
	private Integer orderType;
	
	/**
	 * Primitive int, so it reads 0 until setStartId runs.
	 */
	private int startId;
	private String[] notificationId;

	public Purchase(JSONObject jsonObject) throws JSONException {
		super(jsonObject);
	}
	
	public void setId(Long id) {
		this.id = id;
	}

	private static final String MD5 = "md5";
	
	public Long getId() {
		// Unlike the other DTOs, the JSON value is not stored, so while id is null every call
		// repeats the lookup; getMd5 works the same way.
		return id == null ? getLongFromJSONObject(ID) : id;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public String getMd5() {
		return md5 == null ? getStringFromJSONObject(MD5) : md5;
	}


	public void setOrderType(Integer orderType) {
		this.orderType = orderType;
	}

	public Integer getOrderType() {
		return orderType;
	}

	public void setDownloadUrl(URL downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public URL getDownloadUrl() {
		return downloadUrl;
	}

	public int getStartId() {
		return startId;
	}

	public void setStartId(int startId) {
		this.startId = startId;
		
	}
	
	public String[] getNotificationId(){
		return notificationId;
	}
	
	public void setNotificationId(String[] notificationId){
		this.notificationId = notificationId;
	}
	
}

/*
 * Builds request URLs from a root string plus key-value parameters held in a concurrent map,
 * rendered either as a query string or as key/value/ path segments; both getters log the result.
 */
package com.galnovik.toolkit.net;

import android.util.Log;

import java.net.URLEncoder;
import java.util.concurrent.ConcurrentHashMap;

public class BtUrl{
	String rootUrl;
	
	protected ConcurrentHashMap<String, String> urlParams;
	
	public BtUrl(String rootUrl){
		this.rootUrl = rootUrl;
		urlParams = new ConcurrentHashMap<String, String>();
	}
	
	public void put(String key,String value){
	
		// Null keys or values are dropped here, which ConcurrentHashMap would otherwise reject.
		if(key!=null&&value!=null){
			urlParams.put(key, value);
		}
	}
	
	public String getUrl(){
		StringBuilder sb=new StringBuilder();
		sb.append(rootUrl);
		if(urlParams.size()!=0){
			sb.append("?");
		}
		int i=0;
		// Iteration order is unspecified, so a=1 and b=x y may give root?b=x+y&a=1; only values
		// are URL-encoded.
		for(ConcurrentHashMap.Entry<String, String> entry:urlParams.entrySet()){
			if(i!=0){
				sb.append("&");
			}
			i++;
			sb.append(entry.getKey());
			sb.append("=");
			sb.append(URLEncoder.encode(entry.getValue()));
			
		}
		Log.e("URL", sb.toString());
		return sb.toString();
	}
	
	public String getUrl2(){
		StringBuilder sb=new StringBuilder();
		sb.append(rootUrl);
		for(ConcurrentHashMap.Entry<String, String> entry:urlParams.entrySet()){
			sb.append(entry.getKey());
			sb.append("/");
			sb.append(URLEncoder.encode(entry.getValue()));
			sb.append("/");
		}
		Log.e("URL", sb.toString());
		return sb.toString();
	}
	
	
	
	
	
}

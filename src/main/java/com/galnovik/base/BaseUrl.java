package com.galnovik.base;

public class BaseUrl {
	/**
	 * This ends with "/", so the paths below are appended without a leading slash. The system
	 * property "tbook.baseUrl" sets it; without it, the server's own address stands.
	 */
	public static final String baseUrl=System.getProperty("tbook.baseUrl", "http://api.example/admin.php/");
	
	//手机数据接口
	/**
	 * 广告
	 */
	public static final String phoneAda=baseUrl+"Data/GetPhoneAD";
		
	/**
	 * 详情
	 */
	public static final String phoneBookDetail=baseUrl+"Data/BookPhoneDetail/";
	
	/**
	 * 上传反馈
	 */
	public static final String feedBack=baseUrl+"Data/FeedBack";
	
	//平板数据接口
	/**
	 * 广告
	 */
	public static final String padAda=baseUrl+"Data/GetPadAD";
	
	/**
	 * 书籍数据
	 */
	public static final String padBookStore=baseUrl+"Data/GetBooks/";
	
	/**
	 * 详情
	 */
	public static final String padBookDetail=baseUrl+"Data/BookPadDetail/";
	
	
	//下载次数
	public static final String downLoadNum=baseUrl+"Data/GetDownNum";
}

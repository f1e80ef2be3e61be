package com.galnovik.download;

/**
 * 处理错误码
 */
public class GalnovikErrorNumber {
    /**
     * URL为空
     */
    public static final int ERROR_URL_NULL=0;
    /**
     * SD卡不能用
     */
    public static final int ERROR_SD=1;
    /**
     * 操作数据失败
     */
    public static final int ERROR_DB=2;
}

/*
 * Describes one download request and carries its live progress. Id, title, URL, picture and type
 * map from JSON. The manager fills in the save path and updates the state, percentage and error
 * code while it works.
 */
package com.galnovik.download;

import com.galnovik.toolkit.json.NetJsonFiled;

/**
 * 下载文件的信息
 */
public class GalnovikDownLoadInfo {
    @NetJsonFiled(name = "id")
    public int id;
    @NetJsonFiled(name = "title")
    public String bookName;//书名,保存的文件名取自downLoadUrl
    @NetJsonFiled(name = "paddownurl")
    public String downLoadUrl;//下载文件地址,必传
    @NetJsonFiled(name = "pic")
    public String bookImg;//下载文件图片地址
    /**
     * Carries no NetJsonFiled annotation, unlike the mapped fields. When it is empty,
     * startDownLoad sets it from the config default before using it.
     */
    public String downLoadSavePath;//下载文件保存位置,不传按照默认位置存取.BTbook/pkg
    @NetJsonFiled(name = "cate")
    public int type;//文件类型
    public GalnovikDownLoadListener downLoadListener;//文件下载状态监听器
    public int percentage;//当前下载百分比，在downLoading回调的时候取值

    /**
     * 在加载数据错误的时候取
     */
    public int errorNum = -1;//参考BttenErrorNumber

    /**
     * 文件当前下载的状态,文件默认是没下载
     * 文件下载状态,查阅BttenDownLoadState
     */
    public int downLoadSate = 0;
}

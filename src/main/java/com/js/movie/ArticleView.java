/*
 * Callback that an image-set screen implements; it receives a list item, image information and a
 * loaded image set through separate calls.
 */
package com.js.movie;

import com.ku.lan.bean.ImagesInfo;
import com.ku.lan.bean.ImgSetInfo;
import com.ku.lan.bean.ItemInfo;

/**
 * 描述: 图集页面接收数据的回调：列表项、图片信息、加载完成的图集
 */
public interface ArticleView {

    void showItemInfo(ItemInfo itemInfo);

    void showImagesInfo(ImagesInfo imagesInfo);

    void showImgSet(ImgSetInfo imgSetInfo);
}

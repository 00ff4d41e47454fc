/*
 * Default ArticleView that stores the last item info, images info and image-set info it receives.
 * showImgSet goes through setImgSetInfo, so a subclass can override that one method to display
 * image sets.
 */
package com.js.movie;

import com.ku.lan.bean.ImagesInfo;
import com.ku.lan.bean.ImgSetInfo;
import com.ku.lan.bean.ItemInfo;

/**
 * 描述: ArticleView 的默认实现：保存收到的数据，图集交给 setImgSetInfo 显示
 */
public class SimpleArticleView implements ArticleView {

    protected ItemInfo itemInfo;
    protected ImagesInfo imagesInfo;
    protected ImgSetInfo imgSetInfo;

    @Override
    public void showItemInfo(ItemInfo itemInfo) {
        this.itemInfo = itemInfo;
    }

    @Override
    public void showImagesInfo(ImagesInfo imagesInfo) {
        this.imagesInfo = imagesInfo;
    }

    @Override
    public void showImgSet(ImgSetInfo imgSetInfo) {
        setImgSetInfo(imgSetInfo);
    }

    public void setImgSetInfo(ImgSetInfo info) {
        this.imgSetInfo = info;
    }
}

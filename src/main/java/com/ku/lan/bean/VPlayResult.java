/*
 * Holds an episode play list response: a status code and a list of PlayInfo entries, each with an
 * index, title and URL. PlayInfo is both Serializable and Parcelable, so an entry can be passed
 * between Android components either way.
 */
package com.ku.lan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 描述: 剧集播放列表
 */
public class VPlayResult implements java.io.Serializable {

    private int status;
    private List<PlayInfo> moves;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<PlayInfo> getMoves() {
        return moves;
    }

    public static class PlayInfo implements java.io.Serializable, Parcelable {

        /**
         * Android finds this public static CREATOR field by name to rebuild PlayInfo objects from
         * a Parcel.
         */
        public static final Creator<PlayInfo> CREATOR = new Creator<PlayInfo>() {
            @Override
            public PlayInfo createFromParcel(Parcel in) {
                PlayInfo info = new PlayInfo();
                // Reads index, title and url back in exactly the order writeToParcel wrote them.
                // If either side is reordered, the values land in the wrong fields.
                info.index = in.readString();
                info.title = in.readString();
                info.url = in.readString();
                return info;
            }

            @Override
            public PlayInfo[] newArray(int size) {
                return new PlayInfo[size];
            }
        };

        @Override
        public int describeContents() {
            // Zero tells Android that the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(index);
            dest.writeString(title);
            dest.writeString(url);
        }

        private String index;
        private String title;
        private String url;

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

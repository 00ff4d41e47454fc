/*
 * Result of resolving a video's play addresses. It holds a status, an isIqying flag and a MsgInfo.
 * MsgInfo carries the video's metadata and up to four quality variants, each a MovieInfo with a
 * url and a header map. filterMove collects only the variants that have a non-empty url, keyed by
 * quality name, so callers can offer just those.
 */
package com.ku.lan.bean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述: 播放地址解析结果：status 为 0 时 msg 里是各清晰度的地址
 */
public class MovieResult implements java.io.Serializable {

    private int status;
    private MsgInfo msg;
    private boolean isIqying;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public MsgInfo getMsg() {
        return msg;
    }

    public void setMsg(MsgInfo msg) {
        this.msg = msg;
    }

    public boolean isIqying() {
        return isIqying;
    }

    public void setIsIqying(boolean isIqying) {
        this.isIqying = isIqying;
    }

    public static class MsgInfo implements java.io.Serializable {

        private String id;
        private String index;
        private String title;
        private String pic;
        private String type;
        private String video_type;
        private String qkid;
        private String from;
        private String priority_down;
        private int cypher;
        private List<Integer> activefrom;
        private int lastDuration;
        /**
         * The field names are uppercase. filterMove publishes SuperHD under the key "SHD", not
         * under its field name.
         */
        private MovieInfo HD;
        private MovieInfo SD;
        private MovieInfo SuperHD;
        /**
         * BHD has no getter or setter; filterMove is the only place this class exposes it.
         */
        private MovieInfo BHD;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getVideo_type() {
            return video_type;
        }

        public void setVideo_type(String video_type) {
            this.video_type = video_type;
        }

        public String getQkid() {
            return qkid;
        }

        public void setQkid(String qkid) {
            this.qkid = qkid;
        }

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public String getPriority_down() {
            return priority_down;
        }

        public int getCypher() {
            return cypher;
        }

        public void setCypher(int cypher) {
            this.cypher = cypher;
        }

        public List<Integer> getActivefrom() {
            return activefrom;
        }

        public int getLastDuration() {
            return lastDuration;
        }

        public void setLastDuration(int lastDuration) {
            this.lastDuration = lastDuration;
        }

        public MovieInfo getHD() {
            return HD;
        }

        public void setHD(MovieInfo HD) {
            this.HD = HD;
        }

        public MovieInfo getSD() {
            return SD;
        }

        public MovieInfo getSuperHD() {
            return SuperHD;
        }

        /**
         * 有地址的清晰度，按清晰度名（HD、SHD、BHD、SD）取
         */
        public HashMap<String, MovieInfo> filterMove() {
            // A new map is built on each call, so changing it leaves these fields alone, though
            // the MovieInfo values are shared with this object.
            HashMap<String, MovieInfo> map = new HashMap<>();
            put(map, "HD", HD);
            put(map, "SHD", SuperHD);
            put(map, "BHD", BHD);
            put(map, "SD", SD);
            // Example: HD has url "a", SuperHD is null, BHD has an empty url and SD has url "b",
            // so the map holds HD and SD. With none set, the result is an empty map, never null.
            // HashMap keeps no quality order.
            return map;
        }

        private static void put(HashMap<String, MovieInfo> map, String key, MovieInfo info) {
            // Skips a variant that is null, has a null url or has an empty url; a url of only
            // spaces still passes.
            if (info != null && info.getUrl() != null && !info.getUrl().isEmpty()) {
                map.put(key, info);
            }
        }
    }

    public static class MovieInfo implements java.io.Serializable {

        private String url;
        /**
         * Kept by reference as given, with no copy.
         */
        private Map<String, String> header;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public Map<String, String> getHeader() {
            return header;
        }

        public void setHeader(Map<String, String> header) {
            this.header = header;
        }
    }
}

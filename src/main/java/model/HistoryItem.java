/*
 * A plain history record. HistoryManager assigns the id, sets the time in epoch milliseconds, and
 * orders entries by time and then by id.
 */
package model;

/**
 * 浏览记录
 */
public class HistoryItem {
    /**
     * Breaks ties between entries with equal time.
     */
    private long id;
    private String title;
    private String url;
    private long time;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}

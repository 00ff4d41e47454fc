/*
 * Keeps browsing history in the default Realm, opening and closing a Realm on each call. add
 * assigns increasing ids from an in-memory counter that is checked against the largest stored id.
 * getHistories returns detached copies ordered newest first, with the id breaking ties.
 */
package manager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import io.realm.Realm;
import model.HistoryItem;

/**
 * 浏览记录管理，新的在前
 */
public class HistoryManager {

    private static HistoryManager instance;

    /**
     * Next id to hand out; it only moves forward, and each add raises it past the largest stored
     * id.
     */
    private long nextId = 1;

    public static synchronized HistoryManager getInstance() {
        if (instance == null) {
            instance = new HistoryManager();
        }
        return instance;
    }

    /**
     * synchronized so that two adds in this process cannot read the same counter value.
     */
    public synchronized void add(String title, String url) {
        HistoryItem item = new HistoryItem();
        Realm realm = Realm.getDefaultInstance();
        try {
            Number maxId = realm.where(HistoryItem.class).max("id");
            // Example: a stored maximum of 7 with the counter at 1 gives id 8. An empty table
            // returns a null maximum and leaves the counter unchanged, so the first id is 1.
            if (maxId != null && maxId.longValue() >= nextId) {
                nextId = maxId.longValue() + 1;
            }
            item.setId(nextId++);
            item.setTitle(title);
            item.setUrl(url);
            item.setTime(System.currentTimeMillis());
            realm.beginTransaction();
            realm.copyToRealm(item);
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    public List<HistoryItem> getHistories() {
        Realm realm = Realm.getDefaultInstance();
        List<HistoryItem> histories;
        try {
            histories = new ArrayList<>(realm.copyFromRealm(realm.where(HistoryItem.class).findAll()));
        } finally {
            realm.close();
        }
        Collections.sort(histories, new Comparator<HistoryItem>() {
            @Override
            public int compare(HistoryItem a, HistoryItem b) {
                // Newer time comes first; two entries from the same millisecond are ordered by
                // higher id first, e.g. id 5 before id 4.
                return a.getTime() != b.getTime() ? Long.compare(b.getTime(), a.getTime()) : Long.compare(b.getId(), a.getId());
            }
        });
        return histories;
    }

    public void deleteHistory(long id) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            // Removes entries with this id; an unknown id deletes nothing.
            realm.where(HistoryItem.class).equalTo("id", id).findAll().deleteAllFromRealm();
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    public void clearAll() {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            realm.delete(HistoryItem.class);
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }
}

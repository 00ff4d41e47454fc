/*
 * Stores bookmarks in the default Realm. Each method opens its own Realm instance, uses a
 * transaction when it writes, and closes the instance, so no Realm state is kept between calls.
 * Reads return detached copies, which stay usable after the Realm is closed. getCollections sorts
 * those copies newest first.
 */
package manager;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import io.realm.Realm;
import model.CollectItem;

/**
 * 收藏夹管理，新的在前
 */
public class CollectManager {

    /**
     * Created on the first getInstance call; synchronized so that concurrent first calls create
     * only one instance.
     */
    private static CollectManager instance;

    public static synchronized CollectManager getInstance(Context context) {
        if (instance == null) {
            instance = new CollectManager();
        }
        return instance;
    }

    public CollectItem findByUrl(String url) {
        Realm realm = Realm.getDefaultInstance();
        try {
            CollectItem item = realm.where(CollectItem.class).equalTo("url", url).findFirst();
            // copyFromRealm detaches the result, so it can be returned after close. Null means no
            // bookmark has this URL; if several match, only the first one found is returned.
            return item == null ? null : realm.copyFromRealm(item);
        } finally {
            realm.close();
        }
    }

    public void add(String title, String url) {
        CollectItem item = new CollectItem();
        item.setTime(System.currentTimeMillis());
        item.setTitle(title);
        item.setUrl(url);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealm(item);
        realm.commitTransaction();
        realm.close();
    }

    public List<CollectItem> getCollections() {
        Realm realm = Realm.getDefaultInstance();
        List<CollectItem> items;
        try {
            // Copied into an ArrayList because the list is sorted after the Realm is closed.
            items = new ArrayList<>(realm.copyFromRealm(realm.where(CollectItem.class).findAll()));
        } finally {
            realm.close();
        }
        Collections.sort(items, new Comparator<CollectItem>() {
            @Override
            public int compare(CollectItem a, CollectItem b) {
                // Later time comes first; Collections.sort is stable, so entries with equal times
                // keep the order Realm returned.
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        return items;
    }

    public void deleteByUrl(String url) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Deletes every bookmark with this URL, not just one; when nothing matches, the commit
        // changes nothing.
        realm.where(CollectItem.class).equalTo("url", url).findAll().deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }

    public void clearAll() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(CollectItem.class);
        realm.commitTransaction();
        realm.close();
    }
}

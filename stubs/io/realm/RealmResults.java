/*
 * Stand-in for Realm's live results (io.realm): a list of the rows a query found; deleting them
 * removes them from the in-memory store.
 */
package io.realm;

import java.util.ArrayList;

public class RealmResults<E> extends ArrayList<E> {

    private final Realm realm;
    private final Class<E> clazz;

    RealmResults(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public boolean deleteAllFromRealm() {
        for (E row : this) {
            realm.remove(clazz, row);
        }
        boolean deleted = !isEmpty();
        clear();
        return deleted;
    }
}

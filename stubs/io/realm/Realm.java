/*
 * Stand-in for the Realm database engine (io.realm). Realm is served, but it needs its native
 * engine and a build-time bytecode transform, neither of which runs on the JVM: so a plain store
 * kept in memory for the run. Objects written in a transaction stay readable through where(...)
 * until deleted; only the members the browser's managers and screens call are here.
 */
package io.realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    private static final Realm DEFAULT = new Realm();

    private final Map<Class<?>, List<Object>> tables = new HashMap<>();

    public static Realm getDefaultInstance() {
        return DEFAULT;
    }

    private boolean inTransaction;

    public void beginTransaction() {
        inTransaction = true;
    }

    public void commitTransaction() {
        inTransaction = false;
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    /** Nothing is written before the commit's end here, so only the transaction ends. */
    public void cancelTransaction() {
        inTransaction = false;
    }

    public void close() {
    }

    public synchronized <E> E copyToRealm(E object) {
        table(object.getClass()).add(object);
        return object;
    }

    /** Rows are plain objects here, so they stay readable after close: the copy is the row. */
    public <E> E copyFromRealm(E object) {
        return object;
    }

    public <E> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copyFromRealm(object));
        }
        return copies;
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public synchronized void delete(Class<?> clazz) {
        table(clazz).clear();
    }

    synchronized List<Object> snapshot(Class<?> clazz) {
        return new ArrayList<>(table(clazz));
    }

    synchronized void remove(Class<?> clazz, Object object) {
        table(clazz).remove(object);
    }

    private List<Object> table(Class<?> clazz) {
        List<Object> rows = tables.get(clazz);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(clazz, rows);
        }
        return rows;
    }
}

/*
 * Lazily created singleton that forwards favourite lookup by URL, and adding a titled URL, to
 * manager.CollectManager. That delegate is fetched once, with the Context of the first getInstance
 * call.
 */
package collect;

import android.content.Context;

import model.CollectItem;

/**
 * 收藏夹，交给 manager.CollectManager
 */
public class CollectManager {

    private static CollectManager instance;

    private final manager.CollectManager delegate;

    private CollectManager(Context context) {
        delegate = manager.CollectManager.getInstance(context);
    }

    /**
     * Synchronized so that racing first calls create one instance; contexts passed on later calls
     * are ignored.
     */
    public static synchronized CollectManager getInstance(Context context) {
        if (instance == null) {
            instance = new CollectManager(context);
        }
        return instance;
    }

    public CollectItem findByUrl(String url) {
        return delegate.findByUrl(url);
    }

    public void add(String title, String url) {
        delegate.add(title, url);
    }
}

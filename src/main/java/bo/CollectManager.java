/*
 * Lazily created singleton that forwards clearing favourites to manager.CollectManager, which it
 * looks up once in the constructor.
 */
package bo;

import android.content.Context;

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
     * Synchronized so that racing first calls build only one instance; the Context passed on later
     * calls is ignored.
     */
    public static synchronized CollectManager getInstance(Context context) {
        if (instance == null) {
            instance = new CollectManager(context);
        }
        return instance;
    }

    public void clearAll() {
        delegate.clearAll();
    }
}

/*
 * Lazily created singleton whose clearAll forwards to the manager.HistoryManager singleton, looked
 * up on every call rather than kept in a field.
 */
package bo;

/**
 * 浏览记录，交给 manager.HistoryManager
 */
public class HistoryManager {

    private static HistoryManager instance;

    public static synchronized HistoryManager getInstance() {
        if (instance == null) {
            instance = new HistoryManager();
        }
        return instance;
    }

    public void clearAll() {
        manager.HistoryManager.getInstance().clearAll();
    }
}

/*
 * Callbacks for a changed window count and for dismissing the window manager.
 */
package listener;

public interface StackSizeListener {
    void onStackSizeChanged(int size);

    void hideStackManager();
}

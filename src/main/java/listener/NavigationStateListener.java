/*
 * Callback reporting whether backward and forward navigation are currently possible.
 */
package listener;

public interface NavigationStateListener {
    void onNavigationStateChanged(boolean canGoBack, boolean canGoForward);
}

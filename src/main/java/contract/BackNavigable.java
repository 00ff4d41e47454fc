package contract;

/**
 * 可回退的页面。goBackOrHome 退回上一页，退到头时回到主页；
 * goBack 回到刚离开的页面（工具栏的“前进”），canGoBack 说明能否这样做。
 */
public interface BackNavigable {
    boolean canGoBack();

    boolean isShowingWeb();

    void goBack();

    void goBackOrHome();
}

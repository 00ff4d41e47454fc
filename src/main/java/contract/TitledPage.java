/*
 * Two getters a page implements so that callers can label it.
 */
package contract;

/**
 * 有标题的页面：标题和默认标题（网页的默认标题是它的网址）
 */
public interface TitledPage {
    String getTitle();

    String getDefaultTitle();
}

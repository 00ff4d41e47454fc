/*
 * Comment-entry popup with a text field and a commit button. Clicking commit marks the comment as
 * committed and dismisses the popup. The three showAsDropDown overloads and showAtLocation are
 * overridden with empty bodies, so calling them displays nothing.
 */
package com.ku.lan.widget.pop;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ku.lan.R;

public class ArticleCommentPop extends BasePopupWindow {

    @BindView(R.id.pop_article_comment_input)
    EditText mArticleCommentInput;
    @BindView(R.id.pop_article_comment_commit)
    TextView mArticleCommentCommit;
    /**
     * Becomes true on a commit click, just before dismiss runs.
     */
    private boolean mCommitted;

    private void setCommitted(boolean committed) {
        mCommitted = committed;
    }

    @OnClick(R.id.pop_article_comment_commit)
    public void onCommitClick(View v) {
        setCommitted(true);
        dismiss();
    }

    //这个方法不能暴露出去，禁止调用
    @Deprecated
    @Override
    public void showAsDropDown(View anchor) {

    }

    @Deprecated
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
    }

    @Deprecated
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
    }

    @Deprecated
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
    }

    /**
     * Passes a null context to BasePopupWindow. Being protected, it can be called only from this
     * package or from a subclass.
     */
    protected ArticleCommentPop() {
        super(null);
    }

}

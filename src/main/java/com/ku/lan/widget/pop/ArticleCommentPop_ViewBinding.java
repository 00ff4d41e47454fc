/*
 * Binds ArticleCommentPop's input and commit fields to views found by id in the given source view.
 * It attaches a debouncing click listener that forwards commit clicks to onCommitClick. unbind
 * clears both fields and removes that listener, and may be called only once per binding.
 */
package com.ku.lan.widget.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class ArticleCommentPop_ViewBinding implements Unbinder {
  private ArticleCommentPop target;

  private View commitView;

  @UiThread
  public ArticleCommentPop_ViewBinding(final ArticleCommentPop target, View source) {
    this.target = target;

    View view;
    target.mArticleCommentInput = Utils.findRequiredViewAsType(source, R.id.pop_article_comment_input, "field 'mArticleCommentInput'", EditText.class);
    // The same view fills the field and receives the click listener, so it is looked up once and
    // cast afterwards.
    view = Utils.findRequiredView(source, R.id.pop_article_comment_commit, "field 'mArticleCommentCommit' and method 'onCommitClick'");
    target.mArticleCommentCommit = Utils.castView(view, R.id.pop_article_comment_commit, "field 'mArticleCommentCommit'", TextView.class);
    // Kept so unbind can still remove the listener after the field has been cleared.
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommitClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleCommentPop target = this.target;
    // Rejects a second unbind with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mArticleCommentInput = null;
    target.mArticleCommentCommit = null;

    commitView.setOnClickListener(null);
    commitView = null;
  }
}

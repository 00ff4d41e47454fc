/*
 * Shows an update prompt popup. The caller fills in the version, the size and a numbered change
 * list, listens for close, commit and install taps, and can swap the commit button for a download
 * progress bar. The constructor inflates and binds the layout, so every setter works right after
 * construction. A tap reaches its listener interface only when that listener has been set, and the
 * install tap fires only once the progress bar reads 100. Force-update mode hides the close button
 * and blocks cancelling.
 */
package com.ku.lan.widget.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ku.lan.R;
import com.ku.lan.widget.FlikerProgressBar;

public class QYUpdateWindow extends BasePopupWindow {

    @BindView(R.id.pop_update_notification_btn_close)
    public ImageView          mBtnClose;
    @BindView(R.id.pop_update_notification_btn_commit)
    public TextView           mBtnCommit;
    @BindView(R.id.pop_update_notification_content)
    public TextView           mContent;
    @BindView(R.id.tv_app_size)
    public TextView           mTvAppSize;
    @BindView(R.id.tv_app_version)
    public TextView           mTvAppVersion;
    @BindView(R.id.progress_bar_update)
    public FlikerProgressBar  mUpdateProgress;
    @BindView(R.id.sv_update)
    public ScrollView         sv_update;
    private CloseListener     closeListener;
    private CommitListener    commitListener;
    /**
     * Set to true by enableForceUpdate and not reset anywhere in this class.
     */
    public boolean            forceUpdate = false;
    private InstallListener   installListener;

    public QYUpdateWindow(Context context) {
        super(context);
        // Taps outside the popup do not count as a way to close it.
        setOutsideTouchable(false);
        initView();
    }

    public void enableForceUpdate() {
        mBtnClose.setVisibility(View.GONE);
        setCancelable(false);
        forceUpdate = true;
    }

    /**
     * Binding must come after inflation and before any setter, because the bound view fields stay
     * null until ButterKnife.bind runs.
     */
    void initView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_ph_update_window, null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
    }

    public void setAppVersion(String version) {
        mTvAppVersion.setText(version);
    }

    public void setAppSize(String size) {
        mTvAppSize.setText(size);
    }

    /**
     * For {"A","B"} the result is "1.A\n2.B". Each item gets its 1-based index, and the loop
     * breaks before adding a newline after the last item. A null or empty array shows a fixed
     * default text instead.
     */
    public void setUpdateContent(String[] updateContent) {
        if (null != updateContent && updateContent.length > 0) {
            StringBuffer contentBuffer = new StringBuffer();
            int num = updateContent.length;
            for (int i = 0; i < num; i++) {
                contentBuffer.append((i + 1) + "." + updateContent[i]);
                if (i == num - 1) {
                    break;
                }
                contentBuffer.append("\n");
            }
            mContent.setText(contentBuffer.toString());
        } else {
            mContent.setText("新版本特性\n" + "1.一些关于用户体验的常规更新.");
        }
    }

    @OnClick(R.id.pop_update_notification_btn_close)
    public void closeUpdateNotification(View view) {
        if (null != closeListener) {
            closeListener.onClose();
        }
    }

    @OnClick(R.id.pop_update_notification_btn_commit)
    public void commitUpdateNotification(View view) {
        if (null != commitListener) {
            commitListener.onCommit();
        }
    }

    /**
     * 下载完成后调用安装功能
     */
    @OnClick(R.id.progress_bar_update)
    public void installApk() {
        // Progress must be exactly 100. At 99, or while no install listener is set, the tap does
        // nothing.
        if (mUpdateProgress.getProgress() == 100 && null != installListener) {
            installListener.onInstall();
        }
    }

    public void setCommitText(String text) {
        // A null text leaves the label that is currently shown.
        if (null != text && mBtnCommit != null) {
            mBtnCommit.setText(text);
        }
    }

    public void setCloseListener(CloseListener listener) {
        this.closeListener = listener;
    }

    public void setCommitListener(CommitListener listener){
        this.commitListener = listener;
    }

    public void setInstallListener(InstallListener listener){
        this.installListener = listener;
    }


    /**
     * Swaps the commit button for the progress bar. It does nothing if either view is not bound.
     */
    public void showProgress() {
        if (mUpdateProgress != null && mBtnCommit != null) {
            mBtnCommit.setVisibility(View.GONE);
            mUpdateProgress.setVisibility(View.VISIBLE);
        }
    }

    public interface CloseListener {
        void onClose();
    }

    public interface CommitListener{
        void onCommit();
    }

    public interface InstallListener{
        void onInstall();
    }
}

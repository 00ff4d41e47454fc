/*
 * Wires a QltActivity to its inflated layout. The constructor looks up the three check-box images
 * and stores them straight into the activity's fields. It then attaches a click listener to each
 * of the three text rows and to the toolbar arrow. The rows all lead to the activity's onClick and
 * the arrow to onBack, each through ButterKnife's DebouncingOnClickListener, which drops rapid
 * repeat clicks. unbind undoes both halves and may run only once.
 */
package com.ku.lan.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class QltActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses that as its already-unbound marker.
     */
    private QltActivity target;

    /**
     * The clicked views are kept only so unbind can detach their listeners.
     */
    private View sdTextView;

    private View hdTextView;

    private View shdTextView;

    private View backArrowView;

    @UiThread
    public QltActivity_ViewBinding(final QltActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class; the quoted text names the field in that error.
        target.mSD_Box = Utils.findRequiredViewAsType(source, R.id.sd_check_box, "field 'mSD_Box'", ImageView.class);
        target.mHD_Box = Utils.findRequiredViewAsType(source, R.id.hd_check_box, "field 'mHD_Box'", ImageView.class);
        target.mSHD_Box = Utils.findRequiredViewAsType(source, R.id.shd_check_box, "field 'mSHD_Box'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.sd_text, "method 'onClick'");
        sdTextView = view;
        // Each listener ignores the binding argument and keeps only the activity.
        view.setOnClickListener(new SdTextClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.hd_text, "method 'onClick'");
        hdTextView = view;
        view.setOnClickListener(new HdTextClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.shd_text, "method 'onClick'");
        shdTextView = view;
        view.setOnClickListener(new ShdTextClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tool_bar_arrow, "method 'onBack'");
        backArrowView = view;
        view.setOnClickListener(new BackArrowClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        QltActivity target = this.target;
        // A second unbind fails here instead of touching views that are already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSD_Box = null;
        target.mHD_Box = null;
        target.mSHD_Box = null;

        // Listeners are detached before the references are dropped, so the views stop holding the
        // activity through them.
        sdTextView.setOnClickListener(null);
        sdTextView = null;
        hdTextView.setOnClickListener(null);
        hdTextView = null;
        shdTextView.setOnClickListener(null);
        shdTextView = null;
        backArrowView.setOnClickListener(null);
        backArrowView = null;
    }

    static class SdTextClickListener extends DebouncingOnClickListener {
        private final QltActivity target;

        SdTextClickListener(QltActivity_ViewBinding binding, QltActivity target) {
            this.target = target;
        }

        @Override
        public void doClick(View p0) {
            // All three text rows share this one handler, so the activity has to tell them apart
            // by the View it receives.
            target.onClick(p0);
        }
    }

    static class HdTextClickListener extends DebouncingOnClickListener {
        private final QltActivity target;

        HdTextClickListener(QltActivity_ViewBinding binding, QltActivity target) {
            this.target = target;
        }

        @Override
        public void doClick(View p0) {
            target.onClick(p0);
        }
    }

    static class ShdTextClickListener extends DebouncingOnClickListener {
        private final QltActivity target;

        ShdTextClickListener(QltActivity_ViewBinding binding, QltActivity target) {
            this.target = target;
        }

        @Override
        public void doClick(View p0) {
            target.onClick(p0);
        }
    }

    static class BackArrowClickListener extends DebouncingOnClickListener {
        private final QltActivity target;

        BackArrowClickListener(QltActivity_ViewBinding binding, QltActivity target) {
            this.target = target;
        }

        @Override
        public void doClick(View p0) {
            target.onBack(p0);
        }
    }
}

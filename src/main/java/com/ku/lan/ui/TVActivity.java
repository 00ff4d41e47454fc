/*
 * Hosts a LiveFragment inside the movie layout container with the toolbar layout hidden. It
 * records an analytics event each time the activity is created.
 */
package com.ku.lan.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ku.lan.R;
import com.ku.lan.ui.fragment.LiveFragment;
import com.umeng.analytics.MobclickAgent;

public class TVActivity extends AppCompatActivity {
    @BindView(R.id.tool_bar_layout)
    RelativeLayout layout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.man_movie_layout);
        // Binding must come before the next line, or layout would still be null.
        ButterKnife.bind(this);
        layout.setVisibility(View.GONE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // After recreation the fragment manager restores the earlier LiveFragment itself, so
        // adding only on first creation avoids a second stacked copy.
        if (savedInstanceState == null) {
            transaction.add(R.id.man_movie_layout, new LiveFragment());
        }
        // Commits even when the transaction is empty on recreation; allowing state loss keeps the
        // commit from throwing if state was already saved.
        transaction.commitAllowingStateLoss();
        // Sent on every onCreate, including recreations after a configuration change.
        MobclickAgent.onEvent(this, "rec_fls_viable");
    }
}

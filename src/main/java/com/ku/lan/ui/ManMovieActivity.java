/*
 * Shows a page that hosts a HomePagerFragment for a column named in the launching intent, with a
 * toolbar title also taken from the intent. onCreate reads the extras, records a category
 * statistic for four known titles, sets the title, adds the fragment on first creation only and
 * logs a Umeng event keyed by column. The toolbar arrow leads to normal back navigation.
 */
package com.ku.lan.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ku.lan.R;
import com.ku.lan.manager.StatManager;
import com.ku.lan.ui.fragment.HomePagerFragment;
import com.umeng.analytics.MobclickAgent;

public class ManMovieActivity extends AppCompatActivity {


    /**
     * Both stay null when the intent has no "col" extra, because the title is read only alongside
     * it.
     */
    private String column;
    private String title;

    @BindView(R.id.tv_web_title)
    TextView mTitleView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.man_movie_layout);
        ButterKnife.bind(this);
        if (getIntent().hasExtra("col")) {
            column = getIntent().getStringExtra("col");
            title = getIntent().getStringExtra("title");
        }
        // Only these four exact titles send a category id; any other title sends nothing.
        if (!TextUtils.isEmpty(title)) {
            if ("男人影院".equals(title)) {
                StatManager.getInstance().trackCategory(5);
            } else if ("热门网剧".equals(title)) {
                StatManager.getInstance().trackCategory(6);
            } else if ("欧美大片".equals(title)) {
                StatManager.getInstance().trackCategory(8);
            } else if ("高清影院".equals(title)) {
                StatManager.getInstance().trackCategory(11);
            }
        }

        // Falls back to the app's main name when no title was passed.
        mTitleView.setText(TextUtils.isEmpty(title) ? getString(R.string.app_main_name) : title);
        // After recreation the fragment manager restores the existing fragment, so adding again
        // would stack a second copy.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.man_movie_layout, HomePagerFragment.newInstance(0, "", "", "", column, "男人影院"));
            fragmentTransaction.commitAllowingStateLoss();
        }
        // With no "col" extra the concatenation yields an event name ending in "null".
        MobclickAgent.onEvent(this, "rec_movie_" + column);
    }

    @OnClick(R.id.tool_bar_arrow)
    void onBack(View view) {
        onBackPressed();
    }


}

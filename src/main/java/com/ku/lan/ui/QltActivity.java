/*
 * Lets the user pick a playback quality of SD, HD or SHD, stored in AppContext under the key
 * quality. A tap on one of the three text views writes the value. updateQualitySelection then
 * reads it back and marks the matching check box as selected, and it saves SD as the default when
 * nothing is stored.
 */
package com.ku.lan.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ku.lan.AppContext;
import com.ku.lan.R;

public class QltActivity extends BaseActivity {

    @BindView(R.id.sd_check_box)
    ImageView mSD_Box;

    @BindView(R.id.hd_check_box)
    ImageView mHD_Box;

    @BindView(R.id.shd_check_box)
    ImageView mSHD_Box;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_qulatiy_layout;
    }

    @Override
    protected void initViews() {
        updateQualitySelection();
    }

    /**
     * The value is written first, so the refresh that follows shows the new choice.
     */
    @OnClick({R.id.hd_text, R.id.sd_text, R.id.shd_text})
    void onClick(View v){
        switch(v.getId()){
            case R.id.hd_text:
                AppContext.putString("quality",  "HD");
                break;
            case R.id.sd_text:
                AppContext.putString("quality",  "SD");
                break;
            case R.id.shd_text:
                AppContext.putString("quality",  "SHD");
                break;
        }
        updateQualitySelection();
    }

    /**
     * A stored value other than SD, HD or SHD matches no case, so no box changes and nothing is
     * written.
     */
    private void updateQualitySelection(){
        String quality = AppContext.getString2("quality", null);
        if(TextUtils.isEmpty(quality)){
            // A missing or empty value counts as SD and is saved, so later reads find it.
            AppContext.putString("quality",  "SD");
            mSD_Box.setSelected(true);
            mHD_Box.setSelected(false);
            mSHD_Box.setSelected(false);
        }else {
            switch (quality) {
                case "SD":
                    AppContext.putString("quality",  "SD");
                    mSD_Box.setSelected(true);
                    mHD_Box.setSelected(false);
                    mSHD_Box.setSelected(false);
                    break;
                case "HD":
                    AppContext.putString("quality",  "HD");
                    mSD_Box.setSelected(false);
                    mHD_Box.setSelected(true);
                    mSHD_Box.setSelected(false);
                    break;
                case "SHD":
                    AppContext.putString("quality",  "SHD");
                    mSD_Box.setSelected(false);
                    mHD_Box.setSelected(false);
                    mSHD_Box.setSelected(true);
                    break;
            }
        }
    }

    @OnClick({R.id.tool_bar_arrow})
    void onBack(View v) {
        onBackPressed();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }
}

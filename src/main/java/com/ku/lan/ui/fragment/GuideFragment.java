/*
 * Shows one guide page: an image loaded with Glide from imageResId and, when the "isJump" argument
 * is true, a skip button. Tapping skip asks the hosting GuideActivity to check permissions and,
 * only if that returns true, opens MainActivity with no transition and finishes the guide.
 */
package com.ku.lan.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ku.lan.R;
import com.ku.lan.ui.GuideActivity;
import com.ku.lan.ui.MainActivity;

public class GuideFragment extends Fragment {
    @BindView(R.id.back_img)
    ImageView mImg;

    @BindView(R.id.iv_jump_btn)
    ImageView mJump;

    private int imageResId;
    private boolean showJump = false;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments showJump stays false and the skip button keeps the visibility the
        // layout gives it.
        if (getArguments() != null) {
            showJump = getArguments().getBoolean("isJump");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = LayoutInflater.from(container.getContext()).inflate(R.layout.fg_guid_layout, container, false);
        ButterKnife.bind(this, contentView);

        // A resource id of 0 or less skips the Glide load and leaves the image view as inflated.
        if (imageResId > 0) {
            Glide.with(this).load(imageResId).into(mImg);
        }

        if (showJump) {
            mJump.setVisibility(View.VISIBLE);
        }
        return contentView;
    }

    @OnClick(R.id.iv_jump_btn)
    void OnClick(View v) {
        // The host is cast to GuideActivity; when checkPermissions returns false the tap does
        // nothing here.
        if (((GuideActivity) getActivity()).checkPermissions()) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            getActivity().startActivity(intent);
            // Zero animations make the switch to MainActivity instant, and finish removes the
            // guide screen from the back stack.
            getActivity().overridePendingTransition(0, 0);
            getActivity().finish();
        }

    }

}

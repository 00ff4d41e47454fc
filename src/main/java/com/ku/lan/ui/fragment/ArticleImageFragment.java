/*
 * Shows one image page. A URL passed in the arguments is loaded into a zoomable photo view through
 * Glide, as an animated GIF when the URL ends in ".gif". A progress image spins until the load
 * listener reports success or failure. The spinner is a Handler that posts message 0 to itself;
 * the load callbacks and onDestroyView remove that message to stop it. The listener alone sets the
 * flag returned by isLoaded. Taps on the photo are passed to the host activity when it is a
 * BaseArticleActivity.
 */
package com.ku.lan.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RotateDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.js.movie.PhotoSource;
import com.ku.lan.R;
import com.ku.lan.ui.BaseArticleActivity;
import com.ku.lan.util.StringUtils;
import com.ku.lan.widget.CustomPhotoView;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ArticleImageFragment extends Fragment implements PhotoSource {
    @BindView(R.id.article_atlas_empty_layout)
    LinearLayout mEmptyLayout;
    @BindView(R.id.article_atlas_photo_view)
    public CustomPhotoView mPhotoView;
    @BindView(R.id.article_atlas_progress)
    ImageView mProgress;

    /**
     * Stays null when the arguments carry no "url" key; then no load starts, so neither listener
     * callback runs.
     */
    private String imageUrl;  //当前的图片URL
    private SpinnerHandler progressHandler;

    /**
     * False until onResourceReady runs, and set back to false by onException.
     */
    private boolean imageLoaded;  //该页的图片是否加载完成

    /**
     * The URL goes into the arguments Bundle rather than a field, so it is still there when the
     * framework recreates the fragment.
     */
    public static ArticleImageFragment newInstance(String url) {
        ArticleImageFragment fragment = new ArticleImageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override  //生命周期
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_article_atlas, container, false);
        // Must run before the photo view is used below, since the bound fields are null until
        // then.
        ButterKnife.bind(this, view);  //绑定所有声明的view到当前对象上
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("url"))
            this.imageUrl = arguments.getString("url");

        mPhotoView.setOnPhotoTapListener(new PhotoTapListener(mPhotoView));

        // The suffix test is case-sensitive, so a URL ending in ".GIF" is loaded as a still image.
        if (!StringUtils.isEmpty(imageUrl))
            if (imageUrl.endsWith(".gif")) //gif显示GIF
                Glide.with(this).load(imageUrl).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(new ImageLoadListener()).into(mPhotoView);
            else  //否则按普通图片显示
                Glide.with(this).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(new ImageLoadListener()).into(mPhotoView);

        // Runs after the load is requested. If the listener has already set mProgress to GONE, the
        // first message sees that and does not reschedule.
        showProgress();
        return view;
    }

    @Override  //获取该页的图片是否加载完成
    public boolean isLoaded() {
        return imageLoaded;
    }


    @Override
    public Bitmap getVisibleBitmap() {
        // Returns null before onCreateView has bound the view.
        return mPhotoView == null ? null : mPhotoView.getVisibleRectangleBitmap();
    }

    @Override
    public void onDestroyView() {
        // Stops the pending tick so the spinner chain ends with the view.
        if (progressHandler != null)
            progressHandler.removeMessages(0);
        super.onDestroyView();
    }

    /**
     * Each message moves the drawable level forward by 60 out of 10000 and posts the next tick 20
     * ms later. For example, 9980 + 60 = 10040 wraps to 40, and one full turn takes about 167
     * ticks, or 3.3 s. The chain stops once mProgress is hidden or its drawable is not a
     * RotateDrawable.
     */
    private class SpinnerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mProgress != null && mProgress.getVisibility() == View.VISIBLE) {
                Drawable drawable = mProgress.getDrawable();
                if (drawable != null && (drawable instanceof RotateDrawable)) {
                    int level = drawable.getLevel();
                    level += 60;
                    if (level >= 10000) {
                        level = level - 10000;
                    }
                    drawable.setLevel(level);
                    sendEmptyMessageDelayed(0, 20);
                }
            }
        }
    }

    private void showProgress() {
        if (progressHandler == null)
            progressHandler = new SpinnerHandler();

        // Clears any queued tick first, so repeated calls do not run two chains at double speed.
        progressHandler.removeMessages(0);
        progressHandler.sendEmptyMessage(0);
    }

    private class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
        View view;

        public PhotoTapListener(CustomPhotoView view) {
            this.view = view;
        }

        /**
         * Does nothing when the fragment is detached (getContext is null) or when the host is
         * another kind of activity.
         */
        @Override
        public void onPhotoTap(View view, float x, float y) {
            //点击图片事件
            if (getContext() != null && getContext() instanceof BaseArticleActivity) {
                BaseArticleActivity activity = (BaseArticleActivity) getContext();
                activity.onPhotoTapListener(view);
            }
        }
    }

    /**
     * Both callbacks return false, so Glide still puts the result or the error into the target
     * after the flag and visibility are updated.
     */
    private class ImageLoadListener implements RequestListener {

        @Override  //加载失败
        public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
            if (progressHandler != null)
                progressHandler.removeMessages(0);

            // On failure the empty layout replaces the spinner.
            mEmptyLayout.setVisibility(View.VISIBLE);
            mProgress.setVisibility(View.GONE);
            imageLoaded = false;
            return false;
        }

        @Override //图片加载成功
        public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
            if (progressHandler != null)
                progressHandler.removeMessages(0);

            mEmptyLayout.setVisibility(View.GONE);
            mProgress.setVisibility(View.GONE);
            imageLoaded = true;
            return false;
        }
    }
}

/*
 * One Robolectric test of Banner: a recording image loader captures every image the banner loads,
 * a page listener records each page change, and the main looper's clock is advanced by hand to
 * drive auto-play, then stopping it, then a tap.
 */
package com.youth.banner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoaderInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    private static void wait(int millis) {
        // Advances the main looper's clock and runs tasks that fall due, which is how the banner's
        // timed page turns run here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void loadsEachImageThenTurnsPagesRoundAndReportsTheTappedImage() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Banner banner = new Banner(activity);
        activity.setContentView(banner);
        // Insertion-ordered, so its keys list the paths in the order they were first loaded.
        Map<Object, ImageView> loaded = new LinkedHashMap<>();
        banner.setImageLoader(new ImageLoaderInterface<ImageView>() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                loaded.put(path, imageView);
            }

            @Override
            public ImageView createImageView(Context context) {
                return new ImageView(context);
            }
        });
        List<Integer> selected = new ArrayList<>();
        banner.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected.add(position);
            }
        });
        // Stays -1 until a tap is reported.
        int[] tapped = {-1};
        banner.setOnBannerListener((view, position) -> tapped[0] = position);
        banner.setBannerStyle(5);
        banner.setImages(Arrays.asList("u0", "u1", "u2"));
        banner.setBannerTitles(Arrays.asList("t0", "t1", "t2"));
        banner.start();
        wait(100);

        assertEquals(Arrays.asList("u0", "u1", "u2"), new ArrayList<>(loaded.keySet()));
        // Each 2000ms step is expected to turn one page: to 1, to 2, then round to 0.
        wait(2000);
        wait(2000);
        wait(2000);
        assertEquals(Arrays.asList(1, 2, 0), selected);

        banner.stopAutoPlay();
        // With auto-play stopped, another 4000ms must add no page change.
        wait(4000);
        assertEquals(3, selected.size());

        loaded.get("u2").performClick();
        assertEquals(2, tapped[0]);
    }
}

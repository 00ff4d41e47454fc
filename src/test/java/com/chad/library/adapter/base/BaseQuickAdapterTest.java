package com.chad.library.adapter.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BaseQuickAdapterTest {

    static class TextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        TextAdapter() {
            super(android.R.layout.simple_list_item_1);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(android.R.id.text1, item);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bindsRowsAndAsksForEachNextPageOnceWhenTheEndShows() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        TextAdapter adapter = new TextAdapter();
        int[] requests = {0};
        adapter.setOnLoadMoreListener(() -> requests[0]++, list);
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.setNewData(new ArrayList<>(Arrays.asList("a", "b")));
        idle();

        // two rows and the load-more row, which asked for page 2 once
        assertEquals(3, adapter.getItemCount());
        TextView second = list.findViewHolderForAdapterPosition(1).itemView.findViewById(android.R.id.text1);
        assertEquals("b", second.getText().toString());
        assertEquals(1, requests[0]);
        list.requestLayout();
        idle();
        assertEquals(1, requests[0]);

        // page 2 arrives; the load-more row shows again and asks for page 3
        adapter.addData(Collections.singletonList("c"));
        adapter.loadMoreComplete();
        idle();
        assertEquals(4, adapter.getItemCount());
        assertEquals(2, requests[0]);

        // a failed page asks again only when its row is tapped
        adapter.loadMoreFail();
        idle();
        assertEquals(2, requests[0]);
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        idle();
        assertEquals(3, requests[0]);

        // no more pages: the row goes away
        adapter.loadMoreEnd(true);
        idle();
        assertEquals(3, adapter.getItemCount());
    }
}

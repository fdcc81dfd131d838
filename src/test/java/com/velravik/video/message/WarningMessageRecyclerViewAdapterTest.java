package com.velravik.video.message;

import static org.junit.Assert.assertArrayEquals;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.velravik.video.message.model.WarningMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The device's alarm message list: a further page of messages is appended before the footer row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WarningMessageRecyclerViewAdapterTest {

    @Test
    public void nextPageIsInsertedBeforeTheFooter() {
        WarningMessageRecyclerViewAdapter adapter = new WarningMessageRecyclerViewAdapter(RuntimeEnvironment.getApplication());
        adapter.setDataSet(new ArrayList<>(Collections.singletonList(new WarningMessage("1"))));
        int[] inserted = new int[2];
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] = positionStart;
                inserted[1] = itemCount;
            }
        });
        adapter.insertItemsFromTail(new ArrayList<>(Collections.singletonList(new WarningMessage("2"))));
        assertArrayEquals(new int[]{1, 1}, inserted);
    }
}

/*
 * Holds the bubble groups for one data source, starting an asynchronous load in its constructor
 * and reporting the number of groups through CountCallback once the load finishes.
 */
package com.pribelio.alglib;

import java.util.ArrayList;
import java.util.List;

import bubbles.BubbleGroup;
import bubbles.DataCenter;

public class DataSet {

    public CountCallback callback;
    public String dataUrl;
    public int count;

    /**
     * Filled on the loader thread; it stays empty, and size() returns 0, until the load calls
     * back.
     */
    public List<BubbleGroup> groups = new ArrayList<>();

    public DataSet (String url, CountCallback cb) {
        dataUrl = url;
        callback = cb;
        load();
    }

    public int size () {
        return count;
    }

    public void load () {
        new DataLoader().start(dataUrl, new DataLoader.LoadCallback() {
            @Override
            public void onLoaded(int errcode, List<BubbleGroup> list) {
                // The list goes through both DataCenter passes whatever the error code, so a
                // failed load stores an empty or partial list.
                DataCenter.getInstance().preprocessGroups(list);
                DataCenter.getInstance().processGroups(list);
                groups.clear();
                groups.addAll(list);
                count = list.size();
                callback.onCount(count);
            }
        });
    }

    public interface CountCallback {
        void onCount (int count);
    }
}

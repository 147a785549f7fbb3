/*
 * Loads bubble groups from an HTTP address or a local file path on a background thread and hands
 * them to a callback. start stores the path and callback in fields, then runs loadHttp when the
 * path begins with "http" and loadFile otherwise. Both parse the source line by line into
 * BubbleGroup objects. They report errcode 0 with the full list, or 2 with whatever groups were
 * parsed before the failure. The callback runs on the loader thread, not on the caller's.
 */
package com.pribelio.alglib;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import bubbles.Bubble;
import bubbles.BubbleGroup;

public class DataLoader {

    public String url = "";
    public LoadCallback callback;
    /**
     * Thread of the most recent load; start does nothing further while it is still alive.
     */
    public Thread thread;

    public interface LoadCallback {
        /**
         * errcode
         * 0: normal
         * 2: others
         * @param errcode error code
         * @param list data
         */
        void onLoaded (int errcode, List<BubbleGroup> list);
    }


    public void loadHttp () {
        List<BubbleGroup> ret = new ArrayList<>();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("GET");
            // Only the connect timeout is set; reading the body has no timeout here.
            conn.setConnectTimeout(6 * 1000);
            conn.connect();
            int code = conn.getResponseCode();
            // Status 200, or 206 for a partial answer, counts as success. Any other status reports
            // errcode 2 with an empty list.
            if (code == 200 || code == 206) {
                InputStream is = conn.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    // Fields are separated by single spaces: group id, bubble count, then five
                    // fields per bubble. Example: "3 2 a 1 2 3 4 b 5 6 7 8" gives group 3 with two
                    // bubbles whose fields start at offsets 2 and 7.
                    String[] arg = line.split(" ");
                    int groupId = Integer.parseInt(arg[0]);
                    int count = 0;
                    // A line with group id 0 becomes an empty group and needs no count field.
                    if (groupId != 0) {
                        count = Integer.parseInt(arg[1]);
                    }
                    BubbleGroup group = new BubbleGroup(groupId, count);
                    for (int i = 0; i < count; i++) {
                        int offset = i * 5 + 2; //0g,1c,2-6
                        // The first field of each bubble stays text and the other four are parsed
                        // as integers; a line with too few fields throws and ends the load.
                        Bubble bubble = new Bubble(arg[offset], Integer.parseInt(arg[offset + 1]), Integer.parseInt(arg[offset + 2]), Integer.parseInt(arg[offset + 3]), Integer.parseInt(arg[offset + 4]));
                        group.bubbles.add(bubble);
                    }
                    ret.add(group);
                }
                is.close();
                conn.disconnect();
                callback.onLoaded(0, ret);
                return;
            }
            callback.onLoaded(2, ret);
        } catch (Exception e) {
            callback.onLoaded(2, ret);
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    public void loadFile () {
        List<BubbleGroup> ret = new ArrayList<>();
        FileInputStream is = null;
        try {
            File file = new File(url);
            // A missing file reports errcode 2 with an empty list.
            if (file.exists()) {
                is = new FileInputStream(file);
                BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    String[] arg = line.split(" ");
                    int groupId = Integer.parseInt(arg[0]);
                    int count = 0;
                    if (groupId != 0) {
                        count = Integer.parseInt(arg[1]);
                    }
                    BubbleGroup group = new BubbleGroup(groupId, count);
                    for (int i = 0; i < count; i++) {
                        int offset = i * 5 + 2; //0g,1c,2-6
                        Bubble bubble = new Bubble(arg[offset], Integer.parseInt(arg[offset + 1]), Integer.parseInt(arg[offset + 2]), Integer.parseInt(arg[offset + 3]), Integer.parseInt(arg[offset + 4]));
                        group.bubbles.add(bubble);
                    }
                    ret.add(group);
                }
                is.close();
                callback.onLoaded(0, ret);
                return;
            }
            callback.onLoaded(2, ret);
        } catch (Exception e) {
            callback.onLoaded(2, ret);
        } finally {
            // Closes the stream on every path; FileInputStream tolerates a second close after a
            // successful read, and errors here are ignored.
            try {
                if (is != null) is.close();
            } catch (IOException ignored) {
            }
        }
    }

    public void start(final String file, LoadCallback cb) {
        // These fields are overwritten even when the check below returns early, so a load already
        // running reports through the newest callback.
        url = file;
        callback = cb;
        if (thread != null && thread.isAlive()) return;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The branch is chosen from the argument, while the load methods read the url
                // field.
                if (file.substring(0, 4).equals("http")) { //start with http
                    loadHttp();
                } else {
                    loadFile();
                }
            }
        });
        thread.start();
    }
}

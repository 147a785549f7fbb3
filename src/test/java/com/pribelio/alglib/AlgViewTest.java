/*
 * Robolectric tests for DataSet loading and AlgView drawing: each test writes bubble data to a
 * temporary file or serves it from a local HTTP server, loads it with setDataUrl and waits for its
 * callback, then sets a playback position and records what onDraw draws on a RecordingCanvas.
 * newView sets max 1, rate 0.5 and a 4 by 4 bitmap for all three bubble images, and the shown
 * tests pick the group at position divided by rate.
 */
package com.pribelio.alglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Bubble groups loaded by DataSet and drawn by AlgView for a playback time. */
@RunWith(RobolectricTestRunner.class)
public class AlgViewTest {

    /** Ids out of order and id 2 skipped. */
    private static final String DATA = "0\n3 2 X 10 20 30 500 Y 40 50 60 300\n1 1 AB12345 100 200 300 100\n";

    /**
     * Gives each test its own folder, deleted afterwards, so the tests that each create
     * bubbles.txt don't collide.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Keeps the texts drawn and the boxes of the bitmaps. */
    static class RecordingCanvas extends Canvas {
        final List<String> texts = new ArrayList<>();
        final List<Rect> boxes = new ArrayList<>();

        /**
         * Copies dst so a later change to the caller's Rect can't alter what was recorded; only
         * this drawBitmap overload and this drawText overload are recorded.
         */
        @Override
        public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
            boxes.add(new Rect(dst));
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
        }
    }

    /**
     * Blocks until setDataUrl's callback reports the group count and fails after 10 seconds; the
     * one-element array lets the lambda hand the count back, and -1 remains only if the callback
     * never ran.
     */
    private static int load(final AlgView view, final String url) throws InterruptedException {
        final CountDownLatch loaded = new CountDownLatch(1);
        final int[] count = {-1};
        view.setDataUrl(url, c -> {
            count[0] = c;
            loaded.countDown();
        });
        assertTrue(loaded.await(10, TimeUnit.SECONDS));
        return count[0];
    }

    /**
     * Sets the position, then draws once and returns the texts in draw order.
     */
    private static List<String> drawAt(final AlgView view, final float second) {
        view.setPosition(second);
        final RecordingCanvas canvas = new RecordingCanvas();
        view.onDraw(canvas);
        return canvas.texts;
    }

    private AlgView newView() {
        final AlgView view = new AlgView(RuntimeEnvironment.getApplication());
        final Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        view.setBubble(bitmap, bitmap, bitmap);
        view.setMax(1f);
        view.setRate(0.5f);
        return view;
    }

    @Test
    public void drawsTheGroupOfATimeAndNothingPastTheEnd() throws Exception {
        final File file = folder.newFile("bubbles.txt");
        Files.write(file.toPath(), DATA.getBytes(StandardCharsets.UTF_8));
        final AlgView view = newView();
        assertEquals("groups 0 to 3", 4, load(view, file.getPath()));

        // Worked example: 0.5 over rate 0.5 is group 1, 1.5 is group 3, and 2.0 is group 4, past
        // the last group, so nothing is drawn.
        assertEquals(List.of("AB12345"), drawAt(view, 0.5f));
        assertEquals(List.of("X", "Y"), drawAt(view, 1.5f));
        assertEquals(List.of(), drawAt(view, 2.0f));
    }

    @Test
    public void bubbleBoxesFollowTheHeightBands() throws Exception {
        final File file = folder.newFile("bubbles.txt");
        Files.write(file.toPath(), DATA.getBytes(StandardCharsets.UTF_8));
        final AlgView view = newView();
        load(view, file.getPath());
        view.setPosition(1.5f);
        final RecordingCanvas canvas = new RecordingCanvas();
        view.onDraw(canvas);
        // X: height 500, large band: r 250, centre 25, box 150 tall ending at y 20 + 50.
        // Y: height 300, medium band: r 150, centre 70, box 90 tall ending at 50 + 30.
        assertEquals(List.of(new Rect(-225, 0, 275, 150), new Rect(-80, 0, 220, 90)), canvas.boxes);
    }

    @Test
    public void emptyGroupsKeepTheLastBubblesUpToFourTimes() throws Exception {
        final File file = folder.newFile("bubbles.txt");
        // Groups 1 and 7 with groups 2 to 6 empty; at rate 1 each second equals the group id.
        Files.write(file.toPath(), "1 1 A 0 0 10 10\n7 1 B 0 0 10 10\n".getBytes(StandardCharsets.UTF_8));
        final AlgView view = newView();
        view.setRate(1f);
        load(view, file.getPath());
        assertEquals(List.of("A"), drawAt(view, 1));
        // Seconds 2 to 5 land on empty groups 2 to 5, and zeroCount climbs from 1 to 4, the span
        // over which the last bubbles are kept.
        for (int second = 2; second <= 5; second++) {
            view.setPosition(second);
            assertEquals(second - 1, view.zeroCount);
        }
        view.setPosition(6);
        assertEquals("the fifth empty group is drawn", 0, view.zeroCount);
    }

    @Test
    public void missingFileGivesAnEmptySet() throws Exception {
        final AlgView view = newView();
        // A path to a file that doesn't exist still calls back, with 0 groups, and drawing then
        // shows nothing.
        assertEquals(0, load(view, new File(folder.getRoot(), "none.txt").getPath()));
        assertEquals(List.of(), drawAt(view, 0));
    }

    @Test
    public void httpLoadsFromAnOkOrPartialAnswerOnly() throws Exception {
        // status is a one-element array so the handler lambda reads whatever the test last set;
        // port 0 lets the system choose a free port, read back through getAddress.
        final int[] status = {200};
        final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/bubbles", exchange -> {
            final byte[] body = DATA.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status[0], body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            final String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/bubbles";
            final AlgView view = newView();
            assertEquals(4, load(view, url));
            assertEquals(List.of("X", "Y"), drawAt(view, 1.5f));
            // Status 206 loads all 4 groups like 200, while 404 gives 0 even though the handler
            // still sends the same body.
            status[0] = 206;
            assertEquals(4, load(view, url));
            status[0] = 404;
            assertEquals(0, load(view, url));
        } finally {
            // Runs in finally so the server stops and frees its port even when an assertion fails.
            server.stop(0);
        }
    }
}

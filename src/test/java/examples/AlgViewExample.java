/*
 * A README example: it writes a three-line bubble data file, gives it to AlgView with three solid
 * bitmaps, waits on a latch until the asynchronous load reports its group count, then sets a
 * playback position and draws one frame into a bitmap. It prints the group chosen and one pixel of
 * that frame. Drawing must come after the load, because the position picks from the loaded groups.
 * NATIVE graphics mode makes Robolectric rasterise the canvas for real, so getPixel returns drawn
 * colours.
 */
package examples;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.pribelio.alglib.AlgView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** README example: AlgView draws the bubbles of a playback time from a data file. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlgViewExample {

    /**
     * An 8 by 8 bitmap of one colour, so each bubble image shows up in the sampled pixel only by
     * its colour.
     */
    private static Bitmap solid(final int color) {
        final Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void drawBubblesAtATime() throws Exception {
        // Lines "id count text x y w h ...": one group per half second here, group 2 skipped.
        final File data = File.createTempFile("bubbles", ".txt");
        Files.write(data.toPath(), "0\n1 1 B123456 100 600 300 200\n3 2 A1 200 400 200 480 C2 800 500 240 300\n"
                .getBytes(StandardCharsets.UTF_8));

        final AlgView view = new AlgView(RuntimeEnvironment.getApplication());
        view.setBubble(solid(Color.BLUE), solid(Color.RED), solid(Color.GREEN));
        view.setMax(2f);   // the data is twice the canvas's size
        // With one group per half second, position 1.5 s is the third half-second, group 3. It is
        // the only group with two bubbles, which the println needs for bubbles.get(1).
        view.setRate(0.5f);
        final CountDownLatch loaded = new CountDownLatch(1);
        view.setDataUrl(data.getPath(), count -> {
            System.out.println("loaded " + count + " groups");
            loaded.countDown();
        });
        // Waits at most ten seconds and does not check whether the latch was released.
        loaded.await(10, TimeUnit.SECONDS);

        view.setPosition(1.5f);
        final Bitmap frame = Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);
        // onDraw is called directly on a Canvas wrapping the 640 by 360 frame, so no view layout
        // or window is involved.
        view.onDraw(new Canvas(frame));
        System.out.println("at 1.5 s: group " + view.group.id + " with " + view.group.count + " bubbles, "
                + view.group.bubbles.get(0).text + " and " + view.group.bubbles.get(1).text
                + "; pixel (150, 190), inside A1's large bubble: #" + Integer.toHexString(frame.getPixel(150, 190)));
        data.delete();
    }
}

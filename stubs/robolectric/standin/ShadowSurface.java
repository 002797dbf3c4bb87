/*
 * Stand-in for the device's display surface: Robolectric's SurfaceView holder knows no frame, so
 * this one keeps the size the surface last changed to, as a real holder's frame does. Buffer
 * stands in for a TextureView's surface (Robolectric's can't be locked): a display-sized buffer
 * that keeps its pixels outside the locked region, as a real one does, and is shown when posted.
 */
package standin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(SurfaceView.class)
public class ShadowSurface extends ShadowSurfaceView {

    private final Holder holder = new Holder();

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }

    @Override
    public FakeSurfaceHolder getFakeSurfaceHolder() {
        return holder;
    }

    public static class Holder extends FakeSurfaceHolder {
        private final Rect frame = new Rect();

        @Override
        public void emitSurfaceChanged(int format, int width, int height) {
            frame.set(0, 0, width, height);
            super.emitSurfaceChanged(format, width, height);
        }

        @Override
        public Rect getSurfaceFrame() {
            return new Rect(frame);
        }
    }

    @Implements(Surface.class)
    public static class Buffer {
        /** What the display shows: the buffer last posted. */
        public static Bitmap shown;
        private Bitmap pixels;

        @Implementation
        protected Canvas lockCanvas(Rect dirty) {
            if (pixels == null) {
                DisplayMetrics dm = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
                pixels = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(pixels);
            if (dirty != null) canvas.clipRect(dirty);
            return canvas;
        }

        @Implementation
        protected void unlockCanvasAndPost(Canvas canvas) {
            shown = pixels;
        }

        @Resetter
        public static void reset() {
            shown = null;
        }
    }
}

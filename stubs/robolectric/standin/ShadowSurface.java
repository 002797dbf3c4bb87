/*
 * Stand-in for the device's display surface: Robolectric's SurfaceView holder knows no frame, so
 * this one keeps the size the surface last changed to, as a real holder's frame does.
 */
package standin;

import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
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
}

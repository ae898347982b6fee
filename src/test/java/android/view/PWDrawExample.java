/*
 * Runs the caller's side end to end under Robolectric. It builds a view root on the default
 * display and registers a creator that hands every view an interface over one float bitmap. It
 * then attaches a line handler, feeds it two linked points and clears the resulting dirty rect
 * from that bitmap.
 */
package android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.display.DisplayManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/*
 * The caller's part, run under Robolectric: mvn -B test -Dtest=PWDrawExample
 */
@RunWith(RobolectricTestRunner.class)
public class PWDrawExample {
	// a line handler that draws nothing itself
	static class LineHandler extends PWDrawObjectHandler {
		LineHandler() { super(DRAW_OBJ_LINE, DRAWOBJ_FLAG_RESETPOINTS | DRAWOBJ_FLAG_PREPARE_HOSTPW); }
		@Override
		public int drawPoints(Canvas hostCanvas, PWInputPoint prevPoint, PWInputPoint curPoint, RectArray dirtyRects, Paint drawPaint) {
			// Adds the point's dirty rect and asks for a float redraw when one was added;
			// hostCanvas and drawPaint go unused, so the calls below pass a null paint.
			return getDrawPointRects(curPoint, dirtyRects) > 0 ? DRAWOBJ_RET_DRAWFLOAT : DRAWOBJ_RET_NODRAW;
		}
		@Override
		public void getDrawAffectRect(PWInputPoint startPoint, PWInputPoint curPoint, Rect outDirtyRect) {
			getPointsRect(curPoint, outDirtyRect);
		}
	}

	@Test
	public void run() {
		Context context = RuntimeEnvironment.getApplication();
		Display display = context.getSystemService(DisplayManager.class).getDisplay(Display.DEFAULT_DISPLAY);
		ViewRootImpl vri = VriFactory.createVriInstance(context, display);
		System.out.println("view root on display " + vri.getDisplayId());

		// every view gets an interface over its own float bitmap
		Bitmap floatBmp = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		floatBmp.eraseColor(Color.BLACK);
		Canvas floatCanvas = new Canvas(floatBmp);
		// The creator ignores hostView, so every view shares floatCanvas and its bitmap.
		VriFactory.registerCreatePWInterface(hostView -> new EinkPWInterface() {
			public int getPenType() { return 1; }
			public Canvas getFloatBitmapCanvas() { return floatCanvas; }
		});

		PWDrawObjectHandler handler = new LineHandler();
		handler.setPWInterface(VriFactory.getViewPWInterface(new View(context)));
		handler.setPenType(handler.getInterfacePenType());
		System.out.println(handler);

		// Dirty rects follow the radius: first gives (97,47,103,53), and second joins that with
		// its own (117,57,123,63), giving (97,47,123,63), as the handler test checks for a similar
		// pair.
		PWInputPoint first = new PWInputPoint(100, 50, 3, null);
		PWInputPoint second = new PWInputPoint(120, 60, 3, first);
		RectArray dirtyRects = new RectArray();
		handler.drawPoints(floatCanvas, null, first, dirtyRects, null);
		handler.drawPoints(floatCanvas, first, second, dirtyRects, null);
		System.out.println("dirty rects " + dirtyRects);

		// Index 1 is the two-point rect, so (110,55) inside it is expected to become transparent
		// while (0,0) outside stays black.
		handler.clearFloatBmpRect(dirtyRects.get(1));
		System.out.printf("pixel (110,55) after clear: %08x, (0,0): %08x%n", floatBmp.getPixel(110, 55), floatBmp.getPixel(0, 0));
	}
}

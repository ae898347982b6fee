/*
 * Tests the shared helpers of PWDrawObjectHandler through a stub line handler whose drawing
 * methods do nothing. It covers type labels, toString, dirty rects built from linked points, the
 * redo-only repaint rule, and float-bitmap access through an injected interface.
 */
package android.view;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PWDrawObjectHandlerTest {
	static class LineHandler extends PWDrawObjectHandler {
		LineHandler(int objType, int objFlag) { super(objType, objFlag); }
		@Override
		public int drawPoints(Canvas hostCanvas, PWInputPoint prevPoint, PWInputPoint curPoint, RectArray dirtyRects, Paint drawPaint) {
			return DRAWOBJ_RET_NODRAW;
		}
		@Override
		public void getDrawAffectRect(PWInputPoint startPoint, PWInputPoint curPoint, Rect outDirtyRect) { }
	}

	/**
	 * Builds a fixed interface so each test controls the pen type and whether a float canvas
	 * exists.
	 */
	static EinkPWInterface pwInterface(int penType, Canvas canvas) {
		return new EinkPWInterface() {
			public int getPenType() { return penType; }
			public Canvas getFloatBitmapCanvas() { return canvas; }
		};
	}

	/**
	 * JUnit builds a fresh test object for each test, so pen type, action and interface set in one
	 * test don't carry over; flags 0x3 appear in toString as hex.
	 */
	PWDrawObjectHandler mHandler = new LineHandler(PWDrawObjectHandler.DRAW_OBJ_LINE, 0x3);

	@Test
	public void objTypeString() {
		assertEquals("PW_OBJ_CIRCLE", PWDrawObjectHandler.getObjTypeString(PWDrawObjectHandler.DRAW_OBJ_CIRCLE));
		assertEquals("DRAW_OBJ_RANDOM_PEN", PWDrawObjectHandler.getObjTypeString(PWDrawObjectHandler.DRAW_OBJ_RANDOM));
		// Any type above DRAW_OBJ_MAX falls back to the unknown label.
		assertEquals("PW_OJB_UNKNOW", PWDrawObjectHandler.getObjTypeString(PWDrawObjectHandler.DRAW_OBJ_MAX + 1));
	}

	@Test
	public void toStringNamesTypeFlagsAndPen() {
		mHandler.setPenType(7);
		assertEquals("ObjectHandle(PW_OBJ_LINE-0x3 " + EinkPWInterface.getPenTypeString(7) + ")", mHandler.toString());
	}

	@Test
	public void drawPointRects() {
		PWInputPoint first = new PWInputPoint(100, 50, 3, null);
		PWInputPoint second = new PWInputPoint(110, 40, 2, first);
		RectArray rects = new RectArray();
		// Each call adds one rect. A lone point gives its box x±r, y±r, so (100,50) with r 3 is
		// (97,47,103,53). A point with a predecessor gives the union with the predecessor's box,
		// so (108,38,112,42) joined with it is (97,38,112,53).
		assertEquals(1, mHandler.getDrawPointRects(first, rects));
		assertEquals(1, mHandler.getDrawPointRects(second, rects));
		assertEquals(new Rect(97, 47, 103, 53), rects.get(0));
		assertEquals(new Rect(97, 38, 112, 53), rects.get(1));
	}

	@Test
	public void drawPointRectsWithoutArrayAddsNothing() {
		assertEquals(0, mHandler.getDrawPointRects(new PWInputPoint(1, 1, 1, null), null));
	}

	@Test
	public void repaintOnlyOnRedo() {
		// The default action and UNDO both report no repaint; only REDO does.
		assertFalse(mHandler.isRepaint(null, null));
		mHandler.setDrawObjectAction(PWDrawObjectHandler.DRAWOBJ_ACTION_UNDO);
		assertFalse(mHandler.isRepaint(null, null));
		mHandler.setDrawObjectAction(PWDrawObjectHandler.DRAWOBJ_ACTION_REDO);
		assertTrue(mHandler.isRepaint(null, null));
	}

	@Test
	public void pwInterface() {
		Canvas canvas = new Canvas();
		mHandler.setPWInterface(pwInterface(5, canvas));
		assertEquals(5, mHandler.getInterfacePenType());
		assertSame(canvas, mHandler.getFloatingCanvas());
		mHandler.setPWInterface(pwInterface(5, null));
		assertNull(mHandler.getFloatingCanvas());
	}

	@Test
	public void clearFloatBmpRect() {
		Bitmap bmp = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		bmp.eraseColor(Color.BLACK);
		mHandler.setPWInterface(pwInterface(0, new Canvas(bmp)));
		// Rect right and bottom are exclusive, so pixels 2 to 4 are cleared while (5,5) and column
		// 1 stay black.
		mHandler.clearFloatBmpRect(new Rect(2, 2, 5, 5));
		assertEquals(Color.TRANSPARENT, bmp.getPixel(2, 2));
		assertEquals(Color.TRANSPARENT, bmp.getPixel(4, 4));
		assertEquals(Color.BLACK, bmp.getPixel(5, 5));
		assertEquals(Color.BLACK, bmp.getPixel(1, 2));
	}

	@Test
	public void clearFloatBmpRectWithoutCanvas() {
		mHandler.setPWInterface(pwInterface(0, null));
		// Passes when a null float canvas makes the clear do nothing instead of throwing.
		mHandler.clearFloatBmpRect(new Rect(0, 0, 1, 1));
	}
}

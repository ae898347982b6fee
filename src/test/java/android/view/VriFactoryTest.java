/*
 * Tests the static factory: view-root creation on the default display, per-view interfaces from a
 * registered creator, and quarter-turn bitmap rotation.
 */
package android.view;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.display.DisplayManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VriFactoryTest {
	Context mContext = RuntimeEnvironment.getApplication();

	@After
	public void unregister() {
		VriFactory.registerCreatePWInterface(null);
	}

	@Test
	public void createVriInstance() {
		Display display = mContext.getSystemService(DisplayManager.class).getDisplay(Display.DEFAULT_DISPLAY);
		ViewRootImpl vri = VriFactory.createVriInstance(mContext, display);
		assertEquals(Display.DEFAULT_DISPLAY, vri.getDisplayId());
	}

	@Test
	public void registeredCreatorGivesEachViewItsInterface() {
		View view = new View(mContext);
		assertNull(VriFactory.getViewPWInterface(view));
		VriFactory.registerCreatePWInterface(hostView -> new EinkPWInterface() {
			// getPenType reads the host view's id at call time, so ids set after registration
			// still show, 4 and 9.
			public int getPenType() { return hostView.getId(); }
			public Canvas getFloatBitmapCanvas() { return null; }
		});
		view.setId(4);
		View other = new View(mContext);
		other.setId(9);
		assertEquals(4, VriFactory.getViewPWInterface(view).getPenType());
		assertEquals(9, VriFactory.getViewPWInterface(other).getPenType());
	}

	@Test
	public void rotateQuarterTurnClockwise() {
		Bitmap src = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
		src.setPixel(0, 0, Color.RED);
		Bitmap dest = Bitmap.createBitmap(2, 4, Bitmap.Config.ARGB_8888);
		VriFactory.rotaionBmp(src, dest, Surface.ROTATION_90);
		// A clockwise quarter turn maps source (x,y) to dest (srcHeight-1-y, x); with height 2,
		// red (0,0) lands at (1,0).
		assertEquals(Color.RED, dest.getPixel(1, 0));
		assertEquals(Color.TRANSPARENT, dest.getPixel(0, 0));
	}
}

package android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

public class VriFactory {
	static UserCreatePWInterface mUserCreatePWInterface;	//registered creator
	
	/**
	 * Asks the registered creator for the view's PW interface; null while none is registered.
	 */
	static EinkPWInterface getViewPWInterface(View hostView) {
		return mUserCreatePWInterface == null ? null : mUserCreatePWInterface.getViewPWInterface(hostView);
	}
	
	static ViewRootImpl createVriInstance(Context context, Display display) {
		return new ViewRootImpl(context, display);
	}

	public static Bitmap getScreenCapBmp(Context context) {
		return  null;
	}

	public static Bitmap getFbBmp() {
		return null;
	}

	public static boolean updateFbBmp(Bitmap bmpToExpand) {
		return false;
	}

	// draws srcBmp into destBmp turned clockwise by rotation (Surface.ROTATION_xx) quarter turns
	public static void rotaionBmp(Bitmap srcBmp, Bitmap destBmp, int rotation) {
		Matrix matrix = new Matrix();
		matrix.setTranslate(-srcBmp.getWidth() / 2f, -srcBmp.getHeight() / 2f);
		matrix.postRotate(rotation * 90);
		matrix.postTranslate(destBmp.getWidth() / 2f, destBmp.getHeight() / 2f);
		new Canvas(destBmp).drawBitmap(srcBmp, matrix, null);
	}
	
	public static interface UserCreatePWInterface {
		EinkPWInterface getViewPWInterface(View hostView);
	}
	
	/**
	 * Keeps the callback; getViewPWInterface asks it for each view.
	 */
	public static void registerCreatePWInterface(UserCreatePWInterface create) {
		mUserCreatePWInterface = create;
	}
}

package android.view;

import android.content.Context;
import android.graphics.Bitmap;

public class VriFactory {
	
	/**
	 * Always returns null, so no view gets a PW interface from this factory.
	 */
	static EinkPWInterface getViewPWInterface(View hostView) {
		return null;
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

	public static void rotaionBmp(Bitmap srcBmp, Bitmap destBmp, int rotation) {
	}
	
	public static interface UserCreatePWInterface {
		EinkPWInterface getViewPWInterface(View hostView);
	}
	
	/**
	 * The callback is ignored and not stored.
	 */
	public static void registerCreatePWInterface(UserCreatePWInterface create) {
	}
}

/*
 * Contract through which a handler reads the caller's pen type and float-bitmap canvas; a static
 * helper labels pen numbers.
 */
package android.view;

import android.graphics.Canvas;

/*
 * PW窗口接口: the library's caller implements it and hands it to a handler
 */
public interface EinkPWInterface {
	int getPenType();

	// canvas of the float bitmap, null when there is none
	Canvas getFloatBitmapCanvas();

	// readable label that carries the pen type number
	static String getPenTypeString(int penType) {
		return "PEN_TYPE_" + penType;
	}
}

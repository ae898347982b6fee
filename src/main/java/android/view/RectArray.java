package android.view;

import android.graphics.Rect;

import java.util.ArrayList;

/*
 * 绘制区域列表: dirty rects a handler collects
 */
public class RectArray extends ArrayList<Rect> {
	// keeps a copy, the caller may reuse its Rect
	public void addRect(Rect rect) { add(new Rect(rect)); }
}

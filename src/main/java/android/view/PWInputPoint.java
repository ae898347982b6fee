/*
 * One input point of a stroke, with position and radius, linked back to its predecessor so a
 * stroke forms a chain ending at null.
 */
package android.view;

/*
 * 笔画的一个输入点
 */
public class PWInputPoint {
	public int x;
	public int y;
	int mRadus;
	PWInputPoint mPrev;	//previous point of the stroke, null for the first

	public PWInputPoint(int x, int y, int radus, PWInputPoint prev) {
		this.x = x;
		this.y = y;
		mRadus = radus;
		mPrev = prev;
	}

	public int getRadus() { return mRadus; }
	public PWInputPoint getPrev() { return mPrev; }
}

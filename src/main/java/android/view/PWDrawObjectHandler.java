package android.view;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.Log;

/*
 * 负责PW绘制算法具体实现，底层绘制的输入是PWInputPoint
 */
public abstract class PWDrawObjectHandler {
	/**
	 * Type ids are not unique: deprecated ids reuse 2, 3 and 4, so compare by value rather than by
	 * name. DRAW_OBJ_MAX equals the last valid id (32) and is not a count.
	 */
	@Deprecated
    public static final int DRAW_OBJ_RANDOM = -1 ;	//随机笔
    public static final int DRAW_OBJ_RANDOM_PEN = 0 ;	//随机笔
    public static final int DRAW_OBJ_CHOICERASE = 1 ;		//选择橡皮
    @Deprecated
    public static final int DRAW_OBJ_FLYBLOSSHOVER = 2 ;	//飞花悬浮
    public static final int DRAW_OBJ_CLICKERASE = 2 ;	//点击橡皮 mark
    @Deprecated
    public static final int DRAW_OBJ_FLYBLOSSERASE = 3 ;	//飞花橡皮
    public static final int DRAW_OBJ_ADDOBJ = 3 ;			//增加Object
	@Deprecated
    public static final int DRAW_OBJ_UNDO = 4 ;		//Undo 操作
    public static final int DRAW_OBJ_CHOICEMOVE = 4 ;	//Move操作
    public static final int DRAW_OBJ_ERASE = 5 ;		//橡皮，
    public static final int DRAW_OBJ_LINE = 6 ;		//线段
    public static final int DRAW_OBJ_TRIANGLE = 7 ;	//三角形
    public static final int DRAW_OBJ_CIRCLE = 8 ;		//圆
    public static final int DRAW_OBJ_RECTANGLE = 9 ;	//矩形
    public static final int DRAW_OBJ_OVAL = 10 ;		//椭圆
    public static final int DRAW_OBJ_REGTRIGLE = 11 ;		//正三角
    public static final int DRAW_OBJ_ISOSTRIGLE = 12 ;	//等腰三角
    public static final int DRAW_OBJ_HEXAGON = 13 ;	//六边形
	public static final int DRAW_OBJ_RANDOM_PENCIL = 14 ;	//随机笔触
	public static final int DRAW_OBJ_RANDOM_BRUSH = 15 ;	//随机笔触
	public static final int DRAW_OBJ_RANDOM_BALLPEN = 16 ;	//随机笔触
	public static final int DRAW_OBJ_RANDOM_MARK = 17 ;	//随机笔触
	public static final int DRAW_OBJ_RANDOM_FIXPEN = 18 ;	//随机笔触
	public static final int DRAW_OBJ_RANDOM_PEN1 = 19 ;	//随机笔触
	public static final int DRAW_OBJ_RANDOM_PENCIL1 = 20 ;	//随机笔触
	public static final int DRAW_OBJ_RANDOM_BRUSH1 = 21 ;	//随机笔触
	public static final int DRAW_OBJ_RANDOM_BALLPEN1 = 22 ;	//随机笔触
	public static final int DRAW_OBJ_RANDOM_MARK1 = 23 ;	//随机笔触
	public static final int DRAW_OBJ_RANDOM_CALLIGRAPHY = 24 ;	//随机笔触
	public static final int DRAW_OBJ_RANDOM_CBRUSH = 25 ;	//随机笔触
	public static final int DRAW_OBJ_ANGLE = 26 ;		//角度
	public static final int DRAW_OBJ_VERTICALLINE = 27 ;		//垂直线段
	public static final int DRAW_OBJ_CIRCLE2 = 28 ;		//圆2
	public static final int DRAW_OBJ_CIRCLE3 = 29 ;		//圆3
	public static final int DRAW_OBJ_ARC = 30 ;		//弧
	public static final int DRAW_OBJ_PARABOLA = 31 ;		//抛物线
	public static final int DRAW_OBJ_AXIS = 32 ;		//坐标系
	public static final int DRAW_OBJ_MAX = 32 ;
	
	
	/**
	 * Several deprecated constants share values with current ones (2, 3 and 4), and Java allows
	 * one case label per value, so the switch lists only the current names. A deprecated value
	 * therefore prints its current name, -1 prints the random pen name, and any other value gives
	 * "PW_OJB_UNKNOW".
	 */
	public static String getObjTypeString(int objType) {
		String typeStr = "PW_OJB_UNKNOW";
		switch(objType) {
		case DRAW_OBJ_RANDOM:	//随机笔
		case DRAW_OBJ_RANDOM_PEN:
			typeStr = "DRAW_OBJ_RANDOM_PEN";
			break;
		case DRAW_OBJ_CHOICERASE:	//选择橡皮
			typeStr = "DRAW_OBJ_CHOICERASE";
			break;
		case DRAW_OBJ_CLICKERASE:	//点击橡皮
			typeStr = "DRAW_OBJ_CLICKERASE";
			break;
		case DRAW_OBJ_ADDOBJ:	//增加Object
			typeStr = "DRAW_OBJ_ADDOBJ";
			break;
		case DRAW_OBJ_CHOICEMOVE:	//Move操作
			typeStr = "DRAW_OBJ_CHOICEMOVE";
			break;
		case DRAW_OBJ_ERASE:		//橡皮，
			typeStr = "PW_OBJ_ERASE";
			break;
		case DRAW_OBJ_LINE:		//线段
			typeStr = "PW_OBJ_LINE";
			break;
		case DRAW_OBJ_TRIANGLE:	//三角形
			typeStr = "PW_OBJ_TRIANGLE";
			break;
		case DRAW_OBJ_CIRCLE:		//圆
			typeStr = "PW_OBJ_CIRCLE";
			break;
		case DRAW_OBJ_RECTANGLE:	//矩形
			typeStr = "PW_OBJ_RECTANGLE";
			break;
		case DRAW_OBJ_OVAL:		//椭圆
			typeStr = "DRAW_OBJ_OVAL";
			break;
		case DRAW_OBJ_REGTRIGLE:		//正三角
			typeStr = "DRAW_OBJ_REGTRIGLE";
			break;
		case DRAW_OBJ_ISOSTRIGLE:	//等腰三角
			typeStr = "DRAW_OBJ_ISOSTRIGLE";
			break;
		case DRAW_OBJ_HEXAGON:	//六边形
			typeStr = "DRAW_OBJ_HEXAGON";
			break;
		case DRAW_OBJ_RANDOM_PENCIL:	//铅笔
			typeStr = "DRAW_OBJ_RANDOM_PENCIL";
			break;
		case DRAW_OBJ_RANDOM_BRUSH:	//毛笔
			typeStr = "DRAW_OBJ_RANDOM_BRUSH";
			break;
		case DRAW_OBJ_RANDOM_BALLPEN:	//圆珠笔
			typeStr = "DRAW_OBJ_RANDOM_BALLPEN";
			break;
		case DRAW_OBJ_RANDOM_MARK:	//评论笔
			typeStr = "DRAW_OBJ_RANDOM_MARK";
			break;
		case DRAW_OBJ_RANDOM_FIXPEN:	//基础笔
			typeStr = "DRAW_OBJ_RANDOM_FIXPEN";
			break;
		case DRAW_OBJ_RANDOM_PEN1:	//随机笔
			typeStr = "DRAW_OBJ_RANDOM_PEN1";
			break;
		case DRAW_OBJ_RANDOM_PENCIL1:	//铅笔
			typeStr = "DRAW_OBJ_RANDOM_PENCIL1";
			break;
		case DRAW_OBJ_RANDOM_BRUSH1:	//毛笔
			typeStr = "DRAW_OBJ_RANDOM_BRUSH1";
			break;
		case DRAW_OBJ_RANDOM_BALLPEN1:	//圆珠笔
			typeStr = "DRAW_OBJ_RANDOM_BALLPEN1";
			break;
		case DRAW_OBJ_RANDOM_MARK1:	//评论笔
			typeStr = "DRAW_OBJ_RANDOM_MARK1";
			break;
		case DRAW_OBJ_RANDOM_CALLIGRAPHY:	//书法笔
			typeStr = "DRAW_OBJ_RANDOM_CALLIGRAPHY";
			break;
		case DRAW_OBJ_RANDOM_CBRUSH:	//油彩笔
			typeStr = "DRAW_OBJ_RANDOM_CBRUSH";
			break;
		case DRAW_OBJ_ANGLE:		//角度
			typeStr = "DRAW_OBJ_ANGLE";
			break;
		case DRAW_OBJ_VERTICALLINE:		//垂直线
			typeStr = "DRAW_OBJ_VERTICALLINE";
			break;
		case DRAW_OBJ_CIRCLE2:		//圆
			typeStr = "DRAW_OBJ_CIRCLE2";
			break;
		case DRAW_OBJ_CIRCLE3:		//圆
			typeStr = "DRAW_OBJ_CIRCLE3";
			break;
		case DRAW_OBJ_ARC:		//弧
			typeStr = "DRAW_OBJ_ARC";
			break;
		case DRAW_OBJ_PARABOLA:		//抛物线
			typeStr = "DRAW_OBJ_PARABOLA";
			break;
		case DRAW_OBJ_AXIS:		//坐标系
			typeStr = "DRAW_OBJ_AXIS";
			break;
		}
		return typeStr;
	}
	
    /**
     * Static, so one Paint is shared by every handler.
     */
    public static Paint mFloatDrawPaint = new Paint();
    
    
    /////////////////////////////////////////////////////////////////
    //used changed in handler's function
	int mDrawObjectType = -1;
    public int getDrawObjectType()  { return mDrawObjectType ; }

	/**
	 * Bit flags, combined with OR into mDrawObjectFlag.
	 */
	public static final int DRAWOBJ_FLAG_RESETPOINTS = 0x01;	//reset points on resize(change orientation)/redo
	public static final int DRAWOBJ_FLAG_PREPARE_HOSTPW = 0x02;	//prepare hostBitmap befor rend curobj
	public static final int DRAWOBJ_FLAG_PREPARE_HOSTPURE = 0x04;	//prepare hostBitmap to pure befor rend curobj
	public static final int DRAWOBJ_FLAG_PREPARE_FLOATBMP = 0x08;	//prepare FloatBitmap to transparnet befor rend curobj
	public static final int DRAWOBJ_FLAG_WORK_HEAVYX = 0x10;	//post full while repeat points; redraw full float
	public static final int DRAWOBJ_FLAG_WORK_HEAVYN = 0x20;	//post full while repeat points; redraw full float
	public static final int DRAWOBJ_FLAG_FREEPOINTS = 0x40;	//allocate points Memory when frist draw
	public static final int DRAWOBJ_FLAG_FINEPOINTS = 0x80;	//need fineDraw(Slad AA)
	public static final int DRAWOBJ_FLAG_ERASEPAINT	= 0x100;	//use erasePaint to handle Event; cause curObj not Handle event
	public static final int DRAWOBJ_FLAG_INTERSECTAUTO = 0x200;	//intersect par1 auto; cause could intersect par1 before call onDraw in parent
	public static final int DRAWOBJ_FLAG_DETAILPOINTS = 0x400;		//点密集描画
    int mDrawObjectFlag = 0 ;
    public int getDrawObjectFlag()  { return mDrawObjectFlag; }
    /**
     * Only ORs the bits in, so a flag that is set can never be cleared here.
     */
    public void updateDrawObjectFlag(int flag) { mDrawObjectFlag |= flag; }

    Paint mDrawObjectPaint ;
    public Paint getDrawObjectPaint()  { return mDrawObjectPaint ; }
    public void  setDrawObjectPaint(Paint paint) { mDrawObjectPaint = paint ; }

	public static final int DRAWOBJ_ACTION_DRAW	= 0x00;		//object normal draw
	public static final int DRAWOBJ_ACTION_UNDO	= 0x01;		//object drawed but point removed
	public static final int DRAWOBJ_ACTION_REDO	= 0x02;		//obj undo  but point change
	int mDrawObjectAction = DRAWOBJ_ACTION_DRAW ;
	public int getDrawObjectAction()  { return mDrawObjectAction ; }
	public void  setDrawObjectAction(int action) { mDrawObjectAction = action ; }

	int mPenType = -1 ;
	public int getPenType()  { return mPenType; }
	public void  setPenType(int penType) { mPenType = penType; }
	
	
	//绘制对象区域
	Rect mDrawAffectRect = null ;
	public Rect getDrawAffectRect()  { return mDrawAffectRect ; }
	public void  setDrawAffectRect(Rect r) { mDrawAffectRect = r ; }

	
    //draw obj call back function
    /////////////////////////////////////////////////////////////////
	//drawPoints return value
    public static final int DRAWOBJ_RET_NODRAW          = 0;       //draw do nothing
	/**
	 * Return bits combine with OR, e.g. DRAWPW|DRAWFLOAT = 0x05. VALMASK covers bits 0 to 11,
	 * which includes DELAYDONE (0x100).
	 */
	public static final int DRAWOBJ_RET_DRAWPW          = (1<<0);   //draw pw onCanvas and draw pixel to hostBitmap
	public static final int DRAWOBJ_RET_ERASE           = (1<<1);   //eraser sub Af pw
	public static final int DRAWOBJ_RET_DRAWFLOAT       = (1<<2);   //need draw to float draw Bitmap
	public static final int DRAWOBJ_RET_DRAWOBJ         = (1<<3);   //draw to hostcanvas
	public static final int DRAWOBJ_RET_CHECKAFFECT     = (1<<4);   //check PW affet with other pw
	public static final int DRAWOBJ_RET_DISPFULL        = (1<<5);    // display full refresh mode

	@Deprecated
	public static final int DRAWOBJ_RET_DISPFAST        = (1<<6);    // display fast refresh mode
	@Deprecated
	public static final int DRAWOBJ_RET_DISPAUTO        = (1<<7);    // display auto refresh mode

	public static final int DRAWOBJ_RET_DELAYDONE       = (1<<8);   //need redraw delay
	public static final int DRAWOBJ_RET_VALMASK         = (0x0fff);

	/**
	 * Sign of the result gives the position: below zero inside, zero on the outline, above zero
	 * outside.
	 */
	public static final int XYDIFF_INSIDE    = -1;
	public static final int XYDIFF_ONLINE     = 0;
	public static final int XYDIFF_OUTSIDE   = 1;	//RETURN VALUE
	//call backs
	/**
     * draw init(before draw object onInterUIEvent from down to end)
     */
    public void onDrawInit() { return ; }
	
	// radius of a point; by default the pen width
	public float calcPointRadus(PWInputPoint prevPoint, float width, float lineWidth) { return width ; }

    /**
     * reDraw start(after clean Bitmap and draw bkg Objects)
     * @param hostCanvas      pw host Canvas to draw
     * @param penPaint    pen draw paint
     */
    public void onRedrawStart(Canvas hostCanvas, Paint penPaint)  {
         return ;
    }

    /**
     * reDraw end(after redraw finish)
     *
     * @param hostCanvas      pw host Canvas to draw
     * @param penPaint    pen draw paint
     */
    public void onRedrawEnd(Canvas hostCanvas, Paint penPaint) {
        return ;
    }

    //用于存储绘制需要参数
    public Object getDrawObjectData() { return null ; }

	
    /**
     * Draw points from start to last
     * @param prevPoint  point to draw; maybe empty == prev is null
     * @param curPoint  point to draw
     * @param dirtyRects		the bound will draw
     * @param drawPaint    pen draw paint
     *
     * @return DRAWOBJ_RET_NODRAW    never draw any thing
     *              DRAWOBJ_RET_DRAWPW     awalys draw pw
     *              DRAWOBJ_RET_ERASE      awalys erase pw
     *              DRAWOBJ_RET_CHECKAFFECT    check PW affet with other pw
     */
	public abstract int drawPoints(Canvas hostCanvas,  PWInputPoint prevPoint, PWInputPoint curPoint, RectArray dirtyRects, Paint drawPaint);
	
    /**
     * The default draws nothing for a repeated point.
     */
    public int drawSamePoint(Canvas hostCanvas,  PWInputPoint prevPoint, PWInputPoint curPoint, RectArray dirtyRects, Paint drawPaint) {
		return DRAWOBJ_RET_NODRAW;
	}

	/**
	 * Delayed drawing does nothing unless a subclass overrides this.
	 */
	public int onDelayDraw(Canvas hostCanvas, RectArray dirtyRects, Paint drawPaint, Object input) { return DRAWOBJ_RET_NODRAW; }
	
    /**
     * Get draw paint bound
     *
     * @param outDirtyRect region that will be redrawn
     */
	public abstract void getDrawAffectRect(PWInputPoint startPoint,PWInputPoint curPoint,Rect outDirtyRect);
	
    //check draw is affect with old points, may influnce by on paint.setStyle change
    public boolean checkDrawAffective() { return true ; }

    //PLUGIN begin step
    //////////////////////////////////////////////////
    public boolean isRepaint(PWInputPoint prevPoint, PWInputPoint curPoint) {  
		boolean isRepaint = false; 
		// Depends only on the action, not on the points: true just for REDO.
		if (getDrawObjectAction() == DRAWOBJ_ACTION_REDO) {
            isRepaint = true ;
		}
		return isRepaint; 
	}

    
    /**
     * get XYDIFF_xxx for the position of x, y; by default outside
     * @param pt1  point1
     * @param pt2  point2
     * @param rect affect rect
     * @param x, y  point to check
     */
    @SuppressLint("AcronymName")
	public int getXYDistance(PWInputPoint pt1, PWInputPoint pt2, Rect rect, int x, int y) {
		// The default reports every point as outside, so a handler that does not override this is
		// never hit by a position check.
		return XYDIFF_OUTSIDE; 
	}

    //PLUGIN end step
    //////////////////////////////////////////////////

    //pw information as, full screen, no selection
    /////////////////////////////////////////////////////////////////
    private EinkPWInterface mEinkPWInterface ;
    @SuppressLint("AcronymName")
	public void setPWInterface(EinkPWInterface pwInterface) { 
		// A null interface is still stored; the warning carries a stack trace to locate the
		// caller. getInterfacePenType and getFloatingCanvas dereference it and throw if it is
		// null.
		mEinkPWInterface = pwInterface; 
		
		if(pwInterface == null) {
			 Log.w("ObjectHandle", "setPWInterface to null@" + this, new RuntimeException("ObjectHandle"));
		}
	}
    @SuppressLint("AcronymName")
	public EinkPWInterface getPWInterface() { return mEinkPWInterface; }
	public int getInterfacePenType() {  return getPWInterface().getPenType();}
	
	public Canvas getFloatingCanvas() {
	    Canvas floatCanvas = getPWInterface().getFloatBitmapCanvas();
		// A missing float canvas is logged with a stack trace and returned as null, so callers
		// must check.
		if(floatCanvas == null) {
			 Log.e("ObjectHandle", "getFloatingCanvas Failed,pwIf=" + getPWInterface(), new RuntimeException("ObjectHandle"));
		}
		return floatCanvas;
	}
	
	
	public void clearFloatBmpRect(Rect rect) {
	    Canvas canvas = getFloatingCanvas();
	    if(canvas != null) {
	        // save/restore keeps the clip from staying on the shared float canvas. CLEAR with
	        // TRANSPARENT makes only the pixels inside rect fully transparent. Without a canvas
	        // nothing happens.
	        canvas.save();
	        canvas.clipRect(rect);
	        canvas.drawColor(Color.TRANSPARENT,PorterDuff.Mode.CLEAR);
	        canvas.restore();
	    }
	}

	@Override
	public String toString() {
		// For type 6 and flags 0x3 this gives "ObjectHandle(PW_OBJ_LINE-0x3 <pen type>)". The hex
		// is lowercase and unpadded.
		StringBuilder sb = new StringBuilder(64);
		sb.append("ObjectHandle(");
		sb.append(getObjTypeString(mDrawObjectType));
		sb.append("-0x" + Integer.toHexString(mDrawObjectFlag));
		sb.append(" " + EinkPWInterface.getPenTypeString(mPenType));
		sb.append(")");
		return sb.toString();
	}
	
	
	/**
	 * Other state starts at its default: action DRAW, pen type -1, no paint and no affect rect.
	 */
	public PWDrawObjectHandler(int objType, int objFlag) {
		mDrawObjectType = objType;
		mDrawObjectFlag = objFlag;
	}

	/**
	 * By default the count equals the millisecond value.
	 */
	public int getMsRepeatCnt(int ms) { return ms; }

	///////////////////////////////////////////
	// for pen draw cursor to easy caculate
	//////////////////////////////////////////////
	protected static Rect mTempRect = new Rect() ;
	protected Rect mPointsRect = new Rect();
	
    //获取当前点绘制区域（for invalidate)/ used to delete point from bits
	public int getDrawPointRects(PWInputPoint curPoint, RectArray dirtyRects) {
		// Returns how many rects were added: 1, or 0 when dirtyRects is null. mPointsRect is
		// reused on the next call.
		int retCnt = 0;
		if (dirtyRects != null) { 
			getPointsRect(curPoint, mPointsRect);
			dirtyRects.addRect(mPointsRect);
			retCnt = 1;
		}
		return retCnt ;
	}
	
	public void getPointRect(PWInputPoint curPoint, Rect rect) {
		// Square of side 2*radius centred on the point, e.g. x=100, y=50, radius 3 gives
		// (97,47)-(103,53).
		int radius = curPoint.getRadus();
		rect.left = curPoint.x-radius;
		rect.top = curPoint.y-radius;
		rect.right = curPoint.x+radius;
		rect.bottom = curPoint.y+radius;
	}
	
	public void getPointsRect(PWInputPoint curPoint, Rect rect) {
		PWInputPoint prevPoint = curPoint.getPrev();
		// With a previous point the rect covers both ends of the segment; the first point of a
		// stroke covers only itself.
		if (prevPoint != null) {
			getPointRect(prevPoint,mTempRect);
			getPointRect(curPoint,rect);
			rect.union(mTempRect); 
		}else {
			getPointRect(curPoint,rect);
		}
	}


	/**
	 * By default an erase rect never removes this object's points.
	 */
	public boolean checkIsErasedByPoint(Rect eraseRect, PWInputPoint preP, PWInputPoint curT) { return false; }
	public Rect reDrawShapeInHandler(PWInputPoint startPoint, PWInputPoint endPoint, float viewScale, float radiasScale) {  return null; }
	public void setShifted(boolean isKeyPressed){ }///验证SHIFT是否被按住
	public void setUnitType(int unitType) { }//设置单位dpi 还是mm
	public void setShowprescale(boolean isShowPrescale){ }//设置line的展示形式 1、2
	public boolean getCurDrawObjStatus() { return true; }
}

/*
 * A lazily created singleton that turns an integer paint mode into a new drawing view of the
 * matching brush type. The last view created is kept in a field shared by all calls.
 */
package com.dorvalia.drawtools;

import android.content.Context;

import com.dorvalia.drawtools.widget.CrayonDrawView;
import com.dorvalia.drawtools.widget.DynamicDraw2View;
import com.dorvalia.drawtools.widget.EraserDrawView;
import com.dorvalia.drawtools.widget.PencilDrawView;
import com.dorvalia.drawtools.widget.WaterColorDrawView;
import com.dorvalia.drawtools.widget.base.DrawView;

public class PaintFactory {
	/**
	 * Overwritten on each recognised mode and returned as is otherwise.
	 */
	private DrawView drawView = null;
	
	 public static PaintFactory getInstance() {
	       return Instance.instance;
	    }


	    // 线程安全的延迟加载
	private static  class Instance {
	        /**
	         * Built the first time getInstance touches the holder class, since class
	         * initialisation happens only once.
	         */
	        public static final PaintFactory instance = new PaintFactory();
	    }
	
	public DrawView createPaint(Context context,int paintMode,int width,int height, int paintSize, int paintColor){
		switch (paintMode) {
		case 0:
			drawView = new PencilDrawView(context,width,height,paintSize,paintColor);
			break;
		case 1:
			drawView = new CrayonDrawView(context,width,height,paintSize,paintColor);
			break;
		case 2:
			drawView = new WaterColorDrawView(context,width,height,paintSize,paintColor);
			break;
		case 3:
			drawView = new DynamicDraw2View(context,width,height,paintSize,paintColor);
			break;
		case 5:
			drawView = new EraserDrawView(context,width,height,paintSize,paintColor);
			break;
		// Modes 4 and unlisted values create nothing, so the previous view is returned again, or
		// null before any view exists.
		default:
			break;
		}
		return drawView;
	}


}

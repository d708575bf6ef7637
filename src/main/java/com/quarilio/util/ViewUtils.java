/*
 * Static helpers for the dialogs: a null check and screen-size queries used to size windows by
 * orientation.
 */
package com.quarilio.util;

import android.content.Context;
import android.view.WindowManager;

public class ViewUtils
{
	public static boolean isNull(Object o)
	{
		return o == null;
	}

	/**
	 * 获取屏幕的宽高
	 * 
	 * @param context
	 * @return int[] 0 : width ; 1 : height
	 */
	public static int[] getScreenSize(Context context)
	{
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Reads the default display's width and height in pixels on each call, returned as [width,
		// height].
		return new int[] { windowManager.getDefaultDisplay().getWidth(), windowManager.getDefaultDisplay().getHeight() };
	}

	public static boolean isLandscape(Context context)
	{
		int[] size = getScreenSize(context);
		// Strictly wider than tall; a square screen counts as portrait.
		return size[0] > size[1];
	}
	
	

}

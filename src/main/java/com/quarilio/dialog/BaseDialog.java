/*
 * Base for the app's dialogs: the constructor applies a fixed theme and window animation, then
 * calls the subclass's initViews, and show sizes the window as a fraction of the screen chosen by
 * orientation. Subclasses tune that size through the public ratio fields and fixedHeight before
 * showing.
 */
package com.quarilio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import com.quarilio.resource.ResourceIds;
import com.quarilio.util.ViewUtils;

/**
 * Base Dialog class
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener
{
	public Context context;

	private boolean isShown;

	public float landscapeWidthRatio = 0.5f;

	public float portraitWidthRatio = 1 / 1.125f;
	public float heightRatio = 1 / 1.125f;
	public boolean fixedHeight = false;
	
	public int defaultThemeResId = ResourceIds.DrawableIds.selector_ok_and_cancel;

	public BaseDialog(Context context)
	{
		super(context, ResourceIds.StyleIds.dialog_prop);
		this.context = context;
		getWindow().setWindowAnimations(ResourceIds.StyleIds.mystyle);
		// Runs inside construction, before a subclass's own field initializers, so a subclass
		// field with an initializer would overwrite a view assigned to it here.
		initViews();
	}

	@Override
	public void setTitle(int titleId)
	{
	}

	@Override
	public void setTitle(CharSequence title)
	{
	}

	protected abstract void initViews();

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	public void updateWindowSize()
	{
		WindowManager.LayoutParams attributes = getWindow().getAttributes();
		if (ViewUtils.isLandscape(context))
		{
			// Example on a 1920x1080 landscape screen: width 1920*0.5 = 960, height 1080/1.125 =
			// roughly 960 after truncation to int.
			attributes.width = (int) (ViewUtils.getScreenSize(context)[0] * landscapeWidthRatio);
			attributes.height = (int) (ViewUtils.getScreenSize(context)[1] * heightRatio);
		}
		else
		{
			attributes.width = (int) (ViewUtils.getScreenSize(context)[0] * portraitWidthRatio);
			// In portrait the window keeps its existing height unless fixedHeight is set.
			if (fixedHeight)
				attributes.height = (int) (ViewUtils.getScreenSize(context)[1] * heightRatio);
		}
		this.onWindowAttributesChanged(attributes);
	}

	@Override
	public void show()
	{
		super.show();
		if (!isShown)
		{
			// Called after super.show, so the window exists when its size is changed.
			updateWindowSize();
		}
	}
}

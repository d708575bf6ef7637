/*
 * Settings dialog that inflates a layout with two text items and exposes them through getters for
 * callers to fill in; its click handler and show add nothing beyond the base dialog.
 */
package com.quarilio.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import com.quarilio.resource.ResourceIds;

public class UserSettingsDialog extends BaseDialog implements View.OnClickListener
{

	public UserSettingsDialog(Context context)
	{
		super(context);
	}
	
	/**
	 * No initializers here, because initViews assigns these from the base constructor, before this
	 * class's initializers would run.
	 */
	private TextView item1Text;
	private TextView item2Text;
	
	@Override
	protected void initViews()
	{
		setContentView(ResourceIds.LayoutIds.dialog_user_settings);
		item1Text = (TextView) findViewById(ResourceIds.ViewIds.user_set_item1);
		item2Text = (TextView) findViewById(ResourceIds.ViewIds.user_set_item2);
		
	}

    public TextView getItem1Text()
    {
    	
    	return this.item1Text;
    }
    
    public TextView getItem2Text()
    {
    	
    	return this.item2Text;
    }

	public void onClick(View v)
	{
		
	}

	@Override
	public void show()
	{
		super.show();
		
	}
	
}

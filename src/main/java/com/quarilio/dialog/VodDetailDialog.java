/*
 * Full-screen detail dialog for a video item: initViews finds the title, artwork, text and
 * season/episode list views, tags the play, trailer, back and favorite controls, and routes their
 * clicks through onClick. Back closes the dialog itself; the other three are forwarded to the
 * ButtonClickListener given to setListener, or answered with a toast if none is set. Callers fill
 * the public views and the list getters directly.
 */
package com.quarilio.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import com.quarilio.resource.ResourceIds;
import com.quarilio.util.ViewUtils;

public class VodDetailDialog extends BaseDialog
{
	/**
	 * Each callback receives the dialog, so the handler can read its views or dismiss it.
	 */
	public interface ButtonClickListener
	{
		void onTrailer(BaseDialog dialog);
		
		void onPlay(BaseDialog dialog);
		
		void onFavorite(BaseDialog dialog);
	}
	
	public TextView tvTitle;
	public TextView tvName;
	public TextView tvCategory;
	public ImageView imgBack;
	public ImageView imgFav;
	public ImageView imgDetail;
	public TextView tvLanguage;
	public TextView tvDetail;
	
	
	
	private Button btnTrailer;
	private Button btnPlay;
	
	private ButtonClickListener listener;
	public VodDetailDialog(Context context)
	{
		super(context);
		// Set after super returns, so they take effect at the first show: with heightRatio 1 the
		// height is the full screen height in either orientation.
		fixedHeight = true;
		heightRatio = 1f;
	}
	
	@Override
	protected void initViews()
	{
		setContentView(ResourceIds.LayoutIds.dialog_vod_detail);
		// Assigned here because this runs inside the base constructor after the base field
		// initializer, so portrait width becomes the full screen width.
		portraitWidthRatio = 1.0f;

		tvTitle = (TextView) findViewById(ResourceIds.ViewIds.tv_title_name);
		imgDetail = (ImageView) findViewById(ResourceIds.ViewIds.img_detail);
		tvName = (TextView) findViewById(ResourceIds.ViewIds.tv_name);
		tvDetail = (TextView) findViewById(ResourceIds.ViewIds.tv_detail);
		tvCategory = (TextView) findViewById(ResourceIds.ViewIds.tv_category);
		tvLanguage = (TextView) findViewById(ResourceIds.ViewIds.tv_language);
		tvEpisodeTitle = (TextView) findViewById(ResourceIds.ViewIds.tv_episode_title);
		llSeasons = (LinearLayout) findViewById(ResourceIds.ViewIds.ll_seasons);
		lvSeasons = (ListView) findViewById(ResourceIds.ViewIds.lv_seasons);
		lvEpisode = (ListView) findViewById(ResourceIds.ViewIds.lv_episode);
		imgBack = (ImageView) findViewById(ResourceIds.ViewIds.img_back);
	    imgFav = (ImageView) findViewById(ResourceIds.ViewIds.img_fav);
	    btnPlay = (Button) findViewById(ResourceIds.ViewIds.btn_play);
	    btnTrailer = (Button) findViewById(ResourceIds.ViewIds.btn_trailer);
	    // tags: 1 play, 2 trailer, 3 back, 4 favorite
	    btnPlay.setTag(1);
	    btnTrailer.setTag(2);
	    imgBack.setTag(3);
	    imgFav.setTag(4);
	    btnPlay.setOnClickListener(this);
	    btnTrailer.setOnClickListener(this);
	    imgBack.setOnClickListener(this);
	    imgFav.setOnClickListener(this);
	}
	/**
	 * Declared after initViews but still filled by it; like the other view fields it has no
	 * initializer, so the value survives construction.
	 */
	public TextView tvEpisodeTitle;
	/**
	 * Takes a string resource id, not text.
	 */
	public void setEpisodeTitle(int titleId)
	{
		tvEpisodeTitle.setText(titleId);
	}
	public void setListener(ButtonClickListener listener)
	{
		this.listener = listener;
	}
	private ListView lvSeasons;
	private ListView lvEpisode;
	private LinearLayout llSeasons;
	public ListView getSeasonsList()
	{
		return this.lvSeasons;
	}
	/**
	 * Shows or hides the episode title and the seasons container together; lvEpisode is not
	 * changed directly.
	 */
	public void setEpisodeVisibility(int visibility)
	{
		tvEpisodeTitle.setVisibility(visibility);
		llSeasons.setVisibility(visibility);
	}
	public ListView getEpisodeList()
	{
		return this.lvEpisode;
	}
	@Override
	public void onClick(View v)
	{
		// Unboxes the tag, so only views tagged in initViews should use this listener; an untagged
		// view would throw NullPointerException.
		int resId = (Integer)v.getTag();
		switch (resId)
		{
		
		case 3:
			cancel();
			break;
		case 4:
			if(ViewUtils.isNull(listener))
			{
				Toast.makeText(context, "please setBtnChooseListener", Toast.LENGTH_SHORT).show();
				return;
			}
			listener.onFavorite(this);
			break;
		
		case 1:
			if(ViewUtils.isNull(listener))
			{
				Toast.makeText(context, "please setBtnChooseListener", Toast.LENGTH_SHORT).show();
				return;
			}
			listener.onPlay(this);
			break;
		case 2:
			if(ViewUtils.isNull(listener))
			{
				Toast.makeText(context, "please setBtnChooseListener", Toast.LENGTH_SHORT).show();
				return;
			}
			listener.onTrailer(this);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Keeps the soft keyboard hidden whenever the dialog window gets focus.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		super.onCreate(savedInstanceState);
	}
}

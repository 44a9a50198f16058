/*
 * Binds a list of drawer header items to rows of the drawer_list_header layout, one row per item,
 * showing its bitmap, title and subtitle. The adapter keeps the caller's list by reference, so
 * later changes to it appear once the list view refreshes. getView reuses a recycled row when one
 * is passed in and otherwise inflates a new one, sets the asset font on both text views, then
 * fills the row from the item at the requested position.
 */
package com.Zaltalin.TgTablet.AdapterMenu;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Zaltalin.TgTablet.ModelMenu.NavHeaderDrawerItem;
import com.Zaltalin.TgTablet.R;

import java.util.ArrayList;

public class NavHeaderDrawerListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<NavHeaderDrawerItem> navHeaderDrawerItems;
	/**
	 * Reassigned on every getView call, so it only holds the font most recently loaded.
	 */
	private Typeface tradeGothicFont; // Fuente Library
	
	public NavHeaderDrawerListAdapter(Context context, ArrayList<NavHeaderDrawerItem> navHeaderDrawerItems){
        this.context = context;
        this.navHeaderDrawerItems = navHeaderDrawerItems;
    }
	
	@Override
	public int getCount() {
		return navHeaderDrawerItems.size();
	}

	@Override
	public Object getItem(int position) {
		return navHeaderDrawerItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids stay stable only while the list order is unchanged.
		return position;
	}

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
           convertView = mInflater.inflate(R.layout.drawer_list_header, null);
        }
		
		// Instanciamos la fuente library
		tradeGothicFont = Typeface.createFromAsset(context.getAssets(), "fonts/tradegothicltstd_bdcn20.otf");
        
		ImageView imgFoto = (ImageView) convertView.findViewById(R.id.drawer_header);
		TextView txtTitleHeader = (TextView) convertView.findViewById(R.id.drawer_header_title);
		txtTitleHeader.setTypeface(tradeGothicFont);
		
		TextView txtSubtitleHeader = (TextView) convertView.findViewById(R.id.drawer_header_subtitle);
		txtSubtitleHeader.setTypeface(tradeGothicFont);
		
		imgFoto.setImageBitmap(navHeaderDrawerItems.get(position).getFoto());
		txtTitleHeader.setText(navHeaderDrawerItems.get(position).getTitleHeader());
		txtSubtitleHeader.setText(navHeaderDrawerItems.get(position).getSubtitleHeader());
		
        return convertView;
    }
}

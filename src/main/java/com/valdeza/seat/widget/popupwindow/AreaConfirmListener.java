/*
 * Turns the area popup's three wheel positions into a result when the confirm button is tapped. It
 * joins the selected province, city and area texts with hyphens, then passes that string and the
 * three ids the adapters return to the popup's select listener.
 */
package com.valdeza.seat.widget.popupwindow;

import android.view.View;

class AreaConfirmListener implements View.OnClickListener {
	final AreaPopopWindow popup;

	AreaConfirmListener(AreaPopopWindow popopWindow) {
		this.popup = popopWindow;
	}

	@Override
	public void onClick(View arg0) {
		// With no listener set the tap does nothing, and this listener never dismisses the popup.
		if(popup.selectListener!=null){
		    StringBuffer sb=new StringBuffer("");
		    sb.append(popup.provinceAdapter.getItemText(popup.provinceWheel.getCurrentItem()));
		    sb.append("-");
		    sb.append(popup.cityAdapter.getItemText(popup.cityWheel.getCurrentItem()));
		    sb.append("-");
		    // When the area adapter has no text for its current item, the city text is repeated as
		    // the last segment, giving province-city-city.
		    if(popup.areaAdapter.getItemText(popup.areaWheel.getCurrentItem())!=null){
		    	sb.append(popup.areaAdapter.getItemText(popup.areaWheel.getCurrentItem()));
		    }else {
		    	sb.append(popup.cityAdapter.getItemText(popup.cityWheel.getCurrentItem()));
			}
		    popup.selectListener.onAreaSelected(popup.provinceAdapter.getItem(popup.provinceWheel.getCurrentItem()),
		    		popup.cityAdapter.getItem(popup.cityWheel.getCurrentItem()),
		    		popup.areaAdapter.getItem(popup.areaWheel.getCurrentItem()),
		    		sb.toString());
		}
	}

}

/*
 * Shows a full-screen popup with three linked wheels for province, city and area, filled from the
 * local region database. Provinces load once at construction. When the province wheel settles, the
 * city wheel is rebuilt from rows whose UP_ID equals the chosen province's id, and the area wheel
 * is rebuilt the same way from the chosen city. The scrolling flag holds back reloads until a drag
 * ends. Wheels, adapters and listener are package-visible so AreaConfirmListener can read the
 * selection.
 */
package com.valdeza.seat.widget.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.valdeza.seat.R;
import com.valdeza.seat.localdb.RegionDao;
import com.valdeza.seat.entity.ielts.bas.IeltsRegion;
import com.valdeza.seat.widget.wheel.OnWheelChangedListener;
import com.valdeza.seat.widget.wheel.OnWheelScrollListener;
import com.valdeza.seat.widget.wheel.OnWheelSelectedListener;
import com.valdeza.seat.widget.wheel.WheelView;
import com.valdeza.seat.widget.wheel.adapter.ListWheelAdapter;

import java.util.List;

import org.xutils.ex.DbException;

public class AreaPopopWindow extends PopupWindow implements OnWheelChangedListener,OnWheelSelectedListener,OnWheelScrollListener{
	private View contentView;
	WheelView provinceWheel;
	WheelView cityWheel;
	WheelView areaWheel;
	private List<IeltsRegion> regions;
	private Context context;
	/**
	 * Each adapter is replaced, not updated, when its parent selection changes, so references
	 * taken earlier go stale.
	 */
	ListWheelAdapter<IeltsRegion> provinceAdapter;
	ListWheelAdapter<IeltsRegion> cityAdapter;
	ListWheelAdapter<IeltsRegion> areaAdapter;
	/**
	 * True between onScrollStarted and onScrollEnded; while it is set, onChanged skips reloading.
	 */
	private boolean scrolling = false;
	AreaSelectListener selectListener;
	
	public interface AreaSelectListener{
		public void onAreaSelected(long provinceId,long cityId,long districtId, String address);
	}
	
	public AreaPopopWindow(Context context){
		super(context);
		this.context=context;
		initView();
		loadProvinces();
	}
	
	@SuppressLint("InflateParams")
	private void initView() {
		contentView=LayoutInflater.from(context).inflate(R.layout.popupwindow_province_wheel, null);
		this.setContentView(contentView);
		// Covers the whole screen, so the root view serves as a tap-to-dismiss backdrop around the
		// picker.
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		this.update();
		this.setBackgroundDrawable(new ColorDrawable(0));
		contentView.setOnClickListener(new AreaDismissListener(this));
		
		provinceWheel=(WheelView) contentView.findViewById(R.id.wheelview_province);
		provinceWheel.addChangedListener(this);
		provinceWheel.addSelectedListener(this);
		provinceWheel.addScrollListener(this);
		cityWheel=(WheelView) contentView.findViewById(R.id.wheelview_city);
		cityWheel.addChangedListener(this);
		cityWheel.addSelectedListener(this);
		cityWheel.addScrollListener(this);
		areaWheel=(WheelView) contentView.findViewById(R.id.wheelview_area);
		areaWheel.addChangedListener(this);
		areaWheel.addSelectedListener(this);
		areaWheel.addScrollListener(this);
		
		Button confirmButton=(Button) contentView.findViewById(R.id.userinfo_area_confirm);
		confirmButton.setOnClickListener(new AreaConfirmListener(this));
		
	}
	
	private void loadProvinces(){
		try {
			// Rows whose LEVEL column equals 2 fill the province wheel. If the query throws, the
			// error is only printed and regions keeps its previous value, which is null at
			// construction.
			regions=RegionDao.getInstance().getDbManager().selector(IeltsRegion.class).where("LEVEL","=",2).findAll();
		} catch (DbException e) {
			e.printStackTrace();
		}
		provinceAdapter=new ListWheelAdapter<>(context, regions);
		provinceAdapter.setTextSize(18);
		provinceWheel.setViewAdapter(provinceAdapter);
	}
	
	
	/**
	 * Preselects a saved address in a fixed order: province, then cities, then areas. loadCities
	 * reads the province wheel, and loadAreas reads the cityAdapter that loadCities builds. If
	 * provinceId is not found, the province wheel keeps its current item.
	 */
	public void setSelectedIds(long provinceId,long cityId,long districtId){
		for(int i=0;i<regions.size();i++){
			if(regions.get(i).regId==provinceId){
				provinceWheel.setCurrentItem(i);
				break;
			}
		}
		loadCities(cityId);
		loadAreas(districtId);
	}
	
	public AreaPopopWindow setSelectListener(AreaSelectListener selectListener){
		this.selectListener=selectListener;
		return this;
	}
	
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Changes reported mid-drag are ignored here; onScrollEnded does the reload once the wheel
		// stops.
		if (!scrolling) {
			if(wheel==provinceWheel){
				// Passing 0 means there is no preset id, so each child wheel resets to its first
				// item.
				loadCities(0);
				loadAreas(0);
			}else if(wheel==cityWheel){
				loadAreas(0);
			}
		}
	}

	@Override
	public void onSelected(WheelView wheel, int position) {
		// A tap on a row animates that wheel to it, then reloads the dependent wheels the same way
		// a finished scroll does.
		if(wheel==provinceWheel){
			provinceWheel.setCurrentItem(position, true);
			loadCities(0);
			loadAreas(0);
		}else if(wheel==cityWheel){
			cityWheel.setCurrentItem(position, true);
			loadAreas(0);
		}else if (wheel==areaWheel) {
			areaWheel.setCurrentItem(position, true);
		}
	}
	
	private void loadCities(long cityId) {
		try {
			// getItem returns the region id that serves as the parent key for the child query.
			long regId=provinceAdapter.getItem(provinceWheel.getCurrentItem());
			List<IeltsRegion> districtRegions=RegionDao.getInstance().getDbManager().selector(IeltsRegion.class).where("UP_ID", "=",regId).findAll();
			cityAdapter=new ListWheelAdapter<>(context, districtRegions);
			cityWheel.setViewAdapter(cityAdapter);
			// The else pairs with if (cityId > 0). A positive id is looked up and selected; if no
			// row matches, the wheel's current item is left as it was. An id of 0 or less selects
			// the first city.
			if(cityId>0)
			for(int i=0;i<districtRegions.size();i++){
				if(districtRegions.get(i).regId==cityId){
					cityWheel.setCurrentItem(i);
					break;
				}
			}
			else {
				cityWheel.setCurrentItem(0);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		cityAdapter.setTextSize(18);
    }
	
	private void loadAreas(long districtId) {
		try {
			// Must run after loadCities so that cityAdapter matches the list the city wheel is
			// showing.
			long regId = cityAdapter.getItem(cityWheel.getCurrentItem());
			List<IeltsRegion> districtRegions = RegionDao.getInstance().getDbManager()
					.selector(IeltsRegion.class).where("UP_ID", "=", regId).findAll();
			areaAdapter = new ListWheelAdapter<>(context, districtRegions);
			areaWheel.setViewAdapter(areaAdapter);
			if (districtId > 0)
				for (int i = 0; i < districtRegions.size(); i++) {
					if (districtRegions.get(i).regId == districtId) {
						areaWheel.setCurrentItem(i);
						break;
					}
				}
			else {
				areaWheel.setCurrentItem(0);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		areaAdapter.setTextSize(18);
	}

	@Override
	public void onScrollStarted(WheelView wheel) {
		scrolling = true;
	}

	@Override
	public void onScrollEnded(WheelView wheel) {
		scrolling = false;
		// A province settle reloads cities and then areas; a city settle reloads only areas; an
		// area settle needs nothing.
		if(wheel==provinceWheel){
			loadCities(0);
			loadAreas(0);
		}else if(wheel==cityWheel){
			loadAreas(0);
		}
	}

}

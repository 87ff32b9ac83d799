/*
 * Feeds a ListView with IstKt entries, one item_grab row each. A row shows the image, name, test
 * date, both places, the date range with duration, the price and the remaining seats. Rows reuse
 * convertView, with a GrabViewHolder stored as its tag, so findViewById runs only when a row is
 * first inflated. setItems and removeItem change the data without notifying the list. The caller
 * has to call notifyDataSetChanged before the list redraws.
 */
package com.valdeza.seat.ui.adapter.grab;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdeza.seat.R;
import com.valdeza.seat.model.grab.IstKt;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class GrabListAdapter extends BaseAdapter {

    /**
     * Null until setItems is called; getCount treats null as empty, while getItem and getView
     * index it directly.
     */
    private List<IstKt> items;

    public void setItems(List<IstKt> items) {
        this.items = items;
    }

    @Override public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Every row reports id 0, so item ids do not tell rows apart.
     */
    @Override public long getItemId(int position) {
        return 0;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        final IstKt item = items.get(position);
        final GrabViewHolder grabViewHolder;
        // The parent is passed only for layout parameters (attach is false), because the ListView
        // adds the returned row itself.
        if(convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grab, parent, false);
            grabViewHolder = new GrabViewHolder();
            grabViewHolder.nameView= (TextView)convertView.findViewById(R.id.grab_name);
            grabViewHolder.dateView = (TextView)convertView.findViewById(R.id.grab_date);
            grabViewHolder.locationView = (TextView)convertView.findViewById(R.id.grab_location);
            grabViewHolder.goLocationView = (TextView)convertView.findViewById(R.id.grab_go_location);
            grabViewHolder.continueTimeView = (TextView)convertView.findViewById(R.id.grab_continue_time);
            grabViewHolder.surplusView = (TextView)convertView.findViewById(R.id.grab_surplus);
            grabViewHolder.priceView = (TextView)convertView.findViewById(R.id.grab_price);
            grabViewHolder.imageView = (ImageView)convertView.findViewById(R.id.img_grab);
            convertView.setTag(grabViewHolder);
        } else {
            grabViewHolder = (GrabViewHolder)convertView.getTag();
        }

        // Rebuilt for each row. The default image shows while loading, on failure and for an empty
        // URL. Loaded images are drawn with rounded corners of radius 20 and cached in memory and
        // on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder().
                showImageForEmptyUri(R.drawable.defualt_image).showImageOnLoading(R.drawable.defualt_image).
                showImageOnFail(R.drawable.defualt_image).displayer(
                new RoundedBitmapDisplayer(20)).cacheInMemory(true).cacheOnDisk(true).build();
        ImageLoader.getInstance().displayImage(item.imgUrl, grabViewHolder.imageView, options);
        grabViewHolder.nameView.setText(item.ktName);
        // The spaces and bar act as a visual separator after the date.
        grabViewHolder.dateView.setText(item.testDate + "     |");
        grabViewHolder.locationView.setText(item.addrTo);
        grabViewHolder.goLocationView.setText(item.addrFrom);
        // Joins the start and end dates with 至, then appends the duration after two spaces.
        grabViewHolder.continueTimeView.setText(item.dateStart + "至" + item.dateEnd + "  " + item.duration);
        grabViewHolder.priceView.setText(parent.getContext().getString(R.string.money_symbol) + item.price);
        // Remaining seats is numMax minus numReg. For example, numMax 30 and numReg 27 gives 3,
        // shown in green as the count. Zero or a negative value shows the full-registration text
        // in red.
        int surplus = item.numMax - item.numReg;
        if(surplus > 0){
            grabViewHolder.surplusView.setText("仅剩" + surplus + "席");
            grabViewHolder.surplusView.setTextColor(parent.getContext().getResources().getColor(R.color.text_green));
        } else {
            grabViewHolder.surplusView.setTextColor(parent.getContext().getResources().getColor(R.color.text_red));
            grabViewHolder.surplusView.setText(R.string.full_regsit);
        }

        return convertView;
    }

    /**
     * Uses the list's remove by equality. Any exception it throws, such as when no items were set,
     * is printed and not passed on.
     */
    public void removeItem(IstKt item) {
        try{
            items.remove(item);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stored as the row view's tag so recycled rows skip the view lookups.
     */
    public class GrabViewHolder {
        TextView nameView;
        TextView dateView;
        TextView locationView;
        TextView goLocationView;
        TextView continueTimeView;
        TextView surplusView;
        TextView priceView;
        ImageView imageView;
    }
}

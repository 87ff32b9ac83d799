/*
 * Lists IstKt entries as cards. setIstKts swaps the list and refreshes it. bindItem loads the
 * entry's image through the shared ImageLoader and fills the name, dates, route, remaining seats
 * and price. It then gives the card a GrabItemClickListener built with this adapter and the row's
 * position. The fragment given to the constructor supplies colours here and is used by that
 * listener to start the detail screen.
 */
package com.valdeza.seat.ui.adapter.grab;

import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdeza.seat.R;
import com.valdeza.seat.model.grab.IstKt;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class GrabIstAdapter extends RecyclerView.Adapter {

    /**
     * Starts as an empty list, so getItemCount returns zero before setIstKts is called.
     */
    List<IstKt> istKts = new ArrayList<>();


    Fragment fragment;

    public GrabIstAdapter(Fragment fragment) {
        this.fragment = fragment;

    }

    public void setIstKts(List<IstKt> istKts) {
        this.istKts = istKts;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);

    }

    public GrabViewHolder createItemHolder(ViewGroup parent, int viewType) {
        GrabViewHolder holder = new GrabViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grab, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((GrabViewHolder) holder, position);
    }

    public void bindItem(GrabViewHolder holder, int position) {

        // The same default drawable is shown for an empty URL, while loading and on failure. The
        // bitmap is drawn with corners rounded by 20 and cached both in memory and on disk.
        ImageLoader.getInstance().displayImage(istKts.get(position).imgUrl,
                holder.imageView, new DisplayImageOptions.Builder()
                        .showImageForEmptyUri(R.drawable.defualt_image)
                        .showImageOnLoading(R.drawable.defualt_image)
                        .showImageOnFail(R.drawable.defualt_image)
                        .displayer(new RoundedBitmapDisplayer(20))
                        .cacheInMemory(true).cacheOnDisk(true).build());
        holder.nameView.setText(istKts.get(position).ktName);

        // The trailing spaces and bar act as a visual separator after the date.
        holder.dateView.setText(istKts.get(position).testDate+"     |");
        holder.locationView.setText(istKts.get(position).addrTo);
        holder.goLocationView.setText(istKts.get(position).addrFrom + "出发");
        // Joins the start and end with a fixed connector, then appends the duration after two
        // spaces.
        holder.continueTimeView.setText(istKts.get(position).dateStart+ "至" + istKts.get(position).dateEnd + "  " + istKts.get(position).duration);
        // Seats left equal numMax minus numReg. For example, 30 max and 28 registered gives 2,
        // shown in green with the count. A result of 0 or less shows the full-registration string
        // in red.
        int remainCount = istKts.get(position).numMax-istKts.get(position).numReg;
        if (remainCount >0){
            holder.surplusView.setText("仅剩" + remainCount + "席");
            holder.surplusView.setTextColor(fragment.getResources().getColor(R.color.text_green));
        }else {
            holder.surplusView.setTextColor(fragment.getResources().getColor(R.color.text_red));
            holder.surplusView.setText(R.string.full_regsit);
        }
        holder.priceView.setText(holder.priceView.getContext().getString(R.string.money_symbol) + istKts.get(position).price);
        // A new listener is created on every bind, holding the position from that bind.
        holder.cardView.setOnClickListener(new GrabItemClickListener(this, position));

    }

    @Override
    public int getItemCount() {
        return istKts.size();
    }


    public class GrabViewHolder extends RecyclerView.ViewHolder {
        TextView nameView, dateView, locationView, goLocationView, continueTimeView, surplusView, priceView;
        ImageView imageView;
        CardView cardView;

        public GrabViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.grab_name);
            dateView = (TextView) itemView.findViewById(R.id.grab_date);
            locationView = (TextView) itemView.findViewById(R.id.grab_location);
            goLocationView = (TextView) itemView.findViewById(R.id.grab_go_location);
            continueTimeView = (TextView) itemView.findViewById(R.id.grab_continue_time);
            surplusView = (TextView) itemView.findViewById(R.id.grab_surplus);
            priceView = (TextView) itemView.findViewById(R.id.grab_price);

            imageView = (ImageView) itemView.findViewById(R.id.img_grab);
            // The item layout's root must be a CardView, or this cast throws.
            cardView = (CardView) itemView;
        }
    }
}

/*
 * Shows a list of IeltsCent entries in a RecyclerView, one row per entry. setCents replaces the
 * list and refreshes the view. The RecyclerView callbacks hand off to createLocationHolder to
 * inflate rows and to bindLocation to fill them. Each holder keeps its button's first text and
 * colors so that a reused row can get them back. Row clicks go to CentClickListener, which gets
 * the position, and to CentConfirmClickListener, which gets the holder and the entry; both also
 * get this adapter.
 */
package com.valdeza.seat.ui.adapter.ielts;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.valdeza.seat.R;
import com.valdeza.seat.entity.ielts.bas.IeltsCent;

import java.util.List;

import org.xutils.common.util.LogUtil;

public class IeltsLocationAdapter extends RecyclerView.Adapter {

    Fragment fragment;
    /**
     * Null until setCents runs; getItemCount then reports 0, so bindLocation is not reached with a
     * null list.
     */
    List<IeltsCent> cents;

    public IeltsLocationAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setCents(List<IeltsCent> cents) {
        this.cents = cents;
        // Redraws every row, since the whole list may have been swapped.
        notifyDataSetChanged();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLocationHolder(parent, viewType);
    }


    public LocationViewHolder createLocationHolder(ViewGroup parent, int viewType) {
        LocationViewHolder holder = new LocationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ielts_location, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns LocationViewHolder
        // instances.
        bindLocation((LocationViewHolder) holder, position);
    }

    public void bindLocation(LocationViewHolder holder, int position) {
        IeltsCent cent = cents.get(position);
        LogUtil.i(cents.size() + ">>>>>>position:" + position + "  " + cent);
        // A null entry leaves a reused row showing whatever it held before.
        if (cent != null) {
            holder.centNameView.setText(cent.centName);
            // Reset on every bind, since a recycled row may have been left with other
            // visibilities.
            holder.addressView.setVisibility(View.VISIBLE);
            holder.addressDetailView.setVisibility(View.GONE);
            // Status 0 marks a full centre; its button gets a fixed label and text color.
            if (cent.centStatus == 0) {
                holder.selectButton.setClickable(false);
                holder.selectButton.setText("名额已满");
                holder.selectButton.setTextColor(Color.parseColor("#545454"));
            } else {
                // Uses the values saved when the holder was built, undoing the full-centre styling
                // on a reused row.
                holder.selectButton.setText(holder.selectDefaultText);
                holder.selectButton.setTextColor(holder.selectDefaultColors);
                holder.selectButton.setOnClickListener(new CentClickListener(this, position));
            }
            holder.addressView.setOnClickListener(new CentConfirmClickListener(this, holder, cent));

        }
    }

    @Override
    public int getItemCount() {
        return cents == null ? 0 : cents.size();
    }

    public class LocationViewHolder extends RecyclerView.ViewHolder {

        TextView centNameView, addressView;
        TextView addressDetailView;
        Button selectButton;
        CharSequence selectDefaultText;
        ColorStateList selectDefaultColors;


        public LocationViewHolder(View itemView) {
            super(itemView);
            centNameView = (TextView) itemView.findViewById(R.id.tv_test_seat_name_value_cn);
            addressView = (TextView) itemView.findViewById(R.id.tv_location_address);
            addressDetailView = (TextView) itemView.findViewById(R.id.tv_location_address_detail);

            selectButton = (Button) itemView.findViewById(R.id.btn_test_select_cent);
            // Saved once at inflation, before any bind changes the button.
            selectDefaultText = selectButton.getText();
            selectDefaultColors = selectButton.getTextColors();
        }
    }
}

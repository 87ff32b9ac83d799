/*
 * Shows an array of strings as a RecyclerView list, one tag view per string. setTags replaces the
 * array and asks the list to rebind. getItemCount treats a null array as zero rows, and bindTag
 * puts tags[position] into the holder's text view.
 */
package com.valdeza.seat.ui.adapter.grab;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdeza.seat.R;

public class GrabDetailTagAdapter extends RecyclerView.Adapter {

    private String[] tags;

    Activity activity;

    public GrabDetailTagAdapter(Activity activity) {
        this.activity = activity;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTagHolder(parent, viewType);
    }

    public TagViewHolder createTagHolder(ViewGroup parent, int viewType) {

        // Inflating with a null root means the tag view gets no layout params from the parent.
        View tagView = View.inflate(parent.getContext(), R.layout.view_grab_detail_tag, null);
        TagViewHolder holder = new TagViewHolder(tagView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTag((TagViewHolder) holder, position);
    }

    public void bindTag(TagViewHolder holder, int position) {
        holder.tagText.setText(tags[position]);
    }

    @Override
    public int getItemCount() {
        return tags == null ? 0 : tags.length;
    }

    /**
     * notifyDataSetChanged makes the RecyclerView requery the count and rebind every visible row
     * with the new array.
     */
    public void setTags(String[] tags) {
        this.tags = tags;
        notifyDataSetChanged();
    }

    public class TagViewHolder extends RecyclerView.ViewHolder {

        View tagView;
        TextView tagText;

        public TagViewHolder(View itemView) {
            super(itemView);
            tagView = itemView;
            tagText = (TextView) itemView.findViewById(R.id.tv_tag);

        }
    }
}

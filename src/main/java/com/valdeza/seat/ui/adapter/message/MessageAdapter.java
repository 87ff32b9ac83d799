/*
 * Feeds a RecyclerView with message-center entries. Each row shows a friendly time, a title, the
 * content, and a red dot while the entry is unread. Each row stores its position in the item
 * view's tag and uses this adapter as its click listener, so onClick forwards that position to the
 * registered item listener. setMessages replaces the list and markRead flags one entry as read,
 * and both redraw every row through notifyDataSetChanged.
 */
package com.valdeza.seat.ui.adapter.message;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdeza.lib.widget.recyclerview.OnRecyclerViewItemClickListener;
import com.valdeza.seat.R;
import com.valdeza.seat.model.message.MessageCenter;
import com.valdeza.seat.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter implements View.OnClickListener{
    /**
     * Starts empty so counting and binding work before setMessages. setMessages may later store
     * null, and getItemCount then reports zero.
     */
    private List<MessageCenter> messages = new ArrayList<>();
    private OnRecyclerViewItemClickListener itemClickListener = null;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessageViewHolder vHolder = (MessageViewHolder) holder;
        bindHolder(vHolder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MessageViewHolder holder = inflateHolder(parent,viewType);
        return holder;
    }

    public MessageViewHolder inflateHolder(ViewGroup parent, int view){
        MessageViewHolder holder = new MessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_list, parent, false));
        return holder;
    }
    public void bindHolder(MessageViewHolder holder, int position){
        MessageCenter message = messages.get(position);
        // Field d goes through formatFriendlyDateTime, ti fills the title and t fills the content.
        holder.timeView.setText(DateUtils.formatFriendlyDateTime(message.d));
        holder.titleView.setText(message.ti);
        holder.contentView.setText(message.t);
        //0:未读1:已读
        if(message.r==1){
            holder.redDotView.setVisibility(View.GONE);
        }else{
            holder.redDotView.setVisibility(View.VISIBLE);
        }
        // The tag is the position at bind time, and onClick casts it back to int. Every change in
        // this adapter calls notifyDataSetChanged, so the tags are rebound.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
    }

    public void setMessages(List<MessageCenter> messages){
        this.messages = messages;
        notifyDataSetChanged();
    }
    public MessageCenter getMessage(int position){
        return messages.get(position);
    }
    //消息已读
    public void markRead(int position){
        // The stored entry is changed in place, so the list object passed to setMessages sees the
        // new r as well.
        messages.get(position).r = 1;
        notifyDataSetChanged();
    }
    @Override
    public long getItemId(int position) {
        // Ids are positions, so they carry no identity across list changes.
        return position;
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        this.itemClickListener = listener;
    }
    @Override
    public void onClick(View v){
        if(this.itemClickListener != null){
            this.itemClickListener.onItemClick(v,(int)v.getTag());
        }
    }
    /**
     * Looks up the four child views once at creation, so bindHolder only sets values.
     */
    class MessageViewHolder extends RecyclerView.ViewHolder{
        View itemView;
        TextView timeView,titleView,contentView;
        ImageView redDotView;
        public MessageViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView)itemView.findViewById(R.id.item_message_title);
            timeView = (TextView)itemView.findViewById(R.id.item_message_time);
            contentView = (TextView)itemView.findViewById(R.id.item_message_content);
            redDotView = (ImageView) itemView.findViewById(R.id.img_red_dot);
            this.itemView = itemView;
        }
    }
}

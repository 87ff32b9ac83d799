/*
 * Binds a list of score records to ListView rows through the BaseAdapter contract, inflating one
 * layout for the first row and another for the rest, and caching each row's TextViews in a holder
 * stored as the view tag. getView picks or reuses a row view, then fills it from the record at
 * that position. When the record's hasScore equals 已出分 it shows four labelled subscores, a total
 * and an update time. Otherwise it hides those views and shows only the no-score view. The list is
 * read on every call, so the caller must change it only together with a refresh of the adapter.
 */
package com.valdeza.seat.ui.adapter.score;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valdeza.seat.R;
import com.valdeza.seat.model.scoresearch.ToeflUserScore;
import com.valdeza.seat.model.scoresearch.dto.ToeflSearchRes;

import java.util.List;

public class ToeflScoreAdapter extends BaseAdapter {

    /**
     * Holds the caller's list itself rather than a copy, so changes the caller makes to that list
     * show up in getCount and getView.
     */
    public List<ToeflUserScore> userScores;
    // 示例成绩数据
    private String scoreJson = "{\"scoreList\":" +
            "[{\"centName\":\"\",\"dateTest\":\"2016-03-19\",\"hasScore\":\"未出分\",\"timeUpdate\":\"2016-03-01 21:36:27\",\"scoreR\":\"0\",\"scoreL\":\"0\",\"scoreS\":\"0\",\"scoreW\":\"0\",\"score\":\"0\"}," +
            "{\"centName\":\"\",\"dateTest\":\"2015-04-18\",\"hasScore\":\"已出分\",\"timeUpdate\":\"2016-03-01 21:36:51\",\"scoreR\":\"8\",\"scoreL\":\"9\",\"scoreS\":\"11\",\"scoreW\":\"11\",\"score\":\"39\"}]," +
            "\"rtnCode\":1,\"rtnMsg\":null,\"rtnOrgStatus\":0}";


    /**
     * Stores the given list; a null list makes getCount and getItem throw a NullPointerException
     * once the ListView queries the adapter.
     */
    public ToeflScoreAdapter(List<ToeflUserScore> toeflScoreList) {
        Gson gson = new Gson();
        ToeflSearchRes object = gson.fromJson(scoreJson, ToeflSearchRes.class);
        this.userScores = toeflScoreList;
    }

    @Override
    public int getCount() {
        return userScores.size();
    }

    @Override
    public Object getItem(int position) {
        return userScores.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids follow list order and change when items are inserted
        // or removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types keep the first-row layout and the normal layout in separate recycle
        // pools, so a convertView handed back for a position always matches the layout
        // getItemViewType reports for it.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 maps to type 0, which getView inflates from score_item_first; every
        // later position maps to type 1 and uses score_item_normal.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScoreViewHolder holder;
        if (convertView == null) {
            int type = getItemViewType(position);
            if (type == 0) {
                holder = new ScoreViewHolder();
                // The row is inflated without a parent, and the holder built next is kept with the
                // view through setTag so later reuse skips the findViewById lookups.
                convertView = View.inflate(parent.getContext(), R.layout.score_item_first, null);
                holder.time = (TextView) convertView.findViewById(R.id.score_time);
                holder.type = (TextView) convertView.findViewById(R.id.score_type);
                holder.sub1Label = (TextView) convertView.findViewById(R.id.txt_sub1);
                holder.sub1Score = (TextView) convertView.findViewById(R.id.txt_score_sub1);
                holder.sub2Label = (TextView) convertView.findViewById(R.id.txt_sub2);
                holder.sub2Score = (TextView) convertView.findViewById(R.id.txt_score_sub2);
                holder.sub3Label = (TextView) convertView.findViewById(R.id.txt_sub3);
                holder.sub3Score = (TextView) convertView.findViewById(R.id.txt_score_sub3);
                holder.sub4Label = (TextView) convertView.findViewById(R.id.txt_sub4);
                holder.sub4Score = (TextView) convertView.findViewById(R.id.txt_score_sub4);
                holder.totalScore = (TextView) convertView.findViewById(R.id.txt_score_total);
                holder.totalLabel = (TextView) convertView.findViewById(R.id.txt_total);
                holder.updateTime = (TextView) convertView.findViewById(R.id.txt_updatetime);
                holder.noScore = (TextView)convertView.findViewById(R.id.txt_no_score);
                convertView.setTag(holder);
            } else {
                holder = new ScoreViewHolder();
                // Looks up the same view ids as the first-row branch, so both layouts must contain
                // every id read here or the holder gets null fields.
                convertView = View.inflate(parent.getContext(), R.layout.score_item_normal, null);
                holder.time = (TextView) convertView.findViewById(R.id.score_time);
                holder.type = (TextView) convertView.findViewById(R.id.score_type);
                holder.sub1Label = (TextView) convertView.findViewById(R.id.txt_sub1);
                holder.sub1Score = (TextView) convertView.findViewById(R.id.txt_score_sub1);
                holder.sub2Label = (TextView) convertView.findViewById(R.id.txt_sub2);
                holder.sub2Score = (TextView) convertView.findViewById(R.id.txt_score_sub2);
                holder.sub3Label = (TextView) convertView.findViewById(R.id.txt_sub3);
                holder.sub3Score = (TextView) convertView.findViewById(R.id.txt_score_sub3);
                holder.sub4Label = (TextView) convertView.findViewById(R.id.txt_sub4);
                holder.sub4Score = (TextView) convertView.findViewById(R.id.txt_score_sub4);
                holder.totalScore = (TextView) convertView.findViewById(R.id.txt_score_total);
                holder.totalLabel = (TextView) convertView.findViewById(R.id.txt_total);
                holder.updateTime = (TextView) convertView.findViewById(R.id.txt_updatetime);
                holder.noScore = (TextView)convertView.findViewById(R.id.txt_no_score);
                convertView.setTag(holder);
            }

        } else {
            // A recycled view already carries a holder of the matching layout type, because the
            // view types keep the two pools apart.
            holder = (ScoreViewHolder) convertView.getTag();
        }

        // A null dateTest or centName leaves the TextView unchanged, so on a recycled row it keeps
        // the text set for an earlier item.
        if (userScores.get(position).dateTest != null) {
            holder.time.setText("考试时间:" + userScores.get(position).dateTest);
        }
        if (userScores.get(position).centName != null) {
            holder.type.setText(userScores.get(position).centName);
        }

        // Calling equals on the literal sends a null hasScore to the no-score branch instead of
        // throwing; with the sample data, the record with 未出分 takes the else branch and the one
        // with 已出分 takes this one.
        if ("已出分".equals(userScores.get(position).hasScore)) {
            // Every score view is made visible first because a recycled row may have been hidden
            // by the no-score branch or by a missing subscore below.
            holder.noScore.setVisibility(View.GONE);
            holder.sub1Label.setVisibility(View.VISIBLE);
            holder.sub1Score.setVisibility(View.VISIBLE);
            holder.sub2Label.setVisibility(View.VISIBLE);
            holder.sub2Score.setVisibility(View.VISIBLE);
            holder.sub3Label.setVisibility(View.VISIBLE);
            holder.sub3Score.setVisibility(View.VISIBLE);
            holder.sub4Label.setVisibility(View.VISIBLE);
            holder.sub4Score.setVisibility(View.VISIBLE);
            holder.totalScore.setVisibility(View.VISIBLE);
            holder.totalLabel.setVisibility(View.VISIBLE);
            // A nonzero string is shown as the score and "0" shows the not-taken text; for example
            // scoreR "8" puts 8 beside the reading label, while scoreR "0" shows score_nojoin.
            if (userScores.get(position).scoreR != null && !"0".equals(userScores.get(position).scoreR)) {
                holder.sub1Label.setText(R.string.score_reading);
                holder.sub1Score.setText(userScores.get(position).scoreR);
            } else if ("0".equals(userScores.get(position).scoreR)) {
                holder.sub1Label.setText(R.string.score_reading);
                holder.sub1Score.setText(R.string.score_nojoin);
            }

            if (userScores.get(position).scoreL != null && !"0".equals(userScores.get(position).scoreL)) {
                holder.sub2Label.setText(R.string.score_listening);
                holder.sub2Score.setText(userScores.get(position).scoreL);
            } else if ("0".equals(userScores.get(position).scoreL)) {
                holder.sub2Label.setText(R.string.score_listening);
                holder.sub2Score.setText(R.string.score_nojoin);
            }

            if (userScores.get(position).scoreS != null && !"0".equals(userScores.get(position).scoreS)) {
                holder.sub3Label.setText(R.string.score_speaking);
                holder.sub3Score.setText(userScores.get(position).scoreS);
            } else if ("0".equals(userScores.get(position).scoreS)) {
                holder.sub3Label.setText(R.string.score_speaking);
                holder.sub3Score.setText(R.string.score_nojoin);
            } else {
                // Only the speaking and writing rows are hidden when their value is null; the
                // reading and listening checks have no such branch.
                holder.sub3Label.setVisibility(View.GONE);
                holder.sub3Score.setVisibility(View.GONE);
            }

            if (userScores.get(position).scoreW != null && !"0".equals(userScores.get(position).scoreW)) {
                holder.sub4Label.setText(R.string.score_writing);
                holder.sub4Score.setText(userScores.get(position).scoreW);
            } else if ("0".equals(userScores.get(position).scoreW)) {
                holder.sub4Label.setText(R.string.score_writing);
                holder.sub4Score.setText(R.string.score_nojoin);
            } else {
                holder.sub4Label.setVisibility(View.GONE);
                holder.sub4Score.setVisibility(View.GONE);
            }

            // The total is shown as the raw string from the record, with no check for "0"; the
            // sample record with subscores 8, 9, 11 and 11 carries a total of 39.
            if (userScores.get(position).score != null) {
                holder.totalScore.setText(userScores.get(position).score);
            }

            if (userScores.get(position).timeUpdate != null) {
                holder.updateTime.setText("更新时间:"+userScores.get(position).timeUpdate);
            }
        }else{
            // Without a released score, only the no-score view stays visible; time, type and
            // update time keep whatever text they already hold.
            holder.noScore.setVisibility(View.VISIBLE);
            holder.sub1Label.setVisibility(View.GONE);
            holder.sub1Score.setVisibility(View.GONE);
            holder.sub2Label.setVisibility(View.GONE);
            holder.sub2Score.setVisibility(View.GONE);
            holder.sub3Label.setVisibility(View.GONE);
            holder.sub3Score.setVisibility(View.GONE);
            holder.sub4Label.setVisibility(View.GONE);
            holder.sub4Score.setVisibility(View.GONE);
            holder.totalScore.setVisibility(View.GONE);
            holder.totalLabel.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches the row's fourteen TextViews, with the four subscore slots filled in the order
     * reading, listening, speaking, writing by getView.
     */
    class ScoreViewHolder {
        TextView time;
        TextView type;
        TextView sub1Label;
        TextView sub2Label;
        TextView sub3Label;
        TextView sub4Label;
        TextView sub1Score;
        TextView sub2Score;
        TextView sub3Score;
        TextView sub4Score;
        TextView totalLabel;
        TextView totalScore;
        TextView updateTime;
        TextView noScore;
    }
}

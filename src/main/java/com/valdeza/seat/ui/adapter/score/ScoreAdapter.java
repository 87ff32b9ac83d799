/*
 * Feeds a list of SAT score records into a list widget, turning each record into a row view. The
 * first position uses one layout and every other position uses a second one. Each layout is
 * inflated once, and its text views are cached in a holder kept in the view's tag, so recycled
 * views skip the lookups. Each getView call then rewrites the row from its record. When the
 * record's score flag matches the marker string, the row shows the test date and type, up to three
 * subject scores with labels, the total and the update time; otherwise it shows a no-score
 * message. The record list is shared by reference and read on every call.
 */
package com.valdeza.seat.ui.adapter.score;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valdeza.seat.R;
import com.valdeza.seat.model.scoresearch.SatUserScore;
import com.valdeza.seat.model.scoresearch.dto.SatScoreSearchRes;

import java.util.List;

public class ScoreAdapter extends BaseAdapter {
    /**
     * A JSON document shaped like a SatScoreSearchRes: a scoreList array of five score entries
     * followed by rtnCode, rtnMsg and rtnOrgStatus. Only the constructor reads it.
     */
    private String scoreJson = "\n\n{\"scoreList\":[{\"testType\":\"SAT Subject Test\",\"dateTest\":\"2014-05-03\",\"hasScore\":\"\u5df2\u51fa\u5206\",\"timeUpdate\":\"2015-06-23 16:06:56\",\"subA\":\"Chemistry\",\"subB\":\"Mathematics Level 2\",\"subC\":\"Physics\",\"scoreA\":\"570\",\"scoreB\":\"620\",\"scoreC\":\"640\",\"scoreTotal\":\"1830\",\"scoreEssay\":\"\"},{\"testType\":\"SAT with Essay\",\"dateTest\":\"2015-12-05\",\"hasScore\":\"\u5df2\u51fa\u5206\",\"timeUpdate\":\"2015-12-31 10:12:53\",\"subA\":\"Reading\",\"subB\":\"Math\",\"subC\":\"Writing\",\"scoreA\":\"470\",\"scoreB\":\"670\",\"scoreC\":\"600\",\"scoreTotal\":\"1740\",\"scoreEssay\":\"\"},{\"testType\":\"SAT Subject Test\",\"dateTest\":\"2015-11-07\",\"hasScore\":\"\u5df2\u51fa\u5206\",\"timeUpdate\":\"2015-11-05 08:11:07\",\"subA\":\"Reading\",\"subB\":\"Math\",\"subC\":\"Writing\",\"scoreA\":\"520\",\"scoreB\":\"650\",\"scoreC\":\"570\",\"scoreTotal\":\"1740\",\"scoreEssay\":\"\"},{\"testType\":\"SAT with Essay\",\"dateTest\":\"2015-10-03\",\"hasScore\":\"\u5df2\u51fa\u5206\",\"timeUpdate\":\"2015-06-23 16:06:56\",\"subA\":\"Reading\",\"subB\":\"Math\",\"subC\":\"Writing\",\"scoreA\":\"370\",\"scoreB\":\"630\",\"scoreC\":\"480\",\"scoreTotal\":\"1480\",\"scoreEssay\":\"\"},{\"testType\":\"SAT with Essay\",\"dateTest\":\"2015-06-06\",\"hasScore\":\"\u5df2\u51fa\u5206\",\"timeUpdate\":\"2015-11-05 08:11:07\",\"subA\":\"Reading\",\"subB\":\"Math\",\"subC\":\"Writing\",\"scoreA\":\"300\",\"scoreB\":\"660\",\"scoreC\":\"490\",\"scoreTotal\":\"1450\",\"scoreEssay\":\"\"}],\"rtnCode\":1,\"rtnMsg\":\"\",\"rtnOrgStatus\":0}";
    /**
     * Held by reference, not copied, so getCount, getItem and getView see any later change to the
     * list or to this field; a null list makes each of them throw NullPointerException.
     */
    public List<SatUserScore> scores;

    public ScoreAdapter(List<SatUserScore> scores) {
        Gson gson = new Gson();
        SatScoreSearchRes result = gson.fromJson(scoreJson, SatScoreSearchRes.class);
        this.scores = scores;
    }

    @Override
    public int getCount() {
        return scores.size();
    }

    @Override
    public Object getItem(int position) {
        return scores.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not tied to the records and shift if the list
        // is reordered.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two types let the framework keep separate recycle pools for the first-row layout and the
        // normal layout, which getItemViewType assigns.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 maps to type 0 and all others to type 1; for a three-item list the types are
        // 0, 1, 1.
        return position == 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScoreViewHolder holder;

        // A view is inflated only when none is offered for reuse. The framework recycles views
        // within a view type, so a reused view came from the layout this position needs and
        // already carries its holder.
        if (convertView == null) {

            // Type 0 inflates score_item_first, otherwise score_item_normal; both are searched for
            // the same fourteen ids, so the rest of getView treats them alike.
            if (getItemViewType(position) == 0) {// 如果是第一个

                holder = new ScoreViewHolder();

                convertView = View.inflate(parent.getContext(),
                        R.layout.score_item_first, null);

                holder.timeView = (TextView) convertView.findViewById(R.id.score_time);
                holder.typeView = (TextView) convertView.findViewById(R.id.score_type);
                holder.sub1Label = (TextView) convertView.findViewById(R.id.txt_sub1);
                holder.sub1Score = (TextView) convertView.findViewById(R.id.txt_score_sub1);
                holder.sub2Label = (TextView) convertView.findViewById(R.id.txt_sub2);
                holder.sub2Score = (TextView) convertView.findViewById(R.id.txt_score_sub2);
                holder.sub3Label = (TextView) convertView.findViewById(R.id.txt_sub3);
                holder.sub3Score =  (TextView) convertView.findViewById(R.id.txt_score_sub3);
                holder.sub4Label = (TextView) convertView.findViewById(R.id.txt_sub4);
                holder.sub4Score = (TextView) convertView.findViewById(R.id.txt_score_sub4);
                holder.totalScore = (TextView) convertView.findViewById(R.id.txt_score_total);
                holder.totalLabel = (TextView) convertView.findViewById(R.id.txt_total);
                holder.updateTimeView = (TextView) convertView.findViewById(R.id.txt_updatetime);
                holder.noScoreView = (TextView) convertView.findViewById(R.id.txt_no_score);

                // Keeping the holder in the tag lets the reuse branch below get the cached text
                // views without calling findViewById again.
                convertView.setTag(holder);
            } else {
                holder = new ScoreViewHolder();

                convertView = View.inflate(parent.getContext(),
                        R.layout.score_item_normal, null);

                holder.timeView = (TextView) convertView.findViewById(R.id.score_time);
                holder.typeView = (TextView) convertView.findViewById(R.id.score_type);
                holder.sub1Label = (TextView) convertView.findViewById(R.id.txt_sub1);
                holder.sub1Score = (TextView) convertView.findViewById(R.id.txt_score_sub1);
                holder.sub2Label = (TextView) convertView.findViewById(R.id.txt_sub2);
                holder.sub2Score = (TextView) convertView.findViewById(R.id.txt_score_sub2);
                holder.sub3Label = (TextView) convertView.findViewById(R.id.txt_sub3);
                holder.sub3Score = (TextView) convertView.findViewById(R.id.txt_score_sub3);
                holder.sub4Label = (TextView) convertView.findViewById(R.id.txt_sub4);
                holder.sub4Score = (TextView) convertView.findViewById(R.id.txt_score_sub4);
                holder.totalLabel = (TextView) convertView.findViewById(R.id.txt_total);
                holder.totalScore = (TextView) convertView.findViewById(R.id.txt_score_total);
                holder.updateTimeView = (TextView) convertView.findViewById(R.id.txt_updatetime);
                holder.noScoreView = (TextView) convertView.findViewById(R.id.txt_no_score);

                convertView.setTag(holder);
            }

        } else {
            holder = (ScoreViewHolder) convertView.getTag();
        }
        // When dateTest is null the text is left as it was, which on a reused view is the previous
        // row's text; the same holds for testType below.
        if (scores.get(position).dateTest != null){
            holder.timeView.setText("考试时间：" +scores.get(position).dateTest);
        }
        if (scores.get(position).testType != null){
            holder.typeView.setText(scores.get(position).testType);
        }
        // Done before the branch so the fourth subject pair stays hidden for every record,
        // whatever a reused view showed before.
        holder.sub4Label.setVisibility(View.GONE);// 先全部隐藏第四项
        holder.sub4Score.setVisibility(View.GONE);

        // Only an exact match with the marker string takes the score branch; a null or any other
        // hasScore value falls to the no-score branch.
        if("已出分".equals(scores.get(position).hasScore)){
            // Every score view is made visible again first, because a reused view may have had
            // them hidden by the no-score branch or by an empty subject below.
            holder.noScoreView.setVisibility(View.GONE);
            holder.sub1Label.setVisibility(View.VISIBLE);
            holder.sub1Score.setVisibility(View.VISIBLE);
            holder.sub2Label.setVisibility(View.VISIBLE);
            holder.sub2Score.setVisibility(View.VISIBLE);
            holder.sub3Label.setVisibility(View.VISIBLE);
            holder.sub3Score.setVisibility(View.VISIBLE);
            holder.totalScore.setVisibility(View.VISIBLE);
            holder.totalLabel.setVisibility(View.VISIBLE);
            // TextUtils.isEmpty treats null and "" alike, so a missing subject hides its label and
            // score; for subA "Chemistry" and scoreA "570" the row reads "Chemistry :" and "570".
            if(!TextUtils.isEmpty(scores.get(position).subA)){
                holder.sub1Label.setText(scores.get(position).subA + " :");
                // A score of exactly "0" shows the score_nojoin string resource instead of the
                // number; any other value, "00" included, is shown as given.
                if(!"0".equals(scores.get(position).scoreA) ){
                    holder.sub1Score.setText(scores.get(position).scoreA);
                }else{
                    holder.sub1Score.setText(R.string.score_nojoin);
                }
            }else{
                holder.sub1Label.setVisibility(View.GONE);
                holder.sub1Score.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(scores.get(position).subB)){
                holder.sub2Label.setText(scores.get(position).subB + " :");
                if(!"0".equals(scores.get(position).scoreB)){
                    holder.sub2Score.setText(scores.get(position).scoreB);
                }else{
                    holder.sub2Score.setText(R.string.score_nojoin);
                }

            }else{
                holder.sub2Label.setVisibility(View.GONE);
                holder.sub2Score.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(scores.get(position).subC)){
                holder.sub3Label.setText(scores.get(position).subC + ":");
                if(!"0".equals(scores.get(position).scoreC)){
                    holder.sub3Score.setText(scores.get(position).scoreC);
                }else {
                    holder.sub3Score.setText(R.string.score_nojoin);
                }

            }else{
                holder.sub3Label.setVisibility(View.GONE);
                holder.sub3Score.setVisibility(View.GONE);
            }
            // Unlike the subject scores, the total is not checked for "0" and is shown as given,
            // for example "1830".
            if ( scores.get(position).scoreTotal != null) {
                    holder.totalScore.setText(scores.get(position).scoreTotal);
            }
            // The update time is set only in this branch; the no-score branch neither hides nor
            // clears updateTimeView.
            if (scores.get(position).timeUpdate != null) {
                holder.updateTimeView.setText("更新时间：" +scores.get(position).timeUpdate);
            }
        }else{
            // Hides all score labels and values, including the fourth pair already hidden above,
            // and shows the no-score message in their place.
            holder.noScoreView.setVisibility(View.VISIBLE);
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
     * One holder is created per inflated view and kept in its tag, caching the text views that
     * both layouts share.
     */
    class ScoreViewHolder{
        TextView timeView,typeView,sub1Label,sub1Score,sub2Label,sub2Score,sub3Label,sub3Score,sub4Label,sub4Score,totalLabel,totalScore,updateTimeView,noScoreView;
    }
}

/*
 * Lists frequently asked questions and opens one answer per tap. Two parallel arrays of string
 * resource ids hold the questions and answers, paired by index. onCreate swaps in the shorter grab
 * set when the "grab" extra is true. ProblemAdapter draws one numbered row per question id, and
 * the item click listener reads both arrays at the tapped position and sends the resolved strings
 * to CommonProblemsDetailActivity as "title" and "content".
 */
package com.valdeza.seat.ui.activity.set;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valdeza.seat.R;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.widget.title.CustomTitleView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CommonProblemsActivity extends BaseActivity {
    @ViewInject(R.id.common_problems_list)
    ListView problemsList;
    @ViewInject(R.id.title)
    CustomTitleView titleView;
    /**
     * The inner adapter is non-static, and getCount and getView read titleIds on each call. The
     * list therefore follows whichever array the field currently holds.
     */
    ProblemAdapter adapter = new ProblemAdapter();
    /**
     * Default question set with 17 ids. contentIds must keep the same length and order, since the
     * click handler indexes both arrays with one position.
     */
    int[] titleIds = new int[]{R.string.what_is_cecesat,
            R.string.is_my_info_safe,
            R.string.test_location_i_can_choose,
            R.string.can_grap_test_location,
            R.string.can_i_use_cece,
            R.string.use_money_to_grap,
            R.string.choose_other_test_location,
            R.string.change_order,
            R.string.termination_of_enrolment,
            R.string.success_after_enrolment,
            R.string.expansive_than_actual,
            R.string.what_is_poundage,
            R.string.how_cece_conversion_money,
            R.string.phone_computer_same,
            R.string.why_cant_operation_order,
            R.string.wht_cant_cancel_order,
            R.string.how_to_contact};
    int[] contentIds = new int[]{R.string.what_is_cecesat_content,
            R.string.is_my_info_safe_content,
            R.string.test_location_i_can_choose_content,
            R.string.can_grap_test_location_content,
            R.string.can_i_use_cece_content,
            R.string.use_money_to_grap_content,
            R.string.choose_other_test_location_content,
            R.string.change_order_content,
            R.string.termination_of_enrolment_content,
            R.string.success_after_enrolment_content,
            R.string.expansive_than_actual_content,
            R.string.what_is_poundage_content,
            R.string.how_cece_conversion_money_content,
            R.string.phone_computer_same_content,
            R.string.why_cant_operation_order_content,
            R.string.wht_cant_cancel_order_content,
            R.string.how_to_contact_content};

    /**
     * Alternate six-question set used when the "grab" extra is true, paired index by index with
     * grabAnswerIds.
     */
    int[] grabQuestionIds = new int[]{
            R.string.grab_question_1,
            R.string.grab_question_2,
            R.string.grab_question_3,
            R.string.grab_question_4,
            R.string.grab_question_5,
            R.string.grab_question_6,
    };
    int[] grabAnswerIds = new int[]{
            R.string.grab_answer_1,
            R.string.grab_answer_2,
            R.string.grab_answer_3,
            R.string.grab_answer_4,
            R.string.grab_answer_5,
            R.string.grab_answer_6
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_problems);
        // The swap happens before initView attaches the adapter and click listener, so the rows
        // and the detail lookups both use the grab arrays. When the extra is absent or false, the
        // defaults stay.
        if(getIntent().getBooleanExtra("grab",false)){
            titleIds = grabQuestionIds;
            contentIds = grabAnswerIds;
        }
        x.view().inject(this);
        initView();
    }

    private void initView() {
        problemsList.setAdapter(adapter);
        problemsList.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CommonProblemsActivity.this, CommonProblemsDetailActivity.class);
                // Strings are resolved here, so the detail screen receives text rather than
                // resource ids.
                intent.putExtra("title",getString(titleIds[position]));
                intent.putExtra("content",getString(contentIds[position]));
                startActivity(intent);
            }
        });
        titleView.setLeftImgButtonClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setTitleText(R.string.common_problems);
    }

    class ProblemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return titleIds.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated and its TextView cached in a ViewHolder tag only when no
            // convertView is offered. Recycled rows reuse the cached holder and skip findViewById.
            if(convertView == null){
                holder = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_problems,parent,false);
                holder.titleText = (TextView) convertView.findViewById(R.id.commons_problems_title);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            // Numbering is one-based, so position 0 shows "1. " before the first question.
            holder.titleText.setText((position+1)+". "+parent.getContext().getString(titleIds[position]));
            return convertView;
        }
        class ViewHolder{
            TextView titleText;
        }
    }
}

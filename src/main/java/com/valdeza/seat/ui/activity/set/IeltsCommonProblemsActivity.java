/*
 * Lists a fixed set of sixteen FAQ questions and opens the matching answer in
 * CommonProblemsDetailActivity when one is tapped. The question and answer resource ids sit in two
 * static arrays paired by index. The static adapter draws one numbered row per question. The click
 * handler resolves both strings at the tapped position and sends them as "title" and "content".
 * The layout is the one CommonProblemsActivity uses, so injection finds the list and title by the
 * same ids.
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

public class IeltsCommonProblemsActivity extends BaseActivity {
    @ViewInject(R.id.common_problems_list)
    ListView problemsList;
    @ViewInject(R.id.title)
    CustomTitleView titleView;
    IeltsProblemAdapter adapter = new IeltsProblemAdapter();
    /**
     * Static so the static nested adapter can read it without an activity reference, which means
     * every instance of this screen shares the arrays. Each array holds 16 ids, and the two must
     * keep equal length and order.
     */
    static int[] titleIds = new int[]{
            R.string.ielts_faq_1,
            R.string.ielts_faq_2,
            R.string.ielts_faq_3,
            R.string.ielts_faq_4,
            R.string.ielts_faq_5,
            R.string.ielts_faq_6,
            R.string.ielts_faq_7,
            R.string.ielts_faq_8,
            R.string.ielts_faq_9,
            R.string.ielts_faq_10,
            R.string.ielts_faq_11,
            R.string.ielts_faq_12,
            R.string.ielts_faq_13,
            R.string.ielts_faq_14,
            R.string.ielts_faq_15,
            R.string.ielts_faq_16,
    };
    static int[] contentIds = new int[]{
            R.string.ielts_faq_1_content,
            R.string.ielts_faq_2_content,
            R.string.ielts_faq_3_content,
            R.string.ielts_faq_4_content,
            R.string.ielts_faq_5_content,
            R.string.ielts_faq_6_content,
            R.string.ielts_faq_7_content,
            R.string.ielts_faq_8_content,
            R.string.ielts_faq_9_content,
            R.string.ielts_faq_10_content,
            R.string.ielts_faq_11_content,
            R.string.ielts_faq_12_content,
            R.string.ielts_faq_13_content,
            R.string.ielts_faq_14_content,
            R.string.ielts_faq_15_content,
            R.string.ielts_faq_16_content,
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_problems);
        // Injection must follow setContentView and come before initView, which uses problemsList
        // and titleView.
        x.view().inject(this);
        initView();
    }

    private void initView() {
        problemsList.setAdapter(adapter);
        problemsList.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes both arrays directly; for example, position 2 sends
                // the third question with the third answer.
                Intent intent = new Intent(IeltsCommonProblemsActivity.this, CommonProblemsDetailActivity.class);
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

    static class IeltsProblemAdapter extends BaseAdapter {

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
            // Inflation and the holder lookup happen only for a fresh row; recycled rows reuse the
            // TextView cached in their tag.
            if(convertView == null){
                holder = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_problems,parent,false);
                holder.titleText = (TextView) convertView.findViewById(R.id.commons_problems_title);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            // Labels are one-based, so position 15 shows "16. " with the last question.
            holder.titleText.setText((position+1)+". "+parent.getContext().getString(titleIds[position]));
            return convertView;
        }
        static class ViewHolder{
            TextView titleText;
        }
    }
}

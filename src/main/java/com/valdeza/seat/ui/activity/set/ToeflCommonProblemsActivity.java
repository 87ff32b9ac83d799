/*
 * Screen listing the TOEFL frequently asked questions: fifteen numbered titles come from static
 * resource arrays, and a tap opens the matching answer through ProblemItemClickListener.
 */
package com.valdeza.seat.ui.activity.set;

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

/**
 * TOEFL常见问题
 */
public class ToeflCommonProblemsActivity extends BaseActivity {

    @ViewInject(R.id.title)
    CustomTitleView titleView;

    @ViewInject(R.id.common_problems_list)
    ListView problemsList;

    /**
     * A single adapter instance; it holds no data of its own and reads the static arrays.
     */
    ProblemsAdapter adapter = new ProblemsAdapter();

    /**
     * faqTitleIds and faqContentIds are parallel: the title at an index goes with the answer at
     * the same index, so any entry must be added or reordered in both.
     */
    static int[] faqTitleIds = {R.string.toefl_faq_1, R.string.toefl_faq_2, R.string.toefl_faq_3,
            R.string.toefl_faq_4, R.string.toefl_faq_5, R.string.toefl_faq_6, R.string.toefl_faq_7,
            R.string.toefl_faq_8, R.string.toefl_faq_9, R.string.toefl_faq_10, R.string.toefl_faq_11,
            R.string.toefl_faq_12, R.string.toefl_faq_13, R.string.how_to_contact, R.string.toefl_faq_15};

    static int[] faqContentIds = {R.string.toefl_faq_1_content, R.string.toefl_faq_2_content, R.string.toefl_faq_3_content,
            R.string.toefl_faq_4_content, R.string.toefl_faq_5_content, R.string.toefl_faq_6_content, R.string.toefl_faq_7_content,
            R.string.toefl_faq_8_content, R.string.toefl_faq_9_content, R.string.toefl_faq_10_content, R.string.toefl_faq_11_content,
            R.string.toefl_faq_12_content, R.string.toefl_faq_13_content, R.string.how_to_contact_content, R.string.toefl_faq_15_content};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_problems);
        // Fields marked with ViewInject are filled here, after setContentView, so setupViews has
        // to run after this call.
        x.view().inject(this);
        setupViews();
    }

    private void setupViews() {
        problemsList.setAdapter(adapter);
        problemsList.setOnItemClickListener(new ProblemItemClickListener(this));
        titleView.setLeftImgButtonClickListener(new ProblemsBackListener(this));
        titleView.setTitleText(R.string.common_problems);
    }

    /**
     * A static nested class, so it holds no reference to the activity; the list length comes from
     * faqTitleIds.
     */
    static class ProblemsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return faqTitleIds.length;
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId return placeholders; the click listener works from the
            // position alone.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Row views are recycled: a new row is inflated only when none is offered, and its
            // TextView is cached in a ViewHolder tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_problems,
                        parent, false);
                holder.titleText = (TextView) convertView.findViewById(R.id.commons_problems_title);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Titles are numbered from 1, e.g. position 0 shows "1. " followed by the first title.
            holder.titleText.setText((position + 1) + ". " + parent.getContext().getString(faqTitleIds[position]));
            return convertView;
        }

        static class ViewHolder {
            TextView titleText;
        }
    }
}

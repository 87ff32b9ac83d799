package com.valdeza.seat.ui.fragment.ielts;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.account.AccountManager;
import com.valdeza.seat.ui.activity.ielts.IeltsNeeaInfoActivity;
import com.valdeza.seat.ui.activity.ielts.IeltsNeeaPasswordVerifyActivity;
import com.valdeza.seat.ui.activity.set.PersonInfoActivity;
import com.valdeza.seat.ui.activity.set.SettingActivity;
import com.valdeza.seat.ui.adapter.function.FunctionAdapter;
import com.valdeza.seat.ui.fragment.BaseFragment;
import de.hdodenhof.circleimageview.CircleImageView;
import com.valdeza.seat.widget.title.CustomTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 我的（雅思）
 */
public class IeltsMeFragment extends BaseFragment implements
		View.OnClickListener {

	@ViewInject(R.id.toefl_me_lv) ListView menuListView;
	@ViewInject(R.id.title) CustomTitleView titleView;
	@ViewInject(R.id.tv_nick_name) TextView nickNameView;
	@ViewInject(R.id.img_head) CircleImageView headImageView;
	Integer[] iconIds = new Integer[] { R.drawable.ic_neea, R.drawable.ic_neea_password, R.drawable.ic_guide, R.drawable.ic_share, R.drawable.ic_suggestion_feedback };
	Integer[] titleIds = new Integer[] { R.string.ielts_register, R.string.ielts_account_validate, R.string.common_problems, R.string.share_to_friends, R.string.suggestion_feedback };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_me, container, false);
		ViewUtils.inject(this, v);
		initMenu();
		setupListeners();
		return v;
	}

	private void initMenu() {
		titleView.hideLeftButtons();
		menuListView.setAdapter(new FunctionAdapter(iconIds, titleIds));
	}

	private void setupListeners() {
		menuListView.setOnItemClickListener(new MenuItemClickListener(this));
		titleView.setRightImageButtonRes(R.drawable.btn_setting_selector);
		titleView.setRightImgButtonClickListener(this);
		headImageView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_head: {
			if (!AccountManager.getInstance().checkPhoneBound(getActivity(), true)) {
				break;
			} else {
				Intent intent = new Intent(getActivity(), PersonInfoActivity.class);
				startActivity(intent);
			}
			break;
		}
		case R.id.img_btn_right: {
			Intent intent = new Intent(getActivity(), SettingActivity.class);
			startActivity(intent);
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (ISATApplication.getUserInfo() == null) {
			ImageLoader.getInstance().displayImage("drawable://" + R.drawable.user_default_avatar, headImageView);
			nickNameView.setText(R.string.login);
		} else {
			if (!TextUtils.isEmpty(ISATApplication.getUserInfo().photoUrl)) {
				ImageLoader.getInstance().displayImage(ISATApplication.getUserInfo().photoUrl, headImageView);
			}
			if (!TextUtils.isEmpty(ISATApplication.getUserInfo().nameNick)) {
				nickNameView.setText(ISATApplication.getUserInfo().nameNick);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == getActivity().RESULT_OK) {
			if (requestCode == 0) {
				startActivity(new Intent(getActivity(), IeltsNeeaInfoActivity.class));
			} else if (requestCode == 1) {
				startActivity(new Intent(getActivity(), IeltsNeeaPasswordVerifyActivity.class));
			}
		}
	}

}

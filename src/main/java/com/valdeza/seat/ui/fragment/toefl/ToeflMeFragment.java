/*
 * Shows the "me" screen: a menu list, the user's avatar and nickname, and two status rows for
 * phone binding and payment password. On each resume it resets the status rows when logged out,
 * then requests user info and pay info. UserInfoCallback writes the user-info response back into
 * this fragment's views and its userInfo field, then calls updatePhoneStatus. Until that response
 * arrives, both status rows stay disabled and the password row's click does nothing. Taps on the
 * avatar, the settings button and the status rows all go through onClick.
 */
package com.valdeza.seat.ui.fragment.toefl;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.account.AccountManager;
import com.valdeza.seat.entity.pay.PayInfoRequest;
import com.valdeza.seat.entity.pay.PayInfoResp;
import com.valdeza.seat.model.newuserinfo.user.UserInfo;
import com.valdeza.seat.model.newuserinfo.user.dto.UserInfoEvent;
import com.valdeza.seat.model.newuserinfo.user.dto.UserInfoRequest;
import com.valdeza.seat.model.user.Contact;
import com.valdeza.seat.ui.activity.cecewallet.wallet_main.CeceWalletActivity;
import com.valdeza.seat.ui.activity.cecewallet.wallet_main.paypwd.PhoneValidationFragment;
import com.valdeza.seat.ui.activity.set.PersonInfoActivity;
import com.valdeza.seat.ui.activity.set.SettingActivity;
import com.valdeza.seat.ui.activity.user.BindPhoneActivity;
import com.valdeza.seat.ui.activity.user.LoginActivity;
import com.valdeza.seat.ui.adapter.function.FunctionAdapter;
import com.valdeza.seat.ui.fragment.BaseFragment;
import com.valdeza.seat.util.ApiClient;
import com.valdeza.seat.util.ContactUtils;
import com.valdeza.seat.widget.dialog.Customized2ButtonsWindowDialog;
import de.hdodenhof.circleimageview.CircleImageView;
import com.valdeza.seat.widget.title.CustomTitleView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ToeflMeFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.toefl_me_lv)
    ListView menuList;

    @ViewInject(R.id.title)
    CustomTitleView titleBar;

    @ViewInject(R.id.tv_nick_name)
    TextView nickName;

    @ViewInject(R.id.img_head)
    CircleImageView avatar;

    @ViewInject(R.id.lin_phone_status)
    LinearLayout phoneStatusLayout;

    @ViewInject(R.id.tv_phone_status)
    TextView phoneStatusText;

    @ViewInject(R.id.lin_pwd_status)
    LinearLayout pwdStatusLayout;

    @ViewInject(R.id.tv_pwd_set)
    TextView pwdStatusText;

    /**
     * menuIcons and menuTitles are parallel arrays: index i of each describes the same menu row,
     * so both must keep the same length (seven now) and order when an entry is added or removed.
     */
    Integer[] menuIcons = {
            R.drawable.ic_neea, R.drawable.ic_neea_password,
            R.drawable.img_wallet,R.drawable.img_coupon,
            R.drawable.ic_guide,
            R.drawable.ic_share, R.drawable.ic_suggestion_feedback
    };

    Integer[] menuTitles = {
            R.string.neea_info,  R.string.neea_password_reset,
            R.string.cece_wallet,R.string.mine_coupon,
            R.string.common_problems,
            R.string.share_to_friends, R.string.suggestion_feedback
    };

    /**
     * Stays null until UserInfoCallback stores a successful response, and the lin_pwd_status
     * branch of onClick relies on that null check.
     */
    UserInfo userInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        // Injection must run before initViews and bindListeners, because both dereference the
        // @ViewInject fields, which are null until this call.
        x.view().inject(this, view);
        initViews();
        bindListeners();
        return view;
    }

    private void initViews() {
        titleBar.hideLeftButtons();
        menuList.setAdapter(new FunctionAdapter(menuIcons, menuTitles));
        // Both rows start disabled; only updatePhoneStatus later enables the phone row, when the
        // response has no checked contact number.
        phoneStatusLayout.setEnabled(false);
        pwdStatusLayout.setEnabled(false);
        phoneStatusLayout.setOnClickListener(this);
        pwdStatusLayout.setOnClickListener(this);
    }

    private void bindListeners() {
        // Menu item clicks go to a listener that is handed this fragment.
        menuList.setOnItemClickListener(new MeItemClickListener(this));
        titleBar.setRightImageButtonRes(R.drawable.btn_setting_selector);
        titleBar.setRightImgButtonClickListener(this);
        avatar.setOnClickListener(this);
    }

    /**
     * Returns the login state and, as a side effect, opens LoginActivity when logged out, so a
     * caller can simply return on false.
     */
    public boolean checkLoggedIn() {
        boolean loggedIn = ISATApplication.isLoggedIn();
        if (!loggedIn) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
        return loggedIn;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_head:
                // The personal info screen opens only when AccountManager reports the phone as
                // bound.
                if (AccountManager.getInstance().checkPhoneBound(getActivity(), true)) {
                    startActivity(new Intent(getActivity(), PersonInfoActivity.class));
                }
                break;
            case R.id.img_btn_right:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.lin_phone_status:
                Intent intent = new Intent(getContext(), BindPhoneActivity.class);
                intent.putExtra("from_wallet", true);
                startActivity(intent);
                break;
            case R.id.lin_pwd_status:
                // Null userInfo means no user-info response yet, so the tap is ignored.
                if (userInfo != null) {
                    // A checked contact number opens the wallet on its phone validation page with
                    // that number; without one, the user is asked to bind a phone first.
                    String phone = ContactUtils.findCheckedContactNumber(userInfo.contacts);
                    if (phone != null) {
                        intent = new Intent(getActivity(), CeceWalletActivity.class);
                        intent.putExtra("type", PhoneValidationFragment.class.getSimpleName());
                        intent.putExtra("phone", phone);
                        startActivity(intent);
                    } else {
                        showBindPhoneDialog();
                    }
                }
                break;
        }
    }

    private void showBindPhoneDialog() {
        // 手机号码需要进行绑定
        Customized2ButtonsWindowDialog dlg = new Customized2ButtonsWindowDialog(getActivity());
        dlg.show();
        dlg.setMessageText(R.string.validate_phone_tip);
        dlg.setBlueButton(R.string.go_set, new BindDialogClickListener(this, dlg));
        dlg.setOrangeButtonText(R.string.know);
    }

    public void refreshUserInfo() {
        // 刷新用户的基本信息
        if (!ISATApplication.isLoggedIn()) {
            // Logged-out state: reset the nickname and avatar to defaults and skip the network
            // request.
            nickName.setText(R.string.login);
            // 设置头像为默认状态
            ImageLoader.getInstance().displayImage("drawable://" + R.drawable.user_default_avatar, avatar);
            return;
        }

        UserInfoRequest req = new UserInfoRequest();
        req.userId = ISATApplication.getUserIdString();
        // The nickname is reset to the login text before the asynchronous request, and the
        // callback replaces it only with a non-empty nickname.
        nickName.setText(R.string.login);
        ApiClient.getInstance().requestUserMo("user/userInfoGet", req, new UserInfoCallback(this), UserInfoEvent.class);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears enabled and selected flags that a previous session's response may have set, since
        // updatePhoneStatus itself never clears them.
        if (!ISATApplication.isLoggedIn()) {
            phoneStatusLayout.setEnabled(false);
            pwdStatusLayout.setEnabled(false);
            pwdStatusLayout.setSelected(false);
            phoneStatusLayout.setSelected(false);
        }
        refreshUserInfo();
        refreshPayInfo();
    }

    private void refreshPayInfo() {
        // 刷新用户的支付信息
        if (TextUtils.isEmpty(ISATApplication.getUserIdString())) {
            return;
        }
        PayInfoRequest req = new PayInfoRequest();
        req.payType = 1;
        req.userId = Long.valueOf(ISATApplication.getUserIdString());
        ApiClient.getInstance().requestCece("pay/account/payInfo", req, new PayInfoCallback(this), PayInfoResp.class);
    }

    /**
     * A checked number marks the row selected and shows the phone_checked text; otherwise the row
     * is enabled so the user can tap it to bind a phone.
     */
    void updatePhoneStatus(List<Contact> contacts) {
        String num = ContactUtils.findCheckedContactNumber(contacts);
        if (num != null) {
            phoneStatusLayout.setSelected(true);
            phoneStatusText.setText(R.string.phone_checked);
        } else {
            phoneStatusLayout.setEnabled(true);
        }
    }

    /**
     * Only delegates to the superclass, so no request codes are handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}

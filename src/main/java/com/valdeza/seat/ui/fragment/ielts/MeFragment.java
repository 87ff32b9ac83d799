/*
 * Shows the user's "me" tab: a header with avatar and nickname, rows for phone and
 * payment-password status, a settings button and a seven-item menu list. onCreateView has xUtils
 * fill the annotated view fields, then sets those views up and wires them to this fragment's
 * onClick or to MeMenuItemClickListener. Each onResume sends asynchronous requests for the user
 * profile and for pay info. UserInfoCallback writes the profile back into the header and into
 * userInfo, then calls updateContactStatus. The password row does nothing until userInfo has been
 * filled by that callback.
 */
package com.valdeza.seat.ui.fragment.ielts;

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

public class MeFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.toefl_me_lv)
    ListView menuList;

    @ViewInject(R.id.title)
    CustomTitleView titleView;

    /**
     * Package-private so that UserInfoCallback can set the nickname or the login label after a
     * profile request.
     */
    @ViewInject(R.id.tv_nick_name)
    TextView nickName;

    @ViewInject(R.id.img_head)
    CircleImageView headImage;

    @ViewInject(R.id.lin_phone_status)
    LinearLayout phoneStatusLayout;

    @ViewInject(R.id.tv_phone_status)
    TextView phoneStatusText;

    @ViewInject(R.id.lin_pwd_status)
    LinearLayout pwdStatusLayout;

    @ViewInject(R.id.tv_pwd_set)
    TextView pwdStatusText;


    /**
     * Profile from the last successful user-info response, set by UserInfoCallback; it stays null
     * until then, and the password row ignores clicks while it is null.
     */
    UserInfo userInfo;

    /**
     * Parallel to menuTitles: FunctionAdapter gets entry i of each array, so both arrays must keep
     * the same length (seven) and the same order.
     */
    Integer[] menuIcons = {R.drawable.ic_neea, R.drawable.ic_neea_password, R.drawable.img_wallet, R.drawable.img_coupon,
            R.drawable.ic_guide, R.drawable.ic_share, R.drawable.ic_suggestion_feedback};

    Integer[] menuTitles = {R.string.ielts_register, R.string.ielts_account_validate, R.string.cece_wallet,
            R.string.mine_coupon, R.string.common_problems, R.string.share_to_friends, R.string.suggestion_feedback};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_me, container, false);
        // Fills the @ViewInject fields from mainView; it must run before initViews and
        // bindListeners, which use those fields.
        x.view().inject(this, mainView);
        initViews();
        bindListeners();
        return mainView;
    }

    private void initViews() {
        titleView.hideLeftButtons();
        menuList.setAdapter(new FunctionAdapter(menuIcons, menuTitles));
        // Both status rows start disabled; updateContactStatus enables the phone row only when no
        // checked contact number is found.
        phoneStatusLayout.setEnabled(false);
        pwdStatusLayout.setEnabled(false);
        phoneStatusLayout.setOnClickListener(this);
        pwdStatusLayout.setOnClickListener(this);
    }

    private void bindListeners() {
        menuList.setOnItemClickListener(new MeMenuItemClickListener(this));
        titleView.setRightImageButtonRes(R.drawable.btn_setting_selector);
        titleView.setRightImgButtonClickListener(this);
        headImage.setOnClickListener(this);
    }

    /**
     * Returns whether a user is logged in and also opens LoginActivity when one is not, so a
     * caller only has to stop on false.
     */
    public boolean checkLogin() {
        boolean loggedIn = ISATApplication.isLoggedIn();
        if (!loggedIn) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        }
        return loggedIn;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The right button of the title bar, whose click listener is set to this fragment in
            // bindListeners.
            case R.id.img_btn_right:
                 startActivity(new Intent(getActivity(), SettingActivity.class));

                break;
            case R.id.img_head:
                // The profile screen opens only when AccountManager reports a bound phone.
                if(AccountManager.getInstance().checkPhoneBound(getActivity(), true)) {
                    startActivity(new Intent(getActivity(), PersonInfoActivity.class));
                }
                break;
            case R.id.lin_phone_status:
                //手机绑定
                Intent intent = new Intent(getContext(), BindPhoneActivity.class);
                intent.putExtra("from_wallet", true);
                startActivity(intent);
                break;
            case R.id.lin_pwd_status:
                //设置/重置支付密码
                if(userInfo != null) {
                    String phone = ContactUtils.findCheckedContactNumber(userInfo.contacts);
                    if (phone != null) {
                        // Named intent1 because all cases of the switch share one scope, in which
                        // intent is already declared.
                        Intent intent1 = new Intent(getActivity(), CeceWalletActivity.class);
                        // The wallet screen gets the validation fragment's simple class name as
                        // "type", together with the checked phone number.
                        intent1.putExtra("type", PhoneValidationFragment.class.getSimpleName());
                        intent1.putExtra("phone", phone);
                        startActivity(intent1);
                    }else{
                        // A profile with no checked number gets a prompt to bind a phone instead.
                        showBindPhoneDialog();
                    }
                }
                break;
        }
    }

    private void showBindPhoneDialog() {
        final Customized2ButtonsWindowDialog dialog = new Customized2ButtonsWindowDialog(getActivity());
        dialog.show();
        dialog.setMessageText(R.string.validate_phone_tip);
        // Only the blue button gets a listener, which is built with the dialog itself; the orange
        // button just shows its label.
        dialog.setBlueButton(R.string.go_set, new BindPhoneDialogClickListener(this, dialog));
        dialog.setOrangeButtonText(R.string.know);
    }

    public void refreshUserInfo() {
        if (!ISATApplication.isLoggedIn()) {
            nickName.setText(R.string.login);
            ImageLoader.getInstance().displayImage("drawable://" + R.drawable.user_default_avatar, headImage);
        } else {
            UserInfoRequest request = new UserInfoRequest();
            request.userId = ISATApplication.getUserIdString();
            // Asynchronous: the header is updated later by UserInfoCallback, not by this method.
            ApiClient.getInstance().requestUserMo("user/userInfoGet", request, new UserInfoCallback(this), UserInfoEvent.class);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Clears both status rows after a logout so that the previous user's state does not stay
        // on screen.
        if (!ISATApplication.isLoggedIn()) {
            phoneStatusLayout.setEnabled(false);
            pwdStatusLayout.setEnabled(false);
            pwdStatusLayout.setSelected(false);
            phoneStatusLayout.setSelected(false);
        }

        // Both requests are sent on every resume, so coming back from login, settings or phone
        // binding reloads the header.
        refreshUserInfo();
        loadPayInfo();
    }

    private void loadPayInfo() {
        // With no user id, no pay request is sent; a non-empty id must parse as a long, or
        // Long.valueOf throws.
        if (!TextUtils.isEmpty(ISATApplication.getUserIdString())) {
            PayInfoRequest request = new PayInfoRequest();
            request.payType = 1;
            request.userId = Long.valueOf(ISATApplication.getUserIdString());
            ApiClient.getInstance().requestCece("pay/account/payInfo", request, new PayInfoCallback(this), PayInfoResp.class);
        }
    }

    void updateContactStatus(List<Contact> contacts) {
        // If a checked number exists, the row is marked selected with the checked text but stays
        // disabled, so tapping it does nothing; otherwise the row is enabled, and a tap opens
        // BindPhoneActivity.
        if (ContactUtils.findCheckedContactNumber(contacts) != null) {
            phoneStatusLayout.setSelected(true);
            phoneStatusText.setText(R.string.phone_checked);
        } else {
            phoneStatusLayout.setEnabled(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}

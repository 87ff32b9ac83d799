/*
 * Android fragment for the personal tab: it inflates its layout, binds its views through xUtils
 * injection, fills a menu list from paired icon and title arrays, and sends taps on the avatar,
 * the status rows and the title's right button to other screens. On each resume it clears the
 * status rows if the user is logged out, then requests user info and pay info through ApiClient.
 * The replies go to subscriber objects that receive this fragment. The password row reads the
 * userInfo field, so that row does nothing until the field holds a value.
 */
package com.valdeza.seat.ui.fragment.main;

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

/**
 * 描述：个人/设置
 */
public class MeFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = MeFragment.class.getSimpleName();
    /**
     * 界面引用
     */
    @ViewInject(R.id.title)
    CustomTitleView titleView;
    @ViewInject(R.id.tv_nick_name)
    TextView nickNameText;
    @ViewInject(R.id.img_head)
    CircleImageView headImage;

    @ViewInject(R.id.toefl_me_lv)
    ListView menuList;
    @ViewInject(R.id.lin_phone_status)
    LinearLayout phoneStatusLayout;
    @ViewInject(R.id.tv_phone_status)
    TextView phoneStatusText;
    @ViewInject(R.id.lin_pwd_status)
    LinearLayout pwdStatusLayout;
    @ViewInject(R.id.tv_pwd_set)
    TextView pwdSetText;

    /**
     * Supplies the contact list searched for a checked phone number when the password row is
     * tapped; while null, that tap is ignored.
     */
    UserInfo userInfo;

    /**
     * 数据定义
     */
    Integer[] menuIcons = {R.drawable.ic_collegeboard_info, R.drawable.ic_neea_password, R.drawable.img_wallet, R.drawable.img_coupon,
            R.drawable.ic_guide, R.drawable.ic_share, R.drawable.ic_suggestion_feedback};

    /**
     * Parallel to menuIcons: each index pairs one icon with one title, seven entries each, so an
     * entry added, removed or moved in one array must change the other at the same position.
     */
    Integer[] menuTitles = {R.string.collegeboard_account_info, R.string.collegeboard_password_verify, R.string.cece_wallet, R
            .string
            .mine_coupon, R.string.common_problems, R.string.share_to_friends, R.string.suggestion_feedback};

    /*****************************************************
     * 公共方法区
     *****************************************************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        // Injection fills the @ViewInject fields, so it must run before initMenu and
        // initListeners, which use those views.
        x.view().inject(this, view);

        initMenu();
        initListeners();

        return view;
    }

    private void initMenu() {
        titleView.hideLeftButtons();
        menuList.setAdapter(new FunctionAdapter(menuIcons, menuTitles));
        // Both status rows start disabled. updatePhoneStatus enables the phone row only when the
        // contacts hold no checked number.
        phoneStatusLayout.setEnabled(false);
        pwdStatusLayout.setEnabled(false);

        phoneStatusLayout.setOnClickListener(this);
        pwdStatusLayout.setOnClickListener(this);

    }

    /**
     * @return true  已登录
     */
    public boolean checkLogin() {
        // When logged out, this opens the login screen as a side effect and returns false, so
        // callers only have to stop on false.
        boolean isLogged = ISATApplication.isLoggedIn();
        if (!isLogged) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }

        return isLogged;
    }

    private void initListeners() {
        menuList.setOnItemClickListener(new MenuItemClickListener(this));

        titleView.setRightImageButtonRes(R.drawable.btn_setting_selector);
        titleView.setRightImgButtonClickListener(this);
        headImage.setOnClickListener(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_head:
                // Person info opens only when AccountManager reports a bound phone; otherwise
                // nothing starts here.
                if (AccountManager.getInstance().checkPhoneBound(getActivity(), true)) {
                    startActivity(new Intent(getActivity(), PersonInfoActivity.class));
                }
                break;
            case R.id.lin_phone_status:
                Intent intent_bind_phone = new Intent(getContext(), BindPhoneActivity.class);
                // Marks the bind-phone screen as reached from this wallet-related row.
                intent_bind_phone.putExtra("from_wallet", true);
                startActivity(intent_bind_phone);
                break;
            case R.id.lin_pwd_status:
                if (userInfo != null) {
                    String findPhone = ContactUtils.findCheckedContactNumber(userInfo.contacts);
                    if(findPhone != null){
                        Intent intent_wallet = new Intent(getActivity(), CeceWalletActivity.class);
                        // The wallet screen gets the simple name of PhoneValidationFragment as its
                        // type and the checked number as the phone.
                        intent_wallet.putExtra("type", PhoneValidationFragment.class.getSimpleName());
                        intent_wallet.putExtra("phone",findPhone);
                        startActivity(intent_wallet);
                    }else {
                        // No checked number means the user is offered a dialog leading to phone
                        // binding instead of the wallet screen.
                        showBindPhoneDialog();
                    }
                }
                break;
            case R.id.img_btn_right:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            default:
                break;
        }

    }

    private void showBindPhoneDialog() {
        // The blue button is wired to BindPhoneClickListener, which receives the dialog. The
        // orange button is only given a label here, with no listener.
        final Customized2ButtonsWindowDialog messageDialog = new Customized2ButtonsWindowDialog(getActivity());
        messageDialog.show();
        messageDialog.setMessageText(R.string.validate_phone_tip);
        messageDialog.setBlueButton(R.string.go_set, new BindPhoneClickListener(this,messageDialog));
        messageDialog.setOrangeButtonText(R.string.know);
    }

    /**
     * 拉取用户信息，包括手机号、邮箱验证状态
     */
    public void loadUserInfo() {
        if (!ISATApplication.isLoggedIn()) {
            nickNameText.setText(R.string.login);
            ImageLoader.getInstance().displayImage("drawable://" + R.drawable.user_default_avatar, headImage);
        } else {
            UserInfoRequest req = new UserInfoRequest();
            req.userId = ISATApplication.getUserIdString();
            // The reply is parsed as UserInfoEvent and handed to UserInfoSubscriber, which holds a
            // reference to this fragment.
            ApiClient.getInstance().requestUserMo("user/userInfoGet", req, new UserInfoSubscriber(this),
                    UserInfoEvent.class);
        }

    }

    /**
     * With a checked number, the phone row is marked selected and labelled as verified. Otherwise
     * it is enabled, so a tap opens BindPhoneActivity. For example, contacts with no checked entry
     * leave the label unchanged but make the row clickable. This method only sets state; it never
     * disables or deselects the row.
     */
    void updatePhoneStatus(List<Contact> contacts) {
        String checkedNumber = ContactUtils.findCheckedContactNumber(contacts);
        if (checkedNumber != null) {
            phoneStatusLayout.setSelected(true);
            phoneStatusText.setText(R.string.phone_checked);
        } else {
            phoneStatusLayout.setEnabled(true);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Clears any row state left from an earlier logged-in session. Both loads below still run:
        // loadUserInfo then shows the logged-out view, and loadPayInfo skips its request when the
        // user id is empty.
        if(!ISATApplication.isLoggedIn()){
            phoneStatusLayout.setEnabled(false);
            pwdStatusLayout.setEnabled(false);
            pwdStatusLayout.setSelected(false);
            phoneStatusLayout.setSelected(false);
        }

        loadUserInfo();
        loadPayInfo();
    }

    private void loadPayInfo() {
        // Skipped when there is no user id. A non-empty id must be numeric, because Long.valueOf
        // throws NumberFormatException on other text.
        if (!TextUtils.isEmpty(ISATApplication.getUserIdString())) {
            PayInfoRequest payInfoRequest =new PayInfoRequest();
            payInfoRequest.payType=1;
            payInfoRequest.userId=Long.valueOf(ISATApplication.getUserIdString());
            // The reply is parsed as PayInfoResp and handed to PayInfoSubscriber, which holds this
            // fragment.
            ApiClient.getInstance().requestCece("pay/account/payInfo",payInfoRequest,new PayInfoSubscriber(this) ,
                    PayInfoResp.class);
        }
    }
}

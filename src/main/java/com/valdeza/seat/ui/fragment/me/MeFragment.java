/*
 * Profile screen fragment: initView wires a menu list, two status rows, the avatar and the title's
 * right button to onClick, while onResume drives the data load each time the screen returns. On
 * resume, refreshUserInfo requests the user record through UserInfoCallback and loadPayInfo
 * requests payment info through PayInfoCallback. UserInfoCallback fills userInfo and calls
 * updatePhoneStatus, so the password row's handler does nothing until that response arrives. The
 * phone and password rows start disabled in initMenu, so their taps reach onClick only after a
 * layout is enabled, as updatePhoneStatus does for the phone row.
 */
package com.valdeza.seat.ui.fragment.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.valdeza.seat.ui.fragment.ViewBaseFragment;
import com.valdeza.seat.util.ApiClient;
import com.valdeza.seat.util.ContactUtils;
import com.valdeza.seat.widget.dialog.Customized2ButtonsWindowDialog;
import de.hdodenhof.circleimageview.CircleImageView;
import com.valdeza.seat.widget.title.CustomTitleView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class MeFragment extends ViewBaseFragment implements View.OnClickListener {

    private static final String TAG = MeFragment.class.getSimpleName();

    @ViewInject(R.id.title)
    CustomTitleView titleView;

    @ViewInject(R.id.tv_nick_name)
    TextView nickNameView;

    @ViewInject(R.id.img_head)
    CircleImageView avatarView;

    /**
     * Set only by UserInfoCallback on a successful response; it stays null before that, and
     * onClick drops password-row taps while it is null.
     */
    UserInfo userInfo;

    @ViewInject(R.id.toefl_me_lv)
    ListView menuList;

    /**
     * 手机状态层
     */
    @ViewInject(R.id.lin_phone_status)
    LinearLayout phoneStatusLayout;
    /**
     * 手机状态
     */
    @ViewInject(R.id.tv_phone_status)
    TextView phoneStatusText;

    /**
     * 支付密码状态层
     */
    @ViewInject(R.id.lin_pwd_status)
    LinearLayout pwdStatusLayout;
    /**
     * 支付密码状态
     */
    @ViewInject(R.id.tv_pwd_set)
    TextView pwdStatusText;

    /**
     * Paired with menuTitles by index and passed together to FunctionAdapter, so both arrays must
     * keep the same length and order; for example, entry 2 pairs the wallet icon with the
     * cece_wallet title.
     */
    Integer[] menuIcons = {
            R.drawable.img_user_info,
            R.drawable.img_collect,
            R.drawable.img_wallet,
            R.drawable.img_coupon,
            R.drawable.ic_guide,
            R.drawable.ic_share,
            R.drawable.ic_suggestion_feedback
    };

    Integer[] menuTitles = {
            R.string.account,
            R.string.my_collect,
            R.string.cece_wallet,
            R.string.mine_coupon,
            R.string.common_problems,
            R.string.share_to_friends,
            R.string.suggestion_feedback};


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    /**
     * initMenu runs before initListeners; both use the injected views, which must already be bound
     * when this is called.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        initMenu();
        initListeners();
    }

    @Override
    protected void lazyLoad() {

    }


    /**
     * Both status rows start disabled so their clicks are ignored until the loaded user data gives
     * a reason to enable them.
     */
    private void initMenu() {
        titleView.hideLeftButtons();
        menuList.setAdapter(new FunctionAdapter(menuIcons, menuTitles));
        phoneStatusLayout.setEnabled(false);
        pwdStatusLayout.setEnabled(false);
        phoneStatusLayout.setOnClickListener(this);
        pwdStatusLayout.setOnClickListener(this);
    }

    private void initListeners() {
        menuList.setOnItemClickListener(new MeMenuClickListener(this));
        titleView.setRightImageButtonRes(R.drawable.btn_setting_selector);
        titleView.setRightImgButtonClickListener(this);
        avatarView.setOnClickListener(this);
    }

    /**
     * 检查是否登录，没有登录跳转登录页
     */
    public boolean checkLogin() {
        // Returns the login state and, as a side effect, opens LoginActivity when logged out, so
        // callers should stop their own action on false.
        boolean enabled = ISATApplication.isLoggedIn();
        if (!enabled) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        }
        return enabled;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onClick(View v) {
        // intent stays null for any view id not listed, so onClick does nothing for those views.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.img_head: {
                // The profile editor opens only when AccountManager's phone-bound check returns
                // true.
                if (AccountManager.getInstance().checkPhoneBound(getActivity(), true)) {
                    intent = new Intent(getActivity(), PersonInfoActivity.class);
                    startActivity(intent);
                }

            }

            break;
            case R.id.lin_phone_status: {
                intent = new Intent(getContext(), BindPhoneActivity.class);
                intent.putExtra("from_wallet", true);
                startActivity(intent);
            }

            break;
            case R.id.lin_pwd_status: {
                // Taps that arrive before UserInfoCallback has stored the user record are dropped.
                if (userInfo == null) {
                    return;
                }
                String phone = ContactUtils.findCheckedContactNumber(userInfo.contacts);
                // Without a checked contact number the user is prompted to verify a phone first;
                // with one, the wallet opens on its phone validation screen, chosen by that
                // fragment's simple class name and given the number.
                if (phone == null) {
                    showSetPwdDialog();
                } else {
                    intent = new Intent(getActivity(), CeceWalletActivity.class);
                    intent.putExtra("type", PhoneValidationFragment.class.getSimpleName());
                    intent.putExtra("phone", phone);
                    startActivity(intent);
                }
            }

            break;
            case R.id.img_btn_right:
                intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
        }

    }

    private void showSetPwdDialog() {
        Customized2ButtonsWindowDialog dialog = new Customized2ButtonsWindowDialog(getActivity());
        dialog.show();
        // Message and buttons are set after show(); the blue button's BindPhoneDialogListener
        // receives the dialog, while the orange button only gets a label here.
        dialog.setMessageText(R.string.validate_phone_tip);
        dialog.setBlueButton(R.string.go_set, new BindPhoneDialogListener(this, dialog));
        dialog.setOrangeButtonText(R.string.know);
    }

    public void refreshUserInfo() {
        boolean isLogin = ISATApplication.isLoggedIn();
        if (!isLogin) {
            nickNameView.setText(R.string.login);
            ImageLoader.getInstance().displayImage("drawable://" + R.drawable.user_default_avatar, avatarView);
        } else {
            UserInfoRequest userInfoRequest = new UserInfoRequest();
            userInfoRequest.userId = ISATApplication.getUserIdString();
            // The login text stays as a placeholder until UserInfoCallback replaces it with a
            // non-empty nickname.
            nickNameView.setText(R.string.login);
            ApiClient.getInstance().requestUserMo("user/userInfoGet", userInfoRequest, new UserInfoCallback(this), UserInfoEvent.class);
        }
    }

    void updatePhoneStatus(List<Contact> contacts) {
        // A checked number marks the row selected with the confirmed text; otherwise the row is
        // enabled so a tap opens BindPhoneActivity.
        String checkedPhone = ContactUtils.findCheckedContactNumber(contacts);
        if (checkedPhone != null) {
            phoneStatusLayout.setSelected(true);
            phoneStatusText.setText(R.string.phone_checked);
        } else {
            phoneStatusLayout.setEnabled(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When logged out, both rows' enabled and selected flags are cleared, undoing anything an
        // earlier logged-in load set, before the reloads below.
        boolean isLogin = ISATApplication.isLoggedIn();
        if (!isLogin) {
            phoneStatusLayout.setEnabled(false);
            pwdStatusLayout.setEnabled(false);
            pwdStatusLayout.setSelected(false);
            phoneStatusLayout.setSelected(false);
        }
        refreshUserInfo();
        loadPayInfo();
    }

    private void loadPayInfo() {
        // Skipped when no user id is stored, since Long.valueOf would throw NumberFormatException
        // on an empty string.
        if (!TextUtils.isEmpty(ISATApplication.getUserIdString())) {
            final PayInfoRequest payInfoRequest = new PayInfoRequest();
            payInfoRequest.payType = 1;
            payInfoRequest.userId = Long.valueOf(ISATApplication.getUserIdString());
            ApiClient.getInstance().requestCece("pay/account/payInfo", payInfoRequest, new PayInfoCallback(this), PayInfoResp.class);
        }
    }

}

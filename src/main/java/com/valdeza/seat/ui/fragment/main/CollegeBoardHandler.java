/*
 * Turns numeric status messages about the College Board account into screens on SatHomeFragment.
 * Each message first hides the progress indicators, then opens a bind, register, waiting, login or
 * info activity, shows an error toast, or changes tabs. Codes 36, 37 and 39 only set a flag on the
 * fragment; the matching action runs when a later code 3 message arrives. All state lives in the
 * fragment's fields, so messages must come on the thread that owns the fragment.
 */
package com.valdeza.seat.ui.fragment.main;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.account.AccountManager;
import com.valdeza.seat.account.CheckBindTask;
import com.valdeza.seat.common.MessageCenter;
import com.valdeza.seat.model.userinfo.UserCollegeboardRegisterInfo;
import com.valdeza.seat.ui.activity.BaseFragmentActivity;
import com.valdeza.seat.ui.activity.MainActivity;
import com.valdeza.seat.ui.activity.me.CollegeBoardInfoAcitivity;
import com.valdeza.seat.ui.activity.me.CollegeBoardRegisterActivity;
import com.valdeza.seat.ui.activity.set.CBCannotContactActivity;
import com.valdeza.seat.ui.activity.user.CollegeBoardBindActivity;
import com.valdeza.seat.ui.activity.user.CollegeBoardUserinfoWaitingActivity;
import com.valdeza.seat.ui.activity.user.CollegeBoardWaitingActivity;
import com.valdeza.seat.ui.activity.user.LoginActivity;

import org.xutils.common.util.LogUtil;

/**
 * SatHomeFragment的handler,用于显示各种状态的Activity
 */
class CollegeBoardHandler extends Handler {
    /**
     * Holds the fragment whose flags the cases read and clear; every case sets or uses its fields.
     */
    final SatHomeFragment fragment;

    CollegeBoardHandler(SatHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        ((MainActivity) fragment.getActivity()).dismissProgress();
        fragment.dismissProgress();
        Intent intent = null;
        switch (msg.what) {
            case 1:
                // msg.obj must be a non-null Integer for this unboxing to work; status 0 runs the
                // fragment's own tab listener, 3 runs a fresh listener built with 3, and any other
                // value does nothing.
                int status = (Integer) msg.obj;
                if (0 == status) {
                    fragment.mTabClickListener.onClick(null);
                    LogUtil.i(">>>>testClickListener.onClick");
                    return;
                } else if (3 == status) {
                    fragment.new TabClickListener(3).onClick(null);
                    return;
                }

                break;
            case 3:
                LogUtil.i("BIND_SUCCESS isFromWaiting:" + fragment.reselectOnChange);
                ((BaseFragmentActivity) fragment.getActivity()).dismissProgress();
                fragment.dismissProgress();
                // Set by code 36, so a success that follows that request opens the info screen
                // once, and the flag is cleared so later successes do not reopen it.
                if (fragment.loadPending) {
                    CollegeBoardInfoAcitivity.launch(fragment.getActivity(), ISATApplication.getInstance().getCbUserInfo());
                    fragment.loadPending = false;
                }

                // Set by code 37; the next success switches to the second tab (index 1) and then
                // resets the flag.
                if (fragment.guideShown) {
                    //切换到第二个Tab
                    fragment.tabAdapter.selectTab(1);
                    fragment.guideShown = false;
                }
                // Armed by code 39; the next success sends 31 with 204 through MessageCenter once.
                if (fragment.reselectOnChange){
                    MessageCenter.sendMessage(31, 204);
                    fragment.reselectOnChange = false;
                }

                break;
            case 4:
                ((BaseFragmentActivity) fragment.getActivity()).dismissProgress();
                fragment.dismissProgress();
                //未绑定信息
                intent = new Intent(fragment.getActivity(), CollegeBoardBindActivity.class);
                fragment.startActivity(intent);
                break;
            // Code 5 leads to the same bind screen as code 4.
            case 5:
                ((BaseFragmentActivity) fragment.getActivity()).dismissProgress();
                fragment.dismissProgress();
                intent = new Intent(fragment.getActivity(), CollegeBoardBindActivity.class);
                fragment.startActivity(intent);
                break;
            case 6:
                ((BaseFragmentActivity) fragment.getActivity()).dismissProgress();
                fragment.dismissProgress();
                // For code 6, msg.obj must carry the registration info that is passed on to the
                // register screen.
                UserCollegeboardRegisterInfo tmpInfo = (UserCollegeboardRegisterInfo) msg.obj;
                CollegeBoardRegisterActivity.start(fragment.getActivity(),tmpInfo);
                break;
            case 7:
                ((BaseFragmentActivity) fragment.getActivity()).dismissProgress();
                fragment.dismissProgress();
                intent = new Intent(fragment.getActivity(), CollegeBoardWaitingActivity.class);
                fragment.startActivity(intent);
                break;
            case 8:
                ((BaseFragmentActivity) fragment.getActivity()).dismissProgress();
                fragment.dismissProgress();
                //登录信息
                intent = new Intent(fragment.getActivity(), LoginActivity.class);
                fragment.startActivity(intent);
                break;
            case 9:
                ((BaseFragmentActivity) fragment.getActivity()).dismissProgress();
                fragment.dismissProgress();
                // The toast is skipped when msg.obj is null or its text is empty, so a code 9 with
                // no text only hides progress.
                if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())){
                    ErrorUtil.makeToast(fragment.getActivity(), msg.obj.toString(), Toast.LENGTH_LONG);
                }
                break;
            // No extra hiding of progress is needed here, because the start of the method has
            // already done it.
            case 10:
                intent = new Intent(fragment.getActivity(), CollegeBoardUserinfoWaitingActivity.class);
                fragment.startActivity(intent);
                break;
            case 35:
                ((BaseFragmentActivity) fragment.getActivity()).dismissProgress();
                fragment.dismissProgress();
                break;
            case 36:
                // Records the request before the bind check starts, so the code 3 that reports
                // success knows to open the info screen.
                fragment.loadPending = true;
                AccountManager.getInstance().showProgress(fragment, CheckBindTask.BindStage.Main);
                break;
            case 37:
                fragment.guideShown = true;
                AccountManager.getInstance().showProgress(fragment, CheckBindTask.BindStage.Main);
                break;
            case 38:
                fragment.startActivity(new Intent(fragment.getActivity(), CBCannotContactActivity.class));
                break;
            case 39:
                // Only sets the flag; nothing else happens until a code 3 message arrives.
                fragment.reselectOnChange = true;
                break;
            default:
                break;
        }
    }
}

/*
 * Home screen that holds one of four home fragments in R.id.content, with type indices 0 (SAT), 1
 * (TOEFL), 2 (IELTS) and 3 (grab). A row of tabs selects the type, and each tab's child index is
 * its type index. The chosen index is saved in the "test_type" preference, and on the next launch
 * the saved value takes precedence over the intent's extra. On create the activity registers a
 * handler with MessageCenter under key 0, checks for updates and requests the TOEFL user total. A
 * drag drawer wraps the content.
 */
package com.valdeza.seat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.PreferenceHelper;
import com.valdeza.seat.R;
import com.valdeza.seat.common.MessageCenter;
import com.valdeza.seat.account.UpdateManager;
import com.valdeza.seat.model.reg.RegistInfo;
import com.valdeza.seat.model.toefl.NeeaInfo;
import com.valdeza.seat.model.toefl.NeeaSignupInfo;
import com.valdeza.seat.model.toefl.dto.UserTotalResp;
import com.valdeza.seat.ui.activity.user.LoginActivity;
import com.valdeza.seat.ui.fragment.grab2.GrabHomeFragment;
import com.valdeza.seat.ui.fragment.ielts.IeltsHomeFragment;
import com.valdeza.seat.ui.fragment.main.SatHomeFragment;
import com.valdeza.seat.ui.fragment.toefl.ToeflHomeFragment;
import com.valdeza.seat.util.ApiClient;
import com.valdeza.seat.util.CommonUtil;
import com.valdeza.seat.util.ResultHandler;
import com.valdeza.seat.util.UiHelper;
import com.valdeza.seat.widget.dialog.Customized2ButtonsWindowDialog;
import com.valdeza.seat.widget.drag.DragLayout;
import com.valdeza.seat.widget.drag.DragRelativeLayout;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MainActivity extends BaseFragmentActivity implements View.OnClickListener {

    private static final String TAG = MainActivity.class.getSimpleName();

    @ViewInject(R.id.ll_test_choose)
    LinearLayout testChooseLayout;

    @ViewInject(R.id.mail_dl)
    DragLayout dragLayout;

    @ViewInject(R.id.num_success)
    TextView successNumView;

    Fragment satHomeFragment;
    Fragment toeflHomeFragment;
    Fragment ieltsHomeFragment;
    Fragment grabHomeFragment;
    /**
     * Index of the tab and fragment shown now; -1 means nothing is selected yet, which lets the
     * first selectTestType call run in full.
     */
    int currentTestType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Injection must come before initTestType and bindTabClicks, because both read the
        // @ViewInject fields.
        x.view().inject(this);
        // The handler field is already set here because field initializers run while the object is
        // constructed, before onCreate.
        MessageCenter.register(0, handler);
        initTestType();
        // check updates
        UpdateManager.getInstance().checkVersion(this, false);
        bindTabClicks();
        ApiClient.getInstance().requestToefl("userTotal", (Object) null, (ResultHandler) new MainUserTotalCallback(this), UserTotalResp.class);
    }

    /**
     * The testType extra is used only when no "test_type" preference has been saved yet.
     */
    public static void start(Context context, int testType) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("testType", testType);
        context.startActivity(intent);
    }

    //处理最新消息，进行页面跳转
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The "position" extra goes to whichever fragment is current, with a different default per
        // type (1, 2 or 3). Any other case, including type 0, switches the SAT fragment to its
        // first tab.
        if (currentTestType == 1 && toeflHomeFragment != null) {
            ((ToeflHomeFragment) toeflHomeFragment).switchPage(intent.getIntExtra("position", 1));
        } else if (currentTestType == 2 && ieltsHomeFragment != null) {
            ((IeltsHomeFragment) ieltsHomeFragment).jumpToPage(intent.getIntExtra("position", 2));
        } else if (currentTestType == 3 && grabHomeFragment != null) {
            ((GrabHomeFragment) grabHomeFragment).setCurrentPage(intent.getIntExtra("position", 3));
        } else {
            ((SatHomeFragment) satHomeFragment).switchTab(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // check network
        if (!CommonUtil.isNetworkAvailable(this)) {
            UiHelper.showNoNetworkDialog(this);
        }
        UiHelper.hideKeyboard(this);
    }

    private void initTestType() {
        DragRelativeLayout layout = (DragRelativeLayout) findViewById(R.id.rl_main);
        layout.setDragLayout(dragLayout);
        // A saved value wins: with "2" stored, IELTS opens even if the intent carried 1. The
        // stored strings are the "0" to "3" written by selectTestType, so parseInt reads them back
        // as indices.
        if (TextUtils.isEmpty(PreferenceHelper.getInstance().getStringWithDefault("test_type", ""))) {
            selectTestType(getIntent().getIntExtra("testType", 0));
        } else {
            selectTestType(Integer.parseInt(PreferenceHelper.getInstance().getString("test_type")));
        }
    }

    private void bindTabClicks() {
        // Each tab's listener is given its child index, so the children in the layout must be
        // ordered to match cases 0 to 3 in selectTestType.
        for (int i = 0; i < testChooseLayout.getChildCount(); i++) {
            testChooseLayout.getChildAt(i).setOnClickListener(new MenuItemClickListener(this, i));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    public void selectTestType(int index) {
        // The index must be a valid child of the tab row. The tab is marked selected before the
        // early return, so reselecting the current type still re-highlights it without touching
        // the fragments.
        testChooseLayout.getChildAt(index).setSelected(true);
        if (currentTestType == index) {
            return;
        }
        // Unselects the previous tab only when one exists; this is skipped on the first call, when
        // currentTestType is -1.
        if (currentTestType >= 0)
            testChooseLayout.getChildAt(currentTestType).setSelected(false);
        // currentTestType is updated before hideOtherFragments runs, so it hides the three types
        // other than the new one. For example, going from 1 to 3 hides SAT, TOEFL and IELTS if
        // they exist.
        currentTestType = index;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (index) {
            case 0:
                hideOtherFragments(transaction);
                if (satHomeFragment == null) {
                    satHomeFragment = new SatHomeFragment();
                    // On its first visit a fragment is added under a tag that hideOtherFragments
                    // later looks up by the same string; later visits only show it.
                    transaction.replace(R.id.content, satHomeFragment, "satHomeFragment");
                } else {
                    transaction.show(satHomeFragment);
                }
                // Persisted so that initTestType restores this type on the next launch.
                PreferenceHelper.getInstance().putString("test_type", "0");
                break;
            case 1:
                hideOtherFragments(transaction);
                if (toeflHomeFragment == null) {
                    toeflHomeFragment = new ToeflHomeFragment();
                    transaction.replace(R.id.content, toeflHomeFragment, "toeflHomeFragment");
                } else {
                    transaction.show(toeflHomeFragment);
                }
                PreferenceHelper.getInstance().putString("test_type", "1");
                break;
            case 2:
                hideOtherFragments(transaction);
                if (ieltsHomeFragment == null) {
                    ieltsHomeFragment = new IeltsHomeFragment();
                    // The tag "IeltsHomeFragment" is capitalized differently from the others and
                    // must match the lookup in hideOtherFragments.
                    transaction.replace(R.id.content, ieltsHomeFragment, "IeltsHomeFragment");
                } else {
                    transaction.show(ieltsHomeFragment);
                }
                PreferenceHelper.getInstance().putString("test_type", "2");
                break;
            case 3:
                hideOtherFragments(transaction);
                if (grabHomeFragment == null) {
                    grabHomeFragment = new GrabHomeFragment();
                    transaction.replace(R.id.content, grabHomeFragment, "grabHomeFragment");
                } else {
                    transaction.show(grabHomeFragment);
                }
                PreferenceHelper.getInstance().putString("test_type", "3");
                break;
        }
        transaction.commit();
    }

    private void hideOtherFragments(FragmentTransaction transaction) {
        // Reloads all four fields from the fragment manager by tag, so after the activity is
        // recreated they point to the restored fragments, not to null or stale instances.
        satHomeFragment = getSupportFragmentManager().findFragmentByTag("satHomeFragment");
        toeflHomeFragment = getSupportFragmentManager().findFragmentByTag("toeflHomeFragment");
        ieltsHomeFragment = getSupportFragmentManager().findFragmentByTag("IeltsHomeFragment");
        grabHomeFragment = getSupportFragmentManager().findFragmentByTag("grabHomeFragment");
        if (currentTestType == 0) {
            if (toeflHomeFragment !=null){
                transaction.hide(toeflHomeFragment);
            }
            if (ieltsHomeFragment !=null){
                transaction.hide(ieltsHomeFragment);
            }
            if (grabHomeFragment !=null){
                transaction.hide(grabHomeFragment);
            }
        }
        if (currentTestType == 1) {
            if (satHomeFragment !=null){
                transaction.hide(satHomeFragment);
            }
            if (ieltsHomeFragment !=null){
                transaction.hide(ieltsHomeFragment);
            }
            if (grabHomeFragment !=null){
                transaction.hide(grabHomeFragment);
            }
        }
        if (currentTestType == 2) {
            if (satHomeFragment !=null){
                transaction.hide(satHomeFragment);
            }
            if (toeflHomeFragment !=null){
                transaction.hide(toeflHomeFragment);
            }
            if (grabHomeFragment !=null){
                transaction.hide(grabHomeFragment);
            }
        }
        if (currentTestType == 3) {
            if (satHomeFragment !=null){
                transaction.hide(satHomeFragment);
            }
            if (toeflHomeFragment !=null){
                transaction.hide(toeflHomeFragment);
            }
            if (ieltsHomeFragment !=null){
                transaction.hide(ieltsHomeFragment);
            }
        }
    }

    final void logout() {
        // Opens the login screen and clears the cached registration and NEEA data on the
        // application singleton; this activity itself is not finished here.
        startActivity(new Intent(this, LoginActivity.class));
        // reset user info
        ISATApplication.getInstance().setRegistInfo(null);
        ISATApplication.getInstance().setNeeaInfo(null);
        ISATApplication.getInstance().setNeeaSignupInfo(null);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open or partly open drawer; only when the drawer is closed does it
        // send the task to the background instead of destroying the activity.
        if (dragLayout.getStatus() != DragLayout.DragState.Close) {
            dragLayout.close();
            return;
        }
        moveTaskToBack(true);
    }

    final void showUserTimeOut() {
        LogUtil.i("userTimeOut");
        // Unregistering first stops further messages to this handler while the dialog is up. The
        // dialog cannot be cancelled or dismissed by an outside touch, so the user must choose
        // relogin or exit.
        MessageCenter.unregister(0, handler);
        Customized2ButtonsWindowDialog dialog = new Customized2ButtonsWindowDialog(this);
        dialog.setPrefixText(R.string.message_offline_notification);
        dialog.setBlueButton(R.string.relogin, new LoginClickListener(this, dialog));
        dialog.setOrangeButton(R.string.exit, new ExitClickListener(this, dialog));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessageText(getString(R.string.error_auth));
        dialog.show();
    }

    protected Handler handler = new MainHandler(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the handler from MessageCenter so it is not kept past the activity's life.
        MessageCenter.unregister(0, handler);
    }

    public void setDragFocusable(boolean focusable) {
        dragLayout.setIsFoucse(focusable);
    }

    public void toggleDrawer() {
        // Any state other than Open, including a drag in progress, opens the drawer.
        if (dragLayout.getStatus() == DragLayout.DragState.Open) {
            dragLayout.close();
        } else {
            dragLayout.open();
        }
    }
}

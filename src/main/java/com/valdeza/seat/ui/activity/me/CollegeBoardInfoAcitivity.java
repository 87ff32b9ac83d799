/*
 * Activity that shows and edits a user's external account profile. It loads three JSON asset lists
 * (dictionaries, regions, high schools) to turn stored codes into display names, fills the form
 * from the cached CBUserInfo, then refreshes that object on a worker thread and also requests user
 * info through ApiClient. Pickers (popup windows and bottom dialogs) hand choices back through
 * listener objects that hold this activity. A photo goes from gallery or camera to a crop intent,
 * is saved to the face image path and is uploaded in the background. Background tasks reach the UI
 * only by sending numbered `what` codes to `handler`.
 */
package com.valdeza.seat.ui.activity.me;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.lib.error.ExecWithErrorCode;
import com.valdeza.seat.util.UiHelper;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.account.AccountManager;
import com.valdeza.seat.entity.sat.bas.SatRegion;
import com.valdeza.seat.model.bas.Dict;
import com.valdeza.seat.model.bas.School;
import com.valdeza.seat.model.file.SeatPhotoReq;
import com.valdeza.seat.model.newuserinfo.user.UserInfo;
import com.valdeza.seat.model.newuserinfo.user.dto.UserInfoEvent;
import com.valdeza.seat.model.newuserinfo.user.dto.UserInfoRequest;
import com.valdeza.seat.model.reg.dto.RegResp;
import com.valdeza.seat.model.user.Contact;
import com.valdeza.seat.model.userinfo.CBUserInfo;
import com.valdeza.seat.model.userinfo.dto.UserInfoResp;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.util.ApiClient;
import com.valdeza.seat.util.FileUtils;
import com.valdeza.seat.widget.dialog.DictDialog;
import com.valdeza.seat.widget.dialog.RegionDialog;
import com.valdeza.seat.widget.dialog.SchoolDialog;
import com.valdeza.seat.widget.popupwindow.DatePopupWindow;
import com.valdeza.seat.widget.popupwindow.SexPopupWindow;
import com.valdeza.seat.widget.title.CustomTitleView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Implements OnFocusChangeListener so that focusing certain edit fields shows a hint toast (see
 * onFocusChange).
 */
public class CollegeBoardInfoAcitivity extends BaseActivity implements View.OnFocusChangeListener {

    protected static final String TAG = CollegeBoardInfoAcitivity.class.getSimpleName();
    /**
     * The xUtils injector fills these view fields by id; they stay null until inject runs in
     * onCreate.
     */
    @ViewInject(R.id.title)
    CustomTitleView titleView;

    @ViewInject(R.id.collegeboard_info_phone)
    TextView phoneView;
    @ViewInject(R.id.collegeboard_info_account)
    TextView accountView;
    @ViewInject(R.id.collegeboard_info_first_name)
    TextView firstNameView;
    @ViewInject(R.id.collegeboard_info_last_name)
    TextView lastNameView;
    @ViewInject(R.id.collegeboard_info_highschool)
    TextView highschoolView;
    @ViewInject(R.id.collegeboard_info_highschool_not_in)
    CheckBox highschoolNotInCheck;
    @ViewInject(R.id.collegeboard_info_sex)
    TextView sexView;
    @ViewInject(R.id.collegeboard_info_birthday)
    TextView birthdayView;
    @ViewInject(R.id.collegeboard_info_graduation_date)
    TextView graduationDateView;
    @ViewInject(R.id.collegeboard_info_country)
    TextView countryView;
    @ViewInject(R.id.collegeboard_info_city)
    EditText cityEdit;
    @ViewInject(R.id.collegeboard_info_province)
    EditText provinceEdit;
    @ViewInject(R.id.collegeboard_info_street_address1)
    EditText streetAddress1Edit;
    @ViewInject(R.id.collegeboard_info_street_address2)
    EditText streetAddress2Edit;
    @ViewInject(R.id.collegeboard_info_street_address3)
    EditText streetAddress3Edit;
    @ViewInject(R.id.collegeboard_info_telephone)
    EditText telephoneEdit;
    @ViewInject(R.id.collegeboard_info_email_address)
    EditText emailEdit;
    @ViewInject(R.id.collegeboard_info_gpa)
    TextView gpaView;

    /**
     * Filled from the asset files. gpaDicts and gradeDicts are subsets of baseDicts split by
     * baseCode. filteredSchools is either a country subset of schools or the same list object.
     */
    private List<Dict> gpaDicts;
    private List<Dict> gradeDicts;
    private List<Dict> baseDicts;
    private List<School> schools;
    private List<School> filteredSchools;
    private List<SatRegion> regions;
	
    /**
     * Request codes that onActivityResult matches. That method also handles code 0 as a plain
     * gallery pick.
     */
    private static final int TAKE_PICTURE = 1;
	private static final int GALLERY_WITH_DATA = 10;
	private static final int GALLERY_KITKAT =11;
	private static final int CROP_SMALL_PICTURE = 2;

    /**
     * userInfo starts as an empty object and is replaced by the application's cached one when
     * present. cbUserInfo is shared with the application cache, refreshed by UserInfoLoadTask and
     * written by SaveInfoTask.
     */
    UserInfo userInfo;
    CBUserInfo cbUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collegeboard_info);
        // Injection must come before setupViews and initData, because both touch the injected
        // views.
        org.xutils.x.view().inject(this);
        setupViews();
        initData();
        // Still runs if initData called finish(), since finish only schedules the close.
        setFocusListeners();
    }

    /**
     * Loads the lookup lists, splits the dictionaries, fills the form from cached data, then
     * starts both refreshes. The lists must exist before fillViews, because its name lookups read
     * them.
     */
    private void initData() {
        userInfo = new UserInfo();
        loadJsonAsset("base.json");
        loadJsonAsset("region.json");
        loadJsonAsset("highschool.json");
        // loadJsonAsset leaves a field null when reading or parsing fails, so any missing list
        // closes the screen before lookups could hit a null list.
        if (baseDicts == null || schools == null || regions==null) {
            finish();
            return;
        }
        // The lists must exist before splitGpaAndGradeDicts, which only appends to them. The split
        // must also come before fillViews, because getDictName reads gpaDicts.
        gpaDicts = new ArrayList<Dict>();
        gradeDicts = new ArrayList<Dict>();
        splitGpaAndGradeDicts();
        // May be null; fillViews then closes the activity.
        cbUserInfo = ISATApplication.getInstance().getCbUserInfo();
        if (ISATApplication.getUserInfo() != null) {
            userInfo = ISATApplication.getUserInfo();
            fillPhoneFromContacts();
        }
        fillViews();
        // Background refresh; on success it posts message 2 to the handler.
        runInThread(new UserInfoLoadTask());
        requestUserInfo();
    }
    
    /**
     * Only sends the request when a user is logged in; the reply goes to CollegeBoardInfoCallback.
     */
    public void requestUserInfo(){

        if (ISATApplication.isLoggedIn()){
                UserInfoRequest userInfoReq= new UserInfoRequest();
                userInfoReq.userId=ISATApplication.getUserIdString();

                ApiClient.getInstance().requestUserMo("user/userInfoGet", userInfoReq, new CollegeBoardInfoCallback(this),UserInfoEvent.class);
        }
    }
    
    /**
     * The loop reads the application's cached user info. initData has just assigned that object to
     * userInfo, so the null check covers the same contacts list. The first match wins, and an
     * empty contact value leaves the phone text unchanged.
     */
    final void fillPhoneFromContacts(){
    	if (userInfo.contacts!=null){
            // first checked contact of type 2 (phone)
            for (Contact contact: ISATApplication.getUserInfo().contacts){
                if (contact.contactType== 2 && contact.isCheck==1){
                    setTextIfNotEmpty(phoneView, contact.contact);
                    break;
                }
            }
    	}
    }

    /**
     * Copies cbUserInfo into the form. Because setTextIfNotEmpty is used, a missing value or an
     * unknown code leaves the view's current text in place.
     */
    final void fillViews(){
    	if (cbUserInfo!=null){
            // Narrows the school picker to the saved country before the first school dialog opens.
            filterSchoolsByCountry(cbUserInfo.adrCountryCode);

    		setTextIfNotEmpty(accountView, cbUserInfo.account);
    		setTextIfNotEmpty(lastNameView, cbUserInfo.nameLast);
    		setTextIfNotEmpty(firstNameView, cbUserInfo.nameFirst);
    		if (!TextUtils.isEmpty(cbUserInfo.gender)){
    			// "F" shows as Female; any other non-empty gender value shows as Male.
    			setTextIfNotEmpty(sexView, cbUserInfo.gender.equals("F")?"Female":"Male");
    		}
            // The "1900-01-01" value is skipped, so the field stays blank rather than showing it.
            if (cbUserInfo.birthday!=null && !cbUserInfo.birthday.equals("1900-01-01")){
                setTextIfNotEmpty(birthdayView, cbUserInfo.birthday);
            }
    		setTextIfNotEmpty(emailEdit, cbUserInfo.email);
            if (cbUserInfo.dateGrad!=null && !cbUserInfo.dateGrad.equals("1900-01-01")){
                setTextIfNotEmpty(graduationDateView, cbUserInfo.dateGrad);
            }
    		
    		// This school code is shown as the not-listed label and ticks the checkbox, instead of
    		// going through the school list lookup.
    		if (cbUserInfo.schCode!=null && cbUserInfo.schCode.equals("000004")){
    			highschoolView.setText("MY SCHOOL IS NOT LISTED-INTERNATIONAL");
    			highschoolNotInCheck.setChecked(true);
    		} else {
    			setTextIfNotEmpty(highschoolView, getSchoolName(cbUserInfo.schCode));
    		}
    		setTextIfNotEmpty(countryView, getRegionName(cbUserInfo.adrCountryCode));
    		setTextIfNotEmpty(cityEdit, cbUserInfo.adrCity);
    		setTextIfNotEmpty(provinceEdit, cbUserInfo.adrProvince);
    		setTextIfNotEmpty(streetAddress1Edit, cbUserInfo.adrA);
    		setTextIfNotEmpty(streetAddress2Edit, cbUserInfo.adrB);
    		setTextIfNotEmpty(streetAddress3Edit, cbUserInfo.adrC);
    		setTextIfNotEmpty(telephoneEdit, cbUserInfo.phone);
    		// The GPA name is looked up only among gpaDicts, so a code from another dictionary
    		// group shows nothing.
    		setTextIfNotEmpty(gpaView, getDictName(cbUserInfo.gpa));
            // The photo URL is built from the user id. The ic_user placeholder is shown when the
            // URI is empty.
            ImageLoader.getInstance().displayImage("http://reg.example/admin/photo/crop/" + cbUserInfo.userid+".jpg", collegeboardInfoPhoto, new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_user).build());
    	} else{
    		// Without cached profile data there is nothing to edit, so the screen closes.
    		finish();
    	}
    }

    /**
     * Expanded or collapsed state of the three help sections toggled in onClick; all start
     * collapsed.
     */
    private boolean photoRightExpanded;
    private boolean photoErrorExpanded;
    private boolean photoRegisterExpanded;
    /**
     * Adds the "info" extra only when a profile is given. setupViews reads only "isComplete",
     * which defaults to true, so launching from here shows no completion toast.
     */
    public static void launch(Context context, CBUserInfo userInfo) {
        Intent intent = new Intent(context, CollegeBoardInfoAcitivity.class);
        if (userInfo != null) {
        	intent.putExtra("info", userInfo);
        }
        context.startActivity(intent);
    }

    @ViewInject(R.id.photo_right)
    ImageView photoRightPanel;
    @ViewInject(R.id.photo_error)
    ImageView photoErrorPanel;
    @ViewInject(R.id.photo_error_img)
    ImageView photoErrorImg;
    @ViewInject(R.id.photo_error_tv)
    TextView photoErrorLabel;
    @ViewInject(R.id.photo_right_img)
    ImageView photoRightImg;
    @ViewInject(R.id.photo_right_tv)
    TextView photoRightLabel;
	@ViewInject(R.id.photo_register_img)
	ImageView photoRegisterImg;
	@ViewInject(R.id.photo_register_tv_hint)
	TextView photoRegisterTvHint;
	@ViewInject(R.id.photo_register_tv)
	TextView photoRegisterTv;
	@ViewInject(R.id.collegeboard_info_photo)
	ImageView collegeboardInfoPhoto;

    private void setupViews(){
    	// Defaults to true, so the completion toast appears only when a caller explicitly passes
    	// false.
    	boolean isComplete = getIntent().getBooleanExtra("isComplete", true);
    	if (!isComplete){
    		ErrorUtil.makeToast(this, R.string.complete_user_info);
    	}
        // Wrapping the text in an anchor with an empty href makes it render as a link. The tap
        // itself is handled by the enclosing row id in onClick.
        photoRightLabel.setText(Html.fromHtml("<a href=\"\">" + getString(R.string.click_to_see) + "</a>"));
        photoErrorLabel.setText(Html.fromHtml("<a href=\"\">" + getString(R.string.click_to_see) + "</a>"));
		photoRegisterTv.setText(Html.fromHtml("<a href=\"\">" + getString(R.string.click_to_see) + "</a>"));
        // Each listener is given this activity so it can act on its fields.
        titleView.setLeftImgButtonClickListener(new CollegeBoardInfoBackListener(this));
        titleView.setRightTextButton(R.string.save);
        titleView.setRightTextButtonClickListener(new CollegeBoardSubmitListener(this));
        titleView.setTitleText(R.string.collegeboard_account_info);
        highschoolNotInCheck.setOnCheckedChangeListener(new CollegeBoardSchoolCheckListener(this));
    }

    /**
     * Runs on a worker thread. A user id that is not numeric throws NumberFormatException, which
     * is caught and leaves cbUserInfo unchanged; a null response or null userInfo also changes
     * nothing.
     */
    class UserInfoLoadTask implements Runnable{

		@Override
		public void run() {
            try {
                UserInfoResp resp = AccountManager.getInstance().getUserInfo(Long.parseLong(ISATApplication.getUserIdString()));
                if (resp!=null && resp.userInfo!=null){
                    // The field is assigned before message 2 is queued, so the handler sees the
                    // new object when it runs on the main thread. The application cache is updated
                    // after that.
                    cbUserInfo = resp.userInfo;
                    handler.sendEmptyMessage(2);
                    ISATApplication.getInstance().setCbUserInfo(resp.userInfo);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (ExecWithErrorCode execWithErrorCode) {
                execWithErrorCode.printStackTrace();
            }
		}
    	
    }

    /**
     * Single main-thread receiver for every background result, keyed by message.what. The
     * annotation only silences lint's leak warning for handlers.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new CollegeBoardInfoHandler(this);

    /**
     * xUtils binds this private method as the click listener for every listed id; each id has a
     * case in the switch.
     */
    @Event(value = {R.id.collegeboard_info_sex_ll, R.id.collegeboard_info_birthday_ll, R.id.collegeboard_info_graduation_date_ll,
            R.id.collegeboard_info_highschool_ll, R.id.collegeboard_info_country_ll, R.id.collegeboard_info_gpa_ll, R.id.collegeboard_info_photo, R.id.photo_right_ll ,R.id.photo_error_ll,R.id.photo_register_ll},
           type = View.OnClickListener.class)
    private void onClick(View v){
        switch (v.getId()) {
            case R.id.collegeboard_info_sex_ll:
                UiHelper.hideKeyboard(this);
                SexPopupWindow sexPopupWindow = new SexPopupWindow(this, new CollegeBoardSingleFieldSetter(this), sexView.getText().toString());
                sexPopupWindow.show();
                break;
            case R.id.collegeboard_info_birthday_ll:
                UiHelper.hideKeyboard(this);
                // The date text is expected as year-month-day. An empty or malformed value makes
                // split or Integer.valueOf throw; for example "" splits to one empty part and
                // parsing it fails. The catch then falls back to today's date minus 18 years.
                int defaultYear, defaultMonth, defaultDay;
                try {
                    String[] birthArray = birthdayView.getText().toString().split("-");
                    defaultYear = Integer.valueOf(birthArray[0]);
                    defaultMonth = Integer.valueOf(birthArray[1]);
                    defaultDay = Integer.valueOf(birthArray[2]);
                } catch (Exception e){
                    Calendar defaultCal = Calendar.getInstance(Locale.CHINA);
                    defaultCal.setTime(new Date());
                    defaultYear = defaultCal.get(Calendar.YEAR)-18;
                    // Calendar.MONTH is zero-based, so 1 is added to match the one-based month
                    // that the picker receives from parsed text.
                    defaultMonth = defaultCal.get(Calendar.MONTH)+1;
                    defaultDay = defaultCal.get(Calendar.DAY_OF_MONTH);
                }
                // Birth years allowed from 1970 up to the current year minus 13.
                DatePopupWindow birthdayPopupWindow = new DatePopupWindow(this, new CollegeBoardBirthSetter(this), defaultYear, defaultMonth, defaultDay, 1970, Calendar.getInstance().get(Calendar.YEAR)-13);
                birthdayPopupWindow.show();
                break;
            case R.id.collegeboard_info_graduation_date_ll:
                UiHelper.hideKeyboard(this);
                // Same parsing as the birthday, but the fallback is today's date.
                int defaultGDateYear, defaultGDateMonth, defaultGDateDay;
                try {
                    String[] gDateArray = graduationDateView.getText().toString().split("-");
                    defaultGDateYear = Integer.valueOf(gDateArray[0]);
                    defaultGDateMonth = Integer.valueOf(gDateArray[1]);
                    defaultGDateDay = Integer.valueOf(gDateArray[2]);
                } catch (Exception e){
                    Calendar defaultCal = Calendar.getInstance(Locale.CHINA);
                    defaultCal.setTime(new Date());
                    defaultGDateYear = defaultCal.get(Calendar.YEAR);
                    defaultGDateMonth = defaultCal.get(Calendar.MONTH)+1;
                    defaultGDateDay = defaultCal.get(Calendar.DAY_OF_MONTH);
                }
                // Graduation years allowed from the current year to eight years ahead.
                DatePopupWindow gDatePopupWindow = new DatePopupWindow(this, new CollegeBoardGraduationDateSetter(this), defaultGDateYear, defaultGDateMonth, defaultGDateDay, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.YEAR)+8);
                gDatePopupWindow.show();
                break;

            case R.id.collegeboard_info_highschool_ll:
                UiHelper.hideKeyboard(this);
                // A country with no matching schools yields an empty filter, so the full list is
                // shown instead; this also makes filteredSchools point at schools.
                if (filteredSchools==null || filteredSchools.isEmpty()){
                    filteredSchools=schools;
                }
                SchoolDialog schoolPopupDialog = new SchoolDialog(CollegeBoardInfoAcitivity.this, filteredSchools, new CollegeBoardSchoolPickListener(this));
                showBottomDialog(schoolPopupDialog);
                break;
            case R.id.collegeboard_info_country_ll:
                UiHelper.hideKeyboard(this);
                // Regions are always shown in full; the pick goes to
                // CollegeBoardAddressPickListener.
                RegionDialog regionDialog = new RegionDialog(CollegeBoardInfoAcitivity.this, regions, new CollegeBoardAddressPickListener(this));
                showBottomDialog(regionDialog);
                break;
            case R.id.collegeboard_info_gpa_ll:
                UiHelper.hideKeyboard(this);
                DictDialog dictDialog = new DictDialog(CollegeBoardInfoAcitivity.this, gpaDicts, new CollegeBoardGpaPickListener(this));
                showBottomDialog(dictDialog);
                break;
			case R.id.collegeboard_info_photo:
                UiHelper.hideKeyboard(this);
				showPhotoChooser();
				break;
            case R.id.photo_right_ll :
                UiHelper.hideKeyboard(this);
                if (photoRightExpanded){
                    photoRightPanel.setVisibility(View.GONE);
                    photoRightLabel.setText(Html.fromHtml("<a href=\"\">" + getString(R.string.click_to_see) + "</a>"));
                    photoRightImg.setImageResource(R.drawable.ic_arrow_right);
                    photoRightExpanded = false;
                } else {
                    photoRightPanel.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage("drawable://" + R.drawable.cb_photo_sample_right, photoRightPanel);
                    photoRightLabel.setText(Html.fromHtml("<a href=\"\">"+getString(R.string.pack_up)+"</a>"));
                    photoRightImg.setImageResource(R.drawable.ic_arrow_down);
                    photoRightExpanded = true;
                }
                break;
            // Same toggle for the wrong-photo sample.
            case R.id.photo_error_ll:
                UiHelper.hideKeyboard(this);
                if (photoErrorExpanded){
                    photoErrorPanel.setVisibility(View.GONE);
                    photoErrorLabel.setText(Html.fromHtml("<a href=\"\">"+getString(R.string.click_to_see)+"</a>"));
                    photoErrorImg.setImageResource(R.drawable.ic_arrow_right);
                    photoErrorExpanded = false;
                } else{
                    photoErrorPanel.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage("drawable://" + R.drawable.cb_photo_sample_error, photoErrorPanel);
                    photoErrorLabel.setText(Html.fromHtml("<a href=\"\">"+getString(R.string.pack_up)+"</a>"));
                    photoErrorImg.setImageResource(R.drawable.ic_arrow_down);
                    photoErrorExpanded = true;
                }
                break;
			// This toggle only shows or hides a hint text; there is no image.
			case R.id.photo_register_ll:
                UiHelper.hideKeyboard(this);
				if (photoRegisterExpanded){
					photoRegisterTvHint.setVisibility(View.GONE);
					photoRegisterTv.setText(Html.fromHtml("<a href=\"\">" + getString(R.string.click_to_see) + "</a>"));
					photoRegisterImg.setImageResource(R.drawable.ic_arrow_right);
					photoRegisterExpanded = false;
				} else{
					photoRegisterTvHint.setVisibility(View.VISIBLE);
					photoRegisterTv.setText(Html.fromHtml("<a href=\"\">"+getString(R.string.pack_up)+"</a>"));
					photoRegisterImg.setImageResource(R.drawable.ic_arrow_down);
					photoRegisterExpanded = true;
				}
				break;

        }
    }

    /**
     * Sets gravity and animation on the window before show(), so the dialog slides in from the
     * bottom.
     */
    private void showBottomDialog(Dialog dialog) {
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.animBottom);
        dialog.show();
    }

	/**
	 * Skips both null and "" (TextUtils.isEmpty), leaving whatever text the view already had.
	 */
	public void setTextIfNotEmpty(TextView view, String text){
        if (!TextUtils.isEmpty(text)){
            view.setText(text);
        }
    }

    /**
     * Posts what 0 with the text in obj. When SaveInfoTask catches an exception, the handler gets
     * this message and then a second what 0 with no obj, because resp stays null.
     */
    public void sendHandlerMessage(String alarm){
        Message message = handler.obtainMessage();
        message.what = 0;
        message.obj = alarm;
        handler.sendMessage(message);
    }

    /**
     * Reads the whole asset and joins lines without separators, which is fine for JSON. It then
     * picks the target field by exact file name; any other name is read but not parsed. A missing
     * asset or bad JSON is only printed, leaving the field null for initData to check.
     */
    public void loadJsonAsset(String fileName){
        try {
            InputStreamReader isr = new InputStreamReader(getAssets().open(fileName));
            BufferedReader reader = new BufferedReader(isr);
            StringBuilder builder = new StringBuilder();
            String line;

            while ((line=reader.readLine()) != null) {
                builder.append(line);
            }
            isr.close();
            reader.close();
            if (fileName.equals("base.json")){
                // The list-type helper objects supply the generic Type that Gson needs to build a
                // typed List.
                baseDicts = new Gson().fromJson(builder.toString(), new CollegeBoardDictListType(this).getType());
            } else if (fileName.equals("highschool.json")){
                schools = new Gson().fromJson(builder.toString(), new CollegeBoardSchoolListType(this).getType());
            } else if (fileName.equals("region.json")){
                regions = new Gson().fromJson(builder.toString(), new CollegeBoardRegionListType(this).getType());
            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Entries with a null baseCode or with any code other than "gpa" or "grade" are dropped.
     * Calling it twice would add duplicates, because the lists are not cleared.
     */
    public void splitGpaAndGradeDicts(){
        for (Dict dict : baseDicts){
            if (dict.baseCode != null){
                if (dict.baseCode.equals("gpa")){
                    gpaDicts.add(dict);
                } else if (dict.baseCode.equals("grade")){
                    gradeDicts.add(dict);
                }
            }
        }
    }

    /**
     * A null or empty country gives the full list itself, not a copy. Otherwise it builds a new
     * list of exact country matches, leaving out schools whose country is null. For example, a
     * country code with no schools gives an empty list.
     */
    public void filterSchoolsByCountry(String countryCode){
        if (TextUtils.isEmpty(countryCode)){
            filteredSchools=schools;
        } else {
            filteredSchools = new ArrayList<School>();
            for (School school : schools){
                if (school.country!=null){
                    if (school.country.equals(countryCode)){
                        filteredSchools.add(school);
                    }
                }
            }
        }
    }

    /**
     * Linear search of gpaDicts; the first matching code wins. A null or unknown code returns "",
     * which setTextIfNotEmpty then ignores.
     */
    public String getDictName(String dictCode){
        for (Dict dict : gpaDicts){
            if (dict.dictCode!=null){
                if (dict.dictCode.equals(dictCode)){
                    return dict.dictName;
                }
            }
        }
        return "";
    }

    /**
     * Same first-match linear search over regions, returning "" when nothing matches.
     */
    public String getRegionName(String regCode){
        for (SatRegion region : regions){
            if (region.regCode!=null){
                if (region.regCode.equals(regCode)){
                    return region.regName;
                }
            }
        }
        return "";
    }

    /**
     * Same first-match linear search over all schools, not the filtered list, so a saved school
     * resolves whatever country is selected.
     */
    public String getSchoolName(String schCode){
        for (School school : schools){
            if (school.schCode!=null){
                if (school.schCode.equals(schCode)){
                    return school.schName;
                }
            }
        }
        return "";
    }

    /**
     * Sets the aspect ratio and output size both to 325 by 390. Because return-data is set, the
     * cropped bitmap comes back in the result extras under "data", which handleCropResult reads
     * when the CROP_SMALL_PICTURE result arrives.
     */
    public void startCrop(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// crop为true是设置在开启的intent中设置显示的view可以剪裁
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 325);
		intent.putExtra("aspectY", 390);
		// outputX,outputY 是剪裁图片的宽高
		intent.putExtra("outputX", 325);
		intent.putExtra("outputY", 390);


		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded",true);//黑边
		intent.putExtra("return-data", true);
		startActivityForResult(intent, CROP_SMALL_PICTURE);
	}

    /**
     * Item 0 is the local photo option and item 1 is the camera option;
     * CollegeBoardPhotoPickListener acts on the chosen index.
     */
    private void showPhotoChooser() {
         String[] items = new String[]{ getResources().getString(R.string.settings_userinfo_head_local_phot),
                        getResources().getString(R.string.camera)};
        new AlertDialog.Builder(this)        
                   .setTitle(R.string.settings_userinfo_head)
                 .setItems(items, new CollegeBoardPhotoPickListener(this))// 列表的内容
                          .setNegativeButton(R.string.cancel, new CollegeBoardCancelListener(this))// 设置取消按钮
                        .show();
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A resultCode of 0 equals Activity.RESULT_CANCELED, so cancelled picks, shots and crops
        // are ignored entirely, including the super call.
        if (resultCode != 0) {
            switch (requestCode) {
            case 0:
			if (data.getData() != null) {
				LogUtil.i("选择相册返回--data.getData()-" + data.getData().getPath());
			}
			startCrop(data.getData());
			break;
            case TAKE_PICTURE:
                // The camera result is read from the face image file path, so that file is what
                // gets cropped; without mounted external storage only a toast is shown.
                if (isSdCardMounted()) {
                    if (ISATApplication.isLoggedIn()) {
                        startCrop(Uri.fromFile(new File(ISATApplication.getInstance().getSeatFaceImagePath())));
                    } else {
                        startCrop(Uri.fromFile(new File(ISATApplication.getInstance().getSeatFaceImagePath())));
                    }
                } else {
                    android.widget.Toast.makeText(this, R.string.sd_not_found,
        					Toast.LENGTH_LONG).show();
                }
                break;
            case CROP_SMALL_PICTURE:// 裁剪
                if (data != null) {
                    handleCropResult(data);
                }
                break;

            case GALLERY_WITH_DATA:
			startCrop(data.getData());
			break;
            case GALLERY_KITKAT:
                // KitKat document URIs are turned into a file path by FileUtils; a null path stops
                // the flow without cropping or a message.
                String path = FileUtils.getPath(this, data.getData());
                if(path != null){
                    startCrop(Uri.fromFile(new File(path)));
                }
            break;
		}

		super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Opens the output file first, so a failure there logs and returns with no toast and no
     * upload. A crop not sized 325 by 390 is rescaled; for example, 300 by 360 becomes 325 by 390.
     * The JPEG is written at quality 100, shown in the photo view, then uploaded. A null "data"
     * bitmap does nothing; a null extras bundle shows the crop-failed toast.
     */
    private void handleCropResult(Intent data) {
        Bundle bundle = data.getExtras();
        if (bundle != null) {
            Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
            FileOutputStream jpgFos = null;
            Bitmap bitmap = null;
            try {
                jpgFos = new FileOutputStream(ISATApplication.getInstance().getSeatFaceImagePath());
            } catch (Exception e) {
                LogUtil.e(Log.getStackTraceString(e));
                return;
            }
            Bitmap photo = bundle.getParcelable("data");
            if (photo != null) {
                int outWidth = photo.getWidth();
                int outHeight = photo.getHeight();
                if (outWidth != 325 || outHeight != 390) {
                    bitmap = Bitmap.createScaledBitmap(photo, 325, 390,
                            true);
                }
                if (bitmap != null) {
                    bitmap.compress(format, 100, jpgFos);
                    collegeboardInfoPhoto.setImageBitmap(bitmap);
                } else {
                    photo.compress(format, 100, jpgFos);
                    collegeboardInfoPhoto.setImageBitmap(photo);
                }
                uploadPhoto();
            }
        } else {
            ErrorUtil.makeToast(this, R.string.settings_userinfo_head_cut_fail);
        }
	}

    /**
     * Only MEDIA_MOUNTED counts; a read-only or absent card returns false.
     */
    public static boolean isSdCardMounted() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stops with a toast when offline. It does nothing when the application holds no user info,
     * and otherwise shows progress before starting the upload thread.
     */
    void uploadPhoto() {
        if (!isNetworkAvailable()) {
            ErrorUtil.makeToast(this, R.string.network_not_work);
            return;
        }
        if (ISATApplication.getUserInfo() != null) {
            showProgress();
            runInThread(new PhotoUploadTask());
        }
    }

    /**
     * Runs on the upload thread. It sends the saved JPEG path with the cached user id; when no
     * cached profile exists, userid keeps the new CBUserInfo's default.
     */
    public RegResp uploadPhotoRequest() {
        SeatPhotoReq req = new SeatPhotoReq();
        req.parData = new CBUserInfo();
        req.path=ISATApplication.getInstance().getSeatFaceImagePath();
        if (ISATApplication.getInstance().getCbUserInfo() != null) {
            req.parData.userid = ISATApplication.getInstance().getCbUserInfo().userid;
        }
        RegResp resp = ApiClient.getInstance().uploadSeatPhoto("sat", "userPhoto", req, RegResp.class);
        if (resp == null) {
            return null;
        }
        return resp;
    }

    /**
     * rtnCode 1 posts message 5. Any other code posts 6 with rtnMsg in obj, and a null response
     * posts 6 with no obj.
     */
    class PhotoUploadTask implements Runnable {

        @Override
        public void run() {
            RegResp resp = uploadPhotoRequest();
            if (resp != null) {
                if (resp.rtnCode == 1) {
                    handler.sendEmptyMessage(5);
                } else {
                    Message message = handler.obtainMessage();
                    message.what = 6;
                    message.obj = resp.rtnMsg;
                    handler.sendMessage(message);
                }
            } else {
                handler.sendEmptyMessage(6);
            }
        }

    }
    
    /**
     * Only these five fields get focus hints; the second and third street lines have none.
     */
    public void setFocusListeners(){
    	emailEdit.setOnFocusChangeListener(this);
    	cityEdit.setOnFocusChangeListener(this);
    	provinceEdit.setOnFocusChangeListener(this);
    	streetAddress1Edit.setOnFocusChangeListener(this);
    	telephoneEdit.setOnFocusChangeListener(this);
    }

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Hints show only when a field gains focus, never when it loses it; 3000 is the duration
		// passed to ErrorUtil.
		if (hasFocus){
			switch(v.getId()){
				case R.id.collegeboard_info_email_address:
					ErrorUtil.makeToast(this, R.string.toast_collegeboard_email, 3000);
					break;
				case R.id.collegeboard_info_city:
					ErrorUtil.makeToast(this, R.string.toast_collegeboard_city, 3000);
					break;
				case R.id.collegeboard_info_province:
					ErrorUtil.makeToast(this, R.string.toast_collegeboard_province, 3000);
					break;
				case R.id.collegeboard_info_street_address1:
					ErrorUtil.makeToast(this, R.string.toast_collegeboard_street, 3000);
					break;
				case R.id.collegeboard_info_telephone:
					ErrorUtil.makeToast(this, R.string.toast_collegeboard_telephone, 3000);
					break;
			}
		}
	}

    /**
     * Runs on a worker thread and reads the current view text into the shared cbUserInfo, so the
     * application cache changes too when both refer to the same object. Names, school, country and
     * GPA are not copied here, so they are sent as cbUserInfo already holds them.
     */
    class SaveInfoTask implements Runnable{

        @Override
        public void run() {
            // Only the exact text "Male" maps to "M"; any other text, including empty, is saved as
            // "F".
            cbUserInfo.gender = sexView.getText().toString().equals("Male")?"M":"F";
            cbUserInfo.birthday = birthdayView.getText().toString();
            cbUserInfo.email = emailEdit.getText().toString();
            cbUserInfo.dateGrad = graduationDateView.getText().toString();
            cbUserInfo.adrCity = cityEdit.getText().toString();
            cbUserInfo.adrProvince = provinceEdit.getText().toString();
            cbUserInfo.adrA = streetAddress1Edit.getText().toString();
            cbUserInfo.adrB = streetAddress2Edit.getText().toString();
            cbUserInfo.adrC = streetAddress3Edit.getText().toString();
            cbUserInfo.phone = telephoneEdit.getText().toString();
            RegResp resp = null;
            try{
               resp = AccountManager.getInstance().updateCollegeboardInfo(cbUserInfo);
            } catch (ExecWithErrorCode e){
                sendHandlerMessage(e.getErrorMessage());
                e.printStackTrace();
            }
            // rtnCode 1 posts message 1. Any other code posts 7 with rtnMsg, and a null response,
            // including after a caught exception, posts an empty message 0.
            if (resp!=null){
                if (resp.rtnCode==1){
                    handler.sendEmptyMessage(1);
                } else {
                    Message message = handler.obtainMessage();
                    message.obj = resp.rtnMsg;
                    message.what = 7;
                    handler.sendMessage(message);
                }
            } else {
                handler.sendEmptyMessage(0);
            }
        }
    }

}

/*
 * Shows the profile detail fields of the user that the hosting PersonalActivity displays.
 * onCreateView finds the text views and then requests the user info itself. Both that reply and
 * the activity's own call fill the views through bindUserInfo. The fragment must be hosted by
 * PersonalActivity, since requestUserInfo casts its activity to read the user id.
 */
package com.brivirix.iparty.personal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivirix.dataprovider.json.struct.Personal_getUserInfoRequest;
import com.brivirix.dataprovider.json.struct.Personal_getUserInfoResponse;
import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.info.UserInfo;

import unnamed.ResponseEvent;
import unnamed.UpdateListener;

public class PersonalInfoFragment extends Fragment implements UpdateListener {
	
	private View rootView;
	
	private TextView genderText;
	private TextView stateText;
	private TextView ageText;
	private TextView cityText;
	private TextView birthdayText;
	private TextView occupationText;
	private TextView matchStateText;
	private TextView likeText;
	private TextView fashionText;
	private TextView individualityText;
	
	private void initViews() {
		genderText = (TextView) rootView.findViewById(R.id.f_pif_textview_gender);
		stateText = (TextView) rootView.findViewById(R.id.f_pif_textview_state);
		ageText = (TextView) rootView.findViewById(R.id.f_pif_textview_age);
		cityText = (TextView) rootView.findViewById(R.id.f_pif_textview_city);
		birthdayText = (TextView) rootView.findViewById(R.id.f_pif_textview_birthday);
		occupationText = (TextView) rootView.findViewById(R.id.f_pif_textview_occupation);
		matchStateText = (TextView) rootView.findViewById(R.id.f_pif_textview_match_state);
		likeText = (TextView) rootView.findViewById(R.id.f_pif_textview_like);
		fashionText = (TextView) rootView.findViewById(R.id.f_pif_textview_fashion_attitude);
		individualityText = (TextView) rootView.findViewById(R.id.f_pif_textview_individuality);
	}
	
	public PersonalInfoFragment() {
		
	}
	
	@Override
	public void onRequestStart() {
	}
	
	/**
	 * Needs onCreateView to have run, because it writes into the views found there. Sex 0 and 1
	 * get their own labels, and any other value gets the third label.
	 */
	public void bindUserInfo(UserInfo info) {
		
		if (info.getUserSex() == 0)
			genderText.setText("男");
		else if (info.getUserSex() == 1)	
			genderText.setText("女");
		else 
			genderText.setText("中性");
		
		// A null or empty string leaves the view's current text in place. Age is always set,
		// turned into text by concatenating it with an empty string.
		String state = info.getUserState();
		if (state != null && !state.equals(""))
			stateText.setText(state);
		ageText.setText(info.getUserAge() + "");
		String city = info.getUserCity();
		if (city != null && !city.equals(""))
			cityText.setText(city);
		String birthday = info.getUserBirthday();
		if (birthday != null && !birthday.equals(""))
			birthdayText.setText(birthday);
		String occupation = info.getUserOccupation();
		if (occupation != null && !occupation.equals(""))
			occupationText.setText(occupation);
		String mastchState = info.getUserMatchState();
		if (mastchState != null && !mastchState.equals(""))
			matchStateText.setText(mastchState);
		String[] likes = info.getUserLike();
		if (likes != null) {
			// Likes are appended rather than set, each followed by a space, so {a, b} adds "a b "
			// to whatever the view already holds. Fashion attitudes below work the same way.
			for (String like : likes) {
				likeText.append(like + " ");
			}
		}
		String[] fashions = info.getUserFashionAttitude();
		if (fashions != null) {
			for (String fashion : fashions)  {
				fashionText.append(fashion + " ");
			}
		}
		String individuality = info.getUserIndividuality();
		if (individuality != null && !individuality.equals(""))
			individualityText.setText(individuality);
	}
	

	@Override
	public void onSuccess(final ResponseEvent resp) {
		// The reply to the request sent in onCreateView, once the views exist.
		if (resp.getRequest().getAction().equals(new Personal_getUserInfoRequest().getAction())) {
			UserInfo info = ((Personal_getUserInfoResponse)resp.getResponse()).getDetails();
			bindUserInfo(info);
		}
	}

	/**
	 * Asks for the user the hosting page shows, as seen by the logged-in user.
	 */
	private void requestUserInfo() {
		AppContext appContext = AppContext.getInstance();
		Personal_getUserInfoRequest request = new Personal_getUserInfoRequest();
		request.setFromUserId(appContext.loadUserId());
		// The cast needs PersonalActivity as the host; the id comes from that activity's field.
		request.setUserId(PersonalActivity.getUserId((PersonalActivity) getActivity()));
		appContext.getDataManager().sendRequest(request, this);
	}

	@Override
	public void onFailure(String errMsg) {

	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_personal_info, container, false);
		initViews();
		// Sent after initViews so that the views exist when the reply is bound.
		requestUserInfo();
		return rootView;
	}
}

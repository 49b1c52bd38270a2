/*
 * Lets the user sign up for an event's free option only if their sex and age meet the option's
 * rules. A user who qualifies gets the pay screen, opened with the event and type 1; anyone else
 * gets a tip toast.
 */
package unnamed;

import com.brivirix.iparty.R;

import android.content.Intent;
import android.view.View;

import com.brivirix.iparty.iparty.IpartyInfoActivity;
import com.brivirix.iparty.iparty.IpartyPayActivity;

public class  SignUpClickListener implements View.OnClickListener {
	final IpartyInfoActivity activity;
	public SignUpClickListener(IpartyInfoActivity activity){
		this.activity = activity;
	}
	public void onClick(View view) {
		// Sex passes if it equals the option's sex value or that value is 3. Age passes if it lies
		// between min and max inclusive; for example, limits of 18 to 30 accept 30 but reject 31.
		if((IpartyInfoActivity.getSession(activity).getUserSex() == IpartyInfoActivity.getInfo(activity).getEventFreeCombo().getSex()||IpartyInfoActivity.getInfo(activity).getEventFreeCombo().getSex() == 3) && (IpartyInfoActivity.getSession(activity).getUserAge() <= IpartyInfoActivity.getInfo(activity).getEventFreeCombo().getMaxAge() && IpartyInfoActivity.getSession(activity).getUserAge() >= IpartyInfoActivity.getInfo(activity).getEventFreeCombo().getMinAge())){
				Intent intent = new Intent(activity, IpartyPayActivity.class);
				intent.putExtra("info", IpartyInfoActivity.getInfo(activity));
				intent.putExtra("type", 1);
				activity.startActivity(intent);
		}else{
			ToastUtils.showTipsToastText(activity, R.drawable.icon_pop_wrong, "抱歉，你不符合申请条件！");
		}
	}
}

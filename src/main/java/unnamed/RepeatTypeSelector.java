/*
 * Inflates three schedule-type buttons and reports a click on each as code 1, 2 or 3 to the given
 * listener, the same values TimeRangeView.setMode accepts.
 */
package unnamed;

import com.brivirix.iparty.R;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;

import com.lidroid.xutils.util.LogUtils;
import com.brivirix.myui.CommonView;

public class RepeatTypeSelector extends CommonView implements OnClickListener {
	private OnTimeTabChangeListener listener;
	
	public RepeatTypeSelector(Activity activity,OnTimeTabChangeListener changeListener) {
		this.listener=changeListener;
		mView=LayoutInflater.from(activity).inflate(R.layout.repeat_time_item, null);
		initViews();
	}
    
	private void initViews() {
		mView.findViewById(R.id.time_type_0).setOnClickListener(this);
		mView.findViewById(R.id.time_type_1).setOnClickListener(this);
		mView.findViewById(R.id.time_type_2).setOnClickListener(this);
	}

	
	@Override
	public void onClick(View view) {
		
		// With no listener, a click is logged and ignored instead of failing.
		if (listener==null) {
			LogUtils.i("时间类别监听返回为空，动作无效");
			return;
		}
		// Each button sends its id suffix plus one, so time_type_2 sends 3.
		switch (view.getId()) {
		case R.id.time_type_0:
			listener.onTimeTabChanged(1);
			break;
		case R.id.time_type_1:
			listener.onTimeTabChanged(2);
			break;
		case R.id.time_type_2:
			listener.onTimeTabChanged(3);
			break;
		default:
			break;
		}
		
	}

}

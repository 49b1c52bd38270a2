/*
 * Lets the user pick how to publish a party. Each mode button opens IpartyPublishOneActivity with
 * a "model" extra, each help button opens a web page, and onPause and onResume report to
 * StatService.
 */
package com.brivirix.iparty.iparty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brivirix.iparty.R;

import unnamed.IntentNavigator;

/**
 * @描述：发布party模式选择页面
 */
public class IpartyPublishActivity extends Activity {
	
	/* 点击事件 */
    @OnClick({R.id.back_button,R.id.pre_mode,
    	R.id.join_mode,R.id.pre_mode_help,R.id.join_mode_help})
    public void onClick(View v){
        switch (v.getId()) {
        case R.id.back_button:
        	finish();
        	break;
        case R.id.pre_mode:
        	Intent intent = new Intent(this,IpartyPublishOneActivity.class);
            // The "model" extra tells IpartyPublishOneActivity which mode was picked: 1 for
            // pre_mode (预定), 0 for join_mode (众筹), the codes the event screens read.
            intent.putExtra("model", 1);
            startActivity(intent);
        	break;
        case R.id.join_mode:
        	Intent intent2 = new Intent(this,IpartyPublishOneActivity.class);
            intent2.putExtra("model", 0);
            startActivity(intent2);
        	break;
        case R.id.pre_mode_help:
        	// Each help button opens an in-app web view titled after its mode.
        	IntentNavigator.openWebView(this, "关于预定模式", "http://www.eventhub.example/mobile.php//Ihelp/showyd");
        	break;
        case R.id.join_mode_help:
        	IntentNavigator.openWebView(this, "关于众筹模式", "http://www.eventhub.example/mobile.php//Ihelp/showzc");
        	break;
        default:
        	break;
        }
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_iparty_publish);
		ViewUtils.inject(this);
		setupViews();
	}
	
	private void setupViews(){
		
	}
	
	@Override
	protected void onPause() {
		// The statistics pause is reported before the superclass call and the resume likewise, so
		// each visible period is counted.
		StatService.onPause(this);
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		StatService.onResume(this);
		super.onResume();
	}
}

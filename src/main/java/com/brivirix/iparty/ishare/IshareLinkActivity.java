/*
 * Lets the user type a link and hands it back: the right top-bar button finishes with result code
 * 90 and the text in a "themeArray" string extra, while the left button just closes.
 */
package com.brivirix.iparty.ishare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brivirix.iparty.R;

public class IshareLinkActivity extends Activity {

    @OnClick({ R.id.topbar_leftBtn, R.id.topbar_rightBtn })
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.topbar_leftBtn:
            finish();
            break;
        case R.id.topbar_rightBtn:
            Intent intent = new Intent();
            intent.putExtra("themeArray", getLinkText());
            // The left button sets no result, so in that case the caller receives the default
            // cancelled result.
            setResult(90, intent);
            finish();
            break;
        }
    }

    @ViewInject(R.id.linkInput)
    private EditText linkInput;

    /**
     * Returns the input text as typed; an empty field yields an empty string.
     */
    private String getLinkText() {
        String val = linkInput.getText().toString();
        if (val.equals("")) {
            val = "";
        }
        return val;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ishare_link);
        ViewUtils.inject(this);
    }

    ///////////////////////////////////////////////////////
    // 百度统计
    ///////////////////////////////////////////////////////

    @Override
    protected void onPause() {
        StatService.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        StatService.onResume(this);
        super.onResume();
    }

}

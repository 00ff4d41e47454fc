/*
 * Turns typed text into a page to open. Text that passes as a web address opens directly, anything
 * else becomes a Bing search, and the result is handed to MainActivity before this screen closes.
 */
package com.meltavik.look.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ku.lan.R;
import com.meltavik.look.utils.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 搜索：输入网址直接打开，其他文字交给搜索引擎
 */
public class SearchActivity extends BaseActivity {

    private static final String SEARCH_URL = "https://www.bing.com/search?q=";

    private EditText mInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        mInput = (EditText) findViewById(R.id.activity_search_input);
        mInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The GO and SEARCH keyboard actions both submit. Other actions return false, so
                // the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    go();
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.activity_search_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                go();
            }
        });
        findViewById(R.id.activity_search_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void go() {
        String text = mInput.getText().toString().trim();
        if (StringUtil.isEmpty(text)) {
            return;
        }
        String url = StringUtil.normalizeUrl(text);
        if (text.contains(" ") || !text.contains(".") || !StringUtil.isValidUrl(url)) {
            try {
                url = SEARCH_URL + URLEncoder.encode(text, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                url = SEARCH_URL + text;
            }
        }
        Intent intent = new Intent(this, MainActivity.class);
        Bundle args = new Bundle();
        args.putString(MainActivity.EXTRA_URL, url);
        intent.putExtra(MainActivity.EXTRA_BUNDLE, args);
        startActivity(intent);
        // Finishing here means Back from the opened page doesn't return to the search box.
        finish();
    }
}

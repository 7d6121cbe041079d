/*
 * Search screen: a tag list of hot keywords and a tag list of past searches read from shared
 * preferences, plus a text box whose search action, like a tap on a hot tag, records the keyword
 * and opens SearchChannelPageActivity with it under the extra "key". The text watcher keeps the
 * keyword field in step with the box. saveKeyword appends new keywords to one '-'-separated
 * string, which initViews splits and passes to showHistory to list newest first. Tapping a history
 * tag opens the same screen without saving, since the word is already stored.
 */
package com.landarex.education.activity.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landarex.education.R;
import com.landarex.education.base.BaseActivity;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.SharedPrefsHelper;
import com.landarex.education.utils.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {


    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;
    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;
    @BindView(R.id.et_search)
    EditText et_search;//搜索框
    @BindView(R.id.flowlayout_hot)
    TagFlowLayout mFlowLayoutHot;
    @BindView(R.id.flowlayout_histroy)
    TagFlowLayout mFlowLayoutHistroy;

    /**
     * Tags shown in the hot list, filled once from defaultHotTags and read by position in the hot
     * tag click handler, so its order must match the adapter's.
     */
    private List<String> hotTags;
    private List<String> histroyTags;
    private Intent intent;//意图
    private String[] defaultHotTags = new String[]{"教育"};//默认搜索标签
    private String[] splitHistory = new String[]{};
    private String keyword;
    /**
     * Set by the duplicate scan in saveKeyword and reset whenever the text changes.
     */
    private boolean keywordInHistory = false;//标记关键字的存在
    private TagAdapter<String> hotAdapter;
    private TagAdapter<String> histroyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initViews();
    }

    /**
     * Binding must run first: every later step touches the bound views, which stay null until
     * ButterKnife.bind fills them.
     */
    private void initViews() {
        ButterKnife.bind(this);

        tv_home_page_ceter_option.setText("搜索");
        hotTags = new ArrayList<>();
        for (int i = 0; i < defaultHotTags.length; i++) {
            hotTags.add(defaultHotTags[i]);
        }
        histroyTags = new ArrayList<>();
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed here so a box holding only spaces yields an empty keyword, which the
                // search action rejects with a toast.
                keyword = s.toString().trim();
                keywordInHistory = false;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //热门搜索 点击事件
        mFlowLayoutHot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // Unlike history taps, a hot tag is saved, so it joins the history list the next
                // time this screen is created.
                keyword = hotTags.get(position);
                saveKeyword();//保存关键字
                intent = new Intent(SearchActivity.this, SearchChannelPageActivity.class);
                intent.putExtra("key", keyword); //搜索关键字
                startActivity(intent);
                return true;
            }
        });
        //搜索历史点击
        mFlowLayoutHistroy.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // No save here: the word came from stored history, and saveKeyword would skip it
                // as a duplicate anyway.
                keyword = histroyTags.get(position);
                intent = new Intent(SearchActivity.this, SearchChannelPageActivity.class);
                intent.putExtra("key", keyword); //搜索关键字
                startActivity(intent);
                return true;
            }
        });


        //热门搜索
        mFlowLayoutHot.setAdapter(hotAdapter = new TagAdapter<String>(hotTags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated without attaching, because the flow layout adds each returned tag view
                // itself.
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.tv, mFlowLayoutHot, false);
                tv.setText(s);
                return tv;
            }
        });

        //历史搜索
        String histroy = SharedPrefsHelper.getInstance().getString("local_shared_file", "user_search", "");
        // String.split drops trailing empty strings, so the '-' after each stored entry leaves no
        // blank tag: "java-art-" gives ["java", "art"].
        String[] split = histroy.split("-");
        showHistory(split);

        //编辑框回车事件
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                boolean res = false;
                // Only the keyboard's search action is handled; any other action returns false so
                // default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) { //点击搜索

                    if (!CommonUtils.isEmptyOrNullString(keyword)) {

                        //隐藏软件盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Dismisses the soft keyboard before the next screen opens; with
                        // HIDE_NOT_ALWAYS a keyboard the user opened explicitly is left open.
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                        saveKeyword();//保存关键字

                        intent = new Intent(SearchActivity.this, SearchChannelPageActivity.class);
                        intent.putExtra("key", keyword); //搜索关键字
                        startActivity(intent);
                    } else {

                        ToastUtil.showToast("请输入搜索关键字");
                    }
                    // The action counts as consumed even when the keyword was empty and only the
                    // toast was shown.
                    res = true;
                }
                return res;
            }
        });

    }


    @OnClick({R.id.tv_home_page_left_option, R.id.tv_search, R.id.delete,R.id.delete_histroy})
    public void click(View view) {

        switch (view.getId()) {
            case R.id.tv_home_page_left_option:
                finish();
                break;
            // This button only closes the screen, the same as the back option.
            case R.id.tv_search: //点击搜索表示确定

                finish();
                break;
            case R.id.delete:   //清空编辑框

                // Clearing the text also fires onTextChanged, which resets keyword to the empty
                // string.
                et_search.setText("");
                break;
            case R.id.delete_histroy://清空搜索历史

                // The stored string is removed first, then the list is emptied, then a new adapter
                // is set so the flow layout redraws from the now empty list.
                SharedPrefsHelper.getInstance().removeKey("local_shared_file", "user_search");
                histroyTags.clear();
                mFlowLayoutHistroy.setAdapter(histroyAdapter = new TagAdapter<String>(histroyTags) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {

                        TextView tv = (TextView) getLayoutInflater().inflate(R.layout.tv, mFlowLayoutHistroy, false);
                        tv.setText(s);
                        return tv;
                    }
                });

                break;

        }

    }

    /**
     * 展示历史搜索，最多显示最近15条
     */
    private void showHistory(String[] split) {

        if (!CommonUtils.isEmptyOrNullString(split)) {

            histroyTags.clear();
            //倒序显示最近15条记录
            int length = split.length;

            // Entries are stored oldest first, so both loops walk from the end to list newest
            // first; with 20 entries the second loop takes indices 19 down to 5, the latest 15.
            if (length <= 15) {

                for (int i = length - 1; i >= 0; i--) {
                    histroyTags.add(split[i]);
                }
            } else {
                for (int i = length - 1; i >= length - 15; i--) {
                    histroyTags.add(split[i]);
                }
            }

            // A new adapter is set on each call, replacing the previous one.
            mFlowLayoutHistroy.setAdapter(histroyAdapter = new TagAdapter<String>(histroyTags) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {

                    TextView tv = (TextView) getLayoutInflater().inflate(R.layout.tv, mFlowLayoutHistroy, false);
                    tv.setText(s);
                    return tv;
                }
            });

        }


    }


    /**
     * 保存关键字
     */
    private void saveKeyword() {
        // Adds the keyword to the end of the '-'-joined history unless an equal entry exists; the
        // shown history list is not rebuilt here and reflects storage only when initViews runs.
        if (!CommonUtils.isEmptyOrNullString(keyword)) {

            String keywordHistroy = SharedPrefsHelper.getInstance().getString("local_shared_file", "user_search", "");

            //如果搜索历史为空
            if (CommonUtils.isEmptyOrNullString(keywordHistroy)) {

                // First entry: the trailing '-' matches the append format below, so every stored
                // entry ends with a separator.
                SharedPrefsHelper.getInstance().putString("local_shared_file", "user_search", keyword + "-");
                String histroy = SharedPrefsHelper.getInstance().getString("local_shared_file", "user_search", "");
                splitHistory = histroy.split("-");

            } else {
                //搜索历史不为空
                String histroy = SharedPrefsHelper.getInstance().getString("local_shared_file", "user_search", "");
                splitHistory = histroy.split("-");
                keywordInHistory = false;
                for (int i = 0; i < splitHistory.length; i++) {

                    // Exact, case-sensitive match: with history "java-art-", keyword "art" is
                    // found and nothing is written, while "Art" is appended as "java-art-Art-".
                    if (keyword.equals(splitHistory[i])) {
                        keywordInHistory = true;
                    }
                }
                //判断是否在历史记录中存在过
                if (!keywordInHistory) {
                    // Appends to the string read at the start, so the newest keyword is always
                    // last, which showHistory relies on to list it first.
                    keywordHistroy = keywordHistroy + keyword + "-";
                    SharedPrefsHelper.getInstance().putString("local_shared_file", "user_search", keywordHistroy);
                }


            }
        }
    }
}

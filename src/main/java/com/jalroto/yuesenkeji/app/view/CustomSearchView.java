/*
 * Builds a one-line search field in code and sends both edit and search-key events through
 * notifyListener, which reads the trimmed text and calls the single registered listener; while no
 * listener is set, events are dropped.
 */
package com.jalroto.yuesenkeji.app.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 搜索框：输入变化时以 isSearch=false 回调当前文字，按下键盘的搜索键时以 isSearch=true 回调。
 */
public class CustomSearchView extends LinearLayout {
    /**
     * The only child; getSearchEditView hands out this same instance.
     */
    private final EditText searchEditView;
    private CustomSearchListener customSearchListener;

    public interface CustomSearchListener {
        void onSearch(String text, boolean isSearch);
    }

    public CustomSearchView(Context context) {
        this(context, null);
    }

    public CustomSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        searchEditView = new EditText(context);
        searchEditView.setSingleLine();
        // Makes the soft keyboard show a search key, whose press arrives in the editor action
        // listener below.
        searchEditView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEditView.setTextSize(14);
        addView(searchEditView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        searchEditView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including text set in code through getSearchEditView,
                // so the listener sees each keystroke with isSearch false.
                notifyListener(false);
            }
        });
        // event is null for soft-keyboard actions, hence the null check; a hardware Enter key
        // counts as a search too. Returning true consumes the action.
        searchEditView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                notifyListener(true);
                return true;
            }
            return false;
        });
    }

    private void notifyListener(boolean isSearch) {
        if (customSearchListener != null) {
            // Trims before reporting, e.g. typed "  abc " arrives as "abc", and whitespace alone
            // arrives as an empty string.
            customSearchListener.onSearch(searchEditView.getText().toString().trim(), isSearch);
        }
    }

    public void setSearchHintText(String hint) {
        searchEditView.setHint(hint);
    }

    public EditText getSearchEditView() {
        return searchEditView;
    }

    /**
     * Replaces any earlier listener; null stops all callbacks.
     */
    public void setCustomSearchListener(CustomSearchListener listener) {
        this.customSearchListener = listener;
    }
}

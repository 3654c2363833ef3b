/*
 * A numeric EditText capped at CODE_LENGTH (6) characters that reports the code once it is
 * complete. The length filter keeps the text from growing past 6, and the watcher fires whenever a
 * change leaves exactly 6 characters.
 */
package com.cd.fatsc.utils;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 验证码输入框：输满位数后回调
 */
public class CodeEditView extends EditText {
    public static final int CODE_LENGTH = 6;

    private OnInputEndListener onInputEndListener;

    public CodeEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // setFilters replaces any filters set from XML, such as one created by android:maxLength.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change that ends at exactly 6 characters. For example, typing the
                // sixth digit, pasting "123456", or deleting one digit and typing another each
                // report the current code.
                if (s.length() == CODE_LENGTH && onInputEndListener != null) {
                    onInputEndListener.onInputEnd(s.toString());
                }
            }
        });
    }

    public void setOnInputEndListener(OnInputEndListener onInputEndListener) {
        this.onInputEndListener = onInputEndListener;
    }

    public interface OnInputEndListener {
        void onInputEnd(String code);
    }
}

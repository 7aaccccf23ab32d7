/*
 * Lets the user configure and launch the multi-image selector, then lists the chosen paths and
 * opens CropImageActivity with the last one. The button click reads the mode, camera and
 * maximum-count controls into an Intent for MultiImageSelectorActivity and starts it with
 * REQUEST_IMAGE. onActivityResult stores the returned paths in mSelectPath. The next launch passes
 * that list back as the default selection.
 */
package com.quarolix.o2o.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quarolix.o2o.home.R;
import com.quarolix.o2o.home.ZLHApplication;

import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class ZLHMultiImageSelector extends BaseActivity {

    /**
     * Request code that onActivityResult matches to pick out results from the selector.
     */
    private static final int REQUEST_IMAGE = 2;

    private TextView mResultText;
    private RadioGroup mChoiceMode, mShowCamera;
    /**
     * Paths from the last successful selection. It is null until then and is sent back as the
     * pre-selected list when non-empty.
     */
    private ArrayList<String> mSelectPath;
    private EditText mRequestNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zlhmultiimageselector);

        mResultText = (TextView) findViewById(R.id.result);
        mChoiceMode = (RadioGroup) findViewById(R.id.choice_mode);
        mShowCamera = (RadioGroup) findViewById(R.id.show_camera);
        mRequestNum = (EditText) findViewById(R.id.request_num);

        // Switching away from multi-select also clears the typed maximum, so the click handler
        // falls back to 9.
        mChoiceMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // 多选时，限制最大数才可用
                if (checkedId == R.id.multi) {
                    mRequestNum.setEnabled(true);
                } else {
                    mRequestNum.setEnabled(false);
                    mRequestNum.setText("");
                }
            }
        });

        findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Any checked id other than the single button gives multi mode, including -1 when
                // nothing is checked.
                int selectMode = mChoiceMode.getCheckedRadioButtonId() == R.id.single
                        ? MultiImageSelectorActivity.MODE_SINGLE
                        : MultiImageSelectorActivity.MODE_MULTI;

                // The camera entry is shown only when the show button is checked.
                boolean isShow = mShowCamera.getCheckedRadioButtonId() == R.id.show;

                // Default maximum, used when the field is empty, for example after switching to
                // single mode.
                int maxNum = 9;
                if (!TextUtils.isEmpty(mRequestNum.getText())) {
                    // The text is parsed as an int; input that is not one keeps the default maximum.
                    try {
                        maxNum = Integer.valueOf(mRequestNum.getText().toString());
                    } catch (NumberFormatException e) {
                        maxNum = 9;
                    }
                }

                // 启动多选界面
                Intent intent = new Intent(ZLHMultiImageSelector.this,
                                    MultiImageSelectorActivity.class);

                // 是否显示拍摄图片
                intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, isShow);

                // 最大可选择图片数量
                intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, maxNum);

                // 选择模式
                intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, selectMode);

                // 默认选择
                if (mSelectPath != null && mSelectPath.size() > 0) {
                    intent.putExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, mSelectPath);
                }
                // REQUEST_IMAGE tags this launch, so only results from the selector are handled in
                // onActivityResult.
                startActivityForResult(intent, REQUEST_IMAGE);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                // The returned list replaces any earlier selection and becomes the default for the
                // next launch.
                mSelectPath = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                StringBuilder sb = new StringBuilder();
                String path = null;
                for (String p : mSelectPath) {
                    // Each path goes on its own line of the result text. After the loop, path
                    // holds the last entry, or null when the list is empty, and then no crop
                    // screen opens.
                    sb.append(p).append("\n");
                    path = p;
                }
                mResultText.setText(sb.toString());
                // the last selected image is opened for cropping
                if (path != null) {
                    Intent intent = new Intent();
                    intent.putExtra("path", path);
                    ZLHApplication.applicationContext().switchToPage(this, CropImageActivity.class, intent);
                }
            }
        }
    }
}

/*
 * Sets up a financial planning form: it binds the input views, sets the title and back action, and
 * fills the down-payment spinner with nine fixed choices. The toggle and the spinner each get a
 * listener in initView.
 */
package com.dordano.app.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.base.BaseActivity;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.custom.ToggleButton;

import org.kymjs.kjframe.ui.BindView;

public class GuiHuaFangActivity extends BaseActivity {

    @BindView(id = R.id.activity_guihuafang_titlebar)
    private TitleBarView activity_guihuafang_titlebar;

    @BindView(id = R.id.guihuafang_fangname_text)
    private TextView guihuafang_fangname_text;

    @BindView(id = R.id.guihuafang_fenqi_toggle)
    private ToggleButton guihuafang_fenqi_toggle;

    @BindView(id = R.id.guihuafang_daikuanyear_spinner)
    private Spinner guihuafang_daikuanyear_spinner;

    @BindView(id = R.id.guihuafang_shoufu_spinner)
    private Spinner guihuafang_shoufu_spinner;

    @BindView(id = R.id.guihuafang_daikuanmode_spinner)
    private Spinner guihuafang_daikuanmode_spinner;

    @BindView(id = R.id.guihuafang_daikuangongjijin_lilv_spinner)
    private Spinner guihuafang_daikuangongjijin_lilv_spinner;

    @BindView(id = R.id.guihuafang_daikuangongjijin_edittext)
    private EditText guihuafang_daikuangongjijin_edittext;

    @BindView(id = R.id.guihuafang_daikuangongjijin_haikuantype_spinner)
    private Spinner guihuafang_daikuangongjijin_haikuantype_spinner;

    @BindView(id = R.id.guihuafang_fangjia_edittext)
    private EditText guihuafang_fangjia_edittext;

    @BindView(id = R.id.guihuafang_date_text)
    private TextView guihuafang_date_text;

    @BindView(id = R.id.guihuafang_goon, click = true)
    private Button guihuafang_goon;
    @BindView(id = R.id.guihuafang_commit, click = true)
    private Button guihuafang_commit;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_guihuafang);
    }

    @Override
    protected void initView() {
        super.initView();
        // Title text; setTitleBackFinshActivity lets the title bar's back control finish this
        // activity.
        activity_guihuafang_titlebar.setTitleStr("理财计划");
        activity_guihuafang_titlebar.setTitleBackFinshActivity(this);

        guihuafang_fenqi_toggle.setOnToggleChanged(new ToggleButton.ToggleListener() {
            @Override
            public void onToggle(boolean b) {

            }
        });

        // Nine choices in fixed order, so spinner position i holds entry i + 1, e.g. position 0 is
        // "1成" and position 8 is "9成".
        String[] spinnerArray = {"1成", "2成", "3成", "4成", "5成", "6成", "7成", "8成", "9成"};
        // simple_spinner_item draws the closed spinner; the dropdown resource set next draws each
        // row of the open list.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, spinnerArray);
        // 布局
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // 为控件绑定适配器
        guihuafang_shoufu_spinner.setAdapter(arrayAdapter);
        // 为控件绑定监听事件
        guihuafang_shoufu_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                // Reads the text at the selected position, e.g. i = 2 gives "3成".
                String hh = parent.getItemAtPosition(i).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }
}

package com.cp.mylibrary;

import com.dordano.app.R;

/**
 * 库内控件和对话框使用的资源。库随应用一起编译，资源放在应用的 res 里，
 * 这里把库代码用到的每个资源指向应用的 R。
 */
public final class AppResources {

    private AppResources() {
    }

    /** 布局 */
    public static final class Layout {
        public static final int base_config_dialog = R.layout.base_config_dialog;
        public static final int base_load_dialog = R.layout.base_load_dialog;
        public static final int base_tishi_dialog = R.layout.base_tishi_dialog;
        public static final int base_version_dialog = R.layout.base_version_dialog;
        public static final int common_datetime = R.layout.common_datetime;
        public static final int dialog_wait = R.layout.dialog_wait;
        public static final int dilog_edittext = R.layout.dilog_edittext;
        public static final int dilog_pass_edittext = R.layout.dilog_pass_edittext;
        public static final int item_pop_creame_picture = R.layout.item_pop_creame_picture;
    }

    /** 控件 id */
    public static final class Id {
        /** CityPicker、YearPicker 的两列 */
        public static final int city = R.id.city;
        public static final int province = R.id.province;
        public static final int base_config_dialog_cannel_btn_b = R.id.base_config_dialog_cannel_btn_b;
        public static final int base_config_dialog_sure_btn_b = R.id.base_config_dialog_sure_btn_b;
        public static final int base_config_dialog_title = R.id.base_config_dialog_title;
        public static final int base_config_dialog_txt = R.id.base_config_dialog_txt;
        public static final int base_config_nickname_text = R.id.base_config_nickname_text;
        public static final int base_load_txt = R.id.base_load_txt;
        public static final int base_tishi_dialog_sure_btn_b = R.id.base_tishi_dialog_sure_btn_b;
        public static final int base_tishi_dialog_title = R.id.base_tishi_dialog_title;
        public static final int base_tishi_dialog_txt = R.id.base_tishi_dialog_txt;
        public static final int base_version_dialog_cannel_btn = R.id.base_version_dialog_cannel_btn;
        public static final int base_version_dialog_sure_btn = R.id.base_version_dialog_sure_btn;
        public static final int base_version_dialog_title = R.id.base_version_dialog_title;
        public static final int base_version_dialog_txt = R.id.base_version_dialog_txt;
        public static final int datepicker = R.id.datepicker;
        public static final int edit_config_dialog_txt = R.id.edit_config_dialog_txt;
        public static final int edit_input_pass_dialog_txt = R.id.edit_input_pass_dialog_txt;
        public static final int edit_my_config_dialog_txt = R.id.edit_my_config_dialog_txt;
        public static final int edittext_dialog_dialog_cannel_btn_b = R.id.edittext_dialog_dialog_cannel_btn_b;
        public static final int edittext_dialog_dialog_sure_btn_b = R.id.edittext_dialog_dialog_sure_btn_b;
        public static final int edittext_dialog_dialog_title = R.id.edittext_dialog_dialog_title;
        public static final int edittext_dialog_dialog_txt = R.id.edittext_dialog_dialog_txt;
        public static final int edittext_input_pass_dialog_cannel_btn_b = R.id.edittext_input_pass_dialog_cannel_btn_b;
        public static final int edittext_input_pass_dialog_sure_btn_b = R.id.edittext_input_pass_dialog_sure_btn_b;
        public static final int edittext_input_pass_dialog_title = R.id.edittext_input_pass_dialog_title;
        public static final int edittext_input_pass_dialog_txt = R.id.edittext_input_pass_dialog_txt;
        public static final int edittext_input_pass_dialog_txt_two = R.id.edittext_input_pass_dialog_txt_two;
        public static final int item_popupwindows_Photo = R.id.item_popupwindows_Photo;
        public static final int item_popupwindows_camera = R.id.item_popupwindows_camera;
        public static final int item_popupwindows_cancel = R.id.item_popupwindows_cancel;
        public static final int ll_gray_view = R.id.ll_gray_view;
        public static final int ll_popup = R.id.ll_popup;
        public static final int waiting_pb = R.id.waiting_pb;
        public static final int waiting_tv = R.id.waiting_tv;
    }

    /** 样式 */
    public static final class Style {
        public static final int dialog = R.style.dialog;
        public static final int dialog_common = R.style.dialog_common;
        public static final int dialog_waiting = R.style.dialog_waiting;
        public static final int dialogstyle = R.style.dialogstyle;
    }

    /** 动画 */
    public static final class AnimRes {
        public static final int anim_bookshelf_folder_editer_enter = R.anim.anim_bookshelf_folder_editer_enter;
        public static final int anim_bookshelf_folder_editer_exit = R.anim.anim_bookshelf_folder_editer_exit;
        public static final int fade_ins = R.anim.fade_ins;
        public static final int push_bottom_in_2 = R.anim.push_bottom_in_2;
    }

    /** 颜色 */
    public static final class AppColors {
        public static final int color_666666 = R.color.color_666666;
    }

    /** 自定义属性 */
    public static final class AppStyleable {
        public static final int[] CircleImageView = R.styleable.CircleImageView;
        public static final int CircleImageView_border_color = R.styleable.CircleImageView_border_color;
        public static final int CircleImageView_border_width = R.styleable.CircleImageView_border_width;
    }

    /** 图片 */
    public static final class Drawable2 {
        public static final int rounded_bg_white = R.drawable.rounded_bg_white;
    }
}

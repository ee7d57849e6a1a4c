package com.github.gcacace.signaturepad;

public final class R {
  private R() {
  }

  public static final class attr {
    public static final int clearOnDoubleClick = 0x7f040057;

    public static final int font = 0x7f04009b;

    public static final int fontProviderAuthority = 0x7f04009d;

    public static final int fontProviderCerts = 0x7f04009e;

    public static final int fontProviderFetchStrategy = 0x7f04009f;

    public static final int fontProviderFetchTimeout = 0x7f0400a0;

    public static final int fontProviderPackage = 0x7f0400a1;

    public static final int fontProviderQuery = 0x7f0400a2;

    public static final int fontStyle = 0x7f0400a3;

    public static final int fontWeight = 0x7f0400a4;

    public static final int penColor = 0x7f040121;

    public static final int penMaxWidth = 0x7f040122;

    public static final int penMinWidth = 0x7f040123;

    public static final int velocityFilterWeight = 0x7f04019b;

    private attr() {
    }
  }

  public static final class bool {
    public static final int abc_action_bar_embed_tabs = 0x7f050000;

    private bool() {
    }
  }

  public static final class color {
    public static final int notification_action_color_filter = 0x7f06005c;

    public static final int notification_icon_bg_color = 0x7f06005d;

    public static final int ripple_material_light = 0x7f06006d;

    public static final int secondary_text_default_material_light = 0x7f06006f;

    private color() {
    }
  }

  public static final class dimen {
    public static final int compat_button_inset_horizontal_material = 0x7f0702e0;

    public static final int compat_button_inset_vertical_material = 0x7f0702e1;

    public static final int compat_button_padding_horizontal_material = 0x7f0702e2;

    public static final int compat_button_padding_vertical_material = 0x7f0702e3;

    public static final int compat_control_corner_material = 0x7f0702e4;

    public static final int notification_action_icon_size = 0x7f07031a;

    public static final int notification_action_text_size = 0x7f07031b;

    public static final int notification_big_circle_margin = 0x7f07031c;

    public static final int notification_content_margin_start = 0x7f07031d;

    public static final int notification_large_icon_height = 0x7f07031e;

    public static final int notification_large_icon_width = 0x7f07031f;

    public static final int notification_main_column_padding_top = 0x7f070320;

    public static final int notification_media_narrow_margin = 0x7f070321;

    public static final int notification_right_icon_size = 0x7f070322;

    public static final int notification_right_side_padding_top = 0x7f070323;

    public static final int notification_small_icon_background_padding = 0x7f070324;

    public static final int notification_small_icon_size_as_large = 0x7f070325;

    public static final int notification_subtext_size = 0x7f070326;

    public static final int notification_top_pad = 0x7f070327;

    public static final int notification_top_pad_large_text = 0x7f070328;

    private dimen() {
    }
  }

  public static final class drawable {
    public static final int notification_action_background = 0x7f08009f;

    public static final int notification_bg = 0x7f0800a0;

    public static final int notification_bg_low = 0x7f0800a1;

    public static final int notification_bg_low_normal = 0x7f0800a2;

    public static final int notification_bg_low_pressed = 0x7f0800a3;

    public static final int notification_bg_normal = 0x7f0800a4;

    public static final int notification_bg_normal_pressed = 0x7f0800a5;

    public static final int notification_icon_background = 0x7f0800a6;

    public static final int notification_template_icon_bg = 0x7f0800a7;

    public static final int notification_template_icon_low_bg = 0x7f0800a8;

    public static final int notification_tile_bg = 0x7f0800a9;

    public static final int notify_panel_notification_icon_bg = 0x7f0800aa;

    private drawable() {
    }
  }

  public static final class id {
    public static final int action_container = 0x7f09000f;

    public static final int action_divider = 0x7f090012;

    public static final int action_image = 0x7f090013;

    public static final int action_text = 0x7f090019;

    public static final int actions = 0x7f09001a;

    public static final int async = 0x7f09002b;

    public static final int blocking = 0x7f090030;

    public static final int chronometer = 0x7f09007c;

    public static final int dataBinding = 0x7f09008a;

    public static final int forever = 0x7f0900b8;

    public static final int icon = 0x7f0900c4;

    public static final int icon_group = 0x7f0900c5;

    public static final int info = 0x7f0900ca;

    public static final int italic = 0x7f0900cb;

    public static final int line1 = 0x7f090109;

    public static final int line3 = 0x7f09010a;

    public static final int normal = 0x7f090122;

    public static final int notification_background = 0x7f090123;

    public static final int notification_main_column = 0x7f090124;

    public static final int notification_main_column_container = 0x7f090125;

    public static final int onAttachStateChangeListener = 0x7f090126;

    public static final int onDateChanged = 0x7f090127;

    public static final int right_icon = 0x7f09013f;

    public static final int right_side = 0x7f090140;

    public static final int text = 0x7f090177;

    public static final int text2 = 0x7f090178;

    public static final int textWatcher = 0x7f09017b;

    public static final int time = 0x7f090180;

    public static final int title = 0x7f090182;

    private id() {
    }
  }

  public static final class integer {
    public static final int status_bar_notification_info_maxnum = 0x7f0a000a;

    private integer() {
    }
  }

  public static final class layout {
    public static final int notification_action = 0x7f0b005f;

    public static final int notification_action_tombstone = 0x7f0b0060;

    public static final int notification_template_custom_big = 0x7f0b0067;

    public static final int notification_template_icon_group = 0x7f0b0068;

    public static final int notification_template_part_chronometer = 0x7f0b006c;

    public static final int notification_template_part_time = 0x7f0b006d;

    private layout() {
    }
  }

  public static final class string {
    public static final int status_bar_notification_info_overflow = 0x7f0e005d;

    private string() {
    }
  }

  public static final class style {
    public static final int TextAppearance_Compat_Notification = 0x7f0f0101;

    public static final int TextAppearance_Compat_Notification_Info = 0x7f0f0102;

    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0f0104;

    public static final int TextAppearance_Compat_Notification_Time = 0x7f0f0107;

    public static final int TextAppearance_Compat_Notification_Title = 0x7f0f0109;

    public static final int Widget_Compat_NotificationActionContainer = 0x7f0f017f;

    public static final int Widget_Compat_NotificationActionText = 0x7f0f0180;

    private style() {
    }
  }

  public static final class styleable {
    public static final int FontFamily_fontProviderAuthority = 0;

    public static final int FontFamily_fontProviderCerts = 1;

    public static final int FontFamily_fontProviderFetchStrategy = 2;

    public static final int FontFamily_fontProviderFetchTimeout = 3;

    public static final int FontFamily_fontProviderPackage = 4;

    public static final int FontFamily_fontProviderQuery = 5;

    public static final int FontFamilyFont_font = 0;

    public static final int FontFamilyFont_fontStyle = 1;

    public static final int FontFamilyFont_fontWeight = 2;

    public static final int SignaturePad_clearOnDoubleClick = 0;

    public static final int SignaturePad_penColor = 1;

    public static final int SignaturePad_penMaxWidth = 2;

    public static final int SignaturePad_penMinWidth = 3;

    public static final int SignaturePad_velocityFilterWeight = 4;

    public static final int[] FontFamily = {
      0x7f04009d, 0x7f04009e, 0x7f04009f, 0x7f0400a0, 0x7f0400a1, 0x7f0400a2
    };

    public static final int[] FontFamilyFont = {
      0x7f04009b, 0x7f0400a3, 0x7f0400a4
    };

    public static final int[] SignaturePad = {
      0x7f040057, 0x7f040121, 0x7f040122, 0x7f040123, 0x7f04019b
    };

    private styleable() {
    }
  }
}

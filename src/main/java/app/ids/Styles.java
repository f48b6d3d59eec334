/*
 * Holds integer style and theme resource ids as public static final int fields of one holder
 * class, so other code can name a style instead of writing its number. Every field except
 * animate_dialog and dialog_anim_pop_in_out is set by a hex literal in its own declaration, which
 * makes it a compile-time constant. Those two are blank finals that the static initializer at the
 * end of the class fills in. There are no methods and no state beyond the values themselves.
 * Because the two blank finals are not constants, another class reading either one triggers class
 * initialization, which runs that static block before the value is seen.
 */
package app.ids;

/**
 * 帮助类，提供style id常量.
 */
public final class Styles {

    /**
     * This field is out of place in the listing: it comes first, yet its value 0x7f120439 falls
     * between account_page_gray_text_view (0x7f120438) and activity_user_center_image_view_more
     * (0x7f12043a) near the end. To find a field by its value, search the whole class rather than
     * relying on where it sits.
     */
    public static final int activityAnimation = 0x7f120439;

    /**
     * Each field set by a literal like this one is a compile-time constant. Classes that read it
     * copy the number into their own compiled code, so changing a value here does not reach them
     * until they are recompiled. Such a field can also serve as a switch case label or an
     * annotation value.
     */
    public static final int ActivityThemeTranslucent = 0x7f120000;

    public static final int AlertDialog_AppCompat = 0x7f120001;

    public static final int AlertDialog_AppCompat_Light = 0x7f120002;

    public static final int AndroidThemeColorAccentYellow = 0x7f120003;

    public static final int Animation_AppCompat_Dialog = 0x7f120004;

    public static final int Animation_AppCompat_DropDownUp = 0x7f120005;

    public static final int Animation_AppCompat_Tooltip = 0x7f120006;

    public static final int Animation_Design_BottomSheetDialog = 0x7f120007;

    public static final int Animation_MaterialComponents_BottomSheetDialog = 0x7f120008;

    public static final int AppBaseTheme = 0x7f120009;

    public static final int AppTheme2 = 0x7f12000a;

    public static final int Base_AlertDialog_AppCompat = 0x7f12000b;

    public static final int Base_AlertDialog_AppCompat_Light = 0x7f12000c;

    public static final int Base_Animation_AppCompat_Dialog = 0x7f12000d;

    public static final int Base_Animation_AppCompat_DropDownUp = 0x7f12000e;

    public static final int Base_Animation_AppCompat_Tooltip = 0x7f12000f;

    public static final int Base_CardView = 0x7f120010;

    /**
     * The listing order does not follow the values. This field is listed before
     * Base_DialogWindowTitle_AppCompat, yet holds the next value up: 0x7f120012 here against
     * 0x7f120011 there.
     */
    public static final int Base_DialogWindowTitleBackground_AppCompat = 0x7f120012;

    public static final int Base_DialogWindowTitle_AppCompat = 0x7f120011;

    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 0x7f120013;

    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 0x7f120014;

    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 0x7f120015;

    public static final int Base_TextAppearance_AppCompat = 0x7f120016;

    public static final int Base_TextAppearance_AppCompat_Body1 = 0x7f120017;

    public static final int Base_TextAppearance_AppCompat_Body2 = 0x7f120018;

    public static final int Base_TextAppearance_AppCompat_Button = 0x7f120019;

    public static final int Base_TextAppearance_AppCompat_Caption = 0x7f12001a;

    public static final int Base_TextAppearance_AppCompat_Display1 = 0x7f12001b;

    public static final int Base_TextAppearance_AppCompat_Display2 = 0x7f12001c;

    public static final int Base_TextAppearance_AppCompat_Display3 = 0x7f12001d;

    public static final int Base_TextAppearance_AppCompat_Display4 = 0x7f12001e;

    public static final int Base_TextAppearance_AppCompat_Headline = 0x7f12001f;

    public static final int Base_TextAppearance_AppCompat_Inverse = 0x7f120020;

    public static final int Base_TextAppearance_AppCompat_Large = 0x7f120021;

    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 0x7f120022;

    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f120023;

    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f120024;

    public static final int Base_TextAppearance_AppCompat_Medium = 0x7f120025;

    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 0x7f120026;

    public static final int Base_TextAppearance_AppCompat_Menu = 0x7f120027;

    public static final int Base_TextAppearance_AppCompat_SearchResult = 0x7f120028;

    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f120029;

    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 0x7f12002a;

    public static final int Base_TextAppearance_AppCompat_Small = 0x7f12002b;

    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 0x7f12002c;

    public static final int Base_TextAppearance_AppCompat_Subhead = 0x7f12002d;

    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 0x7f12002e;

    public static final int Base_TextAppearance_AppCompat_Title = 0x7f12002f;

    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 0x7f120030;

    public static final int Base_TextAppearance_AppCompat_Tooltip = 0x7f120031;

    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f120032;

    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f120033;

    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f120034;

    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f120035;

    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f120036;

    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f120037;

    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f120038;

    public static final int Base_TextAppearance_AppCompat_Widget_Button = 0x7f120039;

    public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x7f12003a;

    public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 0x7f12003b;

    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f12003c;

    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 0x7f12003d;

    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7f12003e;

    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f12003f;

    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f120040;

    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 0x7f120041;

    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f120042;

    public static final int Base_TextAppearance_Material3_LabelLarge = 0x7f120043;

    public static final int Base_TextAppearance_Material3_LabelMedium = 0x7f120044;

    public static final int Base_TextAppearance_Material3_LabelSmall = 0x7f120045;

    public static final int Base_TextAppearance_Material3_TitleMedium = 0x7f120046;

    public static final int Base_TextAppearance_Material3_TitleSmall = 0x7f120047;

    public static final int Base_TextAppearance_MaterialComponents_Badge = 0x7f120048;

    public static final int Base_TextAppearance_MaterialComponents_Button = 0x7f120049;

    public static final int Base_TextAppearance_MaterialComponents_Headline6 = 0x7f12004a;

    public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 0x7f12004b;

    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f12004c;

    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f12004d;

    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f12004e;

    /**
     * The values jump here from 0x7f12004e on the line above to 0x7f120076. The Base_ThemeOverlay
     * entries through 0x7f120085 come before the Base_Theme entries in the text, but after them in
     * value.
     */
    public static final int Base_ThemeOverlay_AppCompat = 0x7f120076;

    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 0x7f120077;

    public static final int Base_ThemeOverlay_AppCompat_Dark = 0x7f120078;

    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f120079;

    public static final int Base_ThemeOverlay_AppCompat_Dialog = 0x7f12007a;

    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 0x7f12007b;

    public static final int Base_ThemeOverlay_AppCompat_Light = 0x7f12007c;

    public static final int Base_ThemeOverlay_Material3_AutoCompleteTextView = 0x7f12007d;

    public static final int Base_ThemeOverlay_Material3_BottomSheetDialog = 0x7f12007e;

    public static final int Base_ThemeOverlay_Material3_Dialog = 0x7f12007f;

    public static final int Base_ThemeOverlay_Material3_TextInputEditText = 0x7f120080;

    public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 0x7f120081;

    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f120082;

    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 0x7f120083;

    public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 0x7f120084;

    public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x7f120085;

    /**
     * The sequence resumes at 0x7f12004f, one past
     * Base_TextAppearance_Widget_AppCompat_Toolbar_Title's 0x7f12004e. It runs up to 0x7f120075
     * just before the Base_V14 entries.
     */
    public static final int Base_Theme_AppCompat = 0x7f12004f;

    public static final int Base_Theme_AppCompat_CompactMenu = 0x7f120050;

    public static final int Base_Theme_AppCompat_Dialog = 0x7f120051;

    /**
     * This field is listed before the Dialog_Alert, Dialog_FixedSize and Dialog_MinWidth entries
     * below it, yet holds a higher value. For example, 0x7f120055 here against 0x7f120052 for
     * Base_Theme_AppCompat_Dialog_Alert.
     */
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 0x7f120055;

    public static final int Base_Theme_AppCompat_Dialog_Alert = 0x7f120052;

    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 0x7f120053;

    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 0x7f120054;

    public static final int Base_Theme_AppCompat_Light = 0x7f120056;

    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 0x7f120057;

    public static final int Base_Theme_AppCompat_Light_Dialog = 0x7f120058;

    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 0x7f12005c;

    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 0x7f120059;

    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 0x7f12005a;

    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 0x7f12005b;

    public static final int Base_Theme_Material3_Dark = 0x7f12005d;

    public static final int Base_Theme_Material3_Dark_BottomSheetDialog = 0x7f12005e;

    public static final int Base_Theme_Material3_Dark_Dialog = 0x7f12005f;

    public static final int Base_Theme_Material3_Light = 0x7f120060;

    public static final int Base_Theme_Material3_Light_BottomSheetDialog = 0x7f120061;

    public static final int Base_Theme_Material3_Light_Dialog = 0x7f120062;

    public static final int Base_Theme_MaterialComponents = 0x7f120063;

    public static final int Base_Theme_MaterialComponents_Bridge = 0x7f120064;

    public static final int Base_Theme_MaterialComponents_CompactMenu = 0x7f120065;

    public static final int Base_Theme_MaterialComponents_Dialog = 0x7f120066;

    public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 0x7f12006b;

    public static final int Base_Theme_MaterialComponents_Dialog_Alert = 0x7f120067;

    public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 0x7f120068;

    public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 0x7f120069;

    public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 0x7f12006a;

    public static final int Base_Theme_MaterialComponents_Light = 0x7f12006c;

    public static final int Base_Theme_MaterialComponents_Light_Bridge = 0x7f12006d;

    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 0x7f12006e;

    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f12006f;

    public static final int Base_Theme_MaterialComponents_Light_Dialog = 0x7f120070;

    public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 0x7f120075;

    public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 0x7f120071;

    public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 0x7f120072;

    public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 0x7f120073;

    public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 0x7f120074;

    /**
     * The Base_V14_ThemeOverlay block (0x7f120095 to 0x7f120099) is listed ahead of the
     * Base_V14_Theme block (0x7f120086 to 0x7f120094). In the text the order is the reverse of the
     * order by value.
     */
    public static final int Base_V14_ThemeOverlay_Material3_BottomSheetDialog = 0x7f120095;

    public static final int Base_V14_ThemeOverlay_MaterialComponents_BottomSheetDialog = 0x7f120096;

    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 0x7f120097;

    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f120098;

    public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x7f120099;

    public static final int Base_V14_Theme_Material3_Dark = 0x7f120086;

    public static final int Base_V14_Theme_Material3_Dark_BottomSheetDialog = 0x7f120087;

    public static final int Base_V14_Theme_Material3_Dark_Dialog = 0x7f120088;

    public static final int Base_V14_Theme_Material3_Light = 0x7f120089;

    public static final int Base_V14_Theme_Material3_Light_BottomSheetDialog = 0x7f12008a;

    public static final int Base_V14_Theme_Material3_Light_Dialog = 0x7f12008b;

    public static final int Base_V14_Theme_MaterialComponents = 0x7f12008c;

    public static final int Base_V14_Theme_MaterialComponents_Bridge = 0x7f12008d;

    public static final int Base_V14_Theme_MaterialComponents_Dialog = 0x7f12008e;

    public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 0x7f12008f;

    public static final int Base_V14_Theme_MaterialComponents_Light = 0x7f120090;

    public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 0x7f120091;

    public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f120092;

    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 0x7f120093;

    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 0x7f120094;

    /**
     * The same inversion occurs here. The Base_V21_ThemeOverlay values 0x7f1200a2 to 0x7f1200a4
     * are listed before the Base_V21_Theme values 0x7f12009a to 0x7f1200a1.
     */
    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 0x7f1200a2;

    public static final int Base_V21_ThemeOverlay_Material3_BottomSheetDialog = 0x7f1200a3;

    public static final int Base_V21_ThemeOverlay_MaterialComponents_BottomSheetDialog = 0x7f1200a4;

    public static final int Base_V21_Theme_AppCompat = 0x7f12009a;

    public static final int Base_V21_Theme_AppCompat_Dialog = 0x7f12009b;

    public static final int Base_V21_Theme_AppCompat_Light = 0x7f12009c;

    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 0x7f12009d;

    public static final int Base_V21_Theme_MaterialComponents = 0x7f12009e;

    public static final int Base_V21_Theme_MaterialComponents_Dialog = 0x7f12009f;

    public static final int Base_V21_Theme_MaterialComponents_Light = 0x7f1200a0;

    public static final int Base_V21_Theme_MaterialComponents_Light_Dialog = 0x7f1200a1;

    public static final int Base_V22_Theme_AppCompat = 0x7f1200a5;

    public static final int Base_V22_Theme_AppCompat_Light = 0x7f1200a6;

    public static final int Base_V23_Theme_AppCompat = 0x7f1200a7;

    public static final int Base_V23_Theme_AppCompat_Light = 0x7f1200a8;

    public static final int Base_V24_Theme_Material3_Dark = 0x7f1200a9;

    public static final int Base_V24_Theme_Material3_Dark_Dialog = 0x7f1200aa;

    public static final int Base_V24_Theme_Material3_Light = 0x7f1200ab;

    public static final int Base_V24_Theme_Material3_Light_Dialog = 0x7f1200ac;

    public static final int Base_V26_Theme_AppCompat = 0x7f1200ad;

    public static final int Base_V26_Theme_AppCompat_Light = 0x7f1200ae;

    public static final int Base_V26_Widget_AppCompat_Toolbar = 0x7f1200af;

    public static final int Base_V28_Theme_AppCompat = 0x7f1200b0;

    public static final int Base_V28_Theme_AppCompat_Light = 0x7f1200b1;

    /**
     * The one Base_V7_ThemeOverlay value, 0x7f1200b6, is listed before the four Base_V7_Theme
     * values, which run from 0x7f1200b2 to 0x7f1200b5.
     */
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 0x7f1200b6;

    public static final int Base_V7_Theme_AppCompat = 0x7f1200b2;

    public static final int Base_V7_Theme_AppCompat_Dialog = 0x7f1200b3;

    public static final int Base_V7_Theme_AppCompat_Light = 0x7f1200b4;

    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 0x7f1200b5;

    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 0x7f1200b7;

    public static final int Base_V7_Widget_AppCompat_EditText = 0x7f1200b8;

    public static final int Base_V7_Widget_AppCompat_Toolbar = 0x7f1200b9;

    public static final int Base_Widget_AppCompat_ActionBar = 0x7f1200ba;

    public static final int Base_Widget_AppCompat_ActionBar_Solid = 0x7f1200bb;

    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 0x7f1200bc;

    public static final int Base_Widget_AppCompat_ActionBar_TabText = 0x7f1200bd;

    public static final int Base_Widget_AppCompat_ActionBar_TabView = 0x7f1200be;

    public static final int Base_Widget_AppCompat_ActionButton = 0x7f1200bf;

    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 0x7f1200c0;

    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 0x7f1200c1;

    public static final int Base_Widget_AppCompat_ActionMode = 0x7f1200c2;

    public static final int Base_Widget_AppCompat_ActivityChooserView = 0x7f1200c3;

    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 0x7f1200c4;

    public static final int Base_Widget_AppCompat_Button = 0x7f1200c5;

    /**
     * The two ButtonBar entries (0x7f1200cb and 0x7f1200cc) come before the Button_ entries. Those
     * entries hold the lower values 0x7f1200c6 to 0x7f1200ca.
     */
    public static final int Base_Widget_AppCompat_ButtonBar = 0x7f1200cb;

    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 0x7f1200cc;

    public static final int Base_Widget_AppCompat_Button_Borderless = 0x7f1200c6;

    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 0x7f1200c7;

    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f1200c8;

    public static final int Base_Widget_AppCompat_Button_Colored = 0x7f1200c9;

    public static final int Base_Widget_AppCompat_Button_Small = 0x7f1200ca;

    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 0x7f1200cd;

    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 0x7f1200ce;

    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 0x7f1200cf;

    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 0x7f1200d0;

    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 0x7f1200d1;

    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 0x7f1200d2;

    public static final int Base_Widget_AppCompat_EditText = 0x7f1200d3;

    public static final int Base_Widget_AppCompat_ImageButton = 0x7f1200d4;

    public static final int Base_Widget_AppCompat_Light_ActionBar = 0x7f1200d5;

    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 0x7f1200d6;

    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 0x7f1200d7;

    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 0x7f1200d8;

    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f1200d9;

    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 0x7f1200da;

    public static final int Base_Widget_AppCompat_Light_PopupMenu = 0x7f1200db;

    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f1200dc;

    public static final int Base_Widget_AppCompat_ListMenuView = 0x7f1200dd;

    public static final int Base_Widget_AppCompat_ListPopupWindow = 0x7f1200de;

    public static final int Base_Widget_AppCompat_ListView = 0x7f1200df;

    public static final int Base_Widget_AppCompat_ListView_DropDown = 0x7f1200e0;

    public static final int Base_Widget_AppCompat_ListView_Menu = 0x7f1200e1;

    public static final int Base_Widget_AppCompat_PopupMenu = 0x7f1200e2;

    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 0x7f1200e3;

    public static final int Base_Widget_AppCompat_PopupWindow = 0x7f1200e4;

    public static final int Base_Widget_AppCompat_ProgressBar = 0x7f1200e5;

    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 0x7f1200e6;

    public static final int Base_Widget_AppCompat_RatingBar = 0x7f1200e7;

    public static final int Base_Widget_AppCompat_RatingBar_Indicator = 0x7f1200e8;

    public static final int Base_Widget_AppCompat_RatingBar_Small = 0x7f1200e9;

    public static final int Base_Widget_AppCompat_SearchView = 0x7f1200ea;

    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 0x7f1200eb;

    public static final int Base_Widget_AppCompat_SeekBar = 0x7f1200ec;

    public static final int Base_Widget_AppCompat_SeekBar_Discrete = 0x7f1200ed;

    public static final int Base_Widget_AppCompat_Spinner = 0x7f1200ee;

    public static final int Base_Widget_AppCompat_Spinner_Underlined = 0x7f1200ef;

    public static final int Base_Widget_AppCompat_TextView = 0x7f1200f0;

    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 0x7f1200f1;

    public static final int Base_Widget_AppCompat_Toolbar = 0x7f1200f2;

    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 0x7f1200f3;

    public static final int Base_Widget_Design_TabLayout = 0x7f1200f4;

    public static final int Base_Widget_Material3_ActionBar_Solid = 0x7f1200f5;

    public static final int Base_Widget_Material3_ActionMode = 0x7f1200f6;

    public static final int Base_Widget_Material3_CardView = 0x7f1200f7;

    public static final int Base_Widget_Material3_Chip = 0x7f1200f8;

    public static final int Base_Widget_Material3_CollapsingToolbar = 0x7f1200f9;

    public static final int Base_Widget_Material3_CompoundButton_CheckBox = 0x7f1200fa;

    public static final int Base_Widget_Material3_CompoundButton_RadioButton = 0x7f1200fb;

    public static final int Base_Widget_Material3_CompoundButton_Switch = 0x7f1200fc;

    public static final int Base_Widget_Material3_ExtendedFloatingActionButton = 0x7f1200fd;

    public static final int Base_Widget_Material3_ExtendedFloatingActionButton_Icon = 0x7f1200fe;

    public static final int Base_Widget_Material3_FloatingActionButton = 0x7f1200ff;

    public static final int Base_Widget_Material3_FloatingActionButton_Large = 0x7f120100;

    public static final int Base_Widget_Material3_Light_ActionBar_Solid = 0x7f120101;

    public static final int Base_Widget_Material3_MaterialCalendar_NavigationButton = 0x7f120102;

    public static final int Base_Widget_Material3_Snackbar = 0x7f120103;

    public static final int Base_Widget_Material3_TabLayout = 0x7f120104;

    public static final int Base_Widget_Material3_TabLayout_OnSurface = 0x7f120105;

    public static final int Base_Widget_Material3_TabLayout_Secondary = 0x7f120106;

    public static final int Base_Widget_MaterialComponents_AutoCompleteTextView = 0x7f120107;

    public static final int Base_Widget_MaterialComponents_CheckedTextView = 0x7f120108;

    public static final int Base_Widget_MaterialComponents_Chip = 0x7f120109;

    public static final int Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton = 0x7f12010a;

    public static final int Base_Widget_MaterialComponents_PopupMenu = 0x7f12010b;

    public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 0x7f12010c;

    public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 0x7f12010d;

    public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow = 0x7f12010e;

    public static final int Base_Widget_MaterialComponents_Slider = 0x7f12010f;

    public static final int Base_Widget_MaterialComponents_Snackbar = 0x7f120110;

    public static final int Base_Widget_MaterialComponents_TextInputEditText = 0x7f120111;

    public static final int Base_Widget_MaterialComponents_TextInputLayout = 0x7f120112;

    public static final int Base_Widget_MaterialComponents_TextView = 0x7f120113;

    public static final int BottomDialogActivity = 0x7f120114;

    public static final int CardView = 0x7f120115;

    public static final int CardView_Dark = 0x7f120116;

    public static final int CardView_Light = 0x7f120117;

    public static final int CollapsingText = 0x7f120118;

    public static final int CollapsingWhiteText = 0x7f120119;

    public static final int CommonBg = 0x7f12011a;

    public static final int CommonBgWhite = 0x7f12011b;

    public static final int CommonBtnBlue42 = 0x7f12011c;

    public static final int CommonTitleBar = 0x7f12011d;

    public static final int CommonTitleBarLeftImg = 0x7f12011e;

    public static final int CommonTitleBarRightImg = 0x7f12011f;

    public static final int CommonTitleBarRightText = 0x7f120120;

    public static final int CommonTitleBarText = 0x7f120121;

    public static final int DialogActivity = 0x7f120122;

    public static final int Edit = 0x7f120123;

    public static final int EditCurrentPagePreview = 0x7f120124;

    public static final int EditorTitleBar = 0x7f120125;

    public static final int EditorTitleBarText = 0x7f120126;

    public static final int EmptyTheme = 0x7f120127;

    /**
     * The neighbouring values skip numbers here. EmptyTheme holds 0x7f120127, this field
     * 0x7f120129 and EqxSwipeFinish 0x7f12012b, so 0x7f120128 and 0x7f12012a belong to none of
     * these nearby entries.
     */
    public static final int EqxAppTheme = 0x7f120129;

    public static final int EqxSwipeFinish = 0x7f12012b;

    public static final int Eqxiu_AppCompat_Light_NoActionBar = 0x7f12012c;

    public static final int FullScreen = 0x7f12012d;

    public static final int LibTransparentTheme = 0x7f12012e;

    public static final int LoginDelete = 0x7f12012f;

    public static final int LoginEdit = 0x7f120130;

    public static final int MainActivityTheme = 0x7f120131;

    public static final int Main_Fragmenttheme = 0x7f120132;

    public static final int MaterialAlertDialog_Material3 = 0x7f120133;

    public static final int MaterialAlertDialog_Material3_Body_Text = 0x7f120134;

    public static final int MaterialAlertDialog_Material3_Body_Text_CenterStacked = 0x7f120135;

    public static final int MaterialAlertDialog_Material3_Title_Icon = 0x7f120136;

    public static final int MaterialAlertDialog_Material3_Title_Icon_CenterStacked = 0x7f120137;

    public static final int MaterialAlertDialog_Material3_Title_Panel = 0x7f120138;

    public static final int MaterialAlertDialog_Material3_Title_Panel_CenterStacked = 0x7f120139;

    public static final int MaterialAlertDialog_Material3_Title_Text = 0x7f12013a;

    public static final int MaterialAlertDialog_Material3_Title_Text_CenterStacked = 0x7f12013b;

    public static final int MaterialAlertDialog_MaterialComponents = 0x7f12013c;

    public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 0x7f12013d;

    public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 0x7f12013e;

    public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 0x7f12013f;

    public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 0x7f120140;

    public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 0x7f120141;

    public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 0x7f120142;

    public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 0x7f120143;

    public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 0x7f120144;

    public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 0x7f120145;

    public static final int MyFormTheme = 0x7f120146;

    public static final int MyTheme = 0x7f120147;

    public static final int MyTransparentTheme = 0x7f120148;

    public static final int Permission = 0x7f120149;

    public static final int Permission_MatchParent = 0x7f12014a;

    public static final int Permission_Theme = 0x7f12014b;

    public static final int Permission_Theme_Activity = 0x7f12014c;

    public static final int Permission_Theme_Activity_Transparent = 0x7f12014d;

    public static final int Permission_Theme_Dialog = 0x7f12014e;

    public static final int Permission_Theme_Dialog_Transparent = 0x7f12014f;

    public static final int Permission_Theme_Dialog_Wait = 0x7f120150;

    public static final int Permission_Widget = 0x7f120151;

    public static final int Permission_Widget_Progress = 0x7f120152;

    public static final int Permission_Widget_Progress_Wait = 0x7f120153;

    public static final int Permission_WrapContent = 0x7f120154;

    public static final int Platform_AppCompat = 0x7f120155;

    public static final int Platform_AppCompat_Light = 0x7f120156;

    public static final int Platform_MaterialComponents = 0x7f120157;

    public static final int Platform_MaterialComponents_Dialog = 0x7f120158;

    public static final int Platform_MaterialComponents_Light = 0x7f120159;

    public static final int Platform_MaterialComponents_Light_Dialog = 0x7f12015a;

    public static final int Platform_ThemeOverlay_AppCompat = 0x7f12015b;

    public static final int Platform_ThemeOverlay_AppCompat_Dark = 0x7f12015c;

    public static final int Platform_ThemeOverlay_AppCompat_Light = 0x7f12015d;

    public static final int Platform_V21_AppCompat = 0x7f12015e;

    public static final int Platform_V21_AppCompat_Light = 0x7f12015f;

    public static final int Platform_V25_AppCompat = 0x7f120160;

    public static final int Platform_V25_AppCompat_Light = 0x7f120161;

    public static final int Platform_Widget_AppCompat_Spinner = 0x7f120162;

    public static final int RoundedImageView = 0x7f120163;

    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 0x7f120164;

    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 0x7f120165;

    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 0x7f120166;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 0x7f120167;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 0x7f120168;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 0x7f120169;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 0x7f12016a;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 0x7f12016b;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 0x7f12016c;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 0x7f12016d;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 0x7f12016e;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 0x7f12016f;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 0x7f120170;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 0x7f120171;

    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 0x7f120172;

    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 0x7f120173;

    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 0x7f120174;

    public static final int SearchBack = 0x7f120175;

    public static final int SearchBtn = 0x7f120176;

    public static final int SearchEditClearBtn = 0x7f120177;

    public static final int SearchEditText = 0x7f120178;

    public static final int SearchHistoryClear = 0x7f120179;

    public static final int SearchTitle = 0x7f12017a;

    public static final int SelectMusicTheme = 0x7f12017b;

    /**
     * The ShapeAppearanceOverlay entries (0x7f120187 to 0x7f12019b) are listed before the
     * ShapeAppearance_ entries (0x7f12017c to 0x7f120186). This is the reverse of their order by
     * value.
     */
    public static final int ShapeAppearanceOverlay = 0x7f120187;

    public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize = 0x7f120188;

    public static final int ShapeAppearanceOverlay_BottomRightCut = 0x7f120189;

    public static final int ShapeAppearanceOverlay_Cut = 0x7f12018a;

    public static final int ShapeAppearanceOverlay_DifferentCornerSize = 0x7f12018b;

    public static final int ShapeAppearanceOverlay_Material3_Button = 0x7f12018c;

    public static final int ShapeAppearanceOverlay_Material3_Chip = 0x7f12018d;

    public static final int ShapeAppearanceOverlay_Material3_FloatingActionButton = 0x7f12018e;

    public static final int ShapeAppearanceOverlay_Material3_NavigationView_Item = 0x7f12018f;

    public static final int ShapeAppearanceOverlay_Material3_TextField_Filled = 0x7f120190;

    public static final int ShapeAppearanceOverlay_MaterialAlertDialog_Material3 = 0x7f120191;

    public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 0x7f120192;

    public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 0x7f120193;

    public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 0x7f120194;

    public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 0x7f120195;

    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 0x7f120196;

    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 0x7f120197;

    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 0x7f120198;

    public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 0x7f120199;

    public static final int ShapeAppearanceOverlay_TopLeftCut = 0x7f12019a;

    public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize = 0x7f12019b;

    public static final int ShapeAppearance_Material3_LargeComponent = 0x7f12017c;

    public static final int ShapeAppearance_Material3_MediumComponent = 0x7f12017d;

    public static final int ShapeAppearance_Material3_NavigationBarView_ActiveIndicator = 0x7f12017e;

    public static final int ShapeAppearance_Material3_SmallComponent = 0x7f12017f;

    public static final int ShapeAppearance_Material3_Tooltip = 0x7f120180;

    public static final int ShapeAppearance_MaterialComponents = 0x7f120181;

    public static final int ShapeAppearance_MaterialComponents_LargeComponent = 0x7f120182;

    public static final int ShapeAppearance_MaterialComponents_MediumComponent = 0x7f120183;

    public static final int ShapeAppearance_MaterialComponents_SmallComponent = 0x7f120184;

    public static final int ShapeAppearance_MaterialComponents_Test = 0x7f120185;

    public static final int ShapeAppearance_MaterialComponents_Tooltip = 0x7f120186;

    /**
     * The TestStyle and TestTheme entries hold 0x7f1201a2 to 0x7f1201a7, yet are listed before the
     * Test_ entries, which hold 0x7f12019d to 0x7f1201a1. The number 0x7f12019c, between the last
     * ShapeAppearanceOverlay value and the first Test_ value, belongs to none of these neighbours.
     */
    public static final int TestStyleWithLineHeight = 0x7f1201a2;

    public static final int TestStyleWithLineHeightAppearance = 0x7f1201a3;

    public static final int TestStyleWithThemeLineHeightAttribute = 0x7f1201a4;

    public static final int TestStyleWithoutLineHeight = 0x7f1201a5;

    public static final int TestThemeWithLineHeight = 0x7f1201a6;

    public static final int TestThemeWithLineHeightDisabled = 0x7f1201a7;

    public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 0x7f12019d;

    public static final int Test_Theme_MaterialComponents_MaterialCalendar = 0x7f12019e;

    public static final int Test_Widget_MaterialComponents_MaterialCalendar = 0x7f12019f;

    public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day = 0x7f1201a0;

    public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected = 0x7f1201a1;

    /**
     * From here the values rise one by one down the listing, from 0x7f1201a8 through the Theme_
     * entries. The exceptions are entries such as the DialogWhenLarge ones, which are listed
     * before their Dialog_ siblings but hold higher values.
     */
    public static final int TextAppearance_AppCompat = 0x7f1201a8;

    public static final int TextAppearance_AppCompat_Body1 = 0x7f1201a9;

    public static final int TextAppearance_AppCompat_Body2 = 0x7f1201aa;

    public static final int TextAppearance_AppCompat_Button = 0x7f1201ab;

    public static final int TextAppearance_AppCompat_Caption = 0x7f1201ac;

    public static final int TextAppearance_AppCompat_Display1 = 0x7f1201ad;

    public static final int TextAppearance_AppCompat_Display2 = 0x7f1201ae;

    public static final int TextAppearance_AppCompat_Display3 = 0x7f1201af;

    public static final int TextAppearance_AppCompat_Display4 = 0x7f1201b0;

    public static final int TextAppearance_AppCompat_Headline = 0x7f1201b1;

    public static final int TextAppearance_AppCompat_Inverse = 0x7f1201b2;

    public static final int TextAppearance_AppCompat_Large = 0x7f1201b3;

    public static final int TextAppearance_AppCompat_Large_Inverse = 0x7f1201b4;

    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0x7f1201b5;

    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 0x7f1201b6;

    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f1201b7;

    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f1201b8;

    public static final int TextAppearance_AppCompat_Medium = 0x7f1201b9;

    public static final int TextAppearance_AppCompat_Medium_Inverse = 0x7f1201ba;

    public static final int TextAppearance_AppCompat_Menu = 0x7f1201bb;

    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f1201bc;

    public static final int TextAppearance_AppCompat_SearchResult_Title = 0x7f1201bd;

    public static final int TextAppearance_AppCompat_Small = 0x7f1201be;

    public static final int TextAppearance_AppCompat_Small_Inverse = 0x7f1201bf;

    public static final int TextAppearance_AppCompat_Subhead = 0x7f1201c0;

    public static final int TextAppearance_AppCompat_Subhead_Inverse = 0x7f1201c1;

    public static final int TextAppearance_AppCompat_Title = 0x7f1201c2;

    public static final int TextAppearance_AppCompat_Title_Inverse = 0x7f1201c3;

    public static final int TextAppearance_AppCompat_Tooltip = 0x7f1201c4;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f1201c5;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f1201c6;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f1201c7;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f1201c8;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f1201c9;

    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f1201ca;

    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 0x7f1201cb;

    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f1201cc;

    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 0x7f1201cd;

    public static final int TextAppearance_AppCompat_Widget_Button = 0x7f1201ce;

    public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x7f1201cf;

    public static final int TextAppearance_AppCompat_Widget_Button_Colored = 0x7f1201d0;

    public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f1201d1;

    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 0x7f1201d2;

    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7f1201d3;

    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f1201d4;

    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f1201d5;

    public static final int TextAppearance_AppCompat_Widget_Switch = 0x7f1201d6;

    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f1201d7;

    public static final int TextAppearance_Compat_Notification = 0x7f1201d8;

    public static final int TextAppearance_Compat_Notification_Info = 0x7f1201d9;

    public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f1201da;

    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f1201db;

    public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f1201dc;

    public static final int TextAppearance_Compat_Notification_Media = 0x7f1201dd;

    public static final int TextAppearance_Compat_Notification_Time = 0x7f1201de;

    public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f1201df;

    public static final int TextAppearance_Compat_Notification_Title = 0x7f1201e0;

    public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f1201e1;

    public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 0x7f1201e2;

    public static final int TextAppearance_Design_Counter = 0x7f1201e3;

    public static final int TextAppearance_Design_Counter_Overflow = 0x7f1201e4;

    public static final int TextAppearance_Design_Error = 0x7f1201e5;

    public static final int TextAppearance_Design_HelperText = 0x7f1201e6;

    public static final int TextAppearance_Design_Hint = 0x7f1201e7;

    public static final int TextAppearance_Design_Placeholder = 0x7f1201e8;

    public static final int TextAppearance_Design_Prefix = 0x7f1201e9;

    public static final int TextAppearance_Design_Snackbar_Message = 0x7f1201ea;

    public static final int TextAppearance_Design_Suffix = 0x7f1201eb;

    public static final int TextAppearance_Design_Tab = 0x7f1201ec;

    public static final int TextAppearance_Material3_ActionBar_Subtitle = 0x7f1201ed;

    public static final int TextAppearance_Material3_ActionBar_Title = 0x7f1201ee;

    public static final int TextAppearance_Material3_BodyLarge = 0x7f1201ef;

    public static final int TextAppearance_Material3_BodyMedium = 0x7f1201f0;

    public static final int TextAppearance_Material3_BodySmall = 0x7f1201f1;

    public static final int TextAppearance_Material3_DisplayLarge = 0x7f1201f2;

    public static final int TextAppearance_Material3_DisplayMedium = 0x7f1201f3;

    public static final int TextAppearance_Material3_DisplaySmall = 0x7f1201f4;

    public static final int TextAppearance_Material3_HeadlineLarge = 0x7f1201f5;

    public static final int TextAppearance_Material3_HeadlineMedium = 0x7f1201f6;

    public static final int TextAppearance_Material3_HeadlineSmall = 0x7f1201f7;

    public static final int TextAppearance_Material3_LabelLarge = 0x7f1201f8;

    public static final int TextAppearance_Material3_LabelMedium = 0x7f1201f9;

    public static final int TextAppearance_Material3_LabelSmall = 0x7f1201fa;

    public static final int TextAppearance_Material3_MaterialTimePicker_Title = 0x7f1201fb;

    public static final int TextAppearance_Material3_TitleLarge = 0x7f1201fc;

    public static final int TextAppearance_Material3_TitleMedium = 0x7f1201fd;

    public static final int TextAppearance_Material3_TitleSmall = 0x7f1201fe;

    public static final int TextAppearance_MaterialComponents_Badge = 0x7f1201ff;

    public static final int TextAppearance_MaterialComponents_Body1 = 0x7f120200;

    public static final int TextAppearance_MaterialComponents_Body2 = 0x7f120201;

    public static final int TextAppearance_MaterialComponents_Button = 0x7f120202;

    public static final int TextAppearance_MaterialComponents_Caption = 0x7f120203;

    public static final int TextAppearance_MaterialComponents_Chip = 0x7f120204;

    public static final int TextAppearance_MaterialComponents_Headline1 = 0x7f120205;

    public static final int TextAppearance_MaterialComponents_Headline2 = 0x7f120206;

    public static final int TextAppearance_MaterialComponents_Headline3 = 0x7f120207;

    public static final int TextAppearance_MaterialComponents_Headline4 = 0x7f120208;

    public static final int TextAppearance_MaterialComponents_Headline5 = 0x7f120209;

    public static final int TextAppearance_MaterialComponents_Headline6 = 0x7f12020a;

    public static final int TextAppearance_MaterialComponents_Overline = 0x7f12020b;

    public static final int TextAppearance_MaterialComponents_Subtitle1 = 0x7f12020c;

    public static final int TextAppearance_MaterialComponents_Subtitle2 = 0x7f12020d;

    public static final int TextAppearance_MaterialComponents_TimePicker_Title = 0x7f12020e;

    public static final int TextAppearance_MaterialComponents_Tooltip = 0x7f12020f;

    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f120210;

    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f120211;

    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f120212;

    public static final int Theme_AppCompat = 0x7f120213;

    public static final int Theme_AppCompat_CompactMenu = 0x7f120214;

    public static final int Theme_AppCompat_DayNight = 0x7f120215;

    public static final int Theme_AppCompat_DayNight_DarkActionBar = 0x7f120216;

    public static final int Theme_AppCompat_DayNight_Dialog = 0x7f120217;

    /**
     * Theme_AppCompat_DayNight_DialogWhenLarge holds 0x7f12021a but is listed before Dialog_Alert
     * (0x7f120218) and Dialog_MinWidth (0x7f120219). The value sequence picks up again at
     * DayNight_NoActionBar with 0x7f12021b.
     */
    public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 0x7f12021a;

    public static final int Theme_AppCompat_DayNight_Dialog_Alert = 0x7f120218;

    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 0x7f120219;

    public static final int Theme_AppCompat_DayNight_NoActionBar = 0x7f12021b;

    public static final int Theme_AppCompat_Dialog = 0x7f12021c;

    public static final int Theme_AppCompat_DialogWhenLarge = 0x7f12021f;

    public static final int Theme_AppCompat_Dialog_Alert = 0x7f12021d;

    public static final int Theme_AppCompat_Dialog_MinWidth = 0x7f12021e;

    public static final int Theme_AppCompat_Empty = 0x7f120220;

    public static final int Theme_AppCompat_Light = 0x7f120221;

    public static final int Theme_AppCompat_Light_DarkActionBar = 0x7f120222;

    public static final int Theme_AppCompat_Light_Dialog = 0x7f120223;

    public static final int Theme_AppCompat_Light_DialogWhenLarge = 0x7f120226;

    public static final int Theme_AppCompat_Light_Dialog_Alert = 0x7f120224;

    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 0x7f120225;

    public static final int Theme_AppCompat_Light_NoActionBar = 0x7f120227;

    public static final int Theme_AppCompat_NoActionBar = 0x7f120228;

    public static final int Theme_Design = 0x7f120229;

    public static final int Theme_Design_BottomSheetDialog = 0x7f12022a;

    public static final int Theme_Design_Light = 0x7f12022b;

    public static final int Theme_Design_Light_BottomSheetDialog = 0x7f12022c;

    public static final int Theme_Design_Light_NoActionBar = 0x7f12022d;

    public static final int Theme_Design_NoActionBar = 0x7f12022e;

    public static final int Theme_Material3_Dark = 0x7f12022f;

    public static final int Theme_Material3_Dark_BottomSheetDialog = 0x7f120230;

    public static final int Theme_Material3_Dark_Dialog = 0x7f120231;

    public static final int Theme_Material3_Dark_DialogWhenLarge = 0x7f120234;

    public static final int Theme_Material3_Dark_Dialog_Alert = 0x7f120232;

    public static final int Theme_Material3_Dark_Dialog_MinWidth = 0x7f120233;

    public static final int Theme_Material3_Dark_NoActionBar = 0x7f120235;

    public static final int Theme_Material3_DayNight = 0x7f120236;

    public static final int Theme_Material3_DayNight_BottomSheetDialog = 0x7f120237;

    public static final int Theme_Material3_DayNight_Dialog = 0x7f120238;

    public static final int Theme_Material3_DayNight_DialogWhenLarge = 0x7f12023b;

    public static final int Theme_Material3_DayNight_Dialog_Alert = 0x7f120239;

    public static final int Theme_Material3_DayNight_Dialog_MinWidth = 0x7f12023a;

    public static final int Theme_Material3_DayNight_NoActionBar = 0x7f12023c;

    public static final int Theme_Material3_DynamicColors_Dark = 0x7f12023d;

    public static final int Theme_Material3_DynamicColors_DayNight = 0x7f12023e;

    public static final int Theme_Material3_DynamicColors_Light = 0x7f12023f;

    public static final int Theme_Material3_Light = 0x7f120240;

    public static final int Theme_Material3_Light_BottomSheetDialog = 0x7f120241;

    public static final int Theme_Material3_Light_Dialog = 0x7f120242;

    public static final int Theme_Material3_Light_DialogWhenLarge = 0x7f120245;

    public static final int Theme_Material3_Light_Dialog_Alert = 0x7f120243;

    public static final int Theme_Material3_Light_Dialog_MinWidth = 0x7f120244;

    public static final int Theme_Material3_Light_NoActionBar = 0x7f120246;

    public static final int Theme_MaterialComponents = 0x7f120247;

    public static final int Theme_MaterialComponents_BottomSheetDialog = 0x7f120248;

    public static final int Theme_MaterialComponents_Bridge = 0x7f120249;

    public static final int Theme_MaterialComponents_CompactMenu = 0x7f12024a;

    public static final int Theme_MaterialComponents_DayNight = 0x7f12024b;

    public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog = 0x7f12024c;

    public static final int Theme_MaterialComponents_DayNight_Bridge = 0x7f12024d;

    public static final int Theme_MaterialComponents_DayNight_DarkActionBar = 0x7f12024e;

    public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 0x7f12024f;

    public static final int Theme_MaterialComponents_DayNight_Dialog = 0x7f120250;

    /**
     * This DialogWhenLarge entry holds 0x7f120258, after all eight DayNight_Dialog_ entries listed
     * below it (0x7f120251 to 0x7f120257).
     */
    public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge = 0x7f120258;

    public static final int Theme_MaterialComponents_DayNight_Dialog_Alert = 0x7f120251;

    public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 0x7f120252;

    public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge = 0x7f120253;

    public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 0x7f120254;

    public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 0x7f120255;

    public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 0x7f120256;

    public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 0x7f120257;

    public static final int Theme_MaterialComponents_DayNight_NoActionBar = 0x7f120259;

    public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 0x7f12025a;

    public static final int Theme_MaterialComponents_Dialog = 0x7f12025b;

    public static final int Theme_MaterialComponents_DialogWhenLarge = 0x7f120263;

    public static final int Theme_MaterialComponents_Dialog_Alert = 0x7f12025c;

    public static final int Theme_MaterialComponents_Dialog_Alert_Bridge = 0x7f12025d;

    public static final int Theme_MaterialComponents_Dialog_Bridge = 0x7f12025e;

    public static final int Theme_MaterialComponents_Dialog_FixedSize = 0x7f12025f;

    public static final int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 0x7f120260;

    public static final int Theme_MaterialComponents_Dialog_MinWidth = 0x7f120261;

    public static final int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 0x7f120262;

    public static final int Theme_MaterialComponents_Light = 0x7f120264;

    public static final int Theme_MaterialComponents_Light_BarSize = 0x7f120265;

    public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 0x7f120266;

    public static final int Theme_MaterialComponents_Light_Bridge = 0x7f120267;

    public static final int Theme_MaterialComponents_Light_DarkActionBar = 0x7f120268;

    public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f120269;

    public static final int Theme_MaterialComponents_Light_Dialog = 0x7f12026a;

    public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 0x7f120272;

    public static final int Theme_MaterialComponents_Light_Dialog_Alert = 0x7f12026b;

    public static final int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 0x7f12026c;

    public static final int Theme_MaterialComponents_Light_Dialog_Bridge = 0x7f12026d;

    public static final int Theme_MaterialComponents_Light_Dialog_FixedSize = 0x7f12026e;

    public static final int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 0x7f12026f;

    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 0x7f120270;

    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 0x7f120271;

    public static final int Theme_MaterialComponents_Light_LargeTouch = 0x7f120273;

    public static final int Theme_MaterialComponents_Light_NoActionBar = 0x7f120274;

    public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 0x7f120275;

    public static final int Theme_MaterialComponents_NoActionBar = 0x7f120276;

    public static final int Theme_MaterialComponents_NoActionBar_Bridge = 0x7f120277;

    /**
     * The ThemeOverlay_ entries follow the Theme_ entries in both text and value, continuing from
     * 0x7f120277 to 0x7f120278. The base entries earlier in the class put Base_ThemeOverlay first
     * instead.
     */
    public static final int ThemeOverlay_AppCompat = 0x7f120278;

    public static final int ThemeOverlay_AppCompat_ActionBar = 0x7f120279;

    public static final int ThemeOverlay_AppCompat_Dark = 0x7f12027a;

    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f12027b;

    public static final int ThemeOverlay_AppCompat_DayNight = 0x7f12027c;

    public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 0x7f12027d;

    public static final int ThemeOverlay_AppCompat_Dialog = 0x7f12027e;

    public static final int ThemeOverlay_AppCompat_Dialog_Alert = 0x7f12027f;

    public static final int ThemeOverlay_AppCompat_Light = 0x7f120280;

    public static final int ThemeOverlay_Design_TextInputEditText = 0x7f120281;

    public static final int ThemeOverlay_Material3 = 0x7f120282;

    public static final int ThemeOverlay_Material3_ActionBar = 0x7f120283;

    public static final int ThemeOverlay_Material3_AutoCompleteTextView = 0x7f120284;

    public static final int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox = 0x7f120285;

    public static final int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox_Dense = 0x7f120286;

    public static final int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox = 0x7f120287;

    public static final int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox_Dense = 0x7f120288;

    public static final int ThemeOverlay_Material3_BottomAppBar = 0x7f120289;

    public static final int ThemeOverlay_Material3_BottomSheetDialog = 0x7f12028a;

    public static final int ThemeOverlay_Material3_Button = 0x7f12028b;

    public static final int ThemeOverlay_Material3_Button_ElevatedButton = 0x7f12028c;

    public static final int ThemeOverlay_Material3_Button_TextButton = 0x7f12028d;

    public static final int ThemeOverlay_Material3_Button_TextButton_Snackbar = 0x7f12028e;

    public static final int ThemeOverlay_Material3_Button_TonalButton = 0x7f12028f;

    public static final int ThemeOverlay_Material3_Chip = 0x7f120290;

    public static final int ThemeOverlay_Material3_Chip_Assist = 0x7f120291;

    public static final int ThemeOverlay_Material3_Dark = 0x7f120292;

    public static final int ThemeOverlay_Material3_Dark_ActionBar = 0x7f120293;

    public static final int ThemeOverlay_Material3_DayNight_BottomSheetDialog = 0x7f120294;

    public static final int ThemeOverlay_Material3_Dialog = 0x7f120295;

    public static final int ThemeOverlay_Material3_Dialog_Alert = 0x7f120296;

    public static final int ThemeOverlay_Material3_Dialog_Alert_Framework = 0x7f120297;

    public static final int ThemeOverlay_Material3_DynamicColors_Dark = 0x7f120298;

    public static final int ThemeOverlay_Material3_DynamicColors_DayNight = 0x7f120299;

    public static final int ThemeOverlay_Material3_DynamicColors_Light = 0x7f12029a;

    public static final int ThemeOverlay_Material3_FloatingActionButton_Primary = 0x7f12029b;

    public static final int ThemeOverlay_Material3_FloatingActionButton_Secondary = 0x7f12029c;

    public static final int ThemeOverlay_Material3_FloatingActionButton_Surface = 0x7f12029d;

    public static final int ThemeOverlay_Material3_FloatingActionButton_Tertiary = 0x7f12029e;

    public static final int ThemeOverlay_Material3_Light = 0x7f12029f;

    public static final int ThemeOverlay_Material3_Light_Dialog_Alert_Framework = 0x7f1202a0;

    public static final int ThemeOverlay_Material3_MaterialAlertDialog = 0x7f1202a1;

    public static final int ThemeOverlay_Material3_MaterialAlertDialog_Centered = 0x7f1202a2;

    public static final int ThemeOverlay_Material3_MaterialCalendar = 0x7f1202a3;

    public static final int ThemeOverlay_Material3_MaterialCalendar_Fullscreen = 0x7f1202a4;

    public static final int ThemeOverlay_Material3_MaterialCalendar_HeaderCancelButton = 0x7f1202a5;

    public static final int ThemeOverlay_Material3_MaterialTimePicker = 0x7f1202a6;

    public static final int ThemeOverlay_Material3_MaterialTimePicker_Display_TextInputEditText = 0x7f1202a7;

    public static final int ThemeOverlay_Material3_NavigationView = 0x7f1202a8;

    public static final int ThemeOverlay_Material3_Snackbar = 0x7f1202a9;

    public static final int ThemeOverlay_Material3_TextInputEditText = 0x7f1202aa;

    public static final int ThemeOverlay_Material3_TextInputEditText_FilledBox = 0x7f1202ab;

    public static final int ThemeOverlay_Material3_TextInputEditText_FilledBox_Dense = 0x7f1202ac;

    public static final int ThemeOverlay_Material3_TextInputEditText_OutlinedBox = 0x7f1202ad;

    public static final int ThemeOverlay_Material3_TextInputEditText_OutlinedBox_Dense = 0x7f1202ae;

    public static final int ThemeOverlay_Material3_Toolbar_Surface = 0x7f1202af;

    public static final int ThemeOverlay_MaterialAlertDialog_Material3_Title_Icon = 0x7f1202b0;

    public static final int ThemeOverlay_MaterialComponents = 0x7f1202b1;

    public static final int ThemeOverlay_MaterialComponents_ActionBar = 0x7f1202b2;

    public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary = 0x7f1202b3;

    public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface = 0x7f1202b4;

    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 0x7f1202b5;

    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 0x7f1202b6;

    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 0x7f1202b7;

    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 0x7f1202b8;

    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 0x7f1202b9;

    public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 0x7f1202ba;

    public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 0x7f1202bb;

    public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog = 0x7f1202bc;

    public static final int ThemeOverlay_MaterialComponents_Dark = 0x7f1202bd;

    public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 0x7f1202be;

    public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 0x7f1202bf;

    public static final int ThemeOverlay_MaterialComponents_Dialog = 0x7f1202c0;

    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f1202c1;

    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 0x7f1202c2;

    public static final int ThemeOverlay_MaterialComponents_Light = 0x7f1202c3;

    public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 0x7f1202c4;

    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x7f1202c5;

    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 0x7f1202c6;

    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 0x7f1202c7;

    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 0x7f1202c8;

    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 0x7f1202c9;

    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 0x7f1202ca;

    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 0x7f1202cb;

    public static final int ThemeOverlay_MaterialComponents_MaterialCalendar = 0x7f1202cc;

    public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 0x7f1202cd;

    public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 0x7f1202ce;

    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 0x7f1202cf;

    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 0x7f1202d0;

    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 0x7f1202d1;

    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 0x7f1202d2;

    public static final int ThemeOverlay_MaterialComponents_TimePicker = 0x7f1202d3;

    public static final int ThemeOverlay_MaterialComponents_TimePicker_Display = 0x7f1202d4;

    public static final int ThemeOverlay_MaterialComponents_TimePicker_Display_TextInputEditText = 0x7f1202d5;

    public static final int ThemeOverlay_MaterialComponents_Toolbar_Popup_Primary = 0x7f1202d6;

    public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary = 0x7f1202d7;

    public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface = 0x7f1202d8;

    /**
     * This field takes 0x7f1202d9, one past ThemeOverlay_MaterialComponents_Toolbar_Surface above
     * it. Here the value sequence matches the listing even though the name breaks the
     * ThemeOverlay_ pattern.
     */
    public static final int ThemeOverlayColorAccentRed = 0x7f1202d9;

    public static final int VideoPreview = 0x7f1202da;

    public static final int Widget_AppCompat_ActionBar = 0x7f1202db;

    public static final int Widget_AppCompat_ActionBar_Solid = 0x7f1202dc;

    public static final int Widget_AppCompat_ActionBar_TabBar = 0x7f1202dd;

    public static final int Widget_AppCompat_ActionBar_TabText = 0x7f1202de;

    public static final int Widget_AppCompat_ActionBar_TabView = 0x7f1202df;

    public static final int Widget_AppCompat_ActionButton = 0x7f1202e0;

    public static final int Widget_AppCompat_ActionButton_CloseMode = 0x7f1202e1;

    public static final int Widget_AppCompat_ActionButton_Overflow = 0x7f1202e2;

    public static final int Widget_AppCompat_ActionMode = 0x7f1202e3;

    public static final int Widget_AppCompat_ActivityChooserView = 0x7f1202e4;

    public static final int Widget_AppCompat_AutoCompleteTextView = 0x7f1202e5;

    public static final int Widget_AppCompat_Button = 0x7f1202e6;

    /**
     * The two ButtonBar entries (0x7f1202ec and 0x7f1202ed) are listed before the Button_ entries.
     * Those entries hold the lower values 0x7f1202e7 to 0x7f1202eb.
     */
    public static final int Widget_AppCompat_ButtonBar = 0x7f1202ec;

    public static final int Widget_AppCompat_ButtonBar_AlertDialog = 0x7f1202ed;

    public static final int Widget_AppCompat_Button_Borderless = 0x7f1202e7;

    public static final int Widget_AppCompat_Button_Borderless_Colored = 0x7f1202e8;

    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f1202e9;

    public static final int Widget_AppCompat_Button_Colored = 0x7f1202ea;

    public static final int Widget_AppCompat_Button_Small = 0x7f1202eb;

    public static final int Widget_AppCompat_CompoundButton_CheckBox = 0x7f1202ee;

    public static final int Widget_AppCompat_CompoundButton_RadioButton = 0x7f1202ef;

    public static final int Widget_AppCompat_CompoundButton_Switch = 0x7f1202f0;

    public static final int Widget_AppCompat_DrawerArrowToggle = 0x7f1202f1;

    public static final int Widget_AppCompat_DropDownItem_Spinner = 0x7f1202f2;

    public static final int Widget_AppCompat_EditText = 0x7f1202f3;

    public static final int Widget_AppCompat_ImageButton = 0x7f1202f4;

    public static final int Widget_AppCompat_Light_ActionBar = 0x7f1202f5;

    public static final int Widget_AppCompat_Light_ActionBar_Solid = 0x7f1202f6;

    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 0x7f1202f7;

    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 0x7f1202f8;

    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 0x7f1202f9;

    public static final int Widget_AppCompat_Light_ActionBar_TabText = 0x7f1202fa;

    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f1202fb;

    public static final int Widget_AppCompat_Light_ActionBar_TabView = 0x7f1202fc;

    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 0x7f1202fd;

    public static final int Widget_AppCompat_Light_ActionButton = 0x7f1202fe;

    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 0x7f1202ff;

    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 0x7f120300;

    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 0x7f120301;

    public static final int Widget_AppCompat_Light_ActivityChooserView = 0x7f120302;

    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 0x7f120303;

    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 0x7f120304;

    public static final int Widget_AppCompat_Light_ListPopupWindow = 0x7f120305;

    public static final int Widget_AppCompat_Light_ListView_DropDown = 0x7f120306;

    public static final int Widget_AppCompat_Light_PopupMenu = 0x7f120307;

    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f120308;

    public static final int Widget_AppCompat_Light_SearchView = 0x7f120309;

    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 0x7f12030a;

    public static final int Widget_AppCompat_ListMenuView = 0x7f12030b;

    public static final int Widget_AppCompat_ListPopupWindow = 0x7f12030c;

    public static final int Widget_AppCompat_ListView = 0x7f12030d;

    public static final int Widget_AppCompat_ListView_DropDown = 0x7f12030e;

    public static final int Widget_AppCompat_ListView_Menu = 0x7f12030f;

    public static final int Widget_AppCompat_PopupMenu = 0x7f120310;

    public static final int Widget_AppCompat_PopupMenu_Overflow = 0x7f120311;

    public static final int Widget_AppCompat_PopupWindow = 0x7f120312;

    public static final int Widget_AppCompat_ProgressBar = 0x7f120313;

    public static final int Widget_AppCompat_ProgressBar_Horizontal = 0x7f120314;

    public static final int Widget_AppCompat_RatingBar = 0x7f120315;

    public static final int Widget_AppCompat_RatingBar_Indicator = 0x7f120316;

    public static final int Widget_AppCompat_RatingBar_Small = 0x7f120317;

    public static final int Widget_AppCompat_SearchView = 0x7f120318;

    public static final int Widget_AppCompat_SearchView_ActionBar = 0x7f120319;

    public static final int Widget_AppCompat_SeekBar = 0x7f12031a;

    public static final int Widget_AppCompat_SeekBar_Discrete = 0x7f12031b;

    public static final int Widget_AppCompat_Spinner = 0x7f12031c;

    public static final int Widget_AppCompat_Spinner_DropDown = 0x7f12031d;

    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 0x7f12031e;

    public static final int Widget_AppCompat_Spinner_Underlined = 0x7f12031f;

    public static final int Widget_AppCompat_TextView = 0x7f120320;

    public static final int Widget_AppCompat_TextView_SpinnerItem = 0x7f120321;

    public static final int Widget_AppCompat_Toolbar = 0x7f120322;

    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 0x7f120323;

    public static final int Widget_Compat_NotificationActionContainer = 0x7f120324;

    public static final int Widget_Compat_NotificationActionText = 0x7f120325;

    public static final int Widget_Design_AppBarLayout = 0x7f120326;

    public static final int Widget_Design_BottomNavigationView = 0x7f120327;

    public static final int Widget_Design_BottomSheet_Modal = 0x7f120328;

    public static final int Widget_Design_CollapsingToolbar = 0x7f120329;

    public static final int Widget_Design_FloatingActionButton = 0x7f12032a;

    public static final int Widget_Design_NavigationView = 0x7f12032b;

    public static final int Widget_Design_ScrimInsetsFrameLayout = 0x7f12032c;

    public static final int Widget_Design_Snackbar = 0x7f12032d;

    public static final int Widget_Design_TabLayout = 0x7f12032e;

    public static final int Widget_Design_TextInputEditText = 0x7f12032f;

    public static final int Widget_Design_TextInputLayout = 0x7f120330;

    public static final int Widget_Material3_ActionBar_Solid = 0x7f120331;

    public static final int Widget_Material3_ActionMode = 0x7f120332;

    public static final int Widget_Material3_AppBarLayout = 0x7f120333;

    public static final int Widget_Material3_AutoCompleteTextView_FilledBox = 0x7f120334;

    public static final int Widget_Material3_AutoCompleteTextView_FilledBox_Dense = 0x7f120335;

    public static final int Widget_Material3_AutoCompleteTextView_OutlinedBox = 0x7f120336;

    public static final int Widget_Material3_AutoCompleteTextView_OutlinedBox_Dense = 0x7f120337;

    public static final int Widget_Material3_Badge = 0x7f120338;

    public static final int Widget_Material3_BottomAppBar = 0x7f120339;

    public static final int Widget_Material3_BottomNavigationView = 0x7f12033a;

    public static final int Widget_Material3_BottomNavigationView_ActiveIndicator = 0x7f12033b;

    public static final int Widget_Material3_BottomSheet = 0x7f12033c;

    public static final int Widget_Material3_BottomSheet_Modal = 0x7f12033d;

    public static final int Widget_Material3_Button = 0x7f12033e;

    public static final int Widget_Material3_Button_ElevatedButton = 0x7f12033f;

    public static final int Widget_Material3_Button_ElevatedButton_Icon = 0x7f120340;

    public static final int Widget_Material3_Button_Icon = 0x7f120341;

    public static final int Widget_Material3_Button_IconButton = 0x7f120342;

    public static final int Widget_Material3_Button_OutlinedButton = 0x7f120343;

    public static final int Widget_Material3_Button_OutlinedButton_Icon = 0x7f120344;

    public static final int Widget_Material3_Button_TextButton = 0x7f120345;

    public static final int Widget_Material3_Button_TextButton_Dialog = 0x7f120346;

    public static final int Widget_Material3_Button_TextButton_Dialog_Flush = 0x7f120347;

    public static final int Widget_Material3_Button_TextButton_Dialog_Icon = 0x7f120348;

    public static final int Widget_Material3_Button_TextButton_Icon = 0x7f120349;

    public static final int Widget_Material3_Button_TextButton_Snackbar = 0x7f12034a;

    public static final int Widget_Material3_Button_TonalButton = 0x7f12034b;

    public static final int Widget_Material3_Button_TonalButton_Icon = 0x7f12034c;

    public static final int Widget_Material3_Button_UnelevatedButton = 0x7f12034d;

    public static final int Widget_Material3_CardView_Elevated = 0x7f12034e;

    public static final int Widget_Material3_CardView_Filled = 0x7f12034f;

    public static final int Widget_Material3_CardView_Outlined = 0x7f120350;

    public static final int Widget_Material3_CheckedTextView = 0x7f120351;

    /**
     * ChipGroup holds 0x7f12035c but is listed before the ten Chip_ entries. Those entries run
     * from 0x7f120352 to 0x7f12035b.
     */
    public static final int Widget_Material3_ChipGroup = 0x7f12035c;

    public static final int Widget_Material3_Chip_Assist = 0x7f120352;

    public static final int Widget_Material3_Chip_Assist_Elevated = 0x7f120353;

    public static final int Widget_Material3_Chip_Filter = 0x7f120354;

    public static final int Widget_Material3_Chip_Filter_Elevated = 0x7f120355;

    public static final int Widget_Material3_Chip_Input = 0x7f120356;

    public static final int Widget_Material3_Chip_Input_Elevated = 0x7f120357;

    public static final int Widget_Material3_Chip_Input_Icon = 0x7f120358;

    public static final int Widget_Material3_Chip_Input_Icon_Elevated = 0x7f120359;

    public static final int Widget_Material3_Chip_Suggestion = 0x7f12035a;

    public static final int Widget_Material3_Chip_Suggestion_Elevated = 0x7f12035b;

    public static final int Widget_Material3_CircularProgressIndicator = 0x7f12035d;

    public static final int Widget_Material3_CircularProgressIndicator_ExtraSmall = 0x7f12035e;

    public static final int Widget_Material3_CircularProgressIndicator_Medium = 0x7f12035f;

    public static final int Widget_Material3_CircularProgressIndicator_Small = 0x7f120360;

    public static final int Widget_Material3_CollapsingToolbar = 0x7f120361;

    public static final int Widget_Material3_CollapsingToolbar_Large = 0x7f120362;

    public static final int Widget_Material3_CollapsingToolbar_Medium = 0x7f120363;

    public static final int Widget_Material3_CompoundButton_CheckBox = 0x7f120364;

    public static final int Widget_Material3_CompoundButton_RadioButton = 0x7f120365;

    public static final int Widget_Material3_CompoundButton_Switch = 0x7f120366;

    public static final int Widget_Material3_DrawerLayout = 0x7f120367;

    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Primary = 0x7f120368;

    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Secondary = 0x7f120369;

    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Surface = 0x7f12036a;

    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Tertiary = 0x7f12036b;

    public static final int Widget_Material3_ExtendedFloatingActionButton_Primary = 0x7f12036c;

    public static final int Widget_Material3_ExtendedFloatingActionButton_Secondary = 0x7f12036d;

    public static final int Widget_Material3_ExtendedFloatingActionButton_Surface = 0x7f12036e;

    public static final int Widget_Material3_ExtendedFloatingActionButton_Tertiary = 0x7f12036f;

    public static final int Widget_Material3_FloatingActionButton_Large_Primary = 0x7f120370;

    public static final int Widget_Material3_FloatingActionButton_Large_Secondary = 0x7f120371;

    public static final int Widget_Material3_FloatingActionButton_Large_Surface = 0x7f120372;

    public static final int Widget_Material3_FloatingActionButton_Large_Tertiary = 0x7f120373;

    public static final int Widget_Material3_FloatingActionButton_Primary = 0x7f120374;

    public static final int Widget_Material3_FloatingActionButton_Secondary = 0x7f120375;

    public static final int Widget_Material3_FloatingActionButton_Surface = 0x7f120376;

    public static final int Widget_Material3_FloatingActionButton_Tertiary = 0x7f120377;

    public static final int Widget_Material3_Light_ActionBar_Solid = 0x7f120378;

    public static final int Widget_Material3_LinearProgressIndicator = 0x7f120379;

    public static final int Widget_Material3_MaterialCalendar = 0x7f12037a;

    public static final int Widget_Material3_MaterialCalendar_Day = 0x7f12037b;

    /**
     * DayOfWeekLabel (0x7f12037f) and DayTextView (0x7f120380) are listed before the Day_Invalid,
     * Day_Selected and Day_Today entries. Those hold the lower values 0x7f12037c to 0x7f12037e.
     */
    public static final int Widget_Material3_MaterialCalendar_DayOfWeekLabel = 0x7f12037f;

    public static final int Widget_Material3_MaterialCalendar_DayTextView = 0x7f120380;

    public static final int Widget_Material3_MaterialCalendar_Day_Invalid = 0x7f12037c;

    public static final int Widget_Material3_MaterialCalendar_Day_Selected = 0x7f12037d;

    public static final int Widget_Material3_MaterialCalendar_Day_Today = 0x7f12037e;

    public static final int Widget_Material3_MaterialCalendar_Fullscreen = 0x7f120381;

    public static final int Widget_Material3_MaterialCalendar_HeaderCancelButton = 0x7f120382;

    public static final int Widget_Material3_MaterialCalendar_HeaderDivider = 0x7f120383;

    public static final int Widget_Material3_MaterialCalendar_HeaderLayout = 0x7f120384;

    public static final int Widget_Material3_MaterialCalendar_HeaderSelection = 0x7f120385;

    public static final int Widget_Material3_MaterialCalendar_HeaderSelection_Fullscreen = 0x7f120386;

    public static final int Widget_Material3_MaterialCalendar_HeaderTitle = 0x7f120387;

    public static final int Widget_Material3_MaterialCalendar_HeaderToggleButton = 0x7f120388;

    public static final int Widget_Material3_MaterialCalendar_Item = 0x7f120389;

    public static final int Widget_Material3_MaterialCalendar_MonthNavigationButton = 0x7f12038a;

    public static final int Widget_Material3_MaterialCalendar_MonthTextView = 0x7f12038b;

    public static final int Widget_Material3_MaterialCalendar_Year = 0x7f12038c;

    /**
     * YearNavigationButton holds 0x7f12038f, the highest of the Year entries. It is still listed
     * before Year_Selected (0x7f12038d) and Year_Today (0x7f12038e).
     */
    public static final int Widget_Material3_MaterialCalendar_YearNavigationButton = 0x7f12038f;

    public static final int Widget_Material3_MaterialCalendar_Year_Selected = 0x7f12038d;

    public static final int Widget_Material3_MaterialCalendar_Year_Today = 0x7f12038e;

    public static final int Widget_Material3_MaterialDivider = 0x7f120390;

    public static final int Widget_Material3_MaterialDivider_Heavy = 0x7f120391;

    public static final int Widget_Material3_MaterialTimePicker = 0x7f120392;

    public static final int Widget_Material3_MaterialTimePicker_Button = 0x7f120393;

    public static final int Widget_Material3_MaterialTimePicker_Clock = 0x7f120394;

    public static final int Widget_Material3_MaterialTimePicker_Display = 0x7f120395;

    public static final int Widget_Material3_MaterialTimePicker_Display_Divider = 0x7f120396;

    public static final int Widget_Material3_MaterialTimePicker_Display_HelperText = 0x7f120397;

    public static final int Widget_Material3_MaterialTimePicker_Display_TextInputEditText = 0x7f120398;

    public static final int Widget_Material3_MaterialTimePicker_Display_TextInputLayout = 0x7f120399;

    public static final int Widget_Material3_MaterialTimePicker_ImageButton = 0x7f12039a;

    public static final int Widget_Material3_NavigationRailView = 0x7f12039b;

    public static final int Widget_Material3_NavigationRailView_ActiveIndicator = 0x7f12039c;

    public static final int Widget_Material3_NavigationView = 0x7f12039d;

    public static final int Widget_Material3_PopupMenu = 0x7f12039e;

    public static final int Widget_Material3_PopupMenu_ContextMenu = 0x7f12039f;

    public static final int Widget_Material3_PopupMenu_ListPopupWindow = 0x7f1203a0;

    public static final int Widget_Material3_PopupMenu_Overflow = 0x7f1203a1;

    public static final int Widget_Material3_Slider = 0x7f1203a2;

    public static final int Widget_Material3_Snackbar = 0x7f1203a3;

    public static final int Widget_Material3_Snackbar_FullWidth = 0x7f1203a4;

    public static final int Widget_Material3_Snackbar_TextView = 0x7f1203a5;

    public static final int Widget_Material3_TabLayout = 0x7f1203a6;

    public static final int Widget_Material3_TabLayout_OnSurface = 0x7f1203a7;

    public static final int Widget_Material3_TabLayout_Secondary = 0x7f1203a8;

    public static final int Widget_Material3_TextInputEditText_FilledBox = 0x7f1203a9;

    public static final int Widget_Material3_TextInputEditText_FilledBox_Dense = 0x7f1203aa;

    public static final int Widget_Material3_TextInputEditText_OutlinedBox = 0x7f1203ab;

    public static final int Widget_Material3_TextInputEditText_OutlinedBox_Dense = 0x7f1203ac;

    public static final int Widget_Material3_TextInputLayout_FilledBox = 0x7f1203ad;

    public static final int Widget_Material3_TextInputLayout_FilledBox_Dense = 0x7f1203ae;

    public static final int Widget_Material3_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 0x7f1203af;

    public static final int Widget_Material3_TextInputLayout_FilledBox_ExposedDropdownMenu = 0x7f1203b0;

    public static final int Widget_Material3_TextInputLayout_OutlinedBox = 0x7f1203b1;

    public static final int Widget_Material3_TextInputLayout_OutlinedBox_Dense = 0x7f1203b2;

    public static final int Widget_Material3_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 0x7f1203b3;

    public static final int Widget_Material3_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 0x7f1203b4;

    public static final int Widget_Material3_Toolbar = 0x7f1203b5;

    public static final int Widget_Material3_Toolbar_OnSurface = 0x7f1203b6;

    public static final int Widget_Material3_Toolbar_Surface = 0x7f1203b7;

    public static final int Widget_Material3_Tooltip = 0x7f1203b8;

    public static final int Widget_MaterialComponents_ActionBar_Primary = 0x7f1203b9;

    public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 0x7f1203ba;

    public static final int Widget_MaterialComponents_ActionBar_Solid = 0x7f1203bb;

    public static final int Widget_MaterialComponents_ActionBar_Surface = 0x7f1203bc;

    public static final int Widget_MaterialComponents_AppBarLayout_Primary = 0x7f1203bd;

    public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 0x7f1203be;

    public static final int Widget_MaterialComponents_AppBarLayout_Surface = 0x7f1203bf;

    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 0x7f1203c0;

    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 0x7f1203c1;

    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 0x7f1203c2;

    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 0x7f1203c3;

    public static final int Widget_MaterialComponents_Badge = 0x7f1203c4;

    public static final int Widget_MaterialComponents_BottomAppBar = 0x7f1203c5;

    public static final int Widget_MaterialComponents_BottomAppBar_Colored = 0x7f1203c6;

    public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 0x7f1203c7;

    public static final int Widget_MaterialComponents_BottomNavigationView = 0x7f1203c8;

    public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 0x7f1203c9;

    public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 0x7f1203ca;

    public static final int Widget_MaterialComponents_BottomSheet = 0x7f1203cb;

    public static final int Widget_MaterialComponents_BottomSheet_Modal = 0x7f1203cc;

    public static final int Widget_MaterialComponents_Button = 0x7f1203cd;

    public static final int Widget_MaterialComponents_Button_Icon = 0x7f1203ce;

    public static final int Widget_MaterialComponents_Button_OutlinedButton = 0x7f1203cf;

    public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 0x7f1203d0;

    public static final int Widget_MaterialComponents_Button_TextButton = 0x7f1203d1;

    public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 0x7f1203d2;

    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 0x7f1203d3;

    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 0x7f1203d4;

    public static final int Widget_MaterialComponents_Button_TextButton_Icon = 0x7f1203d5;

    public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 0x7f1203d6;

    public static final int Widget_MaterialComponents_Button_UnelevatedButton = 0x7f1203d7;

    public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 0x7f1203d8;

    public static final int Widget_MaterialComponents_CardView = 0x7f1203d9;

    public static final int Widget_MaterialComponents_CheckedTextView = 0x7f1203da;

    /**
     * The same inversion repeats in the MaterialComponents block. ChipGroup at 0x7f1203df comes
     * before Chip_Action to Chip_Filter, which run from 0x7f1203db to 0x7f1203de.
     */
    public static final int Widget_MaterialComponents_ChipGroup = 0x7f1203df;

    public static final int Widget_MaterialComponents_Chip_Action = 0x7f1203db;

    public static final int Widget_MaterialComponents_Chip_Choice = 0x7f1203dc;

    public static final int Widget_MaterialComponents_Chip_Entry = 0x7f1203dd;

    public static final int Widget_MaterialComponents_Chip_Filter = 0x7f1203de;

    public static final int Widget_MaterialComponents_CircularProgressIndicator = 0x7f1203e0;

    public static final int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall = 0x7f1203e1;

    public static final int Widget_MaterialComponents_CircularProgressIndicator_Medium = 0x7f1203e2;

    public static final int Widget_MaterialComponents_CircularProgressIndicator_Small = 0x7f1203e3;

    public static final int Widget_MaterialComponents_CollapsingToolbar = 0x7f1203e4;

    public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 0x7f1203e5;

    public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 0x7f1203e6;

    public static final int Widget_MaterialComponents_CompoundButton_Switch = 0x7f1203e7;

    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 0x7f1203e8;

    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 0x7f1203e9;

    public static final int Widget_MaterialComponents_FloatingActionButton = 0x7f1203ea;

    public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 0x7f1203eb;

    public static final int Widget_MaterialComponents_LinearProgressIndicator = 0x7f1203ec;

    public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 0x7f1203ed;

    public static final int Widget_MaterialComponents_MaterialCalendar = 0x7f1203ee;

    public static final int Widget_MaterialComponents_MaterialCalendar_Day = 0x7f1203ef;

    /**
     * DayOfWeekLabel (0x7f1203f3) and DayTextView (0x7f1203f4) again come ahead of the Day_
     * entries, which hold 0x7f1203f0 to 0x7f1203f2.
     */
    public static final int Widget_MaterialComponents_MaterialCalendar_DayOfWeekLabel = 0x7f1203f3;

    public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 0x7f1203f4;

    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 0x7f1203f0;

    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 0x7f1203f1;

    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 0x7f1203f2;

    public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 0x7f1203f5;

    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton = 0x7f1203f6;

    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 0x7f1203f7;

    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 0x7f1203f8;

    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 0x7f1203f9;

    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 0x7f1203fa;

    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 0x7f1203fb;

    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 0x7f1203fc;

    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 0x7f1203fd;

    public static final int Widget_MaterialComponents_MaterialCalendar_Item = 0x7f1203fe;

    public static final int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton = 0x7f1203ff;

    public static final int Widget_MaterialComponents_MaterialCalendar_MonthTextView = 0x7f120400;

    public static final int Widget_MaterialComponents_MaterialCalendar_Year = 0x7f120401;

    /**
     * YearNavigationButton at 0x7f120404 is listed before Year_Selected (0x7f120402) and
     * Year_Today (0x7f120403).
     */
    public static final int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton = 0x7f120404;

    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 0x7f120402;

    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 0x7f120403;

    public static final int Widget_MaterialComponents_MaterialDivider = 0x7f120405;

    public static final int Widget_MaterialComponents_NavigationRailView = 0x7f120406;

    public static final int Widget_MaterialComponents_NavigationRailView_Colored = 0x7f120407;

    public static final int Widget_MaterialComponents_NavigationRailView_Colored_Compact = 0x7f120408;

    public static final int Widget_MaterialComponents_NavigationRailView_Compact = 0x7f120409;

    public static final int Widget_MaterialComponents_NavigationRailView_PrimarySurface = 0x7f12040a;

    public static final int Widget_MaterialComponents_NavigationView = 0x7f12040b;

    public static final int Widget_MaterialComponents_PopupMenu = 0x7f12040c;

    public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 0x7f12040d;

    public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 0x7f12040e;

    public static final int Widget_MaterialComponents_PopupMenu_Overflow = 0x7f12040f;

    public static final int Widget_MaterialComponents_ProgressIndicator = 0x7f120410;

    public static final int Widget_MaterialComponents_ShapeableImageView = 0x7f120411;

    public static final int Widget_MaterialComponents_Slider = 0x7f120412;

    public static final int Widget_MaterialComponents_Snackbar = 0x7f120413;

    public static final int Widget_MaterialComponents_Snackbar_FullWidth = 0x7f120414;

    public static final int Widget_MaterialComponents_Snackbar_TextView = 0x7f120415;

    public static final int Widget_MaterialComponents_TabLayout = 0x7f120416;

    public static final int Widget_MaterialComponents_TabLayout_Colored = 0x7f120417;

    public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 0x7f120418;

    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 0x7f120419;

    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 0x7f12041a;

    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 0x7f12041b;

    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 0x7f12041c;

    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 0x7f12041d;

    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 0x7f12041e;

    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 0x7f12041f;

    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 0x7f120420;

    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 0x7f120421;

    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 0x7f120422;

    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 0x7f120423;

    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 0x7f120424;

    public static final int Widget_MaterialComponents_TextView = 0x7f120425;

    public static final int Widget_MaterialComponents_TimePicker = 0x7f120426;

    public static final int Widget_MaterialComponents_TimePicker_Button = 0x7f120427;

    public static final int Widget_MaterialComponents_TimePicker_Clock = 0x7f120428;

    public static final int Widget_MaterialComponents_TimePicker_Display = 0x7f120429;

    public static final int Widget_MaterialComponents_TimePicker_Display_Divider = 0x7f12042a;

    public static final int Widget_MaterialComponents_TimePicker_Display_HelperText = 0x7f12042b;

    public static final int Widget_MaterialComponents_TimePicker_Display_TextInputEditText = 0x7f12042c;

    public static final int Widget_MaterialComponents_TimePicker_Display_TextInputLayout = 0x7f12042d;

    public static final int Widget_MaterialComponents_TimePicker_ImageButton = 0x7f12042e;

    public static final int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance = 0x7f12042f;

    public static final int Widget_MaterialComponents_Toolbar = 0x7f120430;

    public static final int Widget_MaterialComponents_Toolbar_Primary = 0x7f120431;

    public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 0x7f120432;

    public static final int Widget_MaterialComponents_Toolbar_Surface = 0x7f120433;

    public static final int Widget_MaterialComponents_Tooltip = 0x7f120434;

    public static final int Widget_Support_CoordinatorLayout = 0x7f120435;

    /**
     * The values jump here from Widget_Support_CoordinatorLayout's 0x7f120435 to 0x7f120437. The
     * number 0x7f120436 belongs to neither neighbour, and 0x7f120439, two further on, belongs to
     * activityAnimation at the top of the class.
     */
    public static final int account_blue_button = 0x7f120437;

    public static final int account_page_gray_text_view = 0x7f120438;

    public static final int activity_user_center_image_view_more = 0x7f12043a;

    /**
     * This is a blank final with no initializer, so it is not a compile-time constant. Readers
     * fetch it at run time instead of copying it, and it cannot appear in a switch case label or
     * an annotation. The static block gives it 0x7f12043b, which fills the space between
     * activity_user_center_image_view_more (0x7f12043a) and animate_dialog_left_right
     * (0x7f12043c).
     */
    public static final int animate_dialog;

    public static final int animate_dialog_left_right = 0x7f12043c;

    public static final int bold_title = 0x7f12043d;

    public static final int ct_account_act_theme = 0x7f12043e;

    public static final int custom_dialog2 = 0x7f12043f;

    /**
     * Also a blank final, so the same limits apply as for animate_dialog: it has no inlined value
     * and cannot serve as a case label. The static block sets it to 0x7f120440, between
     * custom_dialog2 (0x7f12043f) and dialog_anim_pop_in_out_from_bottom (0x7f120441).
     */
    public static final int dialog_anim_pop_in_out;

    public static final int dialog_anim_pop_in_out_from_bottom = 0x7f120441;

    public static final int dialog_anim_pop_in_out_from_top = 0x7f120442;

    public static final int edit_bottom_first_text_menu_style = 0x7f120443;

    public static final int edit_bottom_menu_pic_style = 0x7f120444;

    public static final int edit_bottom_menu_pic_style_new = 0x7f120445;

    public static final int edit_bottom_menu_text_style = 0x7f120446;

    public static final int edit_bottom_menu_text_style_new = 0x7f120447;

    public static final int edit_bottom_page_menu_style = 0x7f120448;

    public static final int edit_page_menu_pic_style = 0x7f120449;

    public static final int edit_single_page_menu_text_style = 0x7f12044a;

    public static final int edit_single_page_menu_text_style_new = 0x7f12044b;

    public static final int editor_guide_dialog = 0x7f12044c;

    public static final int editor_guide_view_button = 0x7f12044d;

    public static final int editor_menu = 0x7f12044e;

    public static final int expandedText = 0x7f12044f;

    public static final int expandedWhiteText = 0x7f120450;

    public static final int fade = 0x7f120451;

    public static final int fingerprint_icon = 0x7f120452;

    public static final int fingerprint_label = 0x7f120453;

    public static final int fingerprint_type_container = 0x7f120454;

    public static final int form_submit_edit_text_bottom_line = 0x7f120455;

    public static final int h5_data_second_number = 0x7f120456;

    public static final int h5_data_second_title = 0x7f120457;

    public static final int h5_data_second_title_container = 0x7f120458;

    public static final int h5_data_title = 0x7f120459;

    public static final int h5_title_detail = 0x7f12045a;

    public static final int jz_popup_toast_anim = 0x7f12045b;

    public static final int jz_style_dialog_progress = 0x7f12045c;

    public static final int loginDialog = 0x7f12045d;

    public static final int my_scene_icon = 0x7f12045e;

    public static final int picker_view_scale_anim = 0x7f12045f;

    public static final int picker_view_slide_anim = 0x7f120460;

    public static final int picture_library_gird_view = 0x7f120461;

    public static final int sample_share_icon_wh = 0x7f120462;

    public static final int sample_share_item_style = 0x7f120463;

    public static final int setting_effect_gravity_item_label = 0x7f120464;

    public static final int share_item = 0x7f120465;

    public static final int txTheme = 0x7f120466;

    public static final int ucrop_ImageViewWidgetIcon = 0x7f120467;

    public static final int ucrop_TextViewCropAspectRatio = 0x7f120468;

    public static final int ucrop_TextViewWidget = 0x7f120469;

    public static final int ucrop_TextViewWidgetText = 0x7f12046a;

    public static final int ucrop_WrapperIconState = 0x7f12046b;

    /**
     * This is the last field declared and holds 0x7f12046c. After it, the values listed in the
     * class run out, apart from the two set in the static block.
     */
    public static final int ucrop_WrapperRotateButton = 0x7f12046c;

    static {
        // Java requires each static blank final to be assigned exactly once before the class
        // finishes initializing. Removing this line, or assigning the field a second time, stops
        // the class from compiling. Class initialization runs this block before another class can
        // read the field, so readers see 0x7f12043b, not the default 0.
        animate_dialog = 0x7f12043b;
        // The same rule holds for dialog_anim_pop_in_out: this single assignment is the only place
        // its value is set. Any change to 0x7f120440 here reaches every reader at run time without
        // recompiling them, unlike the literal-initialized fields above.
        dialog_anim_pop_in_out = 0x7f120440;
    }
}

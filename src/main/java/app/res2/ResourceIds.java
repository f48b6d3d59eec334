/*
 * Declares a flat table of named int constants, each set from a literal with no computation, in
 * one final class that has no methods and no instance state. Other code reads these fields by
 * name. Each field is a static final int with a literal initializer, so javac copies its value
 * into every class that uses it, and a class compiled against an old value keeps that value until
 * it is rebuilt. Values mostly rise with the case-sensitive alphabetical order of the names, but
 * some declarations break that order and many numbers are skipped, so no value may be worked out
 * from another by arithmetic.
 */
package app.res2;

/**
 * All members are static, so callers use the class name and never need an instance; final only
 * stops subclassing. Field names are case-sensitive: pairs such as BOTTOM and bottom, or NONE and
 * none, are separate fields with different numbers, and mixing them up compiles without error.
 */
public final class ResourceIds
{
	   /**
	    * Every field here is a constant expression, so it can be used as a case label in a switch.
	    * Two fields with equal values in one switch would fail to compile as duplicate labels.
	    */
	   public static final int BLOCK=2131296257;
	   public static final int BOTH=2131296258;
	   /**
	    * Not the same field as the lower-case bottom declared further down: BOTTOM holds
	    * 2131296259 and bottom holds 2131296440.
	    */
	   public static final int BOTTOM=2131296259;
	   public static final int BOTTOM_END=2131296260;
	   public static final int BOTTOM_START=2131296261;
	   public static final int Backward=2131296262;
	   public static final int BaseQuickAdapter_databinding_support=2131296263;
	   public static final int BaseQuickAdapter_dragging_support=2131296264;//BaseQuickAdapter支持拖拽
	   public static final int BaseQuickAdapter_swiping_support=2131296265;
	   public static final int BaseQuickAdapter_viewholder_support=2131296266;//BaseQuickAdapter支持viewholder结合
	   /**
	    * The numbers run 2131296257 to 2131296266 for the fields above, then jump to 2131296268
	    * here, so 2131296267 belongs to no field in this class; gaps like this recur throughout.
	    */
	   public static final int Clear=2131296268;
	   public static final int CropOverlayView=2131296269;
	   /**
	    * Upper-case FILL (2131296270) and lower-case fill (2131297010) are distinct constants.
	    */
	   public static final int FILL=2131296270;
	   public static final int FixedBehind=2131296272;//固定在后面不变
	   public static final int FixedFront=2131296273;//固定在前面不变
	   public static final int Forward=2131296274;
	   public static final int ImageView_image=2131296275;
	   /**
	    * Upper-case LEFT (2131296276) is a different field from lower-case left (2131298018).
	    */
	   public static final int LEFT=2131296276;
	   public static final int MatchLayout=2131296278;//布局适配
	   /**
	    * NONE (2131296279) and NORMAL (2131296280) each have a lower-case twin, none and normal,
	    * holding 2131299263 and 2131299264.
	    */
	   public static final int NONE=2131296279;//没有
	   public static final int NORMAL=2131296280;
	   public static final int NO_DEBUG=2131296281;//没有debug模式
	   /**
	    * RIGHT is 2131296282, while lower-case right is 2131299502.
	    */
	   public static final int RIGHT=2131296282;
	   public static final int SELECT=2131296283;
	   public static final int SHOW_ALL=2131296285;
	   public static final int SHOW_PATH=2131296286;
	   public static final int SHOW_PROGRESS=2131296287;
	   public static final int STROKE=2131296288;
	   public static final int STROKE_TEXT=2131296289;
	   /**
	    * Scale (2131296291) and scale (2131299932) differ only in the case of the first letter but
	    * are separate values.
	    */
	   public static final int Scale=2131296291;
	   /**
	    * TOP is 2131296292; lower-case top is 2131300294.
	    */
	   public static final int TOP=2131296292;
	   public static final int TOP_END=2131296293;
	   public static final int TOP_START=2131296294;
	   /**
	    * TRIANGLE (2131296295) and triangle (2131300315) are separate fields.
	    */
	   public static final int TRIANGLE=2131296295;
	   public static final int Translate=2131296296;
	   public static final int accelerate=2131296298;
	   public static final int accessibility_action_clickable_span=2131296300;
	   /**
	    * The numeric suffixes do not map to value offsets. The values follow the text order of the
	    * names, so after _0 (2131296301) and _1 (2131296302) comes _10 (2131296303), and _2 is
	    * 2131296313, not 2131296303. To get action N, name the field directly instead of adding N
	    * to the _0 value.
	    */
	   public static final int accessibility_custom_action_0=2131296301;
	   public static final int accessibility_custom_action_1=2131296302;
	   public static final int accessibility_custom_action_10=2131296303;
	   public static final int accessibility_custom_action_11=2131296304;
	   public static final int accessibility_custom_action_12=2131296305;
	   public static final int accessibility_custom_action_13=2131296306;
	   public static final int accessibility_custom_action_14=2131296307;
	   public static final int accessibility_custom_action_15=2131296308;
	   public static final int accessibility_custom_action_16=2131296309;
	   public static final int accessibility_custom_action_17=2131296310;
	   public static final int accessibility_custom_action_18=2131296311;
	   public static final int accessibility_custom_action_19=2131296312;
	   /**
	    * Here _2 follows _19: 2131296312 then 2131296313. This is the string-order placement that
	    * breaks base-plus-index arithmetic.
	    */
	   public static final int accessibility_custom_action_2=2131296313;
	   public static final int accessibility_custom_action_20=2131296314;
	   public static final int accessibility_custom_action_21=2131296315;
	   public static final int accessibility_custom_action_22=2131296316;
	   public static final int accessibility_custom_action_23=2131296317;
	   public static final int accessibility_custom_action_24=2131296318;
	   public static final int accessibility_custom_action_25=2131296319;
	   public static final int accessibility_custom_action_26=2131296320;
	   public static final int accessibility_custom_action_27=2131296321;
	   public static final int accessibility_custom_action_28=2131296322;
	   public static final int accessibility_custom_action_29=2131296323;
	   public static final int accessibility_custom_action_3=2131296324;
	   /**
	    * _30 and _31 (2131296325, 2131296326) sit between _3 and _4, so _4 is 2131296327.
	    */
	   public static final int accessibility_custom_action_30=2131296325;
	   public static final int accessibility_custom_action_31=2131296326;
	   public static final int accessibility_custom_action_4=2131296327;
	   public static final int accessibility_custom_action_5=2131296328;
	   public static final int accessibility_custom_action_6=2131296329;
	   public static final int accessibility_custom_action_7=2131296330;
	   public static final int accessibility_custom_action_8=2131296331;
	   public static final int accessibility_custom_action_9=2131296332;
	   public static final int action0=2131296334;
	   public static final int action_bar=2131296338;
	   public static final int action_bar_activity_content=2131296339;
	   public static final int action_bar_container=2131296340;
	   public static final int action_bar_root=2131296341;
	   public static final int action_bar_spinner=2131296342;
	   public static final int action_bar_subtitle=2131296343;
	   public static final int action_bar_title=2131296344;
	   public static final int action_container=2131296345;
	   public static final int action_context_bar=2131296346;
	   public static final int action_divider=2131296347;
	   public static final int action_image=2131296348;
	   public static final int action_menu_divider=2131296349;
	   public static final int action_menu_presenter=2131296350;
	   public static final int action_mode_bar=2131296351;
	   public static final int action_mode_bar_stub=2131296352;
	   public static final int action_mode_close_button=2131296353;
	   public static final int action_text=2131296354;
	   public static final int actions=2131296355;
	   public static final int activity_chooser_view_content=2131296356;
	   public static final int activity_main=2131296357;
	   public static final int add=2131296362;
	   public static final int add_receipt_address_title_bar=2131296365;
	   public static final int ai_commontablayout=2131296366;
	   public static final int alertTitle=2131296367;
	   public static final int aligned=2131296368;
	   public static final int allFields=2131296370;
	   public static final int always=2131296372;
	   public static final int animateToEnd=2131296373;
	   public static final int animateToStart=2131296374;
	   public static final int app_bar=2131296377;
	   public static final int app_name=2131296378;
	   public static final int app_name_ctc=2131296379;
	   public static final int appbar=2131296380;
	   public static final int aqcti_beautify=2131296382;
	   public static final int aqcti_link=2131296383;
	   public static final int aqcti_map=2131296384;
	   public static final int aqcti_text=2131296385;
	   public static final int aqcti_vcard=2131296386;
	   public static final int aqcti_wechat=2131296387;
	   public static final int aqcti_work=2131296388;
	   public static final int arc=2131296389;
	   public static final int asConfigured=2131296390;
	   public static final int asv=2131296394;
	   public static final int async=2131296395;
	   public static final int authorize_app=2131296396;
	   public static final int authorize_app_ctc=2131296397;
	   public static final int auto=2131296398;
	   public static final int autoComplete=2131296399;
	   public static final int autoCompleteToEnd=2131296400;
	   public static final int autoCompleteToStart=2131296401;
	   public static final int auto_focus=2131296402;
	   public static final int back=2131296404;
	   public static final int backId=2131296405;
	   public static final int back_tiny=2131296408;
	   public static final int bar=2131296410;
	   public static final int barrier=2131296411;
	   public static final int baseline=2131296412;
	   public static final int battery_level=2131296413;
	   public static final int battery_time_layout=2131296414;
	   public static final int beginning=2131296416;
	   public static final int between=2131296418;
	   public static final int bg_bottom=2131296419;
	   public static final int bg_middle=2131296420;
	   public static final int bg_replace_menu=2131296421;
	   public static final int bg_top=2131296422;
	   public static final int bind_mail=2131296424;
	   public static final int bind_mail_success=2131296425;
	   public static final int bind_mail_txt=2131296426;
	   public static final int bis_alpha=2131296427;
	   public static final int bis_bg_alpha=2131296428;
	   public static final int bis_bg_color_alpha=2131296429;
	   public static final int bis_bg_cover_alpha=2131296431;
	   public static final int bis_bg_select_alpha=2131296432;
	   public static final int bis_border_size=2131296433;
	   public static final int bis_color_alpha=2131296434;
	   public static final int bis_corner=2131296435;
	   public static final int bis_line_space=2131296436;
	   public static final int bis_select_fontsize=2131296437;
	   public static final int bis_word_space=2131296438;
	   public static final int blocking=2131296439;
	   /**
	    * Lower-case bottom (2131296440) is not the upper-case BOTTOM near the top of the class
	    * (2131296259).
	    */
	   public static final int bottom=2131296440;
	   public static final int bottomPanel=2131296441;
	   public static final int bottom_progress=2131296449;
	   public static final int bottom_seek_progress=2131296451;
	   public static final int bottom_to_top=2131296453;
	   public static final int bounce=2131296456;
	   public static final int brand=2131296460;
	   public static final int brand_ctc=2131296461;
	   public static final int brightness_progressbar=2131296462;
	   public static final int bt_konw=2131296463;
	   public static final int btnCancel=2131296464;
	   public static final int btnSubmit=2131296465;
	   public static final int btn_between=2131296468;
	   public static final int btn_buy=2131296469;
	   public static final int btn_buy_vip=2131296470;
	   public static final int btn_cancel=2131296471;
	   public static final int btn_compose_one_picture=2131296474;
	   public static final int btn_confirm=2131296475;
	   public static final int btn_generate_nine_picture=2131296482;
	   public static final int btn_generate_qr_code=2131296483;
	   public static final int btn_login=2131296484;
	   public static final int btn_member_buy=2131296486;
	   public static final int btn_member_use=2131296487;
	   public static final int btn_next_step=2131296488;
	   public static final int btn_nine_block_around=2131296489;
	   public static final int btn_nine_block_picture=2131296490;
	   public static final int btn_nine_block_text=2131296491;
	   public static final int btn_nine_block_together=2131296492;
	   public static final int btn_ok=2131296494;
	   public static final int btn_pre_step=2131296495;
	   public static final int btn_register=2131296497;
	   public static final int btn_render_background=2131296498;
	   public static final int btn_share=2131296501;
	   public static final int btn_submit=2131296503;
	   public static final int btn_use=2131296507;
	   public static final int btn_vip_free=2131296510;
	   public static final int buttonPanel=2131296513;
	   public static final int caet_password=2131296515;
	   public static final int caet_phone_or_mail=2131296516;
	   public static final int caet_verify_code=2131296517;
	   public static final int camera_preview=2131296520;
	   public static final int cancel=2131296521;
	   public static final int cancel_action=2131296522;
	   public static final int cancel_button=2131296523;
	   public static final int card_reference_image=2131296524;
	   public static final int cardview=2131296527;
	   public static final int cb_agreement=2131296530;
	   public static final int cb_method=2131296541;
	   public static final int center=2131296546;
	   public static final int chain=2131296549;
	   public static final int checkbox=2131296566;
	   public static final int checked=2131296567;
	   public static final int chip=2131296568;
	   public static final int chip1=2131296569;
	   public static final int chip2=2131296570;
	   public static final int chip3=2131296571;
	   public static final int chip_group=2131296572;
	   public static final int choice_of_music=2131296573;
	   public static final int chronometer=2131296575;
	   public static final int circle_center=2131296576;
	   public static final int circle_item=2131296577;
	   public static final int circular_bubble=2131296579;
	   public static final int clarity=2131296583;
	   public static final int clear_animation=2131296584;
	   public static final int clear_text=2131296585;
	   public static final int clockwise=2131296588;
	   public static final int close=2131296589;
	   public static final int close_btn=2131296590;
	   public static final int cmcc_ouath_image_logo=2131296592;
	   public static final int cmcc_ouath_navi_return=2131296593;
	   public static final int cmcc_ouath_other_way=2131296594;
	   public static final int cmcc_ouath_state_text=2131296595;
	   public static final int collapseActionView=2131296596;
	   public static final int color_picker_view=2131296599;
	   public static final int color_select_widget=2131296600;
	   public static final int column=2131296601;
	   public static final int column_reverse=2131296602;
	   public static final int completedFields=2131296609;
	   public static final int compress=2131296610;
	   public static final int confirm=2131296611;
	   public static final int confirm_button=2131296612;
	   public static final int container=2131296614;
	   public static final int content=2131296615;
	   public static final int contentPanel=2131296616;
	   public static final int contentTextView=2131296617;
	   public static final int content_container=2131296618;
	   public static final int content_root=2131296619;
	   public static final int content_with_water_mark=2131296620;
	   public static final int contiguous=2131296621;
	   public static final int continuous=2131296622;
	   public static final int continuous_texts_ends=2131296624;
	   public static final int control_panel=2131296625;
	   public static final int controls_shadow=2131296626;
	   public static final int controls_wrapper=2131296627;
	   public static final int coordinator=2131296628;
	   public static final int cos=2131296631;
	   public static final int counterclockwise=2131296632;
	   public static final int cover=2131296633;
	   public static final int cpb_progress=2131296637;
	   /**
	    * Declared before cps_create_scene but holds the larger value: 2131296648 against
	    * 2131296640. Each value comes from its own literal, not from its position, so moving or
	    * inserting declarations never changes any number.
	    */
	   public static final int cpw=2131296648;
	   /**
	    * 2131296640 is smaller than the value of the field declared just above it, so a scan that
	    * assumes rising values in declaration order would misplace this entry.
	    */
	   public static final int cps_create_scene=2131296640;
	   public static final int cps_number=2131296643;
	   public static final int crop=2131296651;
	   public static final int crop_control_panel=2131296652;
	   public static final int crop_image_view=2131296653;
	   public static final int crop_scale=2131296654;
	   public static final int crop_style=2131296655;
	   public static final int ct_account_app_logo=2131296661;
	   public static final int ct_account_brand_view=2131296662;
	   public static final int ct_account_desensphone=2131296663;
	   public static final int ct_account_dialog_cancel=2131296664;
	   public static final int ct_account_dialog_confirm=2131296665;
	   public static final int ct_account_dialog_layout=2131296666;
	   public static final int ct_account_dialog_privacy=2131296667;
	   public static final int ct_account_dialog_privacy_dynamic=2131296668;
	   public static final int ct_account_login_btn=2131296669;
	   public static final int ct_account_login_loading=2131296670;
	   public static final int ct_account_login_text=2131296671;
	   public static final int ct_account_nav_goback=2131296672;
	   public static final int ct_account_nav_layout=2131296673;
	   public static final int ct_account_nav_title=2131296674;
	   public static final int ct_account_other_login_way=2131296675;
	   public static final int ct_account_progressbar_gradient=2131296676;
	   public static final int ct_account_webview=2131296677;
	   public static final int ct_account_webview_goback=2131296678;
	   public static final int ct_account_webview_nav_layout=2131296679;
	   public static final int ct_account_webview_nav_title=2131296680;
	   public static final int ct_auth_privacy_checkbox=2131296681;
	   public static final int ct_auth_privacy_layout=2131296682;
	   public static final int ct_auth_privacy_text=2131296683;
	   public static final int ct_auth_privacy_text_dynamic=2131296684;
	   public static final int ctl=2131296686;
	   public static final int ctl_works=2131296690;
	   public static final int cuc_webview=2131296691;
	   public static final int current=2131296692;
	   public static final int currentField=2131296693;
	   public static final int custom=2131296695;
	   public static final int customPanel=2131296696;
	   public static final int custom_protocol_1=2131296698;
	   public static final int cut=2131296700;
	   public static final int cv_camera=2131296701;
	   public static final int cv_container=2131296703;
	   public static final int cv_root=2131296705;
	   public static final int dark_cover=2131296706;
	   public static final int dataBinding=2131296707;
	   public static final int date_picker_actions=2131296720;
	   public static final int day=2131296721;
	   public static final int decelerate=2131296722;
	   public static final int decelerateAndComplete=2131296723;
	   public static final int decode=2131296724;
	   public static final int decode_failed=2131296725;
	   public static final int decode_succeeded=2131296726;
	   public static final int decor_content_parent=2131296727;
	   public static final int default_activity_button=2131296728;
	   public static final int delete_login_user_name=2131296733;
	   public static final int delever_down_message=2131296738;
	   public static final int delever_up_message=2131296739;
	   public static final int deliver_right=2131296740;
	   public static final int deltaRelative=2131296741;
	   public static final int deposit_record_loading_view=2131296743;
	   public static final int deposit_status_bar=2131296744;
	   public static final int design_bottom_sheet=2131296746;
	   public static final int design_menu_item_action_area=2131296747;
	   public static final int design_menu_item_action_area_stub=2131296748;
	   public static final int design_menu_item_text=2131296749;
	   public static final int design_navigation_view=2131296750;
	   public static final int detail_panel_layout=2131296753;
	   public static final int dialog_button=2131296760;
	   public static final int disableHome=2131296763;
	   public static final int discrete_ticks=2131296767;
	   public static final int discrete_ticks_texts=2131296768;
	   public static final int discrete_ticks_texts_ends=2131296769;
	   public static final int disjoint=2131296770;
	   public static final int divider=2131296772;
	   public static final int divider1=2131296773;
	   public static final int divider_left=2131296775;
	   public static final int dot_recording=2131296777;
	   public static final int dragDown=2131296780;
	   public static final int dragEnd=2131296781;
	   public static final int dragLeft=2131296782;
	   public static final int dragRight=2131296783;
	   public static final int dragStart=2131296784;
	   public static final int dragUp=2131296785;
	   public static final int drag_grid=2131296786;
	   public static final int dropdown_menu=2131296787;
	   public static final int duration_image_tip=2131296788;
	   public static final int duration_progressbar=2131296789;
	   public static final int easeIn=2131296790;
	   public static final int easeInOut=2131296791;
	   public static final int easeOut=2131296792;
	   public static final int ed_qr_content=2131296794;
	   public static final int ed_qr_phone_number=2131296795;
	   public static final int edit_query=2131296803;
	   public static final int edit_text=2131296809;
	   public static final int edit_top=2131296811;
	   public static final int edittext=2131296813;
	   /**
	    * The suffix words run in alphabetical order, not counting order: five 2131296814, four
	    * 815, one 816, three 817, time 818, two 819. edittext_one plus one therefore gives
	    * edittext_three.
	    */
	   public static final int edittext_five=2131296814;
	   public static final int edittext_four=2131296815;
	   public static final int edittext_one=2131296816;
	   public static final int edittext_three=2131296817;
	   public static final int edittext_time=2131296818;
	   public static final int edittext_two=2131296819;
	   public static final int edt_nine_text=2131296820;
	   public static final int effect_color_recyclerview=2131296821;
	   public static final int effect_environmental=2131296822;
	   public static final int eis_indicator=2131296829;
	   public static final int elastic=2131296830;
	   public static final int encode_failed=2131296833;
	   public static final int encode_succeeded=2131296834;
	   public static final int end=2131296835;
	   public static final int endToStart=2131296836;
	   public static final int end_padder=2131296837;
	   /**
	    * Levels 1 to 5 happen to be consecutive, 2131296855 through 2131296859. Each is still an
	    * independent literal, so code should name the level field rather than add the level to
	    * eraser_level_1.
	    */
	   public static final int eraser_level_1=2131296855;
	   public static final int eraser_level_2=2131296856;
	   public static final int eraser_level_3=2131296857;
	   public static final int eraser_level_4=2131296858;
	   public static final int eraser_level_5=2131296859;
	   public static final int esi_custom_watermark=2131296860;
	   public static final int esi_dou_yin=2131296861;
	   public static final int esi_more_share=2131296868;
	   public static final int esi_qq=2131296869;
	   public static final int esi_red_book=2131296870;
	   public static final int esi_time_line=2131296871;
	   public static final int esi_wechat=2131296872;
	   public static final int esrg_density=2131296874;
	   public static final int et_award_content=2131296879;
	   public static final int et_content=2131296893;
	   public static final int et_deposit_balance=2131296897;
	   public static final int et_english_name=2131296899;
	   public static final int et_enterprise_address=2131296900;
	   public static final int et_enterprise_name=2131296905;
	   public static final int et_enterprise_phone=2131296906;
	   public static final int et_height=2131296915;
	   public static final int et_id_card_content=2131296919;
	   public static final int et_input_color=2131296921;
	   public static final int et_input_des=2131296923;
	   public static final int et_input_detail_address=2131296926;
	   public static final int et_input_name=2131296927;
	   public static final int et_input_phone=2131296928;
	   public static final int et_mail=2131296935;
	   public static final int et_message=2131296936;
	   public static final int et_name_content=2131296939;
	   public static final int et_phone=2131296944;
	   public static final int et_please_input=2131296945;
	   public static final int et_position=2131296947;
	   public static final int et_recharge_balance=2131296953;
	   public static final int et_search=2131296963;
	   public static final int et_text=2131296979;
	   public static final int et_text_content=2131296980;
	   public static final int et_vcard_name=2131296989;
	   public static final int et_vcard_phone=2131296990;
	   public static final int et_verify_content=2131296993;
	   public static final int et_water_text=2131296997;
	   public static final int et_wechat_content=2131296999;
	   public static final int et_width=2131297000;
	   public static final int expand_activities_button=2131297007;
	   public static final int expanded_menu=2131297008;
	   public static final int fade=2131297009;
	   public static final int fill=2131297010;
	   public static final int filled=2131297013;
	   public static final int five=2131297017;
	   public static final int fixed=2131297018;
	   /**
	    * fl_1 through fl_9 hold consecutive numbers 2131297019 to 2131297027. That holds only
	    * because no other name sorts between them; a new field named in that range would have to
	    * be given a number that does not collide.
	    */
	   public static final int fl_1=2131297019;
	   public static final int fl_2=2131297020;
	   public static final int fl_3=2131297021;
	   public static final int fl_4=2131297022;
	   public static final int fl_5=2131297023;
	   public static final int fl_6=2131297024;
	   public static final int fl_7=2131297025;
	   public static final int fl_8=2131297026;
	   public static final int fl_9=2131297027;
	   public static final int fl_all_template=2131297029;
	   public static final int fl_camera_container=2131297035;
	   public static final int fl_change_color=2131297037;
	   public static final int fl_container=2131297038;
	   public static final int fl_content=2131297043;
	   public static final int fl_content_child=2131297044;
	   public static final int fl_content_container=2131297045;
	   public static final int fl_content_root=2131297046;
	   public static final int fl_cover_container=2131297047;
	   public static final int fl_customise=2131297050;
	   public static final int fl_edit_area=2131297053;
	   public static final int fl_edit_constraint=2131297054;
	   public static final int fl_edit_container=2131297055;
	   public static final int fl_editor_container=2131297056;
	   public static final int fl_editor_container_without_watermark=2131297057;
	   public static final int fl_editor_detail_single_page_menu=2131297060;
	   public static final int fl_editor_parent=2131297062;
	   public static final int fl_editor_root=2131297063;
	   /**
	    * Like eraser_level_1 to _5 above, these five values are consecutive (2131297065 to
	    * 2131297069), but they form a separate run with no fixed distance from that group.
	    */
	   public static final int fl_eraser_level_1=2131297065;
	   public static final int fl_eraser_level_2=2131297066;
	   public static final int fl_eraser_level_3=2131297067;
	   public static final int fl_eraser_level_4=2131297068;
	   public static final int fl_eraser_level_5=2131297069;
	   public static final int fl_for_bg=2131297072;
	   public static final int fl_fragment_container=2131297073;
	   public static final int fl_image_container=2131297074;
	   public static final int fl_image_drawer=2131297075;
	   public static final int fl_item_root=2131297079;
	   public static final int fl_lock_bottom=2131297084;
	   public static final int fl_menu_container=2131297086;
	   public static final int fl_outer=2131297092;
	   public static final int fl_page_cache=2131297093;
	   public static final int fl_page_content=2131297094;
	   public static final int fl_page_content1=2131297095;
	   public static final int fl_page_manager_parent=2131297096;
	   public static final int fl_page_placeholder=2131297097;
	   public static final int fl_page_root=2131297098;
	   public static final int fl_page_root1=2131297099;
	   public static final int fl_parent=2131297100;
	   public static final int fl_parent_content=2131297101;
	   public static final int fl_parent_real=2131297103;
	   public static final int fl_pay=2131297104;
	   public static final int fl_photo_container=2131297105;
	   public static final int fl_picture_container=2131297107;
	   public static final int fl_revoke_bottom=2131297114;
	   public static final int fl_scroll_root=2131297115;
	   public static final int fl_square_parent=2131297121;
	   public static final int fl_take_photo=2131297125;
	   public static final int fl_vip_benefits=2131297133;
	   public static final int fl_vip_buy_parent=2131297135;
	   public static final int fl_vip_container=2131297138;
	   public static final int fl_widget=2131297142;
	   public static final int fl_widget_layer=2131297143;
	   public static final int flex_end=2131297145;
	   public static final int flex_start=2131297146;
	   public static final int flip=2131297147;//翻转
	   public static final int floating=2131297150;
	   public static final int forever=2131297157;
	   public static final int four=2131297166;
	   public static final int four_to_three=2131297167;
	   public static final int fragment_container_view_tag=2131297169;
	   public static final int freedom=2131297170;
	   public static final int fullscreen=2131297173;
	   public static final int gcsw_color=2131297174;
	   public static final int ghost_view=2131297177;
	   public static final int ghost_view_holder=2131297178;
	   public static final int giv=2131297180;
	   public static final int giv_dynamic=2131297181;
	   public static final int giv_status=2131297183;
	   public static final int glide_tag=2131297184;
	   public static final int gone=2131297185;
	   public static final int grid_color=2131297189;
	   public static final int grid_price=2131297190;
	   public static final int group_divider=2131297192;
	   public static final int guideline=2131297195;
	   public static final int gv_trans=2131297202;
	   public static final int head=2131297211;
	   public static final int head_img=2131297212;
	   public static final int head_view=2131297214;
	   public static final int header_title=2131297216;
	   public static final int hex_layout=2131297218;
	   public static final int holder_status_bar=2131297220;
	   public static final int holder_top=2131297221;
	   public static final int home=2131297222;
	   public static final int homeAsUp=2131297223;
	   public static final int honorRequest=2131297227;
	   public static final int hour=2131297232;
	   public static final int hsv=2131297234;
	   public static final int hsv_font=2131297235;
	   public static final int ib_back=2131297236;
	   public static final int ib_cancel=2131297237;
	   public static final int ib_delete=2131297238;
	   public static final int ib_right=2131297239;
	   public static final int ib_save=2131297240;
	   public static final int ic_deal_select=2131297241;
	   public static final int ic_deal_select_name=2131297242;
	   public static final int ic_mail=2131297245;
	   public static final int icon=2131297247;
	   public static final int icon_group=2131297248;
	   public static final int ifRoom=2131297251;
	   public static final int ignore=2131297252;
	   public static final int ignoreRequest=2131297253;
	   public static final int image=2131297254;
	   public static final int imageView1=2131297255;
	   public static final int image_container=2131297256;
	   public static final int image_view_crop=2131297258;
	   public static final int image_view_logo=2131297259;
	   public static final int image_view_state_aspect_ratio=2131297260;
	   public static final int image_view_state_rotate=2131297261;
	   public static final int image_view_state_scale=2131297262;
	   public static final int image_watermark=2131297263;
	   public static final int img_no_power_tip=2131297266;
	   public static final int img_no_sample_tip=2131297267;
	   public static final int img_preview=2131297268;
	   public static final int indicator_arrow=2131297273;
	   public static final int indicator_container=2131297274;
	   public static final int info=2131297276;
	   public static final int invisible=2131297281;
	   public static final int inward=2131297282;
	   public static final int is_agree=2131297283;
	   public static final int is_agree_ctc=2131297284;
	   public static final int isb_progress=2131297285;
	   public static final int italic=2131297287;
	   /**
	    * item1 to item4 are 2131297289 to 2131297292; the run ends at item4, so there is no item5
	    * to step into.
	    */
	   public static final int item1=2131297289;
	   public static final int item2=2131297290;
	   public static final int item3=2131297291;
	   public static final int item4=2131297292;
	   public static final int item_list=2131297296;
	   public static final int item_root=2131297304;
	   public static final int item_touch_helper_previous_elevation=2131297306;
	   public static final int item_type=2131297307;
	   public static final int iv_add=2131297308;
	   public static final int iv_add_custom_logo_icon=2131297309;
	   public static final int iv_add_logo_icon=2131297312;
	   public static final int iv_add_qr_code_icon=2131297315;
	   public static final int iv_agreement=2131297319;
	   public static final int iv_ai_picture=2131297321;
	   public static final int iv_ai_progress=2131297322;
	   public static final int iv_alignment_justify=2131297326;//设置对齐两端
	   public static final int iv_alignment_left=2131297327;
	   public static final int iv_alignment_middle=2131297328;
	   public static final int iv_alignment_right=2131297329;//设置对齐右边
	   public static final int iv_arrow=2131297342;
	   public static final int iv_arrow_down=2131297343;
	   public static final int iv_audio_switch=2131297344;
	   public static final int iv_avatar=2131297346;
	   public static final int iv_award_icon=2131297347;
	   public static final int iv_back=2131297348;
	   public static final int iv_batch_production_bg=2131297353;
	   public static final int iv_benefit_icon=2131297355;
	   public static final int iv_bg=2131297356;
	   public static final int iv_bg_cover=2131297359;
	   public static final int iv_bg_cut=2131297360;
	   public static final int iv_bg_mall=2131297361;
	   public static final int iv_bg_picture=2131297363;
	   public static final int iv_bg_replace=2131297364;
	   public static final int iv_bitmap=2131297371;
	   public static final int iv_border_type=2131297373;
	   public static final int iv_bottom=2131297374;
	   public static final int iv_brand_logo_one=2131297375;//品牌logo
	   public static final int iv_brand_weather=2131297376;//天气Icon
	   public static final int iv_buy_success_close=2131297380;
	   public static final int iv_cancel=2131297383;
	   public static final int iv_cancel_auto_renew=2131297384;
	   public static final int iv_center=2131297393;
	   public static final int iv_change=2131297394;
	   public static final int iv_change_image=2131297396;
	   public static final int iv_change_reference_image=2131297397;
	   public static final int iv_check_month=2131297399;
	   public static final int iv_check_year=2131297400;
	   public static final int iv_circle_qr_bg_color=2131297401;
	   public static final int iv_circle_qr_color=2131297402;
	   public static final int iv_clear=2131297406;
	   public static final int iv_clear_content=2131297407;
	   public static final int iv_clear_des=2131297410;
	   public static final int iv_clear_text=2131297412;
	   public static final int iv_clear_title=2131297413;
	   public static final int iv_close=2131297415;
	   public static final int iv_close_black=2131297418;
	   public static final int iv_collect=2131297420;
	   public static final int iv_collect_pic=2131297421;
	   public static final int iv_color_tab=2131297424;
	   public static final int iv_commodity_bg=2131297426;
	   public static final int iv_complete=2131297428;
	   public static final int iv_confirm=2131297430;
	   public static final int iv_confirm_order_close=2131297431;
	   public static final int iv_copy_widget=2131297435;
	   public static final int iv_coupon_checked=2131297438;
	   public static final int iv_coupon_close=2131297439;
	   public static final int iv_coupon_price=2131297440;
	   public static final int iv_coupon_price_unit=2131297441;
	   public static final int iv_coupon_save=2131297442;
	   public static final int iv_cover=2131297443;
	   public static final int iv_cover_real=2131297450;
	   public static final int iv_cover_water_bg=2131297452;
	   public static final int iv_cover_water_bg_two=2131297453;
	   public static final int iv_customise=2131297460;
	   public static final int iv_daily_two_line=2131297461;
	   public static final int iv_daily_two_weather=2131297462;
	   public static final int iv_day_sign_back=2131297464;
	   public static final int iv_delete=2131297467;
	   public static final int iv_delete_color=2131297469;
	   public static final int iv_delete_current_content=2131297470;
	   public static final int iv_delete_enterprise_logo=2131297472;
	   public static final int iv_delete_input=2131297474;
	   public static final int iv_delete_pic=2131297477;
	   public static final int iv_delete_qr_code=2131297479;
	   public static final int iv_dialog_selectphoto=2131297484;
	   public static final int iv_dismiss=2131297485;
	   public static final int iv_download=2131297486;
	   public static final int iv_drag=2131297487;
	   public static final int iv_drag_indicator=2131297488;
	   public static final int iv_dynamic_cover=2131297491;
	   public static final int iv_dynamic_effect=2131297492;
	   public static final int iv_edit_brand_logo=2131297495;
	   public static final int iv_edit_form_back=2131297497;
	   public static final int iv_edit_kinder_logo=2131297500;
	   public static final int iv_edit_qr_image=2131297502;
	   public static final int iv_edit_widget=2131297507;
	   public static final int iv_empty=2131297508;
	   public static final int iv_ensure=2131297510;
	   public static final int iv_enterprise_logo=2131297514;
	   public static final int iv_filter_arrow_color=2131297524;
	   public static final int iv_filter_arrow_comprehensive=2131297525;
	   public static final int iv_filter_arrow_price=2131297526;
	   public static final int iv_flash=2131297528;
	   public static final int iv_full_screen=2131297543;
	   public static final int iv_fullscreen=2131297544;
	   public static final int iv_gift=2131297547;
	   public static final int iv_gift_progress=2131297549;
	   public static final int iv_go_ahead=2131297550;
	   public static final int iv_good_cover_bg=2131297555;
	   public static final int iv_hot=2131297572;
	   public static final int iv_icon=2131297575;
	   public static final int iv_image=2131297580;
	   public static final int iv_img=2131297582;
	   public static final int iv_industry_select=2131297586;
	   public static final int iv_join_horizontal=2131297594;
	   public static final int iv_join_vertical=2131297595;
	   public static final int iv_keyboard=2131297596;
	   public static final int iv_kinder_garten_logo=2131297598;
	   public static final int iv_konw=2131297599;
	   public static final int iv_left=2131297601;
	   public static final int iv_light_design_arrow=2131297607;
	   public static final int iv_line=2131297611;
	   public static final int iv_line_space=2131297614;
	   public static final int iv_load_fail=2131297620;
	   public static final int iv_local_image=2131297623;
	   public static final int iv_lock=2131297630;
	   public static final int iv_lock_bottom=2131297631;
	   public static final int iv_lock_status=2131297632;
	   public static final int iv_logo=2131297633;
	   public static final int iv_logo_example=2131297634;
	   public static final int iv_lower_corner=2131297636;
	   public static final int iv_mask=2131297641;
	   public static final int iv_mask1=2131297642;
	   public static final int iv_mid_autumn_logo_one=2131297651;//Logo
	   public static final int iv_minus=2131297653;
	   public static final int iv_mute=2131297673;
	   public static final int iv_mute_float=2131297674;
	   public static final int iv_mute_tag=2131297675;
	   public static final int iv_my_day_sign_back=2131297676;
	   public static final int iv_national_logo_one=2131297680;//Logo
	   public static final int iv_national_weather=2131297681;//天气icon
	   public static final int iv_nine_block_black=2131297683;
	   public static final int iv_nine_block_layer=2131297684;
	   public static final int iv_nine_block_template=2131297685;
	   public static final int iv_nine_block_template_checked=2131297686;
	   public static final int iv_no_=2131297687;
	   public static final int iv_pad_close=2131297702;
	   public static final int iv_pad_direction_aft=2131297703;
	   public static final int iv_page=2131297704;
	   public static final int iv_page_copy=2131297705;
	   public static final int iv_page_delete=2131297706;
	   public static final int iv_page_selected=2131297708;
	   public static final int iv_pay_back=2131297711;
	   public static final int iv_payment_method=2131297712;
	   public static final int iv_photo=2131297714;
	   public static final int iv_photo_example=2131297715;
	   public static final int iv_pic=2131297717;
	   public static final int iv_pic_generated=2131297720;
	   public static final int iv_picture=2131297724;
	   public static final int iv_play=2131297726;
	   public static final int iv_play_text=2131297729;
	   public static final int iv_play_timbre=2131297730;
	   public static final int iv_plus=2131297731;
	   public static final int iv_pop=2131297732;
	   public static final int iv_preview=2131297736;
	   public static final int iv_qr_bg=2131297741;//二维码底板
	   public static final int iv_qr_bg_color_arrow=2131297742;
	   public static final int iv_qr_code=2131297743;//二维码
	   public static final int iv_qr_color_arrow=2131297747;
	   public static final int iv_qr_example=2131297748;
	   public static final int iv_qr_logo=2131297749;//logo
	   public static final int iv_question=2131297750;
	   public static final int iv_redo=2131297763;
	   public static final int iv_remove=2131297766;
	   public static final int iv_remove_bg=2131297767;
	   public static final int iv_remove_widget=2131297771;
	   public static final int iv_renew_banner=2131297772;
	   public static final int iv_revoke=2131297774;//撤销
	   public static final int iv_revoke_bottom=2131297775;
	   public static final int iv_right=2131297776;
	   public static final int iv_role=2131297778;
	   public static final int iv_rotate_indicator=2131297779;
	   public static final int iv_rotation=2131297780;
	   public static final int iv_save=2131297781;
	   public static final int iv_save_text=2131297783;
	   public static final int iv_scale=2131297784;
	   public static final int iv_scale_horizontal=2131297785;
	   public static final int iv_scale_vertical=2131297786;
	   public static final int iv_scene_search=2131297789;
	   public static final int iv_scroll_top=2131297809;//返回顶部
	   public static final int iv_select=2131297812;
	   public static final int iv_select_photo=2131297828;
	   public static final int iv_select_status=2131297830;
	   public static final int iv_selected=2131297834;
	   public static final int iv_selected_state=2131297836;
	   public static final int iv_settlement=2131297844;
	   public static final int iv_settlement_banner=2131297845;
	   public static final int iv_shape=2131297846;
	   public static final int iv_show_magnifier=2131297854;
	   public static final int iv_sms_buy_vip=2131297861;
	   public static final int iv_sp_exit=2131297864;
	   public static final int iv_status=2131297871;
	   public static final int iv_stroke_bg=2131297872;
	   public static final int iv_style_bold=2131297874;
	   public static final int iv_style_cover=2131297875;
	   public static final int iv_style_italic=2131297876;
	   public static final int iv_style_reference_image=2131297877;
	   public static final int iv_style_underline=2131297880;//下划线
	   public static final int iv_switch=2131297882;
	   public static final int iv_switch_camera=2131297884;
	   public static final int iv_tab_arrow_product=2131297888;
	   public static final int iv_tab_icon=2131297893;
	   public static final int iv_tag=2131297894;
	   public static final int iv_take_picture=2131297897;
	   public static final int iv_take_video=2131297898;
	   public static final int iv_template=2131297899;
	   public static final int iv_template_select_bg=2131297902;
	   public static final int iv_text_orientation=2131297903;//设置文字横向竖向排列
	   public static final int iv_top=2131297909;
	   public static final int iv_trans_cover=2131297912;
	   public static final int iv_trans_left=2131297913;
	   public static final int iv_trans_play=2131297914;
	   public static final int iv_trans_right=2131297915;
	   public static final int iv_tv_slid_tab_arrow=2131297916;
	   public static final int iv_unshelved=2131297920;
	   public static final int iv_upload=2131297923;
	   public static final int iv_video=2131297931;
	   public static final int iv_video_copy_widget=2131297932;
	   public static final int iv_video_edit_widget=2131297933;
	   public static final int iv_video_play=2131297934;
	   public static final int iv_view_password=2131297935;
	   public static final int iv_vip=2131297936;
	   public static final int iv_vip_auto_renew=2131297937;
	   public static final int iv_vip_benefits_icon=2131297938;
	   public static final int iv_vip_buy_tip_tag=2131297939;
	   public static final int iv_vip_dialog_close=2131297940;
	   public static final int iv_vip_free=2131297943;
	   public static final int iv_vip_goods=2131297944;
	   public static final int iv_vip_help_guide=2131297945;
	   public static final int iv_vip_promotion=2131297946;
	   public static final int iv_vip_upgrade_account=2131297948;
	   public static final int iv_water_mark=2131297959;
	   public static final int iv_watermark=2131297960;
	   public static final int iv_watermark_full_screen=2131297963;
	   public static final int iv_watermark_video=2131297968;
	   public static final int iv_weather=2131297969;
	   public static final int iv_wedding=2131297971;
	   public static final int iv_widget_icon=2131297972;
	   public static final int iv_widget_img=2131297973;
	   public static final int iv_widget_layer=2131297974;
	   public static final int jbw=2131297980;
	   public static final int jgv=2131297981;
	   public static final int jpw=2131297982;
	   public static final int jumpToEnd=2131297984;
	   public static final int jumpToStart=2131297985;
	   public static final int jvlrw=2131297987;
	   public static final int key_board_panel=2131297988;
	   public static final int key_board_view=2131297989;
	   public static final int keyboard_color_panel=2131297991;
	   public static final int labeled=2131297993;
	   public static final int lable=2131297994;
	   public static final int launch_product_query=2131297995;
	   public static final int layout=2131297996;
	   public static final int layout_aspect_ratio=2131297997;
	   public static final int layout_bottom=2131297998;
	   public static final int layout_rotate_wheel=2131298000;
	   public static final int layout_scale_wheel=2131298001;
	   public static final int layout_top=2131298002;
	   public static final int lcsw_bg_color=2131298005;
	   public static final int lcsw_bg_cover=2131298006;
	   public static final int lcsw_bg_select_color=2131298007;
	   public static final int lcsw_border_color=2131298008;
	   public static final int lcsw_color=2131298009;
	   public static final int ld_change_image=2131298010;
	   public static final int ld_crop_image=2131298011;
	   public static final int ld_cutout_image=2131298012;
	   public static final int ld_dpad_view=2131298013;
	   public static final int ld_header=2131298014;
	   public static final int ld_image_viewpager=2131298015;
	   public static final int ld_img_fillet=2131298016;
	   public static final int ld_img_frame=2131298017;
	   /**
	    * Lower-case left (2131298018) differs from upper-case LEFT (2131296276). leftToRight
	    * (2131298019) and left_to_right (2131298020) are also two separate fields with their own
	    * values.
	    */
	   public static final int left=2131298018;
	   public static final int leftToRight=2131298019;
	   public static final int left_to_right=2131298020;
	   public static final int leftdeliver=2131298021;
	   public static final int line=2131298023;
	   public static final int line1=2131298024;
	   public static final int line3=2131298025;
	   public static final int linear=2131298026;
	   public static final int linear_edit_area=2131298027;
	   public static final int linear_lsm_music=2131298029;
	   public static final int linear_sve=2131298031;
	   public static final int linear_vtt=2131298032;
	   public static final int link_back_btn=2131298035;
	   public static final int link_name_tv=2131298036;
	   public static final int link_share_iv=2131298037;
	   public static final int link_web_view=2131298040;
	   public static final int listMode=2131298042;
	   public static final int list_item=2131298044;
	   public static final int list_sort=2131298045;
	   public static final int ll=2131298048;
	   public static final int ll_add_add_signature=2131298058;
	   public static final int ll_add_address_of_delivery=2131298059;
	   public static final int ll_add_art_text=2131298060;
	   public static final int ll_add_date=2131298063;
	   public static final int ll_add_digital_human=2131298064;
	   public static final int ll_add_dynamic_effect=2131298065;
	   public static final int ll_add_image=2131298068;
	   public static final int ll_add_logo=2131298070;
	   public static final int ll_add_option=2131298074;
	   public static final int ll_add_phone_pic=2131298077;
	   public static final int ll_add_qr_code=2131298080;
	   public static final int ll_add_reference_picture_parent=2131298082;
	   public static final int ll_add_shape=2131298084;
	   public static final int ll_add_stickers=2131298085;
	   public static final int ll_add_template=2131298086;
	   public static final int ll_add_text=2131298087;
	   public static final int ll_add_to_folder=2131298089;
	   public static final int ll_add_video=2131298090;
	   public static final int ll_advanced_editor=2131298096;
	   public static final int ll_art_qr_code=2131298114;
	   public static final int ll_art_text=2131298115;
	   public static final int ll_attendance_follow_parent=2131298116;
	   public static final int ll_authorization_agreement=2131298117;
	   public static final int ll_auto_flip=2131298118;
	   public static final int ll_back=2131298119;
	   public static final int ll_batch_add_more=2131298122;
	   public static final int ll_batch_make_option_parent=2131298124;
	   public static final int ll_batch_water=2131298126;
	   public static final int ll_bg=2131298129;
	   public static final int ll_bg_cut=2131298132;
	   public static final int ll_bg_image=2131298135;
	   public static final int ll_bg_mall=2131298137;
	   public static final int ll_bis_bg_color_alpha=2131298139;
	   public static final int ll_bis_bg_cover_alpha=2131298141;
	   public static final int ll_border=2131298142;
	   public static final int ll_bottom_industry_edit_parent=2131298148;
	   public static final int ll_brand_location=2131298151;
	   public static final int ll_brand_name_parent=2131298152;
	   public static final int ll_brand_time_date_perent=2131298153;
	   public static final int ll_btn_container=2131298155;
	   public static final int ll_button_container=2131298161;
	   public static final int ll_buy_app_vip=2131298164;
	   public static final int ll_buy_ld_vip=2131298165;
	   public static final int ll_buy_number=2131298167;
	   public static final int ll_buy_root=2131298168;
	   public static final int ll_buy_sms=2131298169;
	   public static final int ll_buy_vip=2131298170;
	   public static final int ll_buy_vip_hint=2131298171;
	   public static final int ll_by_px_root=2131298172;
	   public static final int ll_by_ratio_root=2131298173;
	   public static final int ll_cancel=2131298179;
	   public static final int ll_cat_is_empty=2131298184;
	   public static final int ll_chang_replacement=2131298190;
	   public static final int ll_change=2131298191;
	   public static final int ll_change_bg=2131298192;
	   public static final int ll_change_border_container=2131298193;
	   public static final int ll_change_border_type=2131298194;
	   public static final int ll_change_color=2131298195;
	   public static final int ll_change_image=2131298196;
	   public static final int ll_change_quality=2131298201;
	   public static final int ll_change_sample=2131298202;
	   public static final int ll_change_shape=2131298203;
	   public static final int ll_change_size=2131298204;
	   public static final int ll_change_video=2131298209;
	   public static final int ll_child_item=2131298213;
	   public static final int ll_clear_all_content=2131298218;
	   public static final int ll_collaborate_with_me=2131298223;
	   public static final int ll_color=2131298228;
	   public static final int ll_color_panel=2131298229;
	   public static final int ll_common_water=2131298235;
	   public static final int ll_container=2131298238;
	   public static final int ll_container_buy=2131298239;
	   public static final int ll_container_use=2131298241;
	   public static final int ll_content_container=2131298244;
	   public static final int ll_cooperation=2131298248;
	   public static final int ll_copy_menu=2131298251;
	   public static final int ll_copyright_carefree=2131298253;
	   public static final int ll_copyright_hint=2131298254;
	   public static final int ll_count_down=2131298255;
	   public static final int ll_coupon_container=2131298258;
	   public static final int ll_create_by_photo=2131298259;
	   public static final int ll_create_by_work=2131298260;
	   public static final int ll_customise=2131298264;
	   public static final int ll_cut_video=2131298267;
	   public static final int ll_daily_three_clock_parent=2131298268;
	   public static final int ll_daily_three_location=2131298269;
	   public static final int ll_daily_three_week_parent=2131298270;
	   public static final int ll_daily_two_location=2131298271;
	   public static final int ll_daily_two_weather_day_parent=2131298272;
	   public static final int ll_date_type=2131298276;
	   public static final int ll_delete=2131298282;
	   public static final int ll_des_random=2131298284;
	   public static final int ll_dialog_content=2131298289;
	   public static final int ll_download=2131298291;
	   public static final int ll_draw_child_parent=2131298293;
	   public static final int ll_dynamic_effect=2131298295;
	   public static final int ll_edit=2131298296;
	   public static final int ll_edit_art_text=2131298297;
	   public static final int ll_edit_brand_parent=2131298298;
	   public static final int ll_edit_estate_manage_type_parent=2131298300;
	   public static final int ll_edit_industry_water=2131298301;
	   public static final int ll_edit_industry_water_show_parent=2131298302;
	   public static final int ll_edit_kinder_parent=2131298303;
	   public static final int ll_edit_qr_parent=2131298306;
	   public static final int ll_edit_root=2131298307;
	   public static final int ll_edit_sample=2131298308;
	   public static final int ll_editable_container=2131298312;
	   public static final int ll_editor_bg_ensure_menu=2131298314;
	   public static final int ll_editor_pic_menu=2131298325;
	   public static final int ll_editor_quick_text_first_menu=2131298327;
	   public static final int ll_editor_type=2131298331;
	   public static final int ll_eidt_sign_type=2131298332;
	   public static final int ll_enterprise_commercial=2131298337;
	   public static final int ll_enterprise_name=2131298338;
	   public static final int ll_eraser=2131298342;
	   public static final int ll_estate_work_content=2131298343;
	   public static final int ll_estate_work_location=2131298344;
	   public static final int ll_estate_work_notes=2131298345;
	   public static final int ll_et_text_black=2131298346;
	   public static final int ll_export_hd_image=2131298349;
	   public static final int ll_filter_tab_product=2131298356;
	   public static final int ll_flip_horizontal=2131298364;
	   public static final int ll_flip_vertical=2131298366;
	   public static final int ll_float_menu=2131298367;
	   public static final int ll_follow_up=2131298371;
	   public static final int ll_font=2131298372;
	   public static final int ll_font_mall=2131298373;
	   public static final int ll_font_size=2131298374;
	   public static final int ll_form_editor_parent=2131298376;
	   public static final int ll_full_screen_parent=2131298386;
	   public static final int ll_generate_qr_code=2131298387;
	   public static final int ll_get_award_title=2131298389;
	   public static final int ll_get_focus=2131298393;
	   public static final int ll_get_more_time=2131298395;
	   public static final int ll_go_select_logo_parent=2131298404;
	   public static final int ll_go_select_qr_parent=2131298405;
	   public static final int ll_goods_item=2131298407;
	   public static final int ll_gradient_panel=2131298408;
	   public static final int ll_handle_material=2131298421;
	   public static final int ll_have_address_of_delivery=2131298422;
	   public static final int ll_hint_vip_free=2131298431;
	   public static final int ll_holder_parent=2131298436;
	   public static final int ll_honor_parent=2131298437;
	   public static final int ll_image=2131298448;
	   public static final int ll_image_compress=2131298449;
	   public static final int ll_image_container=2131298450;
	   public static final int ll_industry_parent=2131298455;
	   public static final int ll_item_container=2131298470;
	   public static final int ll_join=2131298515;
	   public static final int ll_join_horizontal=2131298516;
	   public static final int ll_join_vertical=2131298517;
	   public static final int ll_key_parent=2131298519;
	   public static final int ll_kinder_content_parent=2131298520;
	   public static final int ll_kindergarten_date_parent=2131298521;
	   public static final int ll_kindergarten_name_parent=2131298522;
	   public static final int ll_ld_vip_free=2131298525;
	   public static final int ll_learn_more=2131298526;
	   public static final int ll_light_design_tab_cat=2131298529;
	   public static final int ll_local_container=2131298537;
	   public static final int ll_location=2131298538;
	   public static final int ll_lock_tip=2131298540;
	   public static final int ll_login_type_guest=2131298543;
	   public static final int ll_login_type_qq=2131298544;
	   public static final int ll_login_type_wei_xin=2131298545;
	   public static final int ll_lower_right_corner=2131298554;
	   public static final int ll_material_container=2131298573;
	   public static final int ll_material_title=2131298574;
	   public static final int ll_menu=2131298580;
	   public static final int ll_mid_autumn_location=2131298591;
	   public static final int ll_mid_autumn_time_date_perent=2131298592;
	   public static final int ll_ministry_industry=2131298595;
	   public static final int ll_music=2131298615;
	   public static final int ll_national_location=2131298627;
	   public static final int ll_national_time_date_perent=2131298628;
	   /**
	    * The unsuffixed name holds 2131298636 and _1 through _9 follow at 2131298637 to
	    * 2131298645. Index k lines up with 2131298636 + k only because of this listing, not
	    * because of any rule in the class.
	    */
	   public static final int ll_nine_block_add_image=2131298636;
	   public static final int ll_nine_block_add_image_1=2131298637;
	   public static final int ll_nine_block_add_image_2=2131298638;
	   public static final int ll_nine_block_add_image_3=2131298639;
	   public static final int ll_nine_block_add_image_4=2131298640;
	   public static final int ll_nine_block_add_image_5=2131298641;
	   public static final int ll_nine_block_add_image_6=2131298642;
	   public static final int ll_nine_block_add_image_7=2131298643;
	   public static final int ll_nine_block_add_image_8=2131298644;
	   public static final int ll_nine_block_add_image_9=2131298645;
	   public static final int ll_nine_block_black=2131298646;
	   public static final int ll_no_font=2131298651;
	   public static final int ll_no_result=2131298655;
	   public static final int ll_open_tool_box=2131298679;
	   public static final int ll_operator_container=2131298681;
	   public static final int ll_other_login_type_container=2131298685;
	   public static final int ll_pad_direction_aft_tips=2131298690;
	   public static final int ll_page_flip=2131298694;
	   public static final int ll_pay_method_checked=2131298703;
	   public static final int ll_pay_root=2131298704;
	   public static final int ll_personal_account=2131298707;
	   public static final int ll_pic_material_parent=2131298714;
	   public static final int ll_pic_parent=2131298715;
	   public static final int ll_pic_title=2131298718;
	   public static final int ll_picture_size_parent=2131298719;
	   public static final int ll_play_text=2131298720;
	   public static final int ll_play_timbre=2131298721;
	   public static final int ll_poster_buy_vip=2131298722;
	   public static final int ll_price_container=2131298727;
	   public static final int ll_professional_vip_msg=2131298750;
	   public static final int ll_property_management_type=2131298752;
	   public static final int ll_province_city_area=2131298753;
	   public static final int ll_ps=2131298754;
	   public static final int ll_qr_code=2131298759;
	   public static final int ll_qr_code_watermark_root=2131298761;
	   public static final int ll_qr_txt_container=2131298763;
	   public static final int ll_rapid_create=2131298767;
	   public static final int ll_recent_parent=2131298769;
	   public static final int ll_red_paper_record_title=2131298775;
	   public static final int ll_reference_image_hint_add=2131298777;
	   public static final int ll_remove_bg=2131298779;
	   public static final int ll_remove_material=2131298781;
	   public static final int ll_remove_watermark=2131298782;
	   public static final int ll_rename=2131298784;
	   public static final int ll_replace_bg=2131298785;
	   public static final int ll_replace_material=2131298786;
	   public static final int ll_replace_remove=2131298787;
	   public static final int ll_root=2131298801;
	   public static final int ll_rotate_hint=2131298804;
	   public static final int ll_sample_draw_cat=2131298807;
	   public static final int ll_sample_tab_color=2131298808;
	   public static final int ll_sample_tab_price=2131298809;
	   public static final int ll_sample_tab_sort=2131298810;
	   public static final int ll_save=2131298811;
	   public static final int ll_select_end_time=2131298840;
	   public static final int ll_select_location=2131298841;
	   public static final int ll_select_work=2131298844;
	   public static final int ll_selected=2131298845;
	   public static final int ll_set_bg=2131298854;
	   public static final int ll_set_music=2131298858;
	   public static final int ll_setting_environment=2131298863;
	   public static final int ll_share_bottom_parent=2131298873;
	   public static final int ll_show_custom_keyboard_parent=2131298882;
	   public static final int ll_show_parent=2131298884;
	   public static final int ll_showphoto=2131298886;
	   public static final int ll_size=2131298903;
	   public static final int ll_switchover_operator_container=2131298937;
	   public static final int ll_switchover_personal_account=2131298938;
	   public static final int ll_tab_parent=2131298942;
	   public static final int ll_tap=2131298945;
	   public static final int ll_templates=2131298950;
	   public static final int ll_text=2131298951;
	   public static final int ll_text_content_contain=2131298953;
	   public static final int ll_third_login_way=2131298955;
	   public static final int ll_time_date_pernt=2131298956;
	   public static final int ll_title=2131298958;
	   public static final int ll_title_container=2131298960;
	   public static final int ll_title_image=2131298961;
	   public static final int ll_unstarted=2131298977;
	   public static final int ll_use_app_coupon=2131298984;
	   public static final int ll_use_purpose_parent=2131298985;
	   public static final int ll_use_sample_scene_parent=2131298986;
	   public static final int ll_vcard=2131298988;
	   public static final int ll_ve_manage=2131298989;
	   public static final int ll_ve_page_copy=2131298990;
	   public static final int ll_ve_page_del=2131298991;
	   public static final int ll_ve_page_insert=2131298992;
	   public static final int ll_ve_page_sort=2131298993;
	   public static final int ll_ve_return=2131298994;
	   public static final int ll_video=2131298996;
	   public static final int ll_video_copy_menu=2131298997;
	   public static final int ll_video_edit_menu=2131298998;
	   public static final int ll_video_menu=2131298999;
	   public static final int ll_vip_buy_tip_title=2131299004;
	   public static final int ll_vip_container=2131299005;
	   public static final int ll_vip_info_container=2131299007;
	   public static final int ll_vip_use_xiu_dian=2131299013;
	   public static final int ll_volume_control=2131299015;
	   public static final int ll_watermark=2131299018;
	   public static final int ll_watermark_remove=2131299022;
	   public static final int ll_wechat=2131299024;
	   public static final int ll_widget_content=2131299025;
	   public static final int ll_xd_des=2131299036;
	   public static final int load_more_load_end_view=2131299042;
	   public static final int load_more_load_fail_view=2131299043;
	   public static final int load_more_loading_view=2131299044;
	   public static final int loading=2131299045;
	   /**
	    * loading_View (2131299046), loading_view (2131299051) and loadingview (2131299052) are
	    * three distinct constants whose names differ only in case or an underscore, so a mistyped
	    * name still compiles and picks a different value.
	    */
	   public static final int loading_View=2131299046;
	   public static final int loading_parent=2131299047;
	   public static final int loading_progress=2131299048;
	   public static final int loading_rl=2131299049;
	   public static final int loading_text=2131299050;
	   public static final int loading_view=2131299051;
	   public static final int loadingview=2131299052;
	   public static final int loadmore_view=2131299053;
	   public static final int login_before_text=2131299055;
	   public static final int login_before_text_ctc=2131299056;
	   public static final int login_btn=2131299057;
	   public static final int login_user_name=2131299058;
	   public static final int login_user_pwd=2131299059;
	   public static final int lp_bg_page=2131299065;
	   public static final int lpbw=2131299068;
	   public static final int lpbw_page=2131299069;
	   public static final int lpbw_page1=2131299070;
	   public static final int lpw_page=2131299072;
	   public static final int lpw_page1=2131299073;
	   public static final int lv_pay_method=2131299080;
	   public static final int main_content=2131299083;
	   public static final int manage_receipt_address_loading_view=2131299087;
	   public static final int manage_receipt_address_title_bar=2131299088;
	   public static final int masked=2131299091;
	   public static final int material_clock_display=2131299094;
	   public static final int material_clock_face=2131299095;
	   public static final int material_clock_hand=2131299096;
	   public static final int material_clock_period_am_button=2131299097;
	   public static final int material_clock_period_pm_button=2131299098;
	   public static final int material_clock_period_toggle=2131299099;
	   public static final int material_hour_text_input=2131299100;
	   public static final int material_hour_tv=2131299101;
	   public static final int material_label=2131299102;
	   public static final int material_minute_text_input=2131299103;
	   public static final int material_minute_tv=2131299104;
	   public static final int material_textinput_timepicker=2131299105;
	   public static final int material_timepicker_cancel_button=2131299106;
	   public static final int material_timepicker_container=2131299107;
	   public static final int material_timepicker_edit_text=2131299108;
	   public static final int material_timepicker_mode_button=2131299109;
	   public static final int material_timepicker_ok_button=2131299110;
	   public static final int material_timepicker_view=2131299111;
	   public static final int material_value_index=2131299112;
	   public static final int mb_horizontalScrollView_share=2131299113;
	   public static final int media_actions=2131299114;
	   public static final int menu_art_font=2131299117;
	   public static final int menu_art_font_view=2131299118;
	   public static final int menu_art_font_water=2131299119;
	   public static final int menu_bg=2131299120;
	   public static final int menu_bg_color_image=2131299121;
	   public static final int menu_bottom=2131299122;
	   public static final int menu_change_image=2131299124;
	   public static final int menu_color=2131299125;
	   public static final int menu_color_size_space=2131299126;
	   public static final int menu_corner_border=2131299129;
	   public static final int menu_crop=2131299130;//菜单裁剪 id
	   public static final int menu_date_type=2131299131;//菜单日期格式 id
	   public static final int menu_edit_widget=2131299132;
	   public static final int menu_eraser=2131299134;
	   public static final int menu_font=2131299136;
	   public static final int menu_image=2131299138;
	   public static final int menu_image_container=2131299139;
	   public static final int menu_loader=2131299141;//菜单加载 id
	   public static final int menu_main_water=2131299142;
	   public static final int menu_page=2131299144;
	   public static final int menu_pic_quick_edit=2131299145;
	   public static final int menu_select_edit_art=2131299147;
	   public static final int menu_select_edit_water=2131299148;
	   public static final int menu_select_replace_stickers=2131299149;
	   public static final int menu_set_water=2131299151;
	   public static final int menu_shape=2131299153;
	   public static final int menu_size=2131299156;
	   public static final int menu_stickers_water=2131299158;
	   public static final int menu_template_menu=2131299160;
	   public static final int menu_text=2131299161;
	   public static final int menu_text_quick_edit=2131299162;
	   public static final int menu_tool_box=2131299163;
	   public static final int menu_video=2131299164;
	   public static final int menu_watermark=2131299165;
	   public static final int menu_widget_edit=2131299166;
	   public static final int message=2131299167;
	   public static final int middle=2131299168;
	   public static final int middle_watermark=2131299169;
	   public static final int min=2131299170;
	   public static final int mini=2131299171;
	   public static final int monospace=2131299174;
	   public static final int month=2131299175;
	   public static final int month_grid=2131299176;
	   public static final int month_navigation_bar=2131299177;
	   public static final int month_navigation_fragment_toggle=2131299178;
	   public static final int month_navigation_next=2131299179;
	   public static final int month_navigation_previous=2131299180;
	   public static final int month_title=2131299181;
	   public static final int motion_base=2131299183;
	   public static final int mtrl_anchor_parent=2131299188;
	   public static final int mtrl_calendar_day_selector_frame=2131299189;
	   public static final int mtrl_calendar_days_of_week=2131299190;
	   public static final int mtrl_calendar_frame=2131299191;
	   public static final int mtrl_calendar_main_pane=2131299192;
	   public static final int mtrl_calendar_months=2131299193;
	   public static final int mtrl_calendar_selection_frame=2131299194;
	   public static final int mtrl_calendar_text_input_frame=2131299195;
	   public static final int mtrl_calendar_year_selector_frame=2131299196;
	   public static final int mtrl_card_checked_layer_id=2131299197;
	   public static final int mtrl_child_content_container=2131299198;
	   public static final int mtrl_internal_children_alpha_tag=2131299199;
	   public static final int mtrl_motion_snapshot_view=2131299200;
	   public static final int mtrl_picker_fullscreen=2131299201;
	   public static final int mtrl_picker_header=2131299202;
	   public static final int mtrl_picker_header_selection_text=2131299203;
	   public static final int mtrl_picker_header_title_and_selection=2131299204;
	   public static final int mtrl_picker_header_toggle=2131299205;
	   public static final int mtrl_picker_text_input_date=2131299206;
	   public static final int mtrl_picker_text_input_range_end=2131299207;
	   public static final int mtrl_picker_text_input_range_start=2131299208;
	   public static final int mtrl_picker_title_text=2131299209;
	   public static final int mtrl_view_tag_bottom_padding=2131299210;
	   public static final int multi_folder_view=2131299211;
	   public static final int multiply=2131299212;
	   public static final int my_award=2131299219;
	   public static final int my_fading_layout=2131299220;
	   public static final int name=2131299223;
	   public static final int navigation_bar=2131299227;
	   public static final int navigation_bar_ctc=2131299228;
	   public static final int navigation_bar_item_active_indicator_view=2131299229;
	   public static final int navigation_bar_item_icon_container=2131299230;
	   public static final int navigation_bar_item_icon_view=2131299231;
	   public static final int navigation_bar_item_labels_group=2131299232;
	   public static final int navigation_bar_item_large_label_view=2131299233;
	   public static final int navigation_bar_item_small_label_view=2131299234;
	   public static final int navigation_bar_line=2131299235;
	   public static final int navigation_bar_line_ctc=2131299236;
	   public static final int navigation_header_container=2131299237;
	   public static final int never=2131299240;
	   public static final int new_color_panel=2131299243;
	   public static final int nine_to_sixteen=2131299245;
	   public static final int noFields=2131299246;
	   public static final int noId=2131299247;
	   public static final int no_sample_hint=2131299257;
	   public static final int no_trans=2131299261;
	   public static final int no_trans_parent=2131299262;
	   /**
	    * none and normal (2131299263, 2131299264) are separate from the upper-case NONE and NORMAL
	    * declared near the top.
	    */
	   public static final int none=2131299263;
	   public static final int normal=2131299264;
	   public static final int notification_background=2131299266;
	   public static final int notification_main_column=2131299269;
	   public static final int notification_main_column_container=2131299270;
	   public static final int nowrap=2131299273;
	   public static final int number=2131299275;
	   public static final int oauth_back=2131299276;
	   public static final int oauth_back_ctc=2131299277;
	   public static final int oauth_content=2131299278;
	   public static final int oauth_content_ctc=2131299279;
	   public static final int oauth_loading_dialog_img=2131299280;
	   public static final int oauth_loading_dialog_txt=2131299281;
	   public static final int oauth_login=2131299282;
	   public static final int oauth_login_ctc=2131299283;
	   public static final int oauth_logo=2131299284;
	   public static final int oauth_logo_ctc=2131299285;
	   public static final int oauth_mobile_et=2131299286;
	   public static final int oauth_mobile_et_ctc=2131299287;
	   public static final int oauth_title=2131299288;
	   public static final int oauth_title_ctc=2131299289;
	   public static final int off=2131299290;
	   public static final int old_color_panel=2131299291;
	   public static final int on=2131299292;
	   public static final int onAttachStateChangeListener=2131299293;
	   public static final int onDateChanged=2131299294;
	   public static final int onTouch=2131299296;
	   public static final int one=2131299297;
	   /**
	    * options1 to options3 are consecutive, 2131299304 to 2131299306, followed by optionspicker
	    * at 2131299307.
	    */
	   public static final int options1=2131299304;
	   public static final int options2=2131299305;
	   public static final int options3=2131299306;
	   public static final int optionspicker=2131299307;
	   public static final int original=2131299308;
	   public static final int other_login=2131299309;
	   public static final int other_login_ctc=2131299310;
	   public static final int outline=2131299311;
	   public static final int outmost_container=2131299312;
	   public static final int outward=2131299313;
	   public static final int oval=2131299314;
	   public static final int packed=2131299318;
	   public static final int parallax=2131299324;
	   public static final int parent=2131299325;
	   public static final int parentPanel=2131299326;
	   public static final int parentRelative=2131299327;
	   public static final int parent_matrix=2131299328;
	   public static final int password_toggle=2131299330;
	   public static final int path=2131299332;
	   public static final int pathId=2131299333;
	   public static final int pathRelative=2131299334;
	   public static final int pb=2131299335;
	   public static final int pb_downloading=2131299337;
	   public static final int pb_sp=2131299341;
	   public static final int percent=2131299345;
	   public static final int pin=2131299361;
	   public static final int point=2131299365;
	   public static final int position=2131299366;
	   public static final int postLayout=2131299367;
	   public static final int preview_layout=2131299370;
	   public static final int preview_percent=2131299371;
	   public static final int preview_pic_item=2131299372;
	   public static final int preview_pic_top=2131299373;
	   public static final int prl_samples=2131299381;
	   public static final int progressBar=2131299384;
	   public static final int progress_circular=2131299386;
	   public static final int progress_horizontal=2131299387;
	   public static final int progress_view=2131299388;
	   public static final int protocol=2131299389;
	   public static final int protocol_ctc=2131299390;
	   public static final int prv_samples=2131299394;
	   public static final int qr_code_ctl=2131299400;
	   public static final int qr_code_recycler_view=2131299401;
	   public static final int qr_code_widget=2131299403;
	   public static final int quantity=2131299404;
	   public static final int quit=2131299405;
	   public static final int radio=2131299406;
	   public static final int radio_root=2131299410;
	   public static final int rb_end=2131299414;
	   public static final int rb_horizontal=2131299415;//横向
	   public static final int rb_star=2131299426;
	   public static final int rb_vertical=2131299428;
	   public static final int re_bottom=2131299444;
	   public static final int rec=2131299445;
	   public static final int recommend_sample_item_root=2131299447;
	   public static final int record_time=2131299449;
	   public static final int rect=2131299450;
	   public static final int rectangle=2131299451;
	   public static final int rectangle_rounded_corner=2131299452;
	   public static final int rectangles=2131299453;
	   public static final int recycler_view=2131299456;
	   public static final int red_deposit_title_bar=2131299459;
	   public static final int red_paper_amount=2131299460;
	   public static final int red_paper_balance=2131299462;
	   public static final int red_paper_record_ctl=2131299466;
	   public static final int red_paper_record_loading_view=2131299467;
	   public static final int red_paper_record_title_bar=2131299468;
	   public static final int refresh_rl=2131299475;
	   public static final int refresh_text=2131299476;
	   public static final int rel_full=2131299482;
	   public static final int repeatPlay=2131299484;
	   public static final int replay_text=2131299485;
	   public static final int restart_preview=2131299489;
	   public static final int retry_btn=2131299490;
	   public static final int retry_layout=2131299491;
	   public static final int returnId=2131299492;
	   public static final int return_scan_result=2131299493;
	   public static final int reverseSawtooth=2131299494;
	   public static final int rg_flip_type=2131299498;
	   public static final int rg_picture_tab=2131299501;
	   /**
	    * Lower-case right is 2131299502; upper-case RIGHT is 2131296282. rightToLeft and
	    * right_to_left are also two distinct fields.
	    */
	   public static final int right=2131299502;
	   public static final int rightToLeft=2131299503;
	   public static final int right_icon=2131299504;
	   public static final int right_side=2131299505;
	   public static final int right_to_left=2131299506;
	   public static final int rightdeliver=2131299507;
	   public static final int rl_add_pic=2131299510;
	   public static final int rl_add_text=2131299512;
	   public static final int rl_beautify=2131299519;
	   public static final int rl_bg_color_parent=2131299520;
	   public static final int rl_button_parent=2131299526;
	   public static final int rl_card=2131299528;
	   public static final int rl_constraint=2131299535;
	   public static final int rl_container=2131299536;
	   public static final int rl_container_parent=2131299537;
	   public static final int rl_content_root=2131299538;
	   public static final int rl_edit_change_brand_logo_parent=2131299545;
	   public static final int rl_edit_change_kinder_logo_parent=2131299546;
	   public static final int rl_edit_menu=2131299547;
	   public static final int rl_editor_bottom_quick_editor_menu_root=2131299558;
	   public static final int rl_editor_bottom_quick_editor_pic_menu_root=2131299559;
	   public static final int rl_editor_root=2131299563;
	   public static final int rl_empty_view=2131299564;
	   public static final int rl_et_text=2131299567;
	   public static final int rl_filter_grid_list_parent=2131299570;
	   public static final int rl_follow_up=2131299571;
	   public static final int rl_fork_andright=2131299572;
	   public static final int rl_form_link_page_bg=2131299574;
	   public static final int rl_generate_parent=2131299579;
	   public static final int rl_get_focus=2131299580;
	   public static final int rl_gift_header=2131299581;
	   public static final int rl_header=2131299585;
	   public static final int rl_industry_parent=2131299594;
	   public static final int rl_input=2131299596;
	   public static final int rl_item=2131299599;
	   public static final int rl_iv_parent=2131299602;
	   public static final int rl_link=2131299604;
	   public static final int rl_main_showpop=2131299609;
	   public static final int rl_map=2131299611;
	   public static final int rl_menu_container=2131299615;
	   public static final int rl_message=2131299616;
	   public static final int rl_mute=2131299628;
	   public static final int rl_mute_float=2131299629;
	   public static final int rl_national_eight_parent=2131299631;
	   public static final int rl_nine_picture_container=2131299633;
	   public static final int rl_nine_text=2131299634;
	   public static final int rl_no_screen_water=2131299636;
	   public static final int rl_official_accounts=2131299641;
	   public static final int rl_one_child_parent=2131299642;
	   public static final int rl_outer_vip_container=2131299646;
	   public static final int rl_paused=2131299650;
	   public static final int rl_personal_commercial=2131299651;
	   public static final int rl_pic_bg_dir_parent=2131299653;
	   public static final int rl_priview_pic_back=2131299660;
	   public static final int rl_qr_color_parent=2131299662;
	   public static final int rl_qr_phone_parent=2131299663;
	   public static final int rl_reference_image=2131299667;
	   public static final int rl_root=2131299671;
	   public static final int rl_sample_cover_parent=2131299672;
	   public static final int rl_save_photo_root=2131299673;
	   public static final int rl_screen_parent=2131299675;
	   public static final int rl_screen_water_pic_parent=2131299676;
	   public static final int rl_search_history=2131299677;
	   public static final int rl_select_mask=2131299683;
	   public static final int rl_service=2131299689;
	   public static final int rl_setting_anim=2131299691;
	   public static final int rl_st_empty_view=2131299697;
	   public static final int rl_take_photo_root=2131299708;
	   public static final int rl_text=2131299710;
	   public static final int rl_title=2131299714;
	   public static final int rl_title_bar=2131299715;
	   public static final int rl_title_root=2131299717;
	   public static final int rl_trans_item=2131299719;
	   public static final int rl_type_month=2131299720;
	   public static final int rl_type_year=2131299721;
	   public static final int rl_vip_buy_tip=2131299727;
	   public static final int rl_vip_exalted_identify=2131299729;
	   public static final int rl_watermark_five_parent=2131299731;
	   public static final int rl_watermark_four_parent=2131299732;
	   public static final int rl_watermark_one_parent=2131299733;
	   public static final int rl_watermark_seven_parent=2131299734;
	   public static final int rl_watermark_six_parent=2131299735;
	   public static final int rl_watermark_three_parent=2131299736;
	   public static final int rl_watermark_two_parent=2131299737;
	   public static final int rl_widget=2131299739;
	   public static final int rl_widget_layer_root=2131299740;
	   public static final int rl_work=2131299741;
	   public static final int rltitle=2131299742;
	   public static final int rotate_scroll_wheel=2131299746;
	   public static final int rounded=2131299747;
	   public static final int rounded_rectangle=2131299748;
	   public static final int row=2131299749;
	   public static final int row_index_key=2131299750;
	   public static final int row_reverse=2131299751;
	   public static final int rpb=2131299752;
	   public static final int rtv_msg_tip=2131299755;
	   public static final int rv_accounts=2131299756;
	   public static final int rv_bg=2131299768;
	   public static final int rv_bg_image=2131299769;
	   public static final int rv_category=2131299773;
	   public static final int rv_colors=2131299775;
	   public static final int rv_common_water=2131299782;
	   public static final int rv_coupon_recycle=2131299785;
	   public static final int rv_cover=2131299786;
	   public static final int rv_data=2131299788;
	   public static final int rv_date_format=2131299789;
	   public static final int rv_deposit_record=2131299790;
	   public static final int rv_element_img_items=2131299792;
	   public static final int rv_element_text_items=2131299793;
	   public static final int rv_element_video_items=2131299794;
	   public static final int rv_enterprise_account=2131299795;
	   public static final int rv_font=2131299807;
	   public static final int rv_fonts=2131299808;
	   public static final int rv_free=2131299810;
	   public static final int rv_full_screen_water=2131299811;
	   public static final int rv_image=2131299824;
	   public static final int rv_image_container=2131299825;
	   public static final int rv_industry_water=2131299827;
	   public static final int rv_interests=2131299829;
	   public static final int rv_item=2131299830;
	   public static final int rv_item_parent=2131299831;
	   public static final int rv_ld_size=2131299833;
	   /**
	    * Declared ahead of rv_mai_parent although its value is one higher: 2131299836 against
	    * 2131299835.
	    */
	   public static final int rv_manage_receipt_address=2131299836;
	   /**
	    * 2131299835 is lower than the field just above it. Because each value is a literal, this
	    * order has no effect on any lookup by name.
	    */
	   public static final int rv_mai_parent=2131299835;
	   public static final int rv_material_img_items=2131299837;
	   public static final int rv_material_text_items=2131299838;
	   public static final int rv_music=2131299840;
	   public static final int rv_nine_block=2131299842;
	   public static final int rv_pay_method=2131299848;
	   public static final int rv_pic_material=2131299850;
	   public static final int rv_picture_size=2131299853;
	   public static final int rv_poster=2131299855;
	   public static final int rv_product=2131299861;
	   public static final int rv_production_data=2131299862;
	   public static final int rv_recent_colors=2131299866;
	   public static final int rv_recommend=2131299867;
	   public static final int rv_red_paper_record=2131299872;
	   public static final int rv_roles=2131299876;
	   public static final int rv_search_history=2131299881;
	   public static final int rv_search_result=2131299883;
	   public static final int rv_settlement_content=2131299885;
	   public static final int rv_signature=2131299886;
	   public static final int rv_sms_goods=2131299888;
	   public static final int rv_style_select=2131299894;
	   public static final int rv_styles=2131299895;
	   public static final int rv_template=2131299896;
	   public static final int rv_timbres=2131299899;
	   public static final int rv_topbar=2131299900;
	   public static final int rv_trans_recyclerview=2131299901;
	   public static final int rv_vip_goods=2131299906;
	   public static final int rv_widgets=2131299908;
	   public static final int rv_works=2131299909;
	   public static final int sample_back=2131299912;
	   public static final int sample_empty_view=2131299913;
	   public static final int sans=2131299916;
	   public static final int save_as_image=2131299917;
	   public static final int save_non_transition_alpha=2131299919;
	   public static final int save_overlay_view=2131299920;
	   public static final int sawtooth=2131299921;
	   public static final int sb_volume=2131299931;
	   /**
	    * scale (2131299932) is not Scale (2131296291).
	    */
	   public static final int scale=2131299932;
	   public static final int scale_scroll_wheel=2131299933;
	   public static final int scene_head=2131299945;
	   public static final int scene_setting_des=2131299965;//设置场景 描述文字
	   public static final int scene_setting_desc_et=2131299966;//设置场景 描述文字
	   public static final int screen=2131299972;
	   public static final int scrollIndicatorDown=2131299974;
	   public static final int scrollIndicatorUp=2131299975;
	   public static final int scrollView=2131299976;
	   public static final int scrollable=2131299977;
	   public static final int search_badge=2131299978;
	   public static final int search_bar=2131299979;
	   public static final int search_book_contents_failed=2131299980;
	   public static final int search_book_contents_succeeded=2131299981;
	   public static final int search_button=2131299983;
	   public static final int search_close_btn=2131299984;
	   public static final int search_edit_frame=2131299987;
	   public static final int search_go_btn=2131299988;
	   public static final int search_mag_icon=2131299993;
	   public static final int search_plate=2131299996;
	   public static final int search_src_text=2131300000;
	   public static final int search_tab_select_list=2131300001;
	   public static final int search_voice_btn=2131300002;
	   public static final int second=2131300003;
	   public static final int select_dialog_listview=2131300004;
	   public static final int select_hint=2131300007;
	   public static final int selected=2131300011;
	   public static final int selected_flag=2131300012;
	   public static final int selection_type=2131300013;
	   public static final int serif=2131300015;
	   public static final int service_and_privacy=2131300016;
	   public static final int service_and_privacy_ctc=2131300017;
	   public static final int setting_info_title_text=2131300023;//设置信息标题
	   public static final int setting_music_layout=2131300024;//设置音乐 布局
	   public static final int setting_music_name=2131300025;//设置音乐 名称
	   public static final int setting_scene_back=2131300026;//设置场景 返回
	   public static final int setting_scene_complete=2131300027;//设置场景 完成
	   public static final int setting_scene_cover=2131300028;//设置场景 封面布局
	   public static final int setting_scene_music=2131300029;//设置场景 音乐布局
	   public static final int setting_scene_name=2131300030;//设置场景 名称
	   public static final int setting_scene_text=2131300031;//设置场景 文字
	   public static final int setting_scene_top=2131300032;
	   public static final int share_box_title=2131300037;
	   public static final int share_copy_url=2131300038;
	   public static final int share_qq=2131300041;
	   public static final int share_root=2131300042;
	   public static final int share_trill=2131300043;
	   public static final int share_weixin=2131300044;
	   public static final int share_weixin_friend=2131300045;
	   public static final int shortcut=2131300048;
	   public static final int showCustom=2131300049;
	   public static final int showHome=2131300050;
	   public static final int showTitle=2131300051;
	   public static final int si_rl_empty_view=2131300052;
	   public static final int sin=2131300054;
	   public static final int sixteen_to_nine=2131300055;
	   public static final int sl_function_parent=2131300058;
	   public static final int slide=2131300059;
	   public static final int snackbar_action=2131300062;
	   public static final int snackbar_text=2131300063;
	   public static final int solid_ratio=2131300066;
	   public static final int space_around=2131300069;
	   public static final int space_between=2131300070;
	   public static final int space_evenly=2131300071;
	   public static final int spacer=2131300072;
	   public static final int special_effects_controller_view_tag=2131300073;
	   public static final int spf_code=2131300074;
	   public static final int spline=2131300079;
	   public static final int split_action_bar=2131300080;
	   public static final int spread=2131300081;
	   public static final int spread_inside=2131300082;
	   public static final int square=2131300084;
	   public static final int squareProgressBar1=2131300085;
	   public static final int src_atop=2131300087;
	   public static final int src_in=2131300088;
	   public static final int src_over=2131300089;
	   public static final int srl=2131300091;
	   public static final int srl_classics_arrow=2131300093;
	   public static final int srl_classics_center=2131300094;
	   public static final int srl_classics_progress=2131300095;
	   public static final int srl_classics_title=2131300096;
	   public static final int srl_classics_update=2131300097;
	   public static final int srl_deposit_record=2131300099;
	   public static final int srl_ld_share=2131300102;
	   public static final int srl_red_paper_record=2131300105;
	   public static final int srl_tag=2131300108;
	   public static final int standard=2131300112;
	   public static final int start=2131300113;
	   public static final int startHorizontal=2131300114;
	   public static final int startToEnd=2131300115;
	   public static final int startVertical=2131300116;
	   public static final int start_layout=2131300117;
	   public static final int state_aspect_ratio=2131300118;
	   public static final int state_rotate=2131300119;
	   public static final int state_scale=2131300120;
	   public static final int staticLayout=2131300121;
	   public static final int staticPostLayout=2131300122;
	   public static final int status_bar_latest_event_content=2131300124;
	   public static final int status_down=2131300125;
	   public static final int stop=2131300132;
	   public static final int stretch=2131300133;
	   public static final int stw_tag_container=2131300137;
	   public static final int submenuarrow=2131300138;
	   public static final int submit_area=2131300139;
	   public static final int surface_container=2131300142;
	   public static final int sv_horizontal=2131300145;
	   public static final int sv_img=2131300146;
	   public static final int sv_vertical=2131300147;
	   public static final int switch_auto_flip=2131300154;
	   public static final int tabMode=2131300187;
	   public static final int tag_accessibility_actions=2131300195;
	   public static final int tag_accessibility_clickable_spans=2131300196;
	   public static final int tag_accessibility_heading=2131300197;
	   public static final int tag_accessibility_pane_title=2131300198;
	   public static final int tag_item=2131300199;
	   public static final int tag_on_apply_window_listener=2131300200;
	   public static final int tag_on_receive_content_listener=2131300201;
	   public static final int tag_on_receive_content_mime_types=2131300202;
	   public static final int tag_screen_reader_focusable=2131300203;
	   public static final int tag_state_description=2131300204;
	   public static final int tag_transition_group=2131300205;
	   public static final int tag_unhandled_key_event_manager=2131300206;
	   public static final int tag_unhandled_key_listeners=2131300207;
	   public static final int tag_window_insets_animation_callback=2131300208;
	   public static final int tb=2131300209;
	   public static final int tb_title=2131300217;
	   public static final int test_checkbox_android_button_tint=2131300228;
	   public static final int test_checkbox_app_button_tint=2131300229;
	   public static final int test_radiobutton_android_button_tint=2131300230;
	   public static final int test_radiobutton_app_button_tint=2131300231;
	   public static final int text=2131300232;
	   public static final int text2=2131300233;
	   public static final int textSpacerNoButtons=2131300235;
	   public static final int textSpacerNoTitle=2131300236;
	   public static final int textView3=2131300239;
	   public static final int textWatcher=2131300241;
	   public static final int text_input_end_icon=2131300244;
	   public static final int text_input_error_icon=2131300245;
	   public static final int text_input_start_icon=2131300246;
	   public static final int text_view_crop=2131300249;
	   public static final int text_view_rotate=2131300250;
	   public static final int text_view_scale=2131300251;
	   public static final int textinput_counter=2131300252;
	   public static final int textinput_error=2131300253;
	   public static final int textinput_helper_text=2131300254;
	   public static final int textinput_placeholder=2131300255;
	   public static final int textinput_prefix_text=2131300256;
	   public static final int textinput_suffix_text=2131300257;
	   public static final int three=2131300258;
	   public static final int three_to_four=2131300259;
	   public static final int three_to_two=2131300260;
	   public static final int thumb=2131300261;
	   public static final int time=2131300262;
	   public static final int time_view=2131300263;
	   public static final int timepicker=2131300264;
	   public static final int tip_wrapper=2131300274;
	   public static final int title=2131300275;
	   public static final int titleBar=2131300276;
	   public static final int titleDividerNoCustom=2131300277;
	   public static final int titleId=2131300278;
	   public static final int titleLayoutId=2131300279;
	   public static final int title_bar=2131300280;
	   public static final int title_bar_layout=2131300281;
	   public static final int title_template=2131300282;
	   public static final int titlebar=2131300284;
	   public static final int toolbar=2131300291;
	   public static final int toolbar_title=2131300293;
	   /**
	    * top (2131300294) is distinct from the upper-case TOP (2131296292).
	    */
	   public static final int top=2131300294;
	   public static final int topPanel=2131300295;
	   public static final int top_to_bottom=2131300299;
	   public static final int total=2131300300;
	   public static final int touch_outside=2131300301;
	   public static final int trans_bottom=2131300304;
	   public static final int trans_item_img=2131300305;
	   public static final int trans_item_select_border=2131300306;
	   public static final int trans_menu=2131300307;
	   public static final int transition_current_scene=2131300310;
	   public static final int transition_layout_save=2131300311;
	   public static final int transition_position=2131300312;
	   public static final int transition_scene_layoutid_cache=2131300313;
	   public static final int transition_transform=2131300314;
	   /**
	    * triangle holds 2131300315; upper-case TRIANGLE holds 2131296295.
	    */
	   public static final int triangle=2131300315;
	   public static final int tv=2131300316;
	   public static final int tvTitle=2131300318;
	   public static final int tv_a=2131300320;
	   public static final int tv_add_custom=2131300336;
	   public static final int tv_add_pic=2131300343;
	   public static final int tv_address=2131300350;
	   public static final int tv_address_delete=2131300351;
	   public static final int tv_address_update=2131300352;
	   public static final int tv_agreement_desc=2131300357;
	   public static final int tv_ai_point_balance=2131300359;
	   public static final int tv_ai_text=2131300361;
	   public static final int tv_all_templates=2131300363;
	   public static final int tv_anim_name=2131300370;
	   public static final int tv_apk_size=2131300374;
	   public static final int tv_app_count_down=2131300375;
	   public static final int tv_app_vip_protocol=2131300377;
	   public static final int tv_audit_policy=2131300381;
	   public static final int tv_award=2131300388;
	   public static final int tv_award_name=2131300389;
	   public static final int tv_award_status=2131300390;
	   public static final int tv_b=2131300391;
	   public static final int tv_back_text=2131300392;
	   public static final int tv_batch_upload=2131300408;
	   public static final int tv_begin_day_sign=2131300409;
	   public static final int tv_benefit_basic_edition=2131300412;
	   public static final int tv_benefit_common_user=2131300414;
	   public static final int tv_benefit_ld_vip_edition=2131300416;
	   public static final int tv_benefit_profession_edition=2131300418;
	   public static final int tv_benefit_ultimate_edition=2131300420;
	   public static final int tv_benefit_unit_basic_edition=2131300421;
	   public static final int tv_benefit_unit_common_user=2131300422;
	   public static final int tv_benefit_unit_ld_vip_edition=2131300423;
	   public static final int tv_benefit_unit_profession_edition=2131300424;
	   public static final int tv_benefit_unit_ultimate_edition=2131300425;
	   public static final int tv_bg_color=2131300426;
	   public static final int tv_bg_cover=2131300427;
	   public static final int tv_bg_cut=2131300428;
	   public static final int tv_bg_pic=2131300429;
	   public static final int tv_bg_replace=2131300430;
	   public static final int tv_border_type=2131300441;
	   public static final int tv_bottom_menu_page_status=2131300442;
	   public static final int tv_brand_date=2131300445;//品牌日期
	   public static final int tv_brand_location=2131300446;//品牌地址
	   public static final int tv_brand_time=2131300447;
	   public static final int tv_brand_weather=2131300448;//品牌天气
	   public static final int tv_brightness=2131300449;
	   public static final int tv_btn_txt=2131300456;
	   public static final int tv_buy=2131300459;
	   public static final int tv_buy_basic_edition=2131300460;
	   public static final int tv_buy_ld_vip_edition=2131300463;
	   public static final int tv_buy_msg_label=2131300465;
	   public static final int tv_buy_number=2131300466;
	   public static final int tv_buy_profession_edition=2131300467;
	   public static final int tv_buy_third=2131300468;
	   public static final int tv_buy_time=2131300469;
	   public static final int tv_buy_vip=2131300470;
	   public static final int tv_buy_vip_hint=2131300471;
	   public static final int tv_by_px=2131300477;
	   public static final int tv_by_ratio=2131300478;
	   public static final int tv_c=2131300479;
	   public static final int tv_calculating=2131300480;
	   public static final int tv_can_not_login=2131300487;
	   public static final int tv_cancel=2131300488;
	   public static final int tv_cancel_board=2131300489;
	   public static final int tv_cancel_day_sign=2131300490;
	   public static final int tv_cancel_renew=2131300492;
	   public static final int tv_category_name=2131300502;
	   public static final int tv_center=2131300503;
	   public static final int tv_change=2131300508;
	   public static final int tv_change_image=2131300512;
	   public static final int tv_change_pic=2131300515;
	   public static final int tv_change_text=2131300518;
	   public static final int tv_change_title=2131300519;
	   /**
	    * Declared before tv_clear yet larger: 2131300531 against tv_clear's 2131300527 and
	    * tv_clear_history's 2131300529.
	    */
	   public static final int tv_clock_type=2131300531;
	   /**
	    * 2131300527 is lower than the value declared just above it, another spot where declaration
	    * order and value order disagree.
	    */
	   public static final int tv_clear=2131300527;
	   public static final int tv_clear_history=2131300529;
	   public static final int tv_close=2131300532;
	   public static final int tv_commodity_name=2131300546;
	   public static final int tv_confirm=2131300553;
	   public static final int tv_confirm_board=2131300554;
	   public static final int tv_consume_time_hint=2131300557;
	   public static final int tv_content=2131300559;
	   public static final int tv_content_count=2131300560;
	   public static final int tv_copy_address=2131300570;
	   public static final int tv_copyright_cnt=2131300578;
	   public static final int tv_count_down=2131300580;
	   public static final int tv_coupon_hint=2131300582;
	   public static final int tv_coupon_name=2131300583;
	   public static final int tv_coupon_time=2131300584;
	   public static final int tv_coupon_title=2131300585;
	   public static final int tv_create=2131300586;
	   public static final int tv_create_activity=2131300587;
	   public static final int tv_create_ebook=2131300588;
	   public static final int tv_current=2131300595;
	   public static final int tv_current_account=2131300596;
	   public static final int tv_custom_made_serve=2131300599;
	   public static final int tv_d=2131300603;
	   public static final int tv_daily_three_am_pm=2131300604;
	   public static final int tv_daily_three_clock_type=2131300605;
	   public static final int tv_daily_three_clock_type_top=2131300606;
	   public static final int tv_daily_three_date=2131300607;
	   public static final int tv_daily_three_location=2131300608;
	   public static final int tv_daily_three_time=2131300609;
	   public static final int tv_daily_two_date=2131300610;
	   public static final int tv_daily_two_location=2131300611;
	   public static final int tv_daily_two_temperature=2131300612;
	   public static final int tv_daily_two_weather=2131300613;
	   public static final int tv_daily_two_week=2131300614;
	   public static final int tv_date=2131300620;
	   public static final int tv_date_type=2131300622;
	   public static final int tv_day=2131300623;
	   public static final int tv_day_sign_share=2131300624;
	   public static final int tv_day_unit=2131300625;
	   public static final int tv_deposit_amount=2131300635;
	   public static final int tv_deposit_reason=2131300637;
	   public static final int tv_deposit_record=2131300638;
	   public static final int tv_deposit_record_icon=2131300639;
	   public static final int tv_deposit_record_time=2131300640;
	   public static final int tv_deposit_record_title=2131300641;
	   public static final int tv_des_agree_on=2131300643;
	   public static final int tv_desc=2131300644;
	   public static final int tv_description=2131300647;
	   public static final int tv_detail=2131300648;
	   public static final int tv_detail_address=2131300649;
	   public static final int tv_detail_address_info=2131300650;
	   public static final int tv_dialog_vip_pay_info=2131300654;
	   public static final int tv_discount_flag=2131300656;
	   public static final int tv_down_load_tip=2131300658;
	   public static final int tv_download=2131300659;
	   public static final int tv_download_the_phone=2131300660;
	   public static final int tv_downloaded_cnt=2131300662;
	   public static final int tv_duration=2131300665;
	   public static final int tv_dynamic_name=2131300666;
	   public static final int tv_dynamic_pic=2131300667;
	   public static final int tv_dynamic_s=2131300668;
	   public static final int tv_e=2131300669;
	   public static final int tv_edit_estate_notes=2131300672;
	   public static final int tv_edit_estate_type_name=2131300673;
	   public static final int tv_edit_estate_work_type=2131300674;
	   public static final int tv_edit_kinder_content=2131300676;
	   public static final int tv_edit_kinder_name=2131300677;
	   public static final int tv_edit_page=2131300678;
	   public static final int tv_edit_pic=2131300679;
	   public static final int tv_edit_qr_desc1=2131300680;
	   public static final int tv_edit_qr_desc2=2131300681;
	   public static final int tv_edit_qr_title=2131300682;
	   public static final int tv_edit_text=2131300683;
	   public static final int tv_edit_widget=2131300685;
	   public static final int tv_edit_work=2131300686;
	   public static final int tv_eight=2131300688;
	   public static final int tv_email=2131300689;
	   public static final int tv_empty=2131300690;
	   public static final int tv_empty_des=2131300691;
	   public static final int tv_empty_filter_tip=2131300692;
	   public static final int tv_end=2131300694;
	   public static final int tv_enterprise_confirm=2131300703;
	   public static final int tv_enterprise_label=2131300704;
	   public static final int tv_enterprise_name=2131300706;
	   public static final int tv_eq_xiu_wx=2131300712;
	   public static final int tv_estate_management_type=2131300719;
	   public static final int tv_estate_time=2131300720;
	   public static final int tv_estate_week=2131300721;
	   public static final int tv_estate_yeasr_month_day=2131300722;
	   public static final int tv_expire_time=2131300731;
	   public static final int tv_f=2131300738;
	   public static final int tv_file_size=2131300741;
	   public static final int tv_file_width_height=2131300742;
	   public static final int tv_finish=2131300747;
	   public static final int tv_five=2131300748;
	   public static final int tv_font_batch_reset=2131300753;
	   public static final int tv_font_cnt=2131300754;
	   public static final int tv_font_name=2131300757;
	   public static final int tv_font_status=2131300759;
	   public static final int tv_font_success_prompt=2131300760;
	   public static final int tv_forget_pwd=2131300764;
	   public static final int tv_form_link_page=2131300777;
	   public static final int tv_four=2131300791;
	   public static final int tv_full_screen=2131300794;
	   public static final int tv_full_screen_water=2131300795;
	   public static final int tv_generate=2131300796;
	   public static final int tv_generate_count=2131300797;
	   public static final int tv_generate_des=2131300798;
	   public static final int tv_get_verify_code=2131300813;
	   public static final int tv_go_customise=2131300820;
	   public static final int tv_go_pay_vip=2131300826;
	   public static final int tv_goods_desc=2131300833;
	   public static final int tv_goods_name=2131300834;
	   public static final int tv_goods_price=2131300835;
	   public static final int tv_goods_title=2131300836;
	   public static final int tv_height=2131300865;
	   public static final int tv_height_unit=2131300866;
	   public static final int tv_hex=2131300867;
	   public static final int tv_hint=2131300869;
	   public static final int tv_hour=2131300885;
	   public static final int tv_id_card=2131300889;
	   public static final int tv_image_cnt=2131300894;
	   public static final int tv_immediately_deposit=2131300897;
	   public static final int tv_immediately_recharge=2131300898;
	   public static final int tv_incoming_detail=2131300899;
	   public static final int tv_item=2131300914;
	   public static final int tv_item_title=2131300917;
	   public static final int tv_item_trans=2131300918;
	   public static final int tv_keyboard_color_start=2131300919;
	   public static final int tv_kinder_location=2131300920;
	   public static final int tv_kinder_specific_date=2131300921;//特殊日期
	   public static final int tv_kinder_time=2131300922;
	   public static final int tv_kinder_week=2131300923;
	   public static final int tv_kinder_work_content=2131300924;
	   public static final int tv_kindergarten_name=2131300925;
	   public static final int tv_label=2131300928;
	   public static final int tv_later_decide_again=2131300929;
	   public static final int tv_ld_editor=2131300930;
	   public static final int tv_lear_more=2131300934;
	   public static final int tv_learn_more=2131300935;
	   public static final int tv_length_limit=2131300937;
	   public static final int tv_light_design_tab_txt=2131300939;
	   public static final int tv_limit=2131300941;
	   public static final int tv_load_fail=2131300950;
	   public static final int tv_loading=2131300952;
	   public static final int tv_local_name=2131300953;
	   public static final int tv_location=2131300954;
	   public static final int tv_login_by_pwd=2131300956;
	   public static final int tv_lower_corner=2131300965;
	   public static final int tv_member_flag=2131300982;
	   public static final int tv_member_price=2131300983;
	   public static final int tv_message=2131300986;
	   public static final int tv_mid_autumn_date=2131300992;
	   public static final int tv_mid_autumn_location=2131300993;
	   public static final int tv_mid_autumn_time=2131300994;
	   public static final int tv_mid_autumn_weather=2131300995;
	   public static final int tv_minute=2131300999;
	   public static final int tv_mm=2131301000;
	   public static final int tv_money=2131301001;
	   public static final int tv_more_pic=2131301005;
	   public static final int tv_msg_verify=2131301021;
	   public static final int tv_music_cnt=2131301027;
	   public static final int tv_mute=2131301040;
	   public static final int tv_name=2131301048;
	   public static final int tv_name_phone=2131301054;
	   public static final int tv_name_select_name=2131301056;
	   public static final int tv_national_date=2131301058;
	   public static final int tv_national_location=2131301059;
	   public static final int tv_national_time=2131301060;
	   public static final int tv_national_weather=2131301061;
	   public static final int tv_new_font=2131301063;
	   public static final int tv_new_music=2131301064;
	   public static final int tv_nine=2131301069;
	   public static final int tv_nine_block_title=2131301070;
	   public static final int tv_no_power_tip=2131301078;
	   public static final int tv_note_size=2131301086;
	   public static final int tv_one=2131301099;
	   public static final int tv_operate=2131301107;
	   public static final int tv_origin_font=2131301124;
	   public static final int tv_origin_music=2131301125;
	   public static final int tv_origin_xd=2131301127;
	   public static final int tv_page=2131301133;
	   public static final int tv_page_no=2131301140;//第几页
	   public static final int tv_pay_btn=2131301148;
	   public static final int tv_pay_fail=2131301149;
	   public static final int tv_pay_invoice=2131301150;
	   public static final int tv_pay_method=2131301151;
	   public static final int tv_pay_success=2131301152;
	   public static final int tv_personal_use=2131301160;
	   public static final int tv_phone_num_indicator=2131301163;
	   public static final int tv_photo_instruction=2131301165;
	   public static final int tv_pic_content=2131301166;
	   public static final int tv_pic_title_des=2131301169;
	   public static final int tv_pixel=2131301171;
	   public static final int tv_plan_title=2131301172;
	   public static final int tv_pop_text=2131301174;
	   public static final int tv_poster_buy_vip_title=2131301175;
	   public static final int tv_price=2131301185;
	   public static final int tv_price_month=2131301187;
	   public static final int tv_price_year=2131301188;
	   public static final int tv_product_price=2131301216;
	   public static final int tv_product_type_name=2131301218;
	   public static final int tv_progress=2131301220;
	   public static final int tv_promotion=2131301222;
	   public static final int tv_prompt=2131301223;
	   public static final int tv_protocol=2131301224;
	   public static final int tv_province_and_city_address=2131301225;
	   public static final int tv_province_city_area=2131301226;
	   public static final int tv_province_city_region_name=2131301227;
	   public static final int tv_ps=2131301229;
	   public static final int tv_publish=2131301230;
	   public static final int tv_qr_bg_color=2131301239;//二维码底板颜色
	   public static final int tv_qr_color=2131301240;//二维码颜色
	   public static final int tv_qr_content=2131301241;
	   public static final int tv_qr_desc1=2131301242;
	   public static final int tv_qr_desc2=2131301243;
	   public static final int tv_qr_hint_descr=2131301244;
	   public static final int tv_qr_phone_number=2131301245;
	   public static final int tv_qr_title=2131301246;
	   public static final int tv_quality_type=2131301247;
	   /**
	    * Values follow the text of the suffix, not its number: _10 is 2131301251, _100 is
	    * 2131301252, then _30, _50 and _70 at 2131301253 to 2131301255. Sorting these fields by
	    * value therefore puts 100 second, not last.
	    */
	   public static final int tv_ratio_10=2131301251;
	   public static final int tv_ratio_100=2131301252;
	   public static final int tv_ratio_30=2131301253;
	   public static final int tv_ratio_50=2131301254;
	   public static final int tv_ratio_70=2131301255;
	   public static final int tv_recent_used=2131301263;
	   public static final int tv_red_deposit=2131301269;
	   public static final int tv_red_deposit_explain=2131301270;
	   public static final int tv_red_packet_deposit_describe=2131301272;
	   public static final int tv_red_packet_deposit_tip=2131301273;
	   public static final int tv_red_packet_sum=2131301276;
	   public static final int tv_red_paper_record_icon=2131301283;
	   public static final int tv_red_paper_record_time=2131301284;
	   public static final int tv_red_paper_record_title=2131301285;
	   public static final int tv_red_paper_settle_money=2131301290;
	   public static final int tv_red_recharge_explain=2131301293;
	   public static final int tv_red_recharge_explain2=2131301294;
	   public static final int tv_register=2131301297;
	   public static final int tv_remain_time=2131301305;
	   public static final int tv_renew_date=2131301311;
	   public static final int tv_reset=2131301314;
	   public static final int tv_retake=2131301316;
	   public static final int tv_right=2131301320;
	   public static final int tv_right_bottom_shade=2131301321;
	   public static final int tv_right_bottom_shade_real=2131301322;
	   public static final int tv_right_top_flag=2131301323;
	   public static final int tv_sample_draw_cat=2131301327;
	   public static final int tv_sample_filter_color=2131301328;
	   public static final int tv_sample_filter_item=2131301329;
	   public static final int tv_sample_tab_price_txt=2131301332;
	   public static final int tv_sample_tab_sort_txt=2131301333;
	   public static final int tv_sample_title=2131301334;
	   public static final int tv_save=2131301335;
	   public static final int tv_scene_setting=2131301344;
	   public static final int tv_search=2131301352;
	   public static final int tv_second=2131301358;
	   public static final int tv_select_cnt=2131301362;
	   public static final int tv_setting_cover=2131301400;//设置场景 封面
	   public static final int tv_seven=2131301410;
	   public static final int tv_share_address=2131301411;
	   public static final int tv_share_desc=2131301414;
	   public static final int tv_sign_time=2131301423;
	   public static final int tv_six=2131301437;
	   public static final int tv_size=2131301438;
	   public static final int tv_size_type=2131301439;
	   public static final int tv_slid_tab_title=2131301441;
	   public static final int tv_sm_music=2131301442;
	   public static final int tv_sms_package=2131301443;
	   public static final int tv_sort_hint=2131301445;
	   public static final int tv_star=2131301454;
	   public static final int tv_start_ai_draw=2131301455;
	   public static final int tv_status=2131301461;
	   public static final int tv_style_name=2131301464;
	   public static final int tv_submit_address_info=2131301468;
	   public static final int tv_submit_save_address=2131301469;
	   public static final int tv_sure=2131301478;
	   public static final int tv_sve_page=2131301480;
	   public static final int tv_tab_free=2131301486;
	   public static final int tv_tab_join=2131301487;
	   public static final int tv_tab_poster=2131301496;
	   public static final int tv_tab_product=2131301497;
	   public static final int tv_tab_template=2131301503;
	   public static final int tv_tab_title=2131301504;
	   public static final int tv_tag=2131301512;
	   public static final int tv_tag_my=2131301514;
	   public static final int tv_tempate_hint=2131301524;
	   public static final int tv_template_vip_free=2131301528;
	   public static final int tv_text=2131301529;
	   public static final int tv_text_content=2131301530;
	   public static final int tv_text_length=2131301532;
	   public static final int tv_text_limit=2131301533;
	   public static final int tv_three=2131301537;
	   public static final int tv_timbre_name=2131301538;
	   public static final int tv_time=2131301539;
	   public static final int tv_tips=2131301551;
	   public static final int tv_title=2131301552;
	   public static final int tv_title_signature=2131301563;
	   public static final int tv_title_video=2131301568;
	   public static final int tv_trans_cancel=2131301581;
	   public static final int tv_trans_confirm=2131301582;
	   public static final int tv_trans_fast=2131301583;
	   public static final int tv_trans_middle=2131301584;
	   public static final int tv_trans_preview=2131301585;
	   public static final int tv_trans_slow=2131301586;
	   public static final int tv_try=2131301587;
	   public static final int tv_tv_work_transfer_tip=2131301595;
	   /**
	    * tv_two (2131301596) is nowhere near tv_one (2131301099), because other names sort between
	    * them, so the numbered tv_ fields cannot be reached by stepping from one value to the
	    * next.
	    */
	   public static final int tv_two=2131301596;
	   public static final int tv_type_hint=2131301600;
	   public static final int tv_update_day_sign=2131301605;
	   public static final int tv_update_desc=2131301606;
	   public static final int tv_update_time=2131301607;
	   public static final int tv_upgrade_vip=2131301609;
	   public static final int tv_upload_title=2131301615;
	   public static final int tv_use_coupon_price=2131301616;
	   public static final int tv_use_purpose=2131301619;
	   public static final int tv_use_xiu_dian_price=2131301624;
	   public static final int tv_username=2131301631;
	   public static final int tv_value=2131301632;
	   public static final int tv_ve_close=2131301634;
	   public static final int tv_version_name=2131301638;
	   public static final int tv_video_edit_widget=2131301639;
	   public static final int tv_video_editor=2131301640;
	   public static final int tv_video_title_left=2131301642;
	   public static final int tv_video_title_right=2131301643;
	   public static final int tv_vip_benefits_title=2131301646;
	   public static final int tv_vip_buy_success_title=2131301647;
	   public static final int tv_vip_buy_tip_sub_title=2131301648;
	   public static final int tv_vip_buy_tip_title=2131301649;
	   public static final int tv_vip_exalted_tips=2131301650;
	   public static final int tv_vip_free=2131301651;
	   public static final int tv_vip_invoice=2131301652;
	   public static final int tv_volume=2131301665;
	   public static final int tv_weather=2131301673;
	   public static final int tv_whistle_blowing=2131301674;
	   public static final int tv_whole_fragment=2131301675;
	   public static final int tv_widget_text=2131301676;
	   public static final int tv_widget_type=2131301677;
	   public static final int tv_width=2131301678;
	   public static final int tv_width_unit=2131301679;
	   public static final int tv_work_content=2131301692;
	   public static final int tv_work_location=2131301695;
	   public static final int tv_work_name=2131301696;
	   public static final int tv_work_notes=2131301697;
	   public static final int tv_work_transfer_title=2131301700;
	   public static final int tv_write_address_get_something=2131301701;
	   public static final int tv_xd=2131301706;
	   public static final int tv_xd_des=2131301707;
	   public static final int tv_xiu_dian_num=2131301708;
	   public static final int tv_xiu_dian_origin_price=2131301709;
	   public static final int tv_xiu_dian_title=2131301710;
	   public static final int tv_zero=2131301713;
	   public static final int two=2131301715;
	   public static final int two_to_three=2131301716;
	   public static final int ucrop=2131301720;
	   public static final int ucrop_frame=2131301721;

	   public static final int ucrop_photobox=2131301722;
	   public static final int unchecked=2131301723;
	   public static final int uniform=2131301725;
	   public static final int unlabeled=2131301726;
	   public static final int unlocked=2131301727;
	   public static final int unlocked_confirm=2131301728;
	   public static final int unlocked_detail=2131301729;
	   public static final int up=2131301730;
	   public static final int useLogo=2131301731;
	   public static final int vcet_get_sms_code=2131301738;
	   public static final int video_bg_set_menu=2131301749;
	   public static final int video_current_time=2131301750;
	   public static final int video_grid_cat=2131301752;
	   public static final int video_header=2131301753;
	   public static final int video_item=2131301754;
	   public static final int video_page_manage_second_level=2131301760;
	   public static final int video_quality_wrapper_area=2131301763;
	   public static final int video_render_widget=2131301764;
	   public static final int video_view=2131301765;
	   public static final int view_35=2131301766;
	   public static final int view_bg_color=2131301768;
	   public static final int view_cover=2131301774;
	   public static final int view_divider=2131301775;
	   public static final int view_holder=2131301782;
	   public static final int view_image_container=2131301785;
	   public static final int view_offset_helper=2131301794;
	   public static final int view_overlay=2131301795;
	   public static final int view_placeholder=2131301798;
	   public static final int view_preview_bg=2131301799;
	   public static final int view_selected=2131301800;
	   public static final int view_text_container=2131301807;
	   public static final int view_title_bar=2131301808;
	   public static final int view_tree_lifecycle_owner=2131301811;
	   public static final int view_tree_saved_state_registry_owner=2131301812;
	   public static final int view_tree_view_model_store_owner=2131301813;
	   public static final int view_video_container=2131301814;
	   public static final int viewpager_inner=2131301819;
	   public static final int visible=2131301822;
	   public static final int visible_removing_fragment_view_tag=2131301823;
	   public static final int vlrw=2131301824;
	   public static final int volume_image_tip=2131301826;
	   public static final int volume_progressbar=2131301827;
	   public static final int vp=2131301828;
	   public static final int vp_ai=2131301830;
	   public static final int vp_category=2131301831;
	   public static final int vp_container=2131301832;
	   public static final int vp_editor=2131301836;
	   public static final int vp_images=2131301839;
	   public static final int vp_pages=2131301847;
	   public static final int vp_qr_code=2131301848;
	   public static final int vp_red_paper_pages=2131301850;
	   public static final int vp_showphoto=2131301851;
	   public static final int vp_works=2131301855;
	   public static final int vpw_page=2131301856;
	   public static final int vv_frame=2131301858;
	   public static final int vv_loading=2131301859;
	   public static final int vv_trans=2131301860;
	   public static final int water_page_widget=2131301861;
	   public static final int web_view=2131301862;//WebView
	   public static final int whistle_blowing=2131301868;
	   public static final int widget_color_select=2131301869;
	   public static final int withText=2131301870;
	   public static final int withinBounds=2131301871;
	   public static final int wly_lyt_warp=2131301872;
	   public static final int work_select_ctl=2131301873;
	   public static final int wrap=2131301874;
	   public static final int wrap_content=2131301875;
	   public static final int wrap_reverse=2131301879;
	   public static final int wrapper_controls=2131301880;
	   public static final int wrapper_reset_rotate=2131301881;
	   public static final int wrapper_rotate_by_angle=2131301882;
	   public static final int wrapper_states=2131301883;
	   public static final int wv_day=2131301886;
	   public static final int wv_demo=2131301887;
	   public static final int wv_end_hour=2131301888;
	   public static final int wv_end_minute=2131301889;
	   public static final int wv_hour=2131301890;
	   public static final int wv_items=2131301891;
	   public static final int wv_minute=2131301892;
	   public static final int wv_month=2131301893;
	   public static final int wv_preview=2131301894;
	   public static final int wv_start_hour=2131301896;
	   public static final int wv_start_minute=2131301897;
	   public static final int wv_sub_items=2131301898;
	   public static final int wv_time_end=2131301899;
	   public static final int wv_time_start=2131301900;
	   public static final int wv_year=2131301901;
	   public static final int year=2131301904;
	   public static final int yesId=2131301905;
	   /**
	    * The largest value in the class is 2131301906, which is 16181741 below Integer.MAX_VALUE
	    * (2147483647). Adding more than that to any of these ints wraps around to a negative
	    * number without error.
	    */
	   public static final int zero_corner_chip=2131301906;
}

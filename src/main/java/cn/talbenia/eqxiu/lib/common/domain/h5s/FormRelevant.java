/*
 * Holds the settings of a single form element and converts them to and from org.json objects.
 * getFormRelevantJSONObject writes each field that is set and hands nested beans to their own
 * builder methods. parseFormRelevant reads back every key that is present. Nested beans are
 * rebuilt either through their parse methods or through JsonUtils.fromJson on the key's JSON text.
 * The nested static classes follow the same pattern: the builder skips unset values, and the
 * parser only overwrites fields whose key exists, so fields missing from the input keep whatever
 * they held before.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s;

import cn.talbenia.eqxiu.lib.common.domain.ProductSettingsBean;

import java.io.Serializable;

import org.json.JSONObject;

import util.StringUtils;
import app.util.JsonUtils;

/**
 * 表单相关信息
 * 
 */
public class FormRelevant implements Serializable{
	
	private static final long serialVersionUID = 1470564214221967415L;

	/**
	 * 标题
	 */
	private RelevantBean title; 
	
	/**
	 * 描述
	 */
	private RelevantBean des;
	
	/**
	 * 尺寸
	 */
	private String size;
	
	/**
	 * 文本输入框样式
	 */
	private String styleType;
	/**
	 * 填写输入类型
	 */
	private String fillInputType;
	
	/**
	 * 城市 / 县区 / 街道 / 省份 / 小时/ 分钟
	 */
	private OptionsBean options;
	
	/**
	 * 手机校验（是否开启和校验类型）
	 */
	private ValidateTypeBean validateType;
	
	/**
	 * 评分设置
	 */
	private ScoreSettingBean scoreSettings;
	
	/**
	 * Logo
	 */
	private LogoInfo logo;
	
	/**
	 * 公众号logo
	 */
	private LogoInfo officialAccounts;
	/**
	 * 微信logo
	 */
	private LogoInfo wechat;
	
	/**
	 * 微信群logo
	 */
	private LogoInfo wechatGroup;
	
	/**
	 * 姓名
	 */
	private String name;
	
	/**
	 * 手机号码
	 */
	private String phone;
	
	/**
	 * 评分
	 */
	private String evaluate;
	/**
	 * 联系方式
	 */
	private String contactWay;
	
	/**
	 * 是否显示得分和正确答案
	 */
	private boolean showScoreAndAnswer = false;
	/**
	 * 商品设置
	 */
	private ProductSettingsBean productSettings;

	/**
	 * 投票插件相关信息
	 */
	private VoteSettings voteSettings;
	/**
	 * Builds a fresh JSONObject on every call, so later changes to the returned object do not
	 * touch this bean. Null fields are left out entirely rather than written as JSON null, which
	 * means the output has only the keys that were set. A title and a size with everything else
	 * null, for example, produce an object holding title, size and showScoreAndAnswer.
	 */
	public JSONObject getFormRelevantJSONObject(){
		JSONObject jsonObject = new JSONObject();
		// A single catch covers all the puts, and keys are added in the order written. If any step
		// throws, every key after it is missing from the result. The partly filled object is still
		// returned, with no sign of the failure.
		try {
			if(title != null){
				jsonObject.put("title", title.getRelevantJSONObject());
			}
			if(des != null){
				jsonObject.put("des", des.getRelevantJSONObject());
			}
			if (productSettings != null) {
				jsonObject.put("productSettings", productSettings.getProductSettingJSONObject());
			}
			if(size != null){
				jsonObject.put("size", size);
			}
			if(styleType != null){
				jsonObject.put("styleType", styleType);
			}
			if(fillInputType != null){
				jsonObject.put("fillInputType", fillInputType);
			}
			if(options != null){
				jsonObject.put("options", options.getOptionsJSONObject());
			}
			if( validateType != null ){
				jsonObject.put("validateType", validateType.getValidateTypeJSONObject());
			}
			if(scoreSettings != null){
				jsonObject.put("scoreSettings", scoreSettings.getScoreSettingJSONObject());
			}
			if(logo != null){
				jsonObject.put("logo", logo.getLogoInfoSONObject());
			}
			if(officialAccounts != null){
				jsonObject.put("officialAccounts", officialAccounts.getLogoInfoSONObject());
			}
			if(wechat != null){
				jsonObject.put("wechat", wechat.getLogoInfoSONObject());
			}
			if(wechatGroup != null){
				jsonObject.put("wechatGroup", wechatGroup.getLogoInfoSONObject());
			}
			if(name != null){
				jsonObject.put("name", name);
			}
			if(phone != null){
				jsonObject.put("phone", phone);
			}
			
			// Unlike the other strings, evaluate is also skipped when it holds the four-letter
			// text null. A value read back as "null" by parseFormRelevant is therefore not written
			// out again as a real string.
			if(evaluate != null && !"null".equals(evaluate)){
				jsonObject.put("evaluate", evaluate);
			}
			// contactWay is the only string gated by StringUtils.isEmpty rather than a plain null
			// check, so its rule for being written differs from name and phone.
			if(!StringUtils.isEmpty(contactWay)){
				jsonObject.put("contactWay", contactWay);
			}
			// showScoreAndAnswer is written on every call, whether true or false. It is the one
			// top-level key a reader of this output can always rely on being present.
			if(showScoreAndAnswer){
				jsonObject.put("showScoreAndAnswer", true);
			}else{
				jsonObject.put("showScoreAndAnswer", false);
			}

			if (voteSettings != null) {
				// The vote settings are turned into JSON text by JsonUtils.toJson and then parsed
				// into a JSONObject, so they nest as an object rather than a quoted string. If
				// that text is not a JSON object, the constructor throws, the catch above absorbs
				// it, and voteSettings is left out.
				jsonObject.put("voteSettings", new JSONObject(JsonUtils.toJson(voteSettings)));
			}
		} catch (Exception e) {
			
		}
		
		return jsonObject;
	}
	/**
	 * Fills this instance in place, with no reset first. A key missing from jsonObject leaves the
	 * matching field unchanged, so reusing one bean for two inputs can mix their values. Title,
	 * des, options, validateType and scoreSettings go through their bean's parse method. The logo
	 * fields, voteSettings and productSettings instead hand the key's JSON text to
	 * JsonUtils.fromJson.
	 */
	public void parseFormRelevant( JSONObject jsonObject ){
		if( jsonObject.has("title")){
			RelevantBean title = new RelevantBean();
			title.parseRelevant( jsonObject.optJSONObject("title") );
			setTitle(title);
		}
		
		if( jsonObject.has("des")){
			RelevantBean des = new RelevantBean();
			des.parseRelevant( jsonObject.optJSONObject("des") );
			setDes( des );
		}
		
		if( jsonObject.has("size")){
			setSize( jsonObject.optString("size"));
		}
		
		if( jsonObject.has("styleType")){
			setStyleType( jsonObject.optString("styleType") );
		}
		
		if( jsonObject.has("fillInputType")){
			setFillInputType( jsonObject.optString("fillInputType") );
		}
		if( jsonObject.has("showScoreAndAnswer")){
			// optBoolean yields false when the value is neither a boolean nor the text true or
			// false, so a malformed flag reads as off.
			setShowScoreAndAnswer( jsonObject.optBoolean("showScoreAndAnswer"));
		}
		if( jsonObject.has("evaluate")){
			setEvaluate( jsonObject.optString("evaluate") );
		}
		
		if( jsonObject.has("options")){
			OptionsBean options = new OptionsBean();
			options.parsetOptions( jsonObject.optJSONObject("options") );
			setOptions( options );
		}
		
		if( jsonObject.has("validateType")){
			ValidateTypeBean validateTypeBean = new ValidateTypeBean();
			validateTypeBean.parseValidateType( jsonObject.optJSONObject("validateType") );
			setValidateType( validateTypeBean );
		}
		
		if( jsonObject.has("scoreSettings")){
			ScoreSettingBean scoreSetting = new ScoreSettingBean();
			scoreSetting.parseScoreSetting( jsonObject.optJSONObject("scoreSettings") );
			setScoreSettings( scoreSetting );
		}
		
		if (jsonObject.has("voteSettings")) {
			setVoteSettings(JsonUtils.fromJson(jsonObject.optString("voteSettings"), VoteSettings.class));
		}
		
		if( jsonObject.has("wechat")){
			// Each of the four logo fields is rebuilt through JsonUtils.fromJson with
			// LogoInfo.class rather than through LogoInfo.parseLogoInfo. The builder, however,
			// writes them with getLogoInfoSONObject, so the writing and reading of these fields
			// take different routes.
			LogoInfo logoInfo = JsonUtils.fromJson(jsonObject.optString("wechat"), LogoInfo.class);
			setWechat( logoInfo );
		}
		
		if( jsonObject.has("officialAccounts")){
			LogoInfo logoInfo = JsonUtils.fromJson(jsonObject.optString("officialAccounts"), LogoInfo.class);
			setOfficialAccounts( logoInfo );
		}
		
		if( jsonObject.has("logo")){
			LogoInfo logoInfo = JsonUtils.fromJson(jsonObject.optString("logo"), LogoInfo.class);
			setLogo( logoInfo );
		}
		
		if( jsonObject.has("wechatGroup")){
			LogoInfo logoInfo = JsonUtils.fromJson(jsonObject.optString("wechatGroup"), LogoInfo.class);
			setWechatGroup( logoInfo );
		}
		
		if( jsonObject.has("name")){
			setName( jsonObject.optString("name") );
		}
		
		if( jsonObject.has("phone")){
			setPhone( jsonObject.optString("phone") );
		}
		if( jsonObject.has("contactWay")){
			setContactWay( jsonObject.optString("contactWay") );
		}
		if (jsonObject.has("productSettings")) {
			// Read back through JsonUtils.fromJson, while getFormRelevantJSONObject writes this
			// field with ProductSettingsBean.getProductSettingJSONObject.
			ProductSettingsBean productSettingsBean = JsonUtils.fromJson(jsonObject.optString("productSettings"), ProductSettingsBean.class);
			setProductSettings(productSettingsBean);
		}
		
	}
	public String getContactWay() {
		return contactWay;
	}
	public RelevantBean getDes() {
		return des;
	}
	public String getEvaluate() {
		return evaluate;
	}
	
	public String getFillInputType() {
		return fillInputType;
	}
	
	public LogoInfo getLogo() {
		return logo;
	}
	
	public String getName() {
		return name;
	}

	public LogoInfo getOfficialAccounts() {
		return officialAccounts;
	}
	
	public OptionsBean getOptions() {
		return options;
	}
	
	public String getPhone() {
		return phone;
	}

	public ProductSettingsBean getProductSettings() {
		return productSettings;
	}
	
	public ScoreSettingBean getScoreSettings() {
		return scoreSettings;
	}
	
	public String getSize() {
		return size;
	}

	public String getStyleType() {
		return styleType;
	}
	
	public RelevantBean getTitle() {
		return title;
	}
	
	public ValidateTypeBean getValidateType() {
		return validateType;
	}
	public VoteSettings getVoteSettings() {
		return voteSettings;
	}
	public LogoInfo getWechat() {
		return wechat;
	}

	public LogoInfo getWechatGroup() {
		return wechatGroup;
	}

	public boolean isShowScoreAndAnswer() {
		return showScoreAndAnswer;
	}
	
	
	public void setContactWay(String contactWay) {
		this.contactWay = contactWay;
	}
	public void setDes(RelevantBean des) {
		this.des = des;
	}
	public void setEvaluate(String evaluate) {
		this.evaluate = evaluate;
	}
	public void setFillInputType(String fillInputType) {
		this.fillInputType = fillInputType;
	}
	public void setLogo(LogoInfo logo) {
		this.logo = logo;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setOfficialAccounts(LogoInfo officialAccounts) {
		this.officialAccounts = officialAccounts;
	}
	public void setOptions(OptionsBean options) {
		this.options = options;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setProductSettings(ProductSettingsBean productSettings) {
		this.productSettings = productSettings;
	}
	public void setScoreSettings(ScoreSettingBean scoreSettings) {
		this.scoreSettings = scoreSettings;
	}
	public void setShowScoreAndAnswer(boolean showScoreAndAnswer) {
		this.showScoreAndAnswer = showScoreAndAnswer;
	}
	public void setSize(String size) {
		this.size = size;
	}
	public void setStyleType(String styleType) {
		this.styleType = styleType;
	}
	public void setTitle(RelevantBean title) {
		this.title = title;
	}
	public void setValidateType(ValidateTypeBean validateType) {
		this.validateType = validateType;
	}
	public void setVoteSettings(VoteSettings voteSettings) {
		this.voteSettings = voteSettings;
	}
	public void setWechat(LogoInfo wechat) {
		this.wechat = wechat;
	}
	
	public void setWechatGroup(LogoInfo wechatGroup) {
		this.wechatGroup = wechatGroup;
	}

	/**
	 * Text plus its style, used for both the title and the description of the form element.
	 */
	public static class RelevantBean implements Serializable{
		private static final long serialVersionUID = 6572178798555508612L;
		/**
		 * 文本内容
		 */
		private String content;
		/**
		 * 文本样式
		 */
		private CssBean css;
		/**
		 * Writes content and css only when they are non-null, so an empty bean gives an empty
		 * JSONObject. Errors are swallowed, and whatever was built before the failure is returned.
		 */
		public JSONObject getRelevantJSONObject(){
			JSONObject jsonObject = new JSONObject();
			try {
			    if(content != null){
			    	jsonObject.put("content", content);
			    }
			    if(css != null){
			    	jsonObject.put("css", css.getCssJSONObject());
			    }
			} catch (Exception e) {
				
			}
			
			return jsonObject;
		}
		/**
		 * Overwrites content and css only for keys that are present. css is rebuilt through a
		 * fresh CssBean's parseCss rather than by changing an existing one.
		 */
		public void parseRelevant( JSONObject jsonObject ){
			if( jsonObject.has("content")){
				setContent( jsonObject.optString("content"));
			}
			
			if( jsonObject.has("css")){
				CssBean cssBean = new CssBean();
				cssBean.parseCss( jsonObject.optJSONObject("css"));
				setCss( cssBean );
			}
		}
		public String getContent() {
			return content;
		}
		public CssBean getCss() {
			return css;
		}
		public void setContent(String content) {
			this.content = content;
		}
		public void setCss(CssBean css) {
			this.css = css;
		}
	}
	
	/**
	 * Groups the region pickers (province, city, zone, street) and the hour and minute pickers for
	 * one form element. Any of the six may be null.
	 */
	public static class OptionsBean implements Serializable{
		private static final long serialVersionUID = -6647276388753340950L;
		/**
		 * 城市
		 */
		private ProvinceCityBean city;
		
		/**
		 * 县区
		 */
		private ProvinceCityBean zone;
		
		/**
		 * 街道
		 */
		private ProvinceCityBean street;
		
		/**
		 * 省份
		 */
		private ProvinceCityBean province;
		
		/**
		 * 小时配置
		 */
		private TimeBean hours;
		
		/**
		 * 分钟配置
		 */
		private TimeBean minutes;
		
		/**
		 * Each non-null member is written under its own key through that member's builder. Null
		 * members are left out, so an OptionsBean with only hours set gives {"hours":{...}}.
		 */
		public JSONObject getOptionsJSONObject(){
			JSONObject jsonObject = new JSONObject();
			try {
				if(city != null){
					jsonObject.put("city", city.getProvinceCityJSONObject());
				}
				if(zone != null){
					jsonObject.put("zone", zone.getProvinceCityJSONObject());
				}
				if(street != null){
					jsonObject.put("street", street.getProvinceCityJSONObject());
				}
				if(province != null){
					jsonObject.put("province", province.getProvinceCityJSONObject());
				}
				if(hours != null){
					jsonObject.put("hours", hours.getTimeJSONObject());
				}
				if(minutes != null){
					jsonObject.put("minutes", minutes.getTimeJSONObject());
				}
			} catch (Exception e) {
				
			}
			return jsonObject;
		}
		
		/**
		 * Each present key gets a newly created bean, which replaces the old field value. A key
		 * that is absent keeps the previous member, and there is no cross-check between province,
		 * city, zone and street.
		 */
		public void parsetOptions( JSONObject jsonObject ){
			if( jsonObject.has("city")){
				ProvinceCityBean provinceCity = new ProvinceCityBean();
				provinceCity.parseProvinceCity( jsonObject.optJSONObject("city"));
				setCity(provinceCity);
			}
			if( jsonObject.has("zone")){
				ProvinceCityBean provinceCity = new ProvinceCityBean();
				provinceCity.parseProvinceCity( jsonObject.optJSONObject("zone"));
				setZone(provinceCity);
			}
			if( jsonObject.has("street")){
				ProvinceCityBean provinceCity = new ProvinceCityBean();
				provinceCity.parseProvinceCity( jsonObject.optJSONObject("street"));
				setStreet(provinceCity);
			}
			if( jsonObject.has("province")){
				ProvinceCityBean provinceCity = new ProvinceCityBean();
				provinceCity.parseProvinceCity( jsonObject.optJSONObject("province"));
				setProvince(provinceCity);
			}
			if( jsonObject.has("hours")){
				TimeBean time = new TimeBean();
				time.parseTime( jsonObject.optJSONObject("hours"));
				setHours( time );
			}
			if( jsonObject.has("minutes")){
				TimeBean time = new TimeBean();
				time.parseTime( jsonObject.optJSONObject("minutes"));
				setMinutes( time );
			}
		}
		
		public ProvinceCityBean getCity() {
			return city;
		}
		public TimeBean getHours() {
			return hours;
		}
		public TimeBean getMinutes() {
			return minutes;
		}
		public ProvinceCityBean getProvince() {
			return province;
		}
		public ProvinceCityBean getStreet() {
			return street;
		}
		public ProvinceCityBean getZone() {
			return zone;
		}
		public void setCity(ProvinceCityBean city) {
			this.city = city;
		}
		public void setHours(TimeBean hours) {
			this.hours = hours;
		}
		public void setMinutes(TimeBean minutes) {
			this.minutes = minutes;
		}
		public void setProvince(ProvinceCityBean province) {
			this.province = province;
		}
		public void setStreet(ProvinceCityBean street) {
			this.street = street;
		}
		public void setZone(ProvinceCityBean zone) {
			this.zone = zone;
		}
	}

	/**
	 * 时间选项
	 */
	public static class TimeBean implements Serializable{
		private static final long serialVersionUID = -7340103620887609972L;
		
		private String content;
		
		private int value;

		/**
		 * -1 marks value as unset and keeps it out of the output. Because an int field starts at
		 * 0, a TimeBean whose value was never set still writes "value":0. Value 30 writes
		 * "value":30, and only an explicit setValue(-1) omits the key.
		 */
		public JSONObject getTimeJSONObject(){
			JSONObject jsonObject = new JSONObject();
			try {
				if(content != null){
					jsonObject.put("content", content);
				}
				
				if(value != -1){
					jsonObject.put("value", value);
				}
			} catch (Exception e) {
				
			}
			return jsonObject;
		}
		public void parseTime( JSONObject jsonObject ){
			if( jsonObject.has("content")){
				setContent( jsonObject.optString("content"));
			}
			
			if( jsonObject.has("value")){
				// optInt gives 0 when the value cannot be read as a number, so a bad value becomes
				// 0 rather than the -1 unset marker.
				setValue( jsonObject.optInt("value"));
			}
		}
		
		public String getContent() {
			return content;
		}
		
		public int getValue() {
			return value;
		}
		
		public void setContent(String content) {
			this.content = content;
		}
		public void setValue(int value) {
			this.value = value;
		}
	}
	
	/**
	 * A named region entry with its type text. Both fields are plain strings and may be null.
	 */
	public static class ProvinceCityBean implements Serializable{
		private static final long serialVersionUID = 8361377579475228632L;

		private String name;
		
		private String type;

		/**
		 * Writes name and type only when they are non-null, so a bean with nothing set serialises
		 * to {}.
		 */
		public JSONObject getProvinceCityJSONObject(){
			JSONObject jsonObject = new JSONObject();
			try {
				if(name != null){
					jsonObject.put("name", name);
				}
				
				if(type != null){
					jsonObject.put("type", type);
				}
			} catch (Exception e) {
				
			}
			return jsonObject;
		}
		public void parseProvinceCity( JSONObject jsonObject ){
			if( jsonObject.has("name")){
				setName( jsonObject.optString("name"));
			}
			if( jsonObject.has("type")){
				setType( jsonObject.optString("type"));
			}
		}
		
		public String getName() {
			return name;
		}
		
		public String getType() {
			return type;
		}
		
		public void setName(String name) {
			this.name = name;
		}
		public void setType(String type) {
			this.type = type;
		}
		
	}

	/**
	 * Score display settings. maxValue, minValue and baseNum are kept as text, while scoreLevel is
	 * an int.
	 */
	public static class ScoreSettingBean implements Serializable {

		private static final long serialVersionUID = -8523662556376007010L;

		/**
		 * 最大值
		 */
		private String maxValue;
		
		/**
		 * 最小值
		 */
		private String minValue;
		
		/**
		 * 等级
		 */
		private int scoreLevel;
		
		/**
		 * 基数
		 */
		private String baseNum;
		
		/**
		 * 模式
		 */
		private String type;
		
		/**
		 * 颜色
		 */
		private String color;

		/**
		 * 背景色
		 */
		private String bgColor;
		
		public JSONObject getScoreSettingJSONObject(){
			JSONObject jsonObject = new JSONObject();
			
			try {
				
				if(maxValue != null){
					jsonObject.put("maxValue", maxValue);
				}
				if(minValue != null){
					jsonObject.put("minValue", minValue);
				}
				// As in TimeBean, -1 means unset for scoreLevel, but the field starts at 0. A bean
				// that never had setScoreLevel called therefore writes "scoreLevel":0.
				if(scoreLevel != -1){
					jsonObject.put("scoreLevel", scoreLevel);
				}
				if(baseNum != null){
					jsonObject.put("baseNum", baseNum);
				}
				if(type != null){
					jsonObject.put("type", type);
				}
				if(color != null){
					jsonObject.put("color", color);
				}
				if(bgColor != null){
					jsonObject.put("bgColor", bgColor);
				}
				
			} catch (Exception e) {
				
			}
			
			return jsonObject;
		}
		
		/**
		 * Only keys that are present are copied. scoreLevel goes through optInt, so a non-numeric
		 * level becomes 0 rather than being skipped.
		 */
		public void parseScoreSetting( JSONObject jsonObject ){
			if( jsonObject.has("maxValue")){
				setMaxValue( jsonObject.optString("maxValue"));
			}
			
			if( jsonObject.has("minValue")){
				setMinValue( jsonObject.optString("minValue"));
			}
			
			if( jsonObject.has("scoreLevel")){
				setScoreLevel( jsonObject.optInt("scoreLevel"));
			}
			
			if( jsonObject.has("baseNum")){
				setBaseNum( jsonObject.optString("baseNum"));
			}
			
			if( jsonObject.has("type")){
				setType( jsonObject.optString("type"));
			}
			
			if( jsonObject.has("color")){
				setColor( jsonObject.optString("color"));
			}
			
			if( jsonObject.has("bgColor")){
				setBgColor( jsonObject.optString("bgColor"));
			}
		}
		
		public String getBaseNum() {
			return baseNum;
		}
		
		public String getBgColor() {
			return bgColor;
		}
		
		public String getColor() {
			return color;
		}
		
		public String getMaxValue() {
			return maxValue;
		}
		
		public String getMinValue() {
			return minValue;
		}
		
		public int getScoreLevel() {
			return scoreLevel;
		}

		public String getType() {
			return type;
		}
		
		public void setBaseNum(String baseNum) {
			this.baseNum = baseNum;
		}
		
		public void setBgColor(String bgColor) {
			this.bgColor = bgColor;
		}
		
		public void setColor(String color) {
			this.color = color;
		}
		
		public void setMaxValue(String maxValue) {
			this.maxValue = maxValue;
		}
		
		public void setMinValue(String minValue) {
			this.minValue = minValue;
		}
		
		public void setScoreLevel(int scoreLevel) {
			this.scoreLevel = scoreLevel;
		}
		
		public void setType(String type) {
			this.type = type;
		}
		
	}
	
	/**
	 * 手机校验
	 */
	public static class ValidateTypeBean implements Serializable{
		
		private static final long serialVersionUID = 1L;
		/**
		 * 类型
		 */
		private String value;
		/**
		 * 是否开启
		 */
		private boolean isOpen;
		
		/**
		 * value is written only when non-null, but isOpen is always written. The result therefore
		 * has at least {"isOpen":false} even for a new bean.
		 */
		public JSONObject getValidateTypeJSONObject(){
			JSONObject jsonObject = new JSONObject();
			try {
				if(value != null){
					jsonObject.put("value", value);
				}
				
				// Written without a guard because a boolean has no unset state here.
				jsonObject.put("isOpen", isOpen);
			} catch (Exception e) {
				
			}
			
			return jsonObject;
		}
		public void parseValidateType( JSONObject jsonObject ){
			if( jsonObject.has("value")){
				setValue(jsonObject.optString("value"));
			}
			
			if( jsonObject.has("isOpen")){
				setOpen(jsonObject.optBoolean("isOpen"));
			}
		}
		
		public String getValue() {
			return value;
		}

		
		public boolean isOpen() {
			return isOpen;
		}
		
		public void setOpen(boolean isOpen) {
			this.isOpen = isOpen;
		}
		
		public void setValue(String value) {
			this.value = value;
		}
	}
	
	/**
	 * Logo 图片信息
	 */
	public static class LogoInfo implements Serializable{
		
		private String src;
		
		private CropInfo cropInfo;
		
		/**
		 * Writes src and the nested cropInfo object only when they are non-null. A crop is emitted
		 * through CropInfo.getCropInfoJSONObject, so its zero-valued sizes are dropped there.
		 */
		public JSONObject getLogoInfoSONObject(){
			JSONObject jsonObject = new JSONObject();
			
			try {
				if(src != null){
					jsonObject.put("src", src);
				}
				
				if(cropInfo != null){
					jsonObject.put("cropInfo", cropInfo.getCropInfoJSONObject());
				}
				
			} catch (Exception e) {
				
			}
			return jsonObject;
		}
		
		/**
		 * cropInfo is rebuilt by JsonUtils.fromJson on the key's JSON text, not by
		 * CropInfo.parseCropInfo. Both keys are optional, and missing ones leave the current
		 * fields unchanged.
		 */
		public void parseLogoInfo( JSONObject jsonObject ){
			if( jsonObject.has("cropInfo")){
				CropInfo logoInfo = JsonUtils.fromJson(jsonObject.optString("cropInfo"), CropInfo.class);
				setCropInfo( logoInfo );
			} 
			
			if( jsonObject.has("src")){
				setSrc(jsonObject.optString("src"));
			}
		}
		
		public CropInfo getCropInfo() {
			return cropInfo;
		}
		
		public String getSrc() {
			return src;
		}
		public void setCropInfo(CropInfo cropInfo) {
			this.cropInfo = cropInfo;
		}
		
		public void setSrc(String src) {
			this.src = src;
		}
	}
	
	/**
	 * 图片裁剪信息
	 */
	public static class CropInfo implements Serializable{
		/**
		 * 图片的路径
		 */
		private String src;
		
		/**
		 * 图片的宽度
		 */
		private int width;
		/**
		 * 图片的高度
		 */
		private int height;
		
		/**
		 * 原始图片的路径
		 */
		private String originSrc;
		
		/**
		 * The crop rectangle applied to the image, or null when no crop is recorded.
		 */
		private CropSize cropSize;
		
		/**
		 * Zero, which is also the starting value of the int fields, counts as unset here, unlike
		 * the -1 marker in TimeBean. A width of 0 and a height of 200 therefore give only
		 * "height":200 alongside any strings that are set.
		 */
		public JSONObject getCropInfoJSONObject(){
			JSONObject jsonObject = new JSONObject();
			
			try {
				if(src != null){
					jsonObject.put("src", src);
				}
				
				if(width != 0){
					jsonObject.put("width", width);
				}
				
				if(height != 0){
					jsonObject.put("height", height);
				}
				
				if(originSrc != null){
					jsonObject.put("originSrc", originSrc);
				}
			
				if(cropSize != null){
					jsonObject.put("cropSize", cropSize.getCropSizeJSONObject());
				}
			} catch (Exception e) {
				// Here a failure is printed to standard error before the partial object is
				// returned, rather than ignored silently as in the other builders.
				e.printStackTrace();
			}
			
			return jsonObject;
		}
		
		/**
		 * Copies width, height, originSrc and src for keys that are present. cropSize is rebuilt
		 * through JsonUtils.fromJson rather than CropSize.parseCropSize.
		 */
		public void parseCropInfo( JSONObject jsonObject ){
			if( jsonObject.has("width")){
				setWidth( jsonObject.optInt("width"));
			} 
			
			if( jsonObject.has("height")){
				setHeight( jsonObject.optInt("height"));
			}  
			
			if( jsonObject.has("originSrc")){
				setOriginSrc( jsonObject.optString("originSrc"));
			} 
			
			if( jsonObject.has("src")){
				setSrc( jsonObject.optString("src"));
			}
			
			if( jsonObject.has("cropSize")){
				CropSize cropSize = JsonUtils.fromJson(jsonObject.optString("cropSize"), CropSize.class);
				setCropSize( cropSize );
			}
			
		}
		
		
		public CropSize getCropSize() {
			return cropSize;
		}
		
		public int getHeight() {
			return height;
		}
		
		public String getOriginSrc() {
			return originSrc;
		}
		
		public String getSrc() {
			return src;
		}
		public int getWidth() {
			return width;
		}
		
		public void setCropSize(CropSize cropSize) {
			this.cropSize = cropSize;
		}
		public void setHeight(int height) {
			this.height = height;
		}
		
		public void setOriginSrc(String originSrc) {
			this.originSrc = originSrc;
		}
		public void setSrc(String src) {
			this.src = src;
		}
		public void setWidth(int width) {
			this.width = width;
		}
	}
	
	/**
	 * width / height / x /y
	 */
	public static class CropSize implements Serializable{
		
		/**
		 * 高度
		 */
		private int h = 0;
		/**
		 * 宽度
		 */
		private int w = 0;
		
		/**
		 * x坐标
		 */
		private int x = 0;
		
		/**
		 * y坐标
		 */
		private int y = 0;
		
		/**
		 * Each coordinate or size of 0 is left out. For h=100, w=80, x=0 and y=15 the result is
		 * {"h":100,"w":80,"y":15}. Parsing that back leaves x at its starting value of 0, so the
		 * rectangle comes through the round trip unchanged.
		 */
		public JSONObject getCropSizeJSONObject(){
			JSONObject jsonObject = new JSONObject();
			
			try {
				if(h != 0){
					jsonObject.put("h", h);
				}
				
				if(w != 0){
					jsonObject.put("w", w);
				}
				
				if(x != 0){
					jsonObject.put("x", x);
				}
				
				if(y != 0){
					jsonObject.put("y", y);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return jsonObject;
		}
		/**
		 * Missing keys keep their current values, and optInt turns a non-numeric entry into 0. An
		 * input without x or y on a fresh bean therefore places the crop at the origin.
		 */
		public void parseCropSize( JSONObject jsonObject ){
			if( jsonObject.has("h")){
				setH(jsonObject.optInt("h"));
			}
			
			if( jsonObject.has("w")){
				setW(jsonObject.optInt("w"));
			}
			
			if( jsonObject.has("x")){
				setX(jsonObject.optInt("x"));
			}
			
			if( jsonObject.has("y")){
				setY(jsonObject.optInt("y"));
			}
			
		}
		
		public int getH() {
			return h;
		}
		
		public int getW() {
			return w;
		}
		
		public int getX() {
			return x;
		}
		
		public int getY() {
			return y;
		}
		
		public void setH(int h) {
			this.h = h;
		}
		public void setW(int w) {
			this.w = w;
		}
		public void setX(int x) {
			this.x = x;
		}
		
		public void setY(int y) {
			this.y = y;
		}
	}
	
	
	
}

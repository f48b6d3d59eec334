/*
 * Holds the page-level settings of one page and converts them between org.json objects and typed
 * fields. parseProperties removes a nameValuePairs key and keeps the input as originalJson. It
 * then fills each field whose key is present. getPorpertiesJSONObject writes the fields back onto
 * originalJson, or onto a new object when there is none, so any key it does not write keeps
 * whatever originalJson holds. Group ids of group settings are matched against the list given to
 * setGroups, which must be set before parsing and is cleared afterwards.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s;

import cn.talbenia.eqxiu.lib.common.domain.PageFormProductSettingsBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.effect.EffectBean;
import cn.talbenia.eqxiu.lib.common.util.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.JsonConverter;

/**
 * 分组设置，特效效果等页面属性
 */
public class PagePropertiesBean implements Serializable {
	private static final long serialVersionUID = 619928738255156815L;
	private ArrayList<GroupSettingBean> groupSettings;
	/**
	 * Used only while parseProperties builds groupSettings, to give each setting its group id; it
	 * is never written out and is set back to null after use.
	 */
	private List<GroupBean> groups;
	private List<TriggerGroupBean> triggerGroup;
	private EffectBean effect;
	private FlashBean flash;
	private int voteTimes;
	private boolean wxNotice;
	private String thumbSrc;
	private XiuBanBean xb;
	private PipBean pip;
	private Integer longPage;
	private FormStyle formStyle;
	private CheckVotingRankingBean checkVotingRanking;
	private CheckVotingRankingBean checkVotingSignUp;
	private PageFilter pagefilter;
	private PageFormProductSettingsBean productSettings;
	/**
	 * Kept as raw JSON text; getPorpertiesJSONObject parses it back into a JSONObject, so it must
	 * hold object text, not an array.
	 */
	private String pages;
	private Integer pageMode; //翻页模式
	private PageScroll pageScroll;
	private ArrayList<ContainerBean> containers;
	/**
	 * Transient, so a bean restored by Java serialization has null here, and its next
	 * getPorpertiesJSONObject starts from an empty object.
	 */
	private transient EqxJSONObject originalJson;

	public PagePropertiesBean() {
		super();
	}

	/**
	 * 判断是否包含当前组件，并设置分组
	 */
	private boolean containsGroupSetting(GroupBean group, GroupSettingBean groupSetting) {
		// Matches only on the id of the setting's first component; a setting with no components
		// never matches. Example: a group with compIds [3, 7] and a setting whose first component
		// has id 7 returns true, and as a side effect the setting takes the group's id.
		if (group == null || groupSetting == null || group.getCompIds() == null || groupSetting.getComps() == null
				|| groupSetting.getComps().isEmpty()) {
			return false;
		}
		if (group.getCompIds().contains(groupSetting.getComps().get(0).getId())) {
			groupSetting.setGroupId(group.getId());
			return true;
		}
		return false;
	}

	/**
	 * 获取属性JSONObject
	 */
	public JSONObject getPorpertiesJSONObject() {
		// Any JSONException, such as pages holding text that is not a JSON object, discards the
		// partial result and returns null.
		try {
			// Writes straight into originalJson, so the stored object and every returned object
			// are the same instance and keep these changes.
			JSONObject pro = (originalJson != null) ? originalJson : new JSONObject();
			if (groupSettings != null) {
				// A null list leaves the groupSettings key as originalJson has it, while an empty
				// list writes an empty array.
				if (groupSettings.isEmpty()) {
					pro.put("groupSettings", new JSONArray());
				} else {
					JSONArray groupSettingArray = new JSONArray();
					for (GroupSettingBean groupSetting : groupSettings) {
						groupSettingArray.put(groupSetting.getGroupSettingJSONObject());
					}
					pro.put("groupSettings", groupSettingArray);
				}
			}
			if (triggerGroup != null) {
				JSONArray triggerGroupArray = new JSONArray();
				for (TriggerGroupBean triggerGroupBean : triggerGroup) {
					triggerGroupArray.put(triggerGroupBean.getTriggerGroupJSONObject());
				}
				pro.put("triggerGroup", triggerGroupArray);
			} else {
				// With org.json, putting null removes the key, so a null triggerGroup, effect,
				// thumbSrc, xb or longPage drops that key instead of writing JSON null.
				pro.put("triggerGroup", null);
			}
			if (effect != null) {
				pro.put("effect", EffectBean.toJSONObject(effect));
			} else {
				pro.put("effect", null);
			}
			// Primitive fields are always written, as 0 and false when never set.
			pro.put("voteTimes", voteTimes);
			pro.put("wxNotice", wxNotice);
			pro.put("thumbSrc", thumbSrc);
			if (xb != null) {
				pro.put("xb", xb.getXiuBanJSONObject());
			} else {
				pro.put("xb", null);
			}
			pro.put("longPage", longPage);
			// From here on a null field leaves its key untouched; flash and groups are not written
			// at all.
			if (formStyle != null) {
				pro.put("formStyle", formStyle.getFormStyleJSONObject());
			}
			if (checkVotingRanking != null) {
				pro.put("checkVotingRanking", checkVotingRanking.getCheckVotingRankingJSONObject());
			}
			if (checkVotingSignUp != null) {
				pro.put("checkVotingSignUp", checkVotingSignUp.getCheckVotingRankingJSONObject());
			}
			if (pip != null) {
				pro.put("pip", pip.getPipJSONObject());
			}
			if (pagefilter != null) {
				// These beans go through JsonConverter to text and back into a JSONObject so they
				// are put as nested objects.
				pro.put("pagefilter", new JSONObject(JsonConverter.instance.toJson(pagefilter)));
			}
			if (productSettings != null) {
				pro.put("productSettings", new JSONObject(JsonConverter.instance.toJson(productSettings)));
			}
			if (pages != null) {
				pro.put("pages", new JSONObject(pages));
			}
			if (pageMode != null) {
				pro.put("pageMode", pageMode);
			}
			if (pageScroll != null) {
				pro.put("pageScroll", new JSONObject(JsonConverter.instance.toJson(pageScroll)));
			}
			if (containers != null) {
				JSONArray containerArray = new JSONArray();
				for (ContainerBean containerBean : containers) {
					containerArray.put(containerBean.getContainerJSONObject());
				}
				pro.put("containers", containerArray);
			}
			return pro;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 解析属性
	 */
	public void parseProperties(JSONObject properties) {
		// A null argument leaves every field as it was.
		if (properties == null) {
			return;
		}
		// A failure at any step stops parsing there. Fields before it are set, later ones keep
		// their old values, and the exception is only printed.
		try {
			// 移除nameValuePairs字段
			{
				// Removes the key from the caller's own object, before it is wrapped as
				// originalJson.
				if (properties.has("nameValuePairs")) {
					properties.remove("nameValuePairs");
				}
			}
			// Set before any field is read, so even a parse that fails midway leaves later output
			// based on this input.
			originalJson = new EqxJSONObject(properties);
			if (properties.has("thumbSrc")) {
				setThumbSrc(properties.getString("thumbSrc"));
			}
			// Replaced only when an array is present; otherwise the previous groupSettings remain
			// and groups is not cleared.
			JSONArray groupSettingArray = properties.optJSONArray("groupSettings");
			if (groupSettingArray != null) {
				groupSettings = new ArrayList<>();
				for (int k = 0; k < groupSettingArray.length(); k++) {
					GroupSettingBean groupSetting = new GroupSettingBean();
					groupSetting.parseGroupSetting(groupSettingArray.getJSONObject(k));
					if (groups != null && groups.size() > 0) {
						for (GroupBean group : groups) {
							// The first group containing the setting's first component wins; with
							// no groups set, no groupId is assigned here.
							if (containsGroupSetting(group, groupSetting)) {
								break;
							}
						}
					}
					groupSettings.add(groupSetting);

				}
				// After this, a later parse needs setGroups called again to resolve group ids.
				setGroups(null);
			}
			if (properties.has("triggerGroup")) {
				// optJSONArray returns null if the value is not an array, so only this field is
				// skipped and the fields after it are still parsed.
				JSONArray triggerGroupArray = properties.optJSONArray("triggerGroup");
				if (triggerGroupArray != null) {
					TriggerGroupsBean triggerGroups = new TriggerGroupsBean();
					triggerGroups.parseItems(triggerGroupArray);
					setTriggerGroup(triggerGroups.getTriggerGroup());
				}
			}
			// optJSONObject returns null for a missing key or a non-object value, so only objects
			// reach getJSONObject.
			if (properties.optJSONObject("effect") != null) {
				setEffect(EffectBean.fromJSONObject(properties.getJSONObject("effect")));
			}
			if (properties.optJSONObject("xb") != null) {
				XiuBanBean xb = new XiuBanBean();
				xb.parseXiuBan(JsonUtils.unwrapJson(properties.getJSONObject("xb")));
				setXb(xb);
			}
			// getInt throws on a non-numeric value such as "abc". That ends the parse here and
			// leaves flash, pip and every later field unchanged.
			if (properties.has("longPage")) {
				setLongPage(properties.getInt("longPage"));
			}
			if (properties.optJSONObject("flash") != null) {
				FlashBean flash = new FlashBean();
				flash.parseFlash(properties.getJSONObject("flash"));
				setFlash(flash);
			}
			if (properties.optJSONObject("pip") != null) {
				PipBean pip = new PipBean();
				pip.parsePip(properties.getJSONObject("pip"));
				setPip(pip);
			}
			if (properties.has("voteTimes")) {
				setVoteTimes(properties.optInt("voteTimes"));
			}
			// Always assigned, so an absent key resets an earlier true to false.
			setWxNotice(properties.optBoolean("wxNotice", false));
			if (properties.optJSONObject("formStyle") != null) {
				FormStyle formStyle = new FormStyle();
				formStyle.parseFormStyle(properties.getJSONObject("formStyle"));
				setFormStyle(formStyle);
			}
			if (properties.optJSONObject("checkVotingRanking") != null) {
				CheckVotingRankingBean checkVotingRankingBean = new CheckVotingRankingBean();
				checkVotingRankingBean.parseVotingRanking(properties.getJSONObject("checkVotingRanking"));
				setCheckVotingRanking(checkVotingRankingBean);
			}
			if (properties.optJSONObject("checkVotingSignUp") != null) {
				CheckVotingRankingBean checkVotingRankingBean = new CheckVotingRankingBean();
				checkVotingRankingBean.parseVotingRanking(properties.getJSONObject("checkVotingSignUp"));
				setCheckVotingSignUp(checkVotingRankingBean);
			}
			// Assigned on every call. With no key the converter is given null, and an object value
			// arrives as its JSON text.
			String filterStr = properties.optString("pagefilter", null);
			setPagefilter(JsonConverter.instance.fromJson(filterStr, PageFilter.class));
			if (properties.has("pages")) {
				// optString stores an object value as its JSON text, which getPorpertiesJSONObject
				// later parses back.
				setPages(properties.optString("pages"));
			}
			if (properties.has("productSettings")) {
				String settingStr = properties.optString("productSettings", null);
				setProductSettings(JsonConverter.instance.fromJson(settingStr, PageFormProductSettingsBean.class));
			}
			if (properties.has("pageMode")) { //翻页模式
				// A present but non-numeric value gives 0 rather than leaving pageMode null.
				setPageMode(properties.optInt("pageMode"));
			}
			if (properties.has("pageScroll")) { //翻页设置
				setPageScroll(JsonConverter.instance.fromJson(properties.optString("pageScroll"), PageScroll.class));
			}
			JSONArray containerArray = properties.optJSONArray("containers");
			if (containerArray != null) {
				containers = new ArrayList<>();
				for (int i = 0; i < containerArray.length(); i++) {
					ContainerBean containerBean = new ContainerBean();
					containerBean.parseContainer(containerArray.getJSONObject(i));
					containers.add(containerBean);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public CheckVotingRankingBean getCheckVotingRanking() {
		return checkVotingRanking;
	}

	public CheckVotingRankingBean getCheckVotingSignUp() {
		return checkVotingSignUp;
	}

	public ArrayList<ContainerBean> getContainers() {
		return containers;
	}

	public EffectBean getEffect() {
		return effect;
	}

	public FlashBean getFlash() {
		return flash;
	}

	public FormStyle getFormStyle() {
		return formStyle;
	}

	public ArrayList<GroupSettingBean> getGroupSettings() {
		return groupSettings;
	}

	public Integer getLongPage() {
		return longPage;
	}

	public EqxJSONObject getOriginalJson() {
		return originalJson;
	}

	public Integer getPageMode() {
		return pageMode;
	}

	public PageScroll getPageScroll() {
		return pageScroll;
	}

	public PageFilter getPagefilter() {
		return pagefilter;
	}

	public String getPages() {
		return pages;
	}

	public PipBean getPip() {
		return pip;
	}

	public PageFormProductSettingsBean getProductSettings() {
		return productSettings;
	}

	public String getThumbSrc() {
		return thumbSrc;
	}

	public List<TriggerGroupBean> getTriggerGroup() {
		return triggerGroup;
	}

	public int getVoteTimes() {
		return voteTimes;
	}

	public XiuBanBean getXb() {
		return xb;
	}

	public boolean isWxNotice() {
		return wxNotice;
	}

	public void setCheckVotingRanking(CheckVotingRankingBean checkVotingRanking) {
		this.checkVotingRanking = checkVotingRanking;
	}

	public void setCheckVotingSignUp(CheckVotingRankingBean checkVotingSignUp) {
		this.checkVotingSignUp = checkVotingSignUp;
	}

	public void setContainers(ArrayList<ContainerBean> containers) {
		this.containers = containers;
	}

	public void setEffect(EffectBean effect) {
		this.effect = effect;
	}

	public void setFlash(FlashBean flash) {
		this.flash = flash;
	}

	public void setFormStyle(FormStyle formStyle) {
		this.formStyle = formStyle;
	}

	public void setGroupSettings(ArrayList<GroupSettingBean> groupSettings) {
		this.groupSettings = groupSettings;
	}

	/**
	 * Must be called before parseProperties for group ids to be resolved; parseProperties clears
	 * it when it reads groupSettings.
	 */
	public void setGroups(List<GroupBean> groups) {
		this.groups = groups;
	}

	public void setLongPage(Integer longPage) {
		this.longPage = longPage;
	}

	public void setOriginalJson(EqxJSONObject originalJson) {
		this.originalJson = originalJson;
	}

	public void setPageMode(Integer pageMode) {
		this.pageMode = pageMode;
	}

	public void setPageScroll(PageScroll pageScroll) {
		this.pageScroll = pageScroll;
	}

	public void setPagefilter(PageFilter pagefilter) {
		this.pagefilter = pagefilter;
	}

	public void setPages(String pages) {
		this.pages = pages;
	}

	public void setPip(PipBean pip) {
		this.pip = pip;
	}

	public void setProductSettings(PageFormProductSettingsBean productSettings) {
		this.productSettings = productSettings;
	}

	public void setThumbSrc(String thumbSrc) {
		this.thumbSrc = thumbSrc;
	}

	public void setTriggerGroup(List<TriggerGroupBean> triggerGroup) {
		this.triggerGroup = triggerGroup;
	}

	public void setVoteTimes(int voteTimes) {
		this.voteTimes = voteTimes;
	}

	public void setWxNotice(boolean wxNotice) {
		this.wxNotice = wxNotice;
	}

	public void setXb(XiuBanBean xb) {
		this.xb = xb;
	}
}

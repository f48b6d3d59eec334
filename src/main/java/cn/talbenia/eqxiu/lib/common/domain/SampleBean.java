/*
 * Models one sample work with its identity, artist, media and preview addresses, video attributes,
 * and price and membership flags, most of them strings and ints passed through plain accessors. It
 * implements MultiItemEntity so a multi-type list adapter can ask getItemType for its view type,
 * which is always 1. getExposureProductType derives a short type tag from attrGroupId. The
 * RapidCreateBean in rcb is transient, so serialization drops it and a deserialized copy holds
 * null there.
 */
package cn.talbenia.eqxiu.lib.common.domain;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 功能：h5案例业务模型
 */
@SuppressWarnings("ALL")
public class SampleBean implements Serializable, MultiItemEntity {

	/**
	 * A fixed value, so Java serialization accepts stored instances as long as the field set stays
	 * compatible.
	 */
	private static final long serialVersionUID = -2618715186058426129L;

	private String adName;

	private String artistName;

	private String artistUid;

	/**
	 * Read by getExposureProductType; any value other than 10, 11 and 14 maps to "h5".
	 */
	private int attrGroupId;
	private String avatar;
	private String callBackId;
	private String code;

	private String collectVersion;
	private String cover;
	private String coverImg;
	private String createTime;
	private String description;

	/**
	 * fontNums and picNums are strings; nothing here parses them, so any text is kept as given.
	 */
	private String fontNums;
	/**
	 * height and width are kept as strings, separate from the numeric resolutionW and resolutionH,
	 * and this class never converts between them.
	 */
	private String height;
	/**
	 * A primitive long, so an unset id reads 0 rather than null.
	 */
	private long id;

	private String jsonContent;
	private String longImagePath;
	private int mediaId;

	private String name;
	private String orderCreateTime;

	private String outOrderId;

	private String picNums;
	private String picSrc;
	private int platform;

	private String previewUrl;

	private String property;

	private int sort;
	private int sourceId;
	private int status;
	/**
	 * With no access modifier, thumbSrc can also be read and written directly by any class in this
	 * package, bypassing its accessors.
	 */
	String thumbSrc;

	private String thumbnails;

	private String title;

	private String tmbPath;
	private int type;

	private String product_collect;

	/**
	 * Holds the caller's list itself, not a copy.
	 */
	private ArrayList<NormeTo> collectProductArr;
	private int vedioTplType;
	private int vedioScreen;
	private String vedioTime;
	private String videoDescribe;

	private String videoMp4Url;
	private int views;

	private long previewNoAdvertising;
	private String width;
	private boolean discountFlag;// 打折标识

	private int discountPrice;// 打折价格

	private boolean isDeal;// 交易是否成功

	/**
	 * No method here picks among price, discountPrice and memberPrice or reads the discount and
	 * member flags; each is stored and returned as set.
	 */
	private int price;
	private int h2CollectFlag = 0;
	private int memberPrice;
	private boolean memberDiscountFlag;// 会员价标识

	private boolean memberFreeFlag;// 会员免费标识

	private boolean memberOnlyFlag;// 会员专享

	/**
	 * resolutionW, resolutionH and videoDuration are boxed but start at 0.0, so their getters
	 * return 0.0 rather than null until a setter stores something else, null included.
	 */
	private Double resolutionW = 0.0;

	private Double resolutionH = 0.0;

	private Double videoDuration = 0.0;

	/**
	 * Kept in memory only: Java serialization skips transient fields, so this reference does not
	 * survive a round trip.
	 */
	private transient RapidCreateBean rcb;//新建bean

	/**
	 * The only constructor; it sets previewNoAdvertising to 0, and every other field starts at its
	 * declared or default value, so the strings and collectProductArr are null.
	 */
	public SampleBean() {
		previewNoAdvertising = 0L;
	}

	public String getAdName() {
		return this.adName;
	}

	public String getArtistName() {
		return this.artistName;
	}

	public String getArtistUid() {
		return this.artistUid;
	}

	public int getAttrGroupId() {
		return this.attrGroupId;
	}

	public String getAvatar() {
		return this.avatar;
	}

	public String getCallBackId() {
		return this.callBackId;
	}

	public String getCode() {
		return this.code;
	}

	/**
	 * Returns the stored list, not a copy, so edits made through the result change this bean's
	 * list.
	 */
	public ArrayList<NormeTo> getCollectProductArr() {
		return this.collectProductArr;
	}

	public String getCollectVersion() {
		return this.collectVersion;
	}

	public String getCover() {
		return this.cover;
	}

	public String getCoverImg() {
		return this.coverImg;
	}

	public String getCreateTime() {
		return this.createTime;
	}

	public String getDescription() {
		return this.description;
	}

	public int getDiscountPrice() {
		return discountPrice;
	}

	/**
	 * Maps attrGroupId to a tag: 10 gives "ls", 11 gives "form", 14 gives "h5i", and any other
	 * value, including 0 on an unset bean, gives "h5".
	 */
	public String getExposureProductType() {
		switch (this.attrGroupId) {
			case 10:
				return "ls";
			case 11:
				return "form";
			case 14:
				return "h5i";
			default:
				return "h5";
		}
	}

	public String getFontNums() {
		return this.fontNums;
	}

	public int getH2CollectFlag() {
		return this.h2CollectFlag;
	}

	public String getHeight() {
		return this.height;
	}

	public long getId() {
		return this.id;
	}

	/**
	 * Ignores the type field and every other field: each SampleBean reports view type 1 to the
	 * adapter.
	 */
	@Override
	public int getItemType() {
		return 1;
	}

	public String getJsonContent() {
		return this.jsonContent;
	}

	public String getLongImagePath() {
		return this.longImagePath;
	}

	public int getMediaId() {
		return mediaId;
	}

	public int getMemberPrice() {
		return memberPrice;
	}

	public String getName() {
		return this.name;
	}

	public String getOrderCreateTime() {
		return orderCreateTime;
	}

	public String getOutOrderId() {
		return this.outOrderId;
	}

	public String getPicNums() {
		return this.picNums;
	}

	public String getPicSrc() {
		return this.picSrc;
	}

	public int getPlatform() {
		return this.platform;
	}

	public long getPreviewNoAdvertising() {
		return previewNoAdvertising;
	}

	public String getPreviewUrl() {
		return this.previewUrl;
	}

	public int getPrice() {
		return this.price;
	}

	public String getProduct_collect() {
		return this.product_collect;
	}

	public String getProperty() {
		return this.property;
	}

	/**
	 * Null on a deserialized bean, since rcb is transient, until setRcb is called again.
	 */
	public RapidCreateBean getRcb() {
		return rcb;
	}

	public Double getResolutionH() {
		return resolutionH;
	}

	public Double getResolutionW() {
		return resolutionW;
	}

	public int getSort() {
		return this.sort;
	}

	public int getSourceId() {
		return this.sourceId;
	}

	public int getStatus() {
		return this.status;
	}

	public String getThumbSrc() {
		return thumbSrc;
	}

	public String getThumbnails() {
		return thumbnails;
	}

	public String getTitle() {
		return this.title;
	}

	public String getTmbPath() {
		return this.tmbPath;
	}

	public int getType() {
		return this.type;
	}

	public int getVedioScreen() {
		return this.vedioScreen;
	}

	public String getVedioTime() {
		return this.vedioTime;
	}

	public int getVedioTplType() {
		return this.vedioTplType;
	}

	public String getVideoDescribe() {
		return this.videoDescribe;
	}

	public Double getVideoDuration() {
		return videoDuration;
	}

	public String getVideoMp4Url() {
		return this.videoMp4Url;
	}

	public int getViews() {
		return this.views;
	}

	public String getWidth() {
		return this.width;
	}

	/**
	 * Bean introspection names this property deal, from the isDeal and setDeal pair, although the
	 * field itself is named isDeal.
	 */
	public boolean isDeal() {
		return isDeal;
	}

	public boolean isDiscountFlag() {
		return discountFlag;
	}

	public boolean isMemberDiscountFlag() {
		return memberDiscountFlag;
	}

	public boolean isMemberFreeFlag() {
		return memberFreeFlag;
	}

	public boolean isMemberOnlyFlag() {
		return memberOnlyFlag;
	}

	public void setAdName(String adName) {
		this.adName = adName;
	}

	public void setArtistName(String artistName) {
		this.artistName = artistName;
	}

	public void setArtistUid(String artistUid) {
		this.artistUid = artistUid;
	}

	public void setAttrGroupId(int attrGroupId) {
		this.attrGroupId = attrGroupId;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setCallBackId(String callBackId) {
		this.callBackId = callBackId;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * Stores the given list reference as is; a null argument clears the field.
	 */
	public void setCollectProductArr(ArrayList<NormeTo> collectProductArr) {
		this.collectProductArr = collectProductArr;
	}

	public void setCollectVersion(String collectVersion) {
		this.collectVersion = collectVersion;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setCoverImg(String coverImg) {
		this.coverImg = coverImg;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setDeal(boolean deal) {
		isDeal = deal;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDiscountFlag(boolean discountFlag) {
		this.discountFlag = discountFlag;
	}

	public void setDiscountPrice(int discountPrice) {
		this.discountPrice = discountPrice;
	}

	public void setFontNums(String fontNums) {
		this.fontNums = fontNums;
	}

	public void setH2CollectFlag(int h2CollectFlag) {
		this.h2CollectFlag = h2CollectFlag;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setJsonContent(String jsonContent) {
		this.jsonContent = jsonContent;
	}

	public void setLongImagePath(String longImagePath) {
		this.longImagePath = longImagePath;
	}

	public void setMediaId(int mediaId) {
		this.mediaId = mediaId;
	}

	public void setMemberDiscountFlag(boolean memberDiscountFlag) {
		this.memberDiscountFlag = memberDiscountFlag;
	}

	public void setMemberFreeFlag(boolean memberFreeFlag) {
		this.memberFreeFlag = memberFreeFlag;
	}

	public void setMemberOnlyFlag(boolean memberOnlyFlag) {
		this.memberOnlyFlag = memberOnlyFlag;
	}

	public void setMemberPrice(int memberPrice) {
		this.memberPrice = memberPrice;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrderCreateTime(String orderCreateTime) {
		this.orderCreateTime = orderCreateTime;
	}

	public void setOutOrderId(String outOrderId) {
		this.outOrderId = outOrderId;
	}

	public void setPicNums(String picNums) {
		this.picNums = picNums;
	}

	public void setPicSrc(String picSrc) {
		this.picSrc = picSrc;
	}

	public void setPlatform(int platform) {
		this.platform = platform;
	}

	public void setPreviewNoAdvertising(long previewNoAdvertising) {
		this.previewNoAdvertising = previewNoAdvertising;
	}

	public void setPreviewUrl(String previewUrl) {
		this.previewUrl = previewUrl;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setProduct_collect(String product_collect) {
		this.product_collect = product_collect;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	/**
	 * The stored bean lasts only while this object stays in memory, because the field is
	 * transient.
	 */
	public void setRcb(RapidCreateBean rcb) {
		this.rcb = rcb;
	}

	/**
	 * Passing null replaces the 0.0 default, after which getResolutionH returns null.
	 */
	public void setResolutionH(Double resolutionH) {
		this.resolutionH = resolutionH;
	}

	public void setResolutionW(Double resolutionW) {
		this.resolutionW = resolutionW;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public void setSourceId(int sourceId) {
		this.sourceId = sourceId;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setThumbSrc(String thumbSrc) {
		this.thumbSrc = thumbSrc;
	}

	public void setThumbnails(String thumbnails) {
		this.thumbnails = thumbnails;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTmbPath(String tmbPath) {
		this.tmbPath = tmbPath;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setVedioScreen(int vedioScreen) {
		this.vedioScreen = vedioScreen;
	}

	public void setVedioTime(String vedioTime) {
		this.vedioTime = vedioTime;
	}

	public void setVedioTplType(int vedioTplType) {
		this.vedioTplType = vedioTplType;
	}

	public void setVideoDescribe(String videoDescribe) {
		this.videoDescribe = videoDescribe;
	}

	/**
	 * Works like the resolution setters: null is stored and later returned by getVideoDuration.
	 */
	public void setVideoDuration(Double videoDuration) {
		this.videoDuration = videoDuration;
	}

	public void setVideoMp4Url(String videoMp4Url) {
		this.videoMp4Url = videoMp4Url;
	}

	public void setViews(int views) {
		this.views = views;
	}

	/**
	 * Stores the text unchanged, with no check that it is a number.
	 */
	public void setWidth(String width) {
		this.width = width;
	}
}

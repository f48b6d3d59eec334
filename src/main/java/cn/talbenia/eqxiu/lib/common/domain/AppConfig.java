package cn.talbenia.eqxiu.lib.common.domain;

import java.io.Serializable;
import java.util.List;

/**
 * App settings the server hands out at start: payment switches, member benefit limits, AI point
 * prices, the agreement popup version and other feature values.
 */
public class AppConfig implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer yeepayUseSwitch;
    private Integer zfbYeepayUseSwitch;
    private Integer withdrawalYeepayUseSwitch;
    private Integer redpackUpLimit;
    private MemberBenefitLimit memberBenefitLimit;
    private List<String> huaweiIntelligentPackage;
    private String printMarkCoverStyle;
    private Integer aiWordPoints;
    private int aiPointingPoints;
    private String exterIllegalLinks;
    private int printMemberConversionPeriod;
    private int appPopVersion;
    private int audioCropRoundTimes;

    public Integer getYeepayUseSwitch() {
        return yeepayUseSwitch;
    }

    public void setYeepayUseSwitch(Integer yeepayUseSwitch) {
        this.yeepayUseSwitch = yeepayUseSwitch;
    }

    public Integer getZfbYeepayUseSwitch() {
        return zfbYeepayUseSwitch;
    }

    public void setZfbYeepayUseSwitch(Integer zfbYeepayUseSwitch) {
        this.zfbYeepayUseSwitch = zfbYeepayUseSwitch;
    }

    public Integer getWithdrawalYeepayUseSwitch() {
        return withdrawalYeepayUseSwitch;
    }

    public Integer getRedpackUpLimit() {
        return redpackUpLimit;
    }

    public MemberBenefitLimit getMemberBenefitLimit() {
        return memberBenefitLimit;
    }

    public void setMemberBenefitLimit(MemberBenefitLimit memberBenefitLimit) {
        this.memberBenefitLimit = memberBenefitLimit;
    }

    public List<String> getHuaweiIntelligentPackage() {
        return huaweiIntelligentPackage;
    }

    public void setHuaweiIntelligentPackage(List<String> huaweiIntelligentPackage) {
        this.huaweiIntelligentPackage = huaweiIntelligentPackage;
    }

    public String getPrintMarkCoverStyle() {
        return printMarkCoverStyle;
    }

    public void setPrintMarkCoverStyle(String printMarkCoverStyle) {
        this.printMarkCoverStyle = printMarkCoverStyle;
    }

    public Integer getAiWordPoints() {
        return aiWordPoints;
    }

    public void setAiWordPoints(Integer aiWordPoints) {
        this.aiWordPoints = aiWordPoints;
    }

    public int getAiPointingPoints() {
        return aiPointingPoints;
    }

    public void setAiPointingPoints(int aiPointingPoints) {
        this.aiPointingPoints = aiPointingPoints;
    }

    public String getExterIllegalLinks() {
        return exterIllegalLinks;
    }

    public void setExterIllegalLinks(String exterIllegalLinks) {
        this.exterIllegalLinks = exterIllegalLinks;
    }

    public int getPrintMemberConversionPeriod() {
        return printMemberConversionPeriod;
    }

    public void setPrintMemberConversionPeriod(int printMemberConversionPeriod) {
        this.printMemberConversionPeriod = printMemberConversionPeriod;
    }

    public int getAppPopVersion() {
        return appPopVersion;
    }

    public void setAppPopVersion(int appPopVersion) {
        this.appPopVersion = appPopVersion;
    }

    public int getAudioCropRoundTimes() {
        return audioCropRoundTimes;
    }

    public void setAudioCropRoundTimes(int audioCropRoundTimes) {
        this.audioCropRoundTimes = audioCropRoundTimes;
    }

    /**
     * Per-membership limits of the member benefits.
     */
    public static class MemberBenefitLimit implements Serializable {
        private static final long serialVersionUID = 1L;
        private Limit reward;
        private Limit rewardGoods;
        private Limit recycleNew;
        private Limit attachSpace;
        private Limit imageMatting;

        public Limit getReward() {
            return reward;
        }

        public void setReward(Limit reward) {
            this.reward = reward;
        }

        public Limit getRewardGoods() {
            return rewardGoods;
        }

        public void setRewardGoods(Limit rewardGoods) {
            this.rewardGoods = rewardGoods;
        }

        public Limit getRecycleNew() {
            return recycleNew;
        }

        public void setRecycleNew(Limit recycleNew) {
            this.recycleNew = recycleNew;
        }

        public Limit getAttachSpace() {
            return attachSpace;
        }

        public void setAttachSpace(Limit attachSpace) {
            this.attachSpace = attachSpace;
        }

        public Limit getImageMatting() {
            return imageMatting;
        }

        public void setImageMatting(Limit imageMatting) {
            this.imageMatting = imageMatting;
        }
    }

    /**
     * One limit per membership level, as text ("-1" = unlimited): ordinary users, basic, svip,
     * ultimate (enterprise) and the app-only value.
     */
    public static class Limit implements Serializable {
        private static final long serialVersionUID = 1L;
        private String common;
        private String base;
        private String svip;
        private String ultimate;
        private String app;

        public String getCommon() {
            return common;
        }

        public void setCommon(String common) {
            this.common = common;
        }

        public String getBase() {
            return base;
        }

        public void setBase(String base) {
            this.base = base;
        }

        public String getSvip() {
            return svip;
        }

        public void setSvip(String svip) {
            this.svip = svip;
        }

        public String getUltimate() {
            return ultimate;
        }

        public void setUltimate(String ultimate) {
            this.ultimate = ultimate;
        }

        public String getApp() {
            return app;
        }

        public void setApp(String app) {
            this.app = app;
        }
    }
}

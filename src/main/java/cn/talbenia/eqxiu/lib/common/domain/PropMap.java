package cn.talbenia.eqxiu.lib.common.domain;

import java.io.Serializable;

/**
 * Extra properties of a scene: the custom loading page (logoProp), the greeting card content
 * (cardInfo), and whether the loading page was bought (loadingLogo 1, boughtLogo).
 */
public class PropMap implements Serializable {
    private static final long serialVersionUID = 1L;

    private LogoProp logoProp;
    private CardInfo cardInfo;
    private int loadingLogo;
    private boolean boughtLogo;

    public LogoProp getLogoProp() {
        return logoProp;
    }

    public void setLogoProp(LogoProp logoProp) {
        this.logoProp = logoProp;
    }

    public CardInfo getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(CardInfo cardInfo) {
        this.cardInfo = cardInfo;
    }

    public int getLoadingLogo() {
        return loadingLogo;
    }

    public void setLoadingLogo(int loadingLogo) {
        this.loadingLogo = loadingLogo;
    }

    public boolean isBoughtLogo() {
        return boughtLogo;
    }

    public void setBoughtLogo(boolean boughtLogo) {
        this.boughtLogo = boughtLogo;
    }

    /**
     * Custom loading page: its logo animation (-1 none) and look.
     */
    public static class LogoProp implements Serializable {
        private static final long serialVersionUID = 1L;

        private int animType;
        private LogoPropProperties properties;

        public int getAnimType() {
            return animType;
        }

        public void setAnimType(int animType) {
            this.animType = animType;
        }

        public LogoPropProperties getProperties() {
            return properties;
        }

        public void setProperties(LogoPropProperties properties) {
            this.properties = properties;
        }
    }

    /**
     * Look of the loading page: logo and background pictures (original and cropped, with the crops), background colour and opacity, progress bar.
     */
    public static class LogoPropProperties implements Serializable {
        private static final long serialVersionUID = 1L;

        private String logoImg;
        private String logoImgCut;
        private CropSizeLogoBean cropSizeLogo;
        private String bgImgSrc;
        private String bgImgCut;
        private cropSizeBgBean cropSizeBg;
        private String bgColor;
        private float opacity;
        private boolean progressBarOn;
        private String progressBarColor;
        private String loadingLogo;

        public String getLogoImg() {
            return logoImg;
        }

        public void setLogoImg(String logoImg) {
            this.logoImg = logoImg;
        }

        public String getLogoImgCut() {
            return logoImgCut;
        }

        public void setLogoImgCut(String logoImgCut) {
            this.logoImgCut = logoImgCut;
        }

        public CropSizeLogoBean getCropSizeLogo() {
            return cropSizeLogo;
        }

        public void setCropSizeLogo(CropSizeLogoBean cropSizeLogo) {
            this.cropSizeLogo = cropSizeLogo;
        }

        public String getBgImgSrc() {
            return bgImgSrc;
        }

        public void setBgImgSrc(String bgImgSrc) {
            this.bgImgSrc = bgImgSrc;
        }

        public String getBgImgCut() {
            return bgImgCut;
        }

        public void setBgImgCut(String bgImgCut) {
            this.bgImgCut = bgImgCut;
        }

        public cropSizeBgBean getCropSizeBg() {
            return cropSizeBg;
        }

        public void setCropSizeBg(cropSizeBgBean cropSizeBg) {
            this.cropSizeBg = cropSizeBg;
        }

        public String getBgColor() {
            return bgColor;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public float getOpacity() {
            return opacity;
        }

        public void setOpacity(float opacity) {
            this.opacity = opacity;
        }

        public boolean isProgressBarOn() {
            return progressBarOn;
        }

        public void setProgressBarOn(boolean progressBarOn) {
            this.progressBarOn = progressBarOn;
        }

        public String getProgressBarColor() {
            return progressBarColor;
        }

        public void setProgressBarColor(String progressBarColor) {
            this.progressBarColor = progressBarColor;
        }

        public String getLoadingLogo() {
            return loadingLogo;
        }

        public void setLoadingLogo(String loadingLogo) {
            this.loadingLogo = loadingLogo;
        }
    }

    /**
     * Crop of the logo picture (pixels of the source).
     */
    public static class CropSizeLogoBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private int x;
        private int y;
        private int w;
        private int h;

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }

        public int getW() {
            return w;
        }

        public void setW(int w) {
            this.w = w;
        }

        public int getH() {
            return h;
        }

        public void setH(int h) {
            this.h = h;
        }
    }

    /**
     * Crop of the background picture (pixels of the source).
     */
    public static class cropSizeBgBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private int x;
        private int y;
        private int w;
        private int h;

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }

        public int getW() {
            return w;
        }

        public void setW(int w) {
            this.w = w;
        }

        public int getH() {
            return h;
        }

        public void setH(int h) {
            this.h = h;
        }
    }

    /**
     * Greeting card content: topic, sender, receiver (receiverType 1 = named), text and voice.
     */
    public static class CardInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        private String categoryId;
        private String sender;
        private int receiverType;
        private String receiver;
        private String content;
        private AudioInfo audio;

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getSender() {
            return sender;
        }

        public void setSender(String sender) {
            this.sender = sender;
        }

        public int getReceiverType() {
            return receiverType;
        }

        public void setReceiverType(int receiverType) {
            this.receiverType = receiverType;
        }

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public AudioInfo getAudio() {
            return audio;
        }

        public void setAudio(AudioInfo audio) {
            this.audio = audio;
        }
    }

    /**
     * Recorded voice of a card: file path and length (seconds).
     */
    public static class AudioInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        private String audioPath;
        private int audioLength;

        public String getAudioPath() {
            return audioPath;
        }

        public void setAudioPath(String audioPath) {
            this.audioPath = audioPath;
        }

        public int getAudioLength() {
            return audioLength;
        }

        public void setAudioLength(int audioLength) {
            this.audioLength = audioLength;
        }
    }
}

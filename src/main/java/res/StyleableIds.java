package res;

/**
 * Resource ids of the app's styleable attributes, taken from the generated R.
 */
public final class StyleableIds {

    public static final int[] ArtQrCodeTypeItem = R.styleable.ArtQrCodeTypeItem;

    public static final int ArtQrCodeTypeItem_item_icon = R.styleable.ArtQrCodeTypeItem_item_icon;

    public static final int ArtQrCodeTypeItem_item_tag = R.styleable.ArtQrCodeTypeItem_item_tag;

    public static final int ArtQrCodeTypeItem_item_title = R.styleable.ArtQrCodeTypeItem_item_title;
}

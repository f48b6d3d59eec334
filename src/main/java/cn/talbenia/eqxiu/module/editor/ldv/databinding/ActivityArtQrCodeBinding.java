/*
 * Binds the activity_art_qr_code layout: a LinearLayout root holding seven ArtQrCodeTypeItem
 * entries, a header RelativeLayout, and an image and title for a nine-block entry. inflate creates
 * the view tree and delegates to bind. bind resolves all ten children in a fixed order and either
 * returns a binding holding every one of them or throws, naming the first id that could not be
 * resolved.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.module.editor.ldv.ld.artqrcode.ArtQrCodeTypeItem;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class ActivityArtQrCodeBinding implements ViewBinding {
    @NonNull
    public final ArtQrCodeTypeItem beautifyItem;
    @NonNull
    public final ArtQrCodeTypeItem linkItem;
    @NonNull
    public final ArtQrCodeTypeItem mapItem;
    @NonNull
    public final ImageView nineBlockImage;
    @NonNull
    public final TextView nineBlockTitle;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RelativeLayout sceneHead;
    @NonNull
    public final ArtQrCodeTypeItem textItem;
    @NonNull
    public final ArtQrCodeTypeItem vcardItem;
    @NonNull
    public final ArtQrCodeTypeItem wechatItem;
    @NonNull
    public final ArtQrCodeTypeItem workItem;

    /**
     * Parameters run root, the seven type items, then the nine-block image, header and title, and
     * bind passes them in exactly that order. Swapping two arguments of the same type would still
     * compile but would bind the wrong views to the fields.
     */
    private ActivityArtQrCodeBinding(@NonNull LinearLayout rootView, @NonNull ArtQrCodeTypeItem beautifyItem, @NonNull ArtQrCodeTypeItem linkItem, @NonNull ArtQrCodeTypeItem mapItem, @NonNull ArtQrCodeTypeItem textItem, @NonNull ArtQrCodeTypeItem vcardItem, @NonNull ArtQrCodeTypeItem wechatItem, @NonNull ArtQrCodeTypeItem workItem, @NonNull ImageView nineBlockImage, @NonNull RelativeLayout sceneHead, @NonNull TextView nineBlockTitle) {
        this.rootView = rootView;
        this.beautifyItem = beautifyItem;
        this.linkItem = linkItem;
        this.mapItem = mapItem;
        this.textItem = textItem;
        this.vcardItem = vcardItem;
        this.wechatItem = wechatItem;
        this.workItem = workItem;
        this.nineBlockImage = nineBlockImage;
        this.sceneHead = sceneHead;
        this.nineBlockTitle = nineBlockTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityArtQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the inflated root carries no layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityArtQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // Inflation itself never attaches; the parent, when given, only supplies layout params,
        // and the view is added by hand only when attachToRoot is true.
        View root = inflater.inflate(LayoutIds.activity_art_qr_code, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityArtQrCodeBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; each step assigns it before searching, so when a
        // lookup returns null the later getResourceName call reports that exact view.
        int id;
        missingId:
        {
            // Lookups go beautify, link, map, text, vcard, wechat, work, then the nine-block
            // image, header and title. If, say, aqcti_map is absent, the nesting stops there and
            // the remaining seven ids are never searched.
            id = ResourceIds.aqcti_beautify;
            ArtQrCodeTypeItem beautifyItem = ViewBindings.findChildViewById(rootView, id);
            if (beautifyItem != null) {
                id = ResourceIds.aqcti_link;
                ArtQrCodeTypeItem linkItem = ViewBindings.findChildViewById(rootView, id);
                if (linkItem != null) {
                    id = ResourceIds.aqcti_map;
                    ArtQrCodeTypeItem mapItem = ViewBindings.findChildViewById(rootView, id);
                    if (mapItem != null) {
                        id = ResourceIds.aqcti_text;
                        ArtQrCodeTypeItem textItem = ViewBindings.findChildViewById(rootView, id);
                        if (textItem != null) {
                            id = ResourceIds.aqcti_vcard;
                            ArtQrCodeTypeItem vcardItem = ViewBindings.findChildViewById(rootView, id);
                            if (vcardItem != null) {
                                id = ResourceIds.aqcti_wechat;
                                ArtQrCodeTypeItem wechatItem = ViewBindings.findChildViewById(rootView, id);
                                if (wechatItem != null) {
                                    id = ResourceIds.aqcti_work;
                                    ArtQrCodeTypeItem workItem = ViewBindings.findChildViewById(rootView, id);
                                    if (workItem != null) {
                                        id = ResourceIds.iv_nine_block_black;
                                        ImageView nineBlockImage = ViewBindings.findChildViewById(rootView, id);
                                        if (nineBlockImage != null) {
                                            id = ResourceIds.scene_head;
                                            RelativeLayout sceneHead = ViewBindings.findChildViewById(rootView, id);
                                            if (sceneHead != null) {
                                                id = ResourceIds.tv_nine_block_title;
                                                TextView nineBlockTitle = ViewBindings.findChildViewById(rootView, id);
                                                if (nineBlockTitle != null) {
                                                    // Reached only when all ten lookups found their
                                                    // views. The root is cast to LinearLayout, so a
                                                    // different root type throws ClassCastException
                                                    // instead of the missing-view error.
                                                    return new ActivityArtQrCodeBinding((LinearLayout) rootView, beautifyItem, linkItem, mapItem, textItem, vcardItem, wechatItem, workItem, nineBlockImage, sceneHead, nineBlockTitle);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Leaves the labelled block so control falls through to the error path, with id still
            // set to the failed lookup.
            break missingId;
        }
        String resourceName = rootView.getResources().getResourceName(id);
        // A view that cannot be found surfaces as a NullPointerException with its resource name
        // appended, never as a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

/*
 * Renders coupon rows in a list. getView either reuses the CouponViewHolder stored on a recycled
 * row or inflates a new row and tags it with a new holder. It then points the holder at the
 * current CouponBean, and bindData fills in the text, tags, colors and status stamp. When a row is
 * first inflated, the holder records the layout's default text colors and background, so a row
 * recycled from a greyed-out coupon can be put back to normal. A tap on a status 0 coupon
 * navigates through RouterUtils and posts EventBus events chosen by the coupon's type and
 * classification fields. giftCouponIds is set from outside and selectedCoupon is set by a holder's
 * check callback; both belong to the adapter and are shared by every row.
 */
package app.coupon;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import account.AccountManager;

import adapter.ContextListAdapter;

import app.ids.ColorRes;
import app.ids.DrawableRes;
import app.ids.LayoutIds;
import app.ids.StringIds;
import app.ids.ViewIds;
import app.router.RouterUtils;
import app.util.ViewUtils;

import cn.talbenia.eqxiu.lib.common.pay.domain.CouponBean;

import state.CouponEvent;
import state.CouponRefreshEvent;
import state.MainTabEvent;
import state.PageSelectEvent;
import state.TabSwitchEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Subclasses can override the three empty hooks, which run before a row is bound, after it is
 * bound, and after a check change; the adapter only calls them.
 */
public class CouponListAdapter extends ContextListAdapter<CouponBean> {
    /**
     * Shared by all holders: the coupon from the most recent check through any row, or null after
     * an uncheck. A new check replaces the previous value, so only one coupon is held.
     */
    private CouponBean selectedCoupon;
    /**
     * Ids of coupons that get the gift tag, compared as strings with each coupon's integer id;
     * null means no row gets the tag. The list reference is stored as given and read on every
     * bind.
     */
    private List<String> giftCouponIds;
    /**
     * Context from the constructor, used to format the date-range string.
     */
    private Context context2;

    public CouponListAdapter(final Context context, List<CouponBean> objects) {
        super(context, objects);
        this.context2 = context;
    }

    /**
     * Hook called first in getView, before the row is inflated or recycled; convertView may still
     * be null here.
     */
    public void onBeforeInflate(int position, View convertView, ViewGroup parent) {
        //Override me
    }

    /**
     * Hook called after bindData, so changes made here override the holder's styling.
     */
    public void onItemBound(int position, CouponViewHolder viewHolder) {
        //Override me
    }

    /**
     * Hook called after selectedCoupon is updated and notifyDataSetChanged has been requested.
     */
    public void onCouponChecked(boolean isChecked, CouponBean couponItem){
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        onBeforeInflate(position, convertView, parent);
        final CouponBean coupon = getItem(position);
        CouponViewHolder viewHolder;
        // No recycled row: inflate without attaching, because the parent attaches returned views
        // itself. The holder is stored in the tag so later reuse skips the findViewById lookups.
        if (convertView == null) {
            convertView = getInflater().inflate(LayoutIds.item_coupon, parent,false);
            viewHolder = new CouponViewHolder(convertView,coupon);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row carries the holder that was stored when it was inflated.
            viewHolder = (CouponViewHolder) convertView.getTag();
        }
        // The holder was built with the coupon of whichever position first inflated it, so it must
        // be pointed at this position's coupon before every bind.
        viewHolder.setCoupon(coupon);
        viewHolder.bindData();
        onItemBound(position, viewHolder);
        return convertView;
    }

    public void setGiftCouponIds(List<String> giftCouponIds) {
        this.giftCouponIds = giftCouponIds;
    }

    /**
     * Maps full-width characters to ASCII in a char array copy. The ideographic space (12288)
     * becomes a plain space, and each code strictly between 65280 and 65375 is shifted down by
     * 65248. Example: full-width 'Ａ' (65313) becomes 65, 'A'. All other characters pass through
     * unchanged. A null argument throws NullPointerException from toCharArray.
     */
    public String toHalfWidth(String tempStr)
    {
        char []c=tempStr.toCharArray();
        for(int i=0;i<c.length;i++)
        {
            if (c[i]==12288)
            {
                c[i]=(char)32;
                continue;
            }
            if(c[i]>65280&&
                    c[i]<65375)
                c[i]=(char)(c[i]-65248);
        }
        return new String(c);
    }

    /**
     * Holds one row's views and the coupon being shown. It is an inner class so it can read
     * giftCouponIds and write selectedCoupon on the adapter.
     */
    public  class CouponViewHolder implements CompoundButton.OnCheckedChangeListener {
        public ImageView stampView;
        public TextView timeLimitView;
        public TextView amountView;
        public RelativeLayout amountContainer;
        public TextView tagView;
        TextView obtainNumView;
        TextView limitView;
        TextView unitView;
        ImageView expiredTagView;
        TextView goUseView;
        LinearLayout container;

        private CouponBean coupon;
        private View itemView;
        /**
         * Default colors and background read from the freshly inflated layout, before any status
         * styling; restoreDefaultStyle puts them back.
         */
        private ColorStateList tagColor, timeLimitColor, amountColor, limitColor, unitColor;
        private Drawable containerBackground;

        /**
         * The coupon passed in here is replaced through setCoupon before each bind in getView.
         */
        public CouponViewHolder(View itemView, CouponBean couponItem) {
            this.itemView = itemView;
            this.coupon = couponItem;
            bindViews(itemView);
        }

        private void bindViews(View view) {
            stampView = (ImageView) view.findViewById(ViewIds.iv_stamp);
            timeLimitView = (TextView) view.findViewById(ViewIds.tv_time_limit);
            amountView = (TextView) view.findViewById(ViewIds.tv_amount);
            amountContainer = (RelativeLayout) view.findViewById(ViewIds.rl_amount_container);
            tagView = (TextView) view.findViewById(ViewIds.tv_tag);
            obtainNumView = (TextView) view.findViewById(ViewIds.tv_obtain_num);
            limitView = (TextView) view.findViewById(ViewIds.tv_limit);
            unitView = (TextView) view.findViewById(ViewIds.tv_unit);
            expiredTagView = (ImageView) view.findViewById(ViewIds.iv_expired_tag);
            goUseView = (TextView) view.findViewById(ViewIds.tv_go_use);
            container = (LinearLayout) view.findViewById(ViewIds.ll_container);
            // Captured once per inflated row, so the values are the layout defaults rather than
            // the grey applied for other statuses.
            tagColor = tagView.getTextColors();
            timeLimitColor = timeLimitView.getTextColors();
            amountColor = amountView.getTextColors();
            limitColor = limitView.getTextColors();
            unitColor = unitView.getTextColors();
            containerBackground = container.getBackground();
        }

        /**
         * Needed because rows are recycled: a row last used for a greyed coupon would otherwise
         * keep its grey text and alternate background.
         */
        private void restoreDefaultStyle() {
            tagView.setTextColor(tagColor);
            timeLimitView.setTextColor(timeLimitColor);
            amountView.setTextColor(amountColor);
            limitView.setTextColor(limitColor);
            unitView.setTextColor(unitColor);
            container.setBackground(containerBackground);
        }

        /**
         * Order matters here. amountView is first set from getAmount, then updateAmountText
         * overwrites it with the reduce amount or the discount rate. The style and stamp updates
         * run last and override whatever the recycled row showed before. The click lambda reads
         * the holder's coupon field at click time, so it follows setCoupon.
         */
        public void bindData() {
            amountView.setText(String.valueOf(coupon.getAmount()));
            tagView.setText(coupon.getName());
            itemView.setOnClickListener(view -> onItemClick(view));
            updateAmountText();
            updateTimesText();
            updateDateText();
            updateGiftTag();
            updateStatusStyle();
            updateStatusIcon();
        }

        /**
         * Status 0 hides the stamp and 1 shows the used stamp. Every other value, negative ones
         * included, shows the expired stamp.
         */
        public void updateStatusIcon() {
            if (coupon.getStatus() == 0) {
                stampView.setVisibility(View.GONE);
            } else if (1 == coupon.getStatus()) {
                stampView.setVisibility(View.VISIBLE);
                stampView.setImageResource(DrawableRes.ic_coupon_used);
            } else {
                stampView.setVisibility(View.VISIBLE);
                stampView.setImageResource(DrawableRes.ic_coupon_expired);
            }
        }

        /**
         * Only coupons with status 0 react to a tap. Types 4 and 5 are routed first by third
         * classification code, then by goods classification code. Types 0, 1 and 2 are routed by
         * usable goods type. Any other type, or a code that matches no branch, does nothing. The
         * two type groups don't overlap, so a tap triggers at most one navigation.
         */
        private void onItemClick(View view) {
            if (coupon.getStatus() != 0) {
                return;
            }
            if (coupon.getType() == 4 || coupon.getType() == 5) {
                if ("001001001".equals(coupon.getThirdClassify())) {
                    RouterUtils.buildPostcard("/main/main").navigation();
                    EventBus.getDefault().post(new TabSwitchEvent(1));
                    // Only enterprise accounts get MainTabEvent(0) in this branch; the branches
                    // below post it unconditionally.
                    if(AccountManager.getInstance().isEnterpriseUser()){
                        EventBus.getDefault().post(new MainTabEvent(0));
                    }
                    EventBus.getDefault().post(new CouponRefreshEvent());
                } else if ("001001004".equals(coupon.getThirdClassify())) {
                    RouterUtils.buildPostcard("/main/main").navigation();
                    EventBus.getDefault().post(new TabSwitchEvent(1));
                    EventBus.getDefault().post(new MainTabEvent(0));
                    EventBus.getDefault().post(new CouponRefreshEvent());
                } else if ("001001".equals(coupon.getGoodsClassify())
                        || "001003".equals(coupon.getGoodsClassify())) {
                    RouterUtils.buildPostcard("/main/main").navigation();
                    EventBus.getDefault().post(new TabSwitchEvent(1));
                    EventBus.getDefault().post(new MainTabEvent(0));
                    EventBus.getDefault().post(new CouponRefreshEvent());
                } else if ("001002".equals(coupon.getGoodsClassify())) {
                    // This branch only navigates to another route and posts no events.
                    RouterUtils.buildPostcard("/my/buy/xd").navigation();
                } else if ("001005".equals(coupon.getGoodsClassify())) {
                    RouterUtils.buildPostcard("/main/main").navigation();
                    EventBus.getDefault().post(new TabSwitchEvent(1));
                    // Same sequence as the branches above, but it selects main tab 1 instead of 0.
                    EventBus.getDefault().post(new MainTabEvent(1));
                    EventBus.getDefault().post(new CouponRefreshEvent());
                }
            }

            // Usable goods type is compared as a string. "0" and "1" lead to tab 0 with a
            // CouponEvent, "2" leads to tab 3 with page 0, and anything else does nothing.
            if (coupon.getType() == 0 || coupon.getType() == 1
                    || coupon.getType() == 2) {
                if ("0".equals(coupon.getUsableGoodsType())
                        || "1".equals(coupon.getUsableGoodsType())) {
                    RouterUtils.buildPostcard("/main/main").navigation();
                    EventBus.getDefault().post(new TabSwitchEvent(0));
                    EventBus.getDefault().post(new CouponEvent());
                } else if ("2".equals(coupon.getUsableGoodsType())) {
                    RouterUtils.buildPostcard("/main/main").navigation();
                    EventBus.getDefault().post(new TabSwitchEvent(3));
                    EventBus.getDefault().post(new PageSelectEvent(0));
                }
            }
        }

        /**
         * Shows the count after an "x", so times 3 gives "x3"; zero or a negative count hides the
         * view.
         */
        private void updateTimesText() {
            if (getCoupon().getTimes() > 0) {
                obtainNumView.setText("x" + getCoupon().getTimes());
                obtainNumView.setVisibility(View.VISIBLE);
            } else {
                obtainNumView.setVisibility(View.GONE);
            }
        }

        /**
         * Voucher type 2 shows the expired-date string after a fixed prefix. Otherwise, hyphens
         * become dots and each date is cut to its first 13 characters. A date string shorter than
         * 13 characters throws StringIndexOutOfBoundsException, and a null one throws
         * NullPointerException. The formatted resource string then goes through toHalfWidth, so
         * full-width characters in the template come out as ASCII.
         */
        private void updateDateText() {
            //1 设置时间
            if (coupon.getVoucherType() == 2) {
                timeLimitView.setText("过期时间:" + coupon.getExpiredDateStr());
            } else {
                String startDateStr = coupon.getStartDateStr().replace("-", ".");
                String endDateStr = coupon.getEndDateStr().replace("-", ".");
                String startTmpDateStr = startDateStr.substring(0, 13);
                String endTmpDateStr = endDateStr.substring(0, 13);
                timeLimitView.setText(toHalfWidth(context2.getResources().getString(StringIds.coupon_limit,startTmpDateStr,endTmpDateStr)));
            }
        }

        /**
         * Statuses 0 and 1 both restore the captured defaults, and only status 0 shows the go-use
         * label. Every other status turns all five text views grey and swaps the container
         * background.
         */
        private void updateStatusStyle() {
            //4. 设置Item样式
            if (coupon.getStatus() == 0) {
                restoreDefaultStyle();
                goUseView.setVisibility(View.VISIBLE);
            } else if (1 == coupon.getStatus()) {
                restoreDefaultStyle();
                goUseView.setVisibility(View.GONE);
            } else {
                tagView.setTextColor(ViewUtils.getColor(ColorRes.c_999999));
                timeLimitView.setTextColor(ViewUtils.getColor(ColorRes.c_999999));
                amountView.setTextColor(ViewUtils.getColor(ColorRes.c_999999));
                limitView.setTextColor(ViewUtils.getColor(ColorRes.c_999999));
                unitView.setTextColor(ViewUtils.getColor(ColorRes.c_999999));
                container.setBackgroundResource(DrawableRes.shape_bg_white_r8);
                goUseView.setVisibility(View.GONE);
            }
        }

        /**
         * Voucher type 2 is checked before the coupon type; it always shows the no-limit label
         * with the reduce amount. After that, the type decides. Type 0 and any unlisted type show
         * a threshold label when fullAmount is positive. Type 2 shows the discount rate with the
         * discount unit. Type 4 uses the cash threshold string and the "元" unit, and type 5 always
         * shows no limit. Example: type 4 with fullAmount 100 gets the cash limit string formatted
         * with 100.
         */
        private void updateAmountText() {
            //1 - 根据Coupon Type 设置
            if (getCoupon().getVoucherType() == 2) {
                limitView.setText(context.getString(StringIds.coupon_no_limit));
                amountView.setText(String.valueOf(coupon.getReduceAmount()));
                // unitView is given the resource id directly, and TextView resolves it to text.
                unitView.setText(StringIds.unit_xiu_dian);
            } else if (coupon.getType() == 0) {
                //满额减优惠
                if (coupon.getFullAmount() > 0) {
                    limitView.setText(context.getString(StringIds.coupon_amount_limit, coupon.getFullAmount()));
                } else {
                    // setText with an int treats it as a string resource id, so this shows the
                    // same text as the getString call in the voucher branch.
                    limitView.setText((StringIds.coupon_no_limit));
                }
                amountView.setText(String.valueOf(coupon.getReduceAmount()));
                unitView.setText(StringIds.unit_xiu_dian);
            } else if (2 == coupon.getType()) {
                if (coupon.getFullAmount() > 0) {
                    limitView.setText(context.getString(StringIds.coupon_amount_limit, coupon.getFullAmount()));
                } else {
                    limitView.setText((StringIds.coupon_no_limit));
                }
                amountView.setText(String.valueOf(coupon.getDiscountRate()));
                unitView.setText(StringIds.unit_discount);
            } else if (4 == coupon.getType()) {
                if (coupon.getFullAmount() > 0) {
                    limitView.setText(context.getString(StringIds.coupon_amount_limit_cash, coupon.getFullAmount()));
                } else {
                    limitView.setText((StringIds.coupon_no_limit));
                }
                amountView.setText(String.valueOf(coupon.getReduceAmount()));
                unitView.setText("元");
            } else if (5 == coupon.getType()) {
                limitView.setText((StringIds.coupon_no_limit));
                amountView.setText(String.valueOf(coupon.getReduceAmount()));
                unitView.setText("元");
            } else {
                if (coupon.getFullAmount() > 0) {
                    limitView.setText(context.getString(StringIds.coupon_amount_limit, coupon.getFullAmount()));
                } else {
                    limitView.setText((StringIds.coupon_no_limit));
                }
                amountView.setText(String.valueOf(coupon.getReduceAmount()));
                unitView.setText(StringIds.unit_xiu_dian);
            }
        }

        /**
         * The tag view is hidden first so a recycled row never keeps a previous coupon's tag, and
         * only status 0 coupons can show one. Ids are compared as strings, so id 42 matches the
         * entry "42". The expiring-soon check runs after the gift search, so when both apply, the
         * red image replaces the gift image.
         */
        private void updateGiftTag() {
            expiredTagView.setVisibility(View.GONE);
            if (getCoupon().getStatus() != 0) {
                return;
            }
            if (giftCouponIds != null) {
                for (int i = 0; i < giftCouponIds.size(); i++) {
                    if (giftCouponIds.get(i).equals(Integer.toString(getCoupon().getId()))) {
                        expiredTagView.setImageResource(DrawableRes.ic_gift_tag);
                        expiredTagView.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
            if (coupon.getStatus() == 0) {
                if (coupon.isExpired()) {
                    expiredTagView.setImageResource(DrawableRes.ic_coupon_expired_soon_red);
                    expiredTagView.setVisibility(View.VISIBLE);
                }
            }
        }


        /**
         * Keeps one selection for the whole adapter: checking stores this row's coupon, and
         * unchecking sets the field to null. notifyDataSetChanged is requested before the hook
         * runs, so the list is asked to rebind its rows first.
         */
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                selectedCoupon = coupon;
            } else {
                selectedCoupon = null;
            }
            notifyDataSetChanged();
            onCouponChecked(isChecked, coupon);
        }

        /*getter and setter*/

        public CouponBean getCoupon() {
            return coupon;
        }

        /**
         * Called by getView before bindData; bindData and the click listener read whatever coupon
         * is set here.
         */
        public void setCoupon(CouponBean coupon) {
            this.coupon = coupon;
        }
    }
}

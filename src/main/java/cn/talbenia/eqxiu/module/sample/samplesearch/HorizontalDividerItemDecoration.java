/*
 * Computes where a horizontal divider goes for each RecyclerView item and how much space each item
 * reserves for it, on top of FlexibleDividerDecoration. The divider sits below the item, or above
 * it when the layout is reversed. Its thickness comes from whichever paint, size or drawable
 * provider the base class holds. Its horizontal extent is the parent width minus padding and the
 * margins from a MarginProvider. The Builder sets those margins, defaulting to zero, then
 * validates and constructs the decoration.
 */
package cn.talbenia.eqxiu.module.sample.samplesearch;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横分割线
 */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    /**
     * Supplies left and right insets per position, so each divider can be shortened differently.
     */
    public interface MarginProvider {
        int getLeftMargin(int position, RecyclerView parent);

        int getRightMargin(int position, RecyclerView parent);
    }

    private MarginProvider marginProvider;

    protected HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
        marginProvider = builder.marginProvider;
    }

    @Override
    protected Rect getDividerBound(int position, RecyclerView parent, View child) {
        Rect bounds = new Rect(0, 0, 0, 0);
        // Translation is added so the divider moves together with an item whose translation is
        // set.
        final int translationX = (int) ViewCompat.getTranslationX(child);
        final int translationY = (int) ViewCompat.getTranslationY(child);
        final RecyclerView.LayoutParams params =
                (RecyclerView.LayoutParams) child.getLayoutParams();

        // Example: parent width 1080, padding 16 on each side, both margins 24, no translation.
        // Then left = 16 + 24 = 40 and right = 1080 - 16 - 24 = 1040.
        bounds.left = parent.getPaddingLeft() + marginProvider.getLeftMargin(position, parent) + translationX;
        bounds.right = parent.getWidth() - parent.getPaddingRight() -
                marginProvider.getRightMargin(position, parent) + translationX;

        final int dividerSize = getDividerSize(position, parent);

        final boolean reverseLayout = isReverseLayout(parent);

        // A drawable fills a band dividerSize tall just beyond the item's margin edge, under the
        // bottom normally and above the top when reversed.
        if (dividerType == DividerType.DRAWABLE) {
            if (reverseLayout) {
                bounds.bottom = child.getTop() - params.topMargin + translationY;
                bounds.top = bounds.bottom - dividerSize;
            } else {
                bounds.top = child.getBottom() + params.bottomMargin + translationY;
                bounds.bottom = bounds.top + dividerSize;
            }

        } else {
            int top;
            int bottom;

            // Otherwise the bounds collapse to a line (top equals bottom) placed half the divider
            // size past the item edge. For example, size 4, item bottom 200 and no margin give
            // 202, the middle of the 200 to 204 gap that setItemOffsets reserves.
            top = dividerSize / 2;

            if (reverseLayout) {
                bottom = child.getTop() - params.topMargin - top + translationY;
            } else {
                bottom = child.getBottom() + params.bottomMargin + top + translationY;
            }

            bounds.top = bottom;
            bounds.bottom = bottom;
        }

        // For an inside divider everything moves back by one divider size, so a band at 200 to 204
        // becomes 196 to 200, over the item itself. setItemOffsets then reserves no space.
        if (positionInsideItem) {
            if (reverseLayout) {
                bounds.top += dividerSize;
                bounds.bottom += dividerSize;
            } else {
                bounds.top -= dividerSize;
                bounds.bottom -= dividerSize;
            }
        }

        return bounds;
    }

    @Override
    protected void setItemOffsets(Rect outRect, int position, RecyclerView parent) {
        if (positionInsideItem) {
            outRect.set(0, 0, 0, 0);
        } else {
            final int dividerSize = getDividerSize(position, parent);
            // Reversed layouts reserve the gap above each item, matching where getDividerBound
            // places the divider.
            if (isReverseLayout(parent)) {
                outRect.set(0, dividerSize, 0, 0);
            } else {
                outRect.set(0, 0, 0, dividerSize);
            }
        }
    }

    /**
     * Uses the first provider that is set, in the order paint, size, drawable. A paint's stroke
     * width is truncated to int, and with no provider set it throws.
     */
    private int getDividerSize(int position, RecyclerView parent) {
        if (paintProvider != null) {
            return (int) (paintProvider.dividerPaint(position, parent)
                    .getStrokeWidth());
        } else if (sizeProvider != null) {
            return
                    sizeProvider.dividerSize(position, parent);
        } else if (drawableProvider != null) {
            return
                    drawableProvider.dividerDrawable(position, parent).getIntrinsicHeight();
        } else {
            throw new RuntimeException("failed to get size");
        }
    }

    public static class Builder extends BaseBuilder<Builder> {

        /**
         * The default gives zero margins, so dividers span the parent's padded width.
         */
        private MarginProvider marginProvider = new MarginProvider() {
            @Override
            public int getLeftMargin(int position, RecyclerView parent) {
                return 0;
            }

            @Override
            public int getRightMargin(int position, RecyclerView parent) {
                return 0;
            }
        };

        public Builder(Context context) {
            super(context);
        }

        public Builder setMarginProvider(MarginProvider marginProvider) {
            this.marginProvider = marginProvider;
            return this;
        }

        /**
         * Applies the same two margins to every position.
         */
        public Builder setMargins(final int leftMargin, final int rightMargin) {
            return setMarginProvider(new MarginProvider() {
                @Override
                public int getLeftMargin(int position, RecyclerView parent) {
                    return leftMargin;
                }

                @Override
                public int getRightMargin(int position, RecyclerView parent) {
                    return rightMargin;
                }
            });
        }

        public HorizontalDividerItemDecoration build() {
            // Runs the base builder's checks before the decoration copies the builder's settings.
            validate();
            return new HorizontalDividerItemDecoration(this);
        }
    }

}

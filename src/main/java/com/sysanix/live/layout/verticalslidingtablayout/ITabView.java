package com.sysanix.live.layout.verticalslidingtablayout;

import android.view.View;

/**
 * A tab of VerticalSlidingTabLayout2, and the descriptions a TabAdapter gives for each tab: its
 * title, icon and badge, each built with a Builder.
 */
public interface ITabView {

    View getTabView();

    /**
     * Title text, its size in sp and its colours when selected and not.
     */
    class TabTitle {
        private final Builder mBuilder;

        /**
         * Private, so titles are only made through Builder.build.
         */
        private TabTitle(Builder builder) {
            mBuilder = builder;
        }

        public int getColorSelected() {
            return mBuilder.mColorSelected;
        }

        public int getColorNormal() {
            return mBuilder.mColorNormal;
        }

        public int getTitleTextSize() {
            return mBuilder.mTitleTextSize;
        }

        public String getContent() {
            return mBuilder.mContent;
        }

        public static class Builder {
            /**
             * These defaults apply to anything not set. Colours are ARGB ints, so pass a resolved
             * colour, not a resource id.
             */
            private int mColorSelected = 0xFF1E6FE8;
            private int mColorNormal = 0xFF757575;
            private int mTitleTextSize = 16;
            private String mContent = "";

            public Builder setTextColor(int colorSelected, int colorNormal) {
                mColorSelected = colorSelected;
                mColorNormal = colorNormal;
                return this;
            }

            public Builder setTextSize(int sizeSp) {
                mTitleTextSize = sizeSp;
                return this;
            }

            public Builder setContent(String content) {
                // Null is stored as "", so getContent never returns null.
                mContent = content == null ? "" : content;
                return this;
            }

            public TabTitle build() {
                // The title keeps this builder itself, not a copy, so changing the builder later
                // changes the built title.
                return new TabTitle(this);
            }
        }
    }

    /**
     * The type of TabAdapter.getIcon; every adapter here answers null, so tabs show no icon.
     */
    class TabIcon {
    }

    /**
     * The type of TabAdapter.getBadge; every adapter here answers null, so tabs show no badge.
     */
    class TabBadge {
    }
}

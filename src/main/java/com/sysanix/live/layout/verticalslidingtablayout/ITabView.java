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
                mContent = content == null ? "" : content;
                return this;
            }

            public TabTitle build() {
                return new TabTitle(this);
            }
        }
    }

    /**
     * Icon drawables when selected and not, drawn above the title; 0 for none.
     */
    class TabIcon {
        private final Builder mBuilder;

        private TabIcon(Builder builder) {
            mBuilder = builder;
        }

        public int getSelectedIcon() {
            return mBuilder.mSelectedIcon;
        }

        public int getNormalIcon() {
            return mBuilder.mNormalIcon;
        }

        public static class Builder {
            private int mSelectedIcon;
            private int mNormalIcon;

            public Builder setIcon(int selectIconResId, int normalIconResId) {
                mSelectedIcon = selectIconResId;
                mNormalIcon = normalIconResId;
                return this;
            }

            public TabIcon build() {
                return new TabIcon(this);
            }
        }
    }

    /**
     * Badge shown beside the title: a text, or a number when no text is given; nothing for 0.
     */
    class TabBadge {
        private final Builder mBuilder;

        private TabBadge(Builder builder) {
            mBuilder = builder;
        }

        public int getBadgeNumber() {
            return mBuilder.mBadgeNumber;
        }

        public String getBadgeText() {
            return mBuilder.mBadgeText;
        }

        public static class Builder {
            private int mBadgeNumber;
            private String mBadgeText;

            public Builder setBadgeNumber(int number) {
                mBadgeNumber = number;
                return this;
            }

            public Builder setBadgeText(String text) {
                mBadgeText = text;
                return this;
            }

            public TabBadge build() {
                return new TabBadge(this);
            }
        }
    }
}

package com.moxie.client.model;

/**
 * Stand-in for the Moxie SDK's title style. The stand-in shows no page, so the style is not kept.
 */
public class TitleParams {

    public static class Builder {

        public Builder leftNormalImgResId(int resId) {
            return this;
        }

        public Builder leftPressedImgResId(int resId) {
            return this;
        }

        public Builder titleColor(int color) {
            return this;
        }

        public Builder backgroundColor(int color) {
            return this;
        }

        public Builder immersedEnable(boolean enable) {
            return this;
        }

        public TitleParams build() {
            return new TitleParams();
        }
    }
}

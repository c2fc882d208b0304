// Stand-in for the GDT (Tencent) ad SDK's VideoOption (com.qq.e.ads.cfg), which no registry serves.
// Written for this project: the stand-in plays no video, so the options the native ad pages set
// are taken and not kept.
package com.qq.e.ads.cfg;

public class VideoOption {

    public static final class Builder {
        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        public Builder setNeedCoverImage(boolean need) {
            return this;
        }

        public Builder setNeedProgressBar(boolean need) {
            return this;
        }

        public Builder setEnableDetailPage(boolean enable) {
            return this;
        }

        public Builder setEnableUserControl(boolean enable) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}

// Stand-in for the Kuaishou ad SDK's KsAdVideoPlayConfig (com.kwad.sdk.api), which no registry
// serves. Written for this project: the stand-in plays no video, so the two options the ad page
// sets are taken and not kept.
package com.kwad.sdk.api;

public class KsAdVideoPlayConfig {

    public static class Builder {
        public Builder videoSoundEnable(boolean enable) {
            return this;
        }

        public Builder dataFlowAutoStart(boolean autoStart) {
            return this;
        }

        public KsAdVideoPlayConfig build() {
            return new KsAdVideoPlayConfig();
        }
    }
}

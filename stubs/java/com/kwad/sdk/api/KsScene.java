// Stand-in for the Kuaishou ad SDK's KsScene (com.kwad.sdk.api), which no registry serves.
// Written for this project: the scene an ad or content page is loaded for; the stand-in answers
// every position alike, so the position id is taken and not kept.
package com.kwad.sdk.api;

public class KsScene {
    private KsScene() {
    }

    public static class Builder {
        public Builder(long posId) {
        }

        public KsScene build() {
            return new KsScene();
        }
    }
}

// Stand-in for the Kuaishou ad SDK's KsLoadManager (com.kwad.sdk.api), which no registry serves.
// Written for this project: it gives the content page for a scene and schema at once.
package com.kwad.sdk.api;

public class KsLoadManager {
    public KsContentPage loadContentPageBySchema(KsScene scene, String schema) {
        return new KsContentPage(scene, schema);
    }
}

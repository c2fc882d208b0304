// Stand-in for the Kuaishou ad SDK's KsContentPage (com.kwad.sdk.api), which no registry serves.
// Written for this project: its fragment shows one line naming the stand-in page and the schema
// it was loaded for, in place of the SDK's video feed.
package com.kwad.sdk.api;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class KsContentPage {
    public interface KsShareListener {
        void onClickShareButton(String shareData);
    }

    private final String schema;

    KsContentPage(KsScene scene, String schema) {
        this.schema = schema;
    }

    public void setShareListener(KsShareListener listener) {
    }

    public Fragment getFragment() {
        Bundle args = new Bundle();
        args.putString("schema", schema);
        ContentFragment fragment = new ContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static class ContentFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView text = new TextView(inflater.getContext());
            text.setGravity(Gravity.CENTER);
            text.setText("Kuaishou content page (stand-in)\n" + requireArguments().getString("schema"));
            return text;
        }
    }
}

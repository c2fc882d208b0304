/*
 * Shows a content page from the SDK, loaded by a fixed scene id and a fixed schema string, as this
 * activity's only fragment. The page's share callback only writes the share data to the log.
 */
package com.yx.callshow.cool.ui.custom;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.yx.callshow.cool.R;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;

public class TestHotPushActivity extends FragmentActivity {
  public static final String TAG = "TestHotPushActivity";

  /**
   * Holds the launching intent, which onCreate stores and nothing here reads afterwards.
   */
  public Intent intent;
  public KsContentPage mContentPage;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_test_emptycontainer);

    intent = getIntent();

    KsScene scene = new KsScene.Builder(5846000002L)
        .build();

    mContentPage = KsAdSDK.getLoadManager().loadContentPageBySchema(scene,
        "kscu://recommend/?push=%7B%22photoIdList%22:%5B5233745744642787065%5D%7D");

    mContentPage.setShareListener(new KsContentPage.KsShareListener() {
      @Override
      public void onClickShareButton(String shareData) {
        Log.d(TAG, "ContentPage onClickShareButton shareData: " + shareData);
      }
    });

    // commitAllowingStateLoss avoids the exception that commit() throws once the activity state
    // has been saved, at the cost of losing this transaction if the state is restored.
    getSupportFragmentManager()
        .beginTransaction()
        .replace(R.id.container, mContentPage.getFragment())
        .commitAllowingStateLoss();
  }

}

/*
 * Shows the user's score as a list made of an overview row and four score rows: experience,
 * quality, commitment and activity. onCreate builds the rows with layered icons tinted in theme
 * gradient colours and shows the loader. onStart cancels any earlier profile request, starts a new
 * one with getProfile, and refreshes the views. updateViews treats a non-null request as a load in
 * progress, and it fills the rows only when scoreData is set and request is null. The help menu
 * item opens the "pro.html" page either through an outside handler or in WebActivity.
 */
package com.melvelio.melvelio.ui;

import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

import com.melvelio.melvelio.R;

import unnamed.AppContext;
import unnamed.ApiUrls;
import unnamed.BaseThemedActivity;
import com.melvelio.melvelio.MelvelioApplication;
import unnamed.TileLayer;
import unnamed.TileSource;
import unnamed.CommonUtils;
import unnamed.GeoFenceConfig;
import unnamed.ItemAdapter;
import unnamed.OverviewItem;
import unnamed.PointsConfig;
import unnamed.ScoreItem;
import unnamed.ScoreProtocol;
import unnamed.RequiredProScores;
import unnamed.SpotsRequest;
import unnamed.TaskHolder;
import unnamed.ThemeColors;
import unnamed.TypefaceHelper;
import unnamed.UrlTarget;
import unnamed.UserProfile3;
import unnamed.ViewUtils2;
import unnamed.WebViewConfig;

public class MyStreetScoreActivity extends BaseThemedActivity {
    /**
     * Public fields. Together with request, these decide whether updateViews shows the loader or
     * the filled list.
     */
    public UserProfile3 scoreData;
    public com.android.volley.Request request;

    public OverviewItem overviewItem;
    public ScoreItem experienceItem;
    public ScoreItem qualityItem;
    public ScoreItem commitmentItem;
    public ScoreItem activityItem;

    public final void updateViews() {
        ViewGroup loader = (ViewGroup)findViewById(R.id.loader);
        ListView scoreListView = (ListView)findViewById(R.id.score_list_view);

        // Both conditions must hold. For example, right after onStart assigns a new request, the
        // loader shows even if older scoreData is present.
        if(scoreData != null && request == null) {
            {
                ScoreProtocol scoreProtocol = null;
                // Only the first protocol is used; an empty list leaves scoreProtocol null.
                if(!scoreData.scoreProtocols.isEmpty()) {
                    scoreProtocol = (ScoreProtocol) scoreData.scoreProtocols.get(0);
                }

                RequiredProScores scoreTotals = scoreData.requiredProScores;

                {
                    // The same scoreData object is given as both profile and scoreData before
                    // update is called.
                    overviewItem.profile = scoreData;
                    overviewItem.scoreData = scoreData;
                    overviewItem.update();
                }

                // If either the protocol or the required totals is missing, all four rows are
                // reset to 0.0 of 0.0 and no stale values are kept.
                if(scoreProtocol != null && scoreTotals != null ) {
                    experienceItem.setProgress(scoreProtocol.experience, scoreTotals.experience);
                    qualityItem.setProgress(scoreProtocol.quality, scoreTotals.quality);
                    commitmentItem.setProgress(scoreProtocol.commitment, scoreTotals.commitment);
                    activityItem.setProgress(scoreProtocol.activity, scoreTotals.activity);
                }else {
                    experienceItem.setProgress(0.0, 0.0);
                    qualityItem.setProgress(0.0, 0.0);
                    commitmentItem.setProgress(0.0, 0.0);
                    activityItem.setProgress(0.0, 0.0);
                }
            }

            // The loader and the list swap visibility, so exactly one of them is visible after
            // each call.
            loader.setVisibility(View.GONE);
            scoreListView.setVisibility(View.VISIBLE);
        }else {
            scoreListView.setVisibility(View.GONE);
            loader.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_street_score);

        ListView scoreListView = (ListView)findViewById(R.id.score_list_view);
        // The order of the adds sets the row order: the overview first, then experience, quality,
        // commitment and activity.
        ArrayList scoreItems = new ArrayList();

        overviewItem = new OverviewItem();
        scoreItems.add(overviewItem);

        // The first two score rows use the primary gradient colours; commitment and activity use
        // the secondary gradient.
        int primaryGradientStart = ThemeColors.primaryGradientStart();
        int primaryGradientEnd = ThemeColors.primaryGradientEnd();
        int secondaryGradientStart = ThemeColors.secondaryGradientStart();
        int secondaryGradientEnd = ThemeColors.secondaryGradientEnd();

        {
            // Each row icon combines a background and a foreground drawable with a start and end
            // gradient colour.
            LayerDrawable imageDrawable =
                    CommonUtils.createLayerDrawable(
                            new Integer[] { R.drawable.myscoreexperiencebackground, R.drawable.myscoreexperienceforeground },
                            new Integer[] { primaryGradientStart, primaryGradientEnd });

            String title = getString(R.string.my_streetscore_title_experience);
            GeoFenceConfig localAreaConfig = GeoFenceConfig.INSTANCE;

            // The points name comes from the client configuration, with a fallback
            TileLayer clientConfig = MelvelioApplication.instance.theme != null ? MelvelioApplication.instance.theme.appConfig : null;
            TileSource features;
            PointsConfig pointsConfig;
            String pointsName;
            // The assignments inside the condition walk theme, appConfig, features and points; a
            // null at any step leaves pointsName null.
            if(clientConfig != null && (features = clientConfig.features) != null
                    && (pointsConfig = features.points) != null) {
                pointsName = pointsConfig.name;
            }else {
                pointsName = null;
            }
            // Covers both a null and an empty configured name. For example, a name of "" becomes
            // "StreetPoints".
            if(TextUtils.isEmpty(pointsName)) {
                pointsName = "StreetPoints";
            }
            // The points name is inserted as the format argument of the experience description
            // string.
            String description = getString(R.string.my_streetscore_descr_experience, pointsName);

            experienceItem = new ScoreItem(imageDrawable, title, description);
            scoreItems.add(experienceItem);
        }

        {
            LayerDrawable imageDrawable =
                    CommonUtils.createLayerDrawable(
                            new Integer[] { R.drawable.myscorequalitybackground, R.drawable.myscorequalityforeground },
                            new Integer[] { primaryGradientStart, primaryGradientEnd });

            String title = getString(R.string.my_streetscore_title_quality);
            String description = getString(R.string.my_streetscore_descr_quality);

            qualityItem = new ScoreItem(imageDrawable, title, description);
            scoreItems.add(qualityItem);
        }

        {
            LayerDrawable imageDrawable =
                    CommonUtils.createLayerDrawable(
                            new Integer[] { R.drawable.myscorecommitmentbackground, R.drawable.myscorecommitmentforeground },
                            new Integer[] { secondaryGradientStart, secondaryGradientEnd });

            String title = getString(R.string.my_streetscore_title_commitment);
            String description = getString(R.string.my_streetscore_descr_commitment);

            commitmentItem = new ScoreItem(imageDrawable, title, description);
            scoreItems.add(commitmentItem);
        }

        {
            LayerDrawable imageDrawable =
                    CommonUtils.createLayerDrawable(
                            new Integer[] { R.drawable.myscoreactivitybackground, R.drawable.myscoreactivityforeground },
                            new Integer[] { secondaryGradientStart, secondaryGradientEnd });

            String title = getString(R.string.my_streetscore_title_activity);
            String description = getString(R.string.my_streetscore_descr_activity);

            activityItem = new ScoreItem(imageDrawable, title, description);
            scoreItems.add(activityItem);
        }

        ItemAdapter adapter = new ItemAdapter(this,  scoreItems);
        scoreListView.setAdapter(adapter);
        ViewUtils2.setWindowInsetsListener(scoreListView, 0, 7);

        // On a fresh instance scoreData is still null, so this call shows the loader.
        updateViews();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.streetscore, menu);
        return true;
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Cancels the previous request so that only one profile load is outstanding after each
        // onStart.
        if(request != null) {
            request.cancel();
        }

        request = AppContext.getMainCache().getProfile(null, new TaskHolder(26, this));
        // Because request was just assigned, this shows the loader unless getProfile returned
        // null.
        updateViews();
    }

    @Override
    public final void onDestroy() {
        // Cancels the pending profile request before teardown.
        if(request != null) {
            request.cancel();
        }

        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if(id == R.id.action_help) {
            WebViewConfig webViewConfig = new WebViewConfig(ApiUrls.pageUrl("pro.html"), 0);
            int defaultFlags = WebActivity.DEFAULT_FLAGS;

            boolean isExternal = false;
            String url = webViewConfig.url;

            {
                // Only the UrlTarget.ByApp result marks the url as external; any other result
                // opens it inside the app.
                UrlTarget target = TypefaceHelper.resolveUrlTarget(url);

                if(target == UrlTarget.ByApp) {
                    isExternal = true;
                }
            }

            if(isExternal) {
                Uri uri = Uri.parse(url);

                // The shared Melvelio instance opens the url when one exists. Otherwise a plain
                // ACTION_VIEW intent is started.
                Melvelio secondBase = Melvelio.getInstance();
                if(secondBase != null) {
                    secondBase.openUrl(uri);
                }else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }else {
                // An internal page opens in WebActivity, with the whole config passed under the
                // "webview_configuration" extra.
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("webview_configuration", webViewConfig);
                startActivity(intent);
            }
        }

        // The superclass result is returned for every item, including help.
        return super.onOptionsItemSelected(item);
    }
}

package com.melvelio.melvelio.ui.tasks;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.views.CustomButton;

import unnamed.ClickDispatcher2;
import unnamed.DownloadTask;
import unnamed.InstallClickListener;
import unnamed.TaskActivity;
import unnamed.TaskImageCleaner;
import unnamed.ViewUtils2;

/**
 * `installed` records whether the install condition is met and is written to the rule on submit.
 */
public class DownloadTaskActivity extends TaskActivity {

    // activity result codes
    public static final int resultOk = 0;

    // view
    public CustomButton installButton;

    // variables
    public boolean installed;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // set layout
        setContentView(R.layout.activity_download_task);

        // apply window insets to layout
        View contentView = findViewById(android.R.id.content);
        ViewUtils2.applyEdgeInsets(contentView);
    }

    @Override
    public final void onContentReady(Bundle savedInstanceState) {

        // bind install and finish buttons
        installButton = findViewById(R.id.btn_install_app);
        installButton.applyThemeStyle();
        finishButton.setOnClickListener(new ClickDispatcher2(2, this));
    }

    @Override
    public final void onResume() {

        // Button state is recomputed on each resume, so an app installed outside this screen is
        // seen on return.
        super.onResume();

        // get download task
        DownloadTask packet = (DownloadTask) task;
        final String packageId = packet.packageId;
        final String directLink = packet.directLink;

        // determine button state and labeling
        // use only direct link, only package id or a bit of both
        if (TextUtils.isEmpty(directLink)) {

            // check if package id is even available
            if (TextUtils.isEmpty(packageId)) {
                // With neither a link nor a package id there is nothing to install, so the step
                // counts as done.
                finishButton.setEnabled(true);
                installButton.setEnabled(false);
                installed = true;
            }
            else {

                // update button depending on whether the app is installed
                boolean isAppInstalled = false;
                try {
                    // Throws NameNotFoundException when the package is absent, so reaching the
                    // next line means it is installed.
                    getPackageManager().getPackageInfo(packageId, PackageManager.GET_ACTIVITIES);
                    isAppInstalled = true;
                }
                catch (PackageManager.NameNotFoundException ignored) {
                }

                // bind app install click
                if (isAppInstalled) {
                    installButton.setEnabled(false);
                    installButton.setText(R.string.app_already_installed);
                    finishButton.setEnabled(true);
                    installed = true;
                }
                else {
                    // The finish button is not enabled on this path.
                    installButton.setEnabled(true);
                    installButton.setOnClickListener(new InstallClickListener(this, packageId, 0));
                    installed = false;
                }
            }
        }
        else {

            installButton.setEnabled(true);
            // With a direct link, the install button always gets the link listener first. It may
            // be disabled further down.
            installButton.setOnClickListener(new InstallClickListener(this, directLink, 1));

            // check if package id is even available
            if (TextUtils.isEmpty(packageId)) {
                finishButton.setEnabled(true);
                installed = true;
            }
            else {

                // update button depending on whether the app is installed
                boolean isAppInstalled = false;
                try {
                    getPackageManager().getPackageInfo(packageId, PackageManager.GET_ACTIVITIES);
                    isAppInstalled = true;
                }
                catch (PackageManager.NameNotFoundException ignored) {
                }

                // bind app install click
                if (isAppInstalled) {
                    installButton.setEnabled(false);
                    installButton.setText(R.string.app_already_installed);
                    finishButton.setEnabled(true);
                    installed = true;
                }
                else {
                    // The install button stays enabled, and the finish button is not enabled here.
                    installed = false;
                }
            }
        }

        // if in review mode, disable install button
        if (reviewOnly) {
            // Runs last so review mode overrides every branch above.
            installButton.setEnabled(false);
        }
    }

    /**
     * Returns false in review mode or when rules is null. With empty rules, a new rule is saved
     * but not added to rules. Otherwise the result is that of save.
     */
    @Override
    public final boolean isSubmitAllowed() {

        // only allowed if we have rules
        if (rules == null || reviewOnly) {
            return false;
        }

        // get or create rule
        TaskImageCleaner rule;
        if (rules.size() > 0) {
            rule = (TaskImageCleaner) rules.get(0);
        }
        else {
            rule = new TaskImageCleaner();
            rule.taskId = task.id;
        }

        // update installed flag
        rule.appInstalled = installed;

        // update database
        return rule.save();
    }
}

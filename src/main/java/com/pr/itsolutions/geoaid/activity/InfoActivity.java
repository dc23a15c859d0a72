/*
 * Shows the app's licence and version, and lists the current user's photo upload queue, with a
 * button that empties the queue. Database reads and deletes run on new plain threads, and each
 * view update is posted back with runOnUiThread. Clearing the queue runs in three steps: the
 * delete runs on a worker thread, then refreshQueue runs on the UI thread, and it starts another
 * worker thread that rebuilds the queue text.
 */
package com.pr.itsolutions.geoaid.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.itsolutions.geotech.R;
import com.pr.itsolutions.geoaid.helper.RoomDBInstance;
import com.pr.itsolutions.geoaid.helper.AppSettings;
import com.pr.itsolutions.geoaid.types.PhotoUploadEntry;
import com.pr.itsolutions.geoaid.types.dao.PhotosDao;

import java.util.List;

public class InfoActivity extends AppCompatActivity {

    @BindView(R.id.info_toolbar) Toolbar mTopToolbar;
    @BindView(R.id.jumpToHome) ImageView _jumpToHome;
    @BindView(R.id.licence_tv) TextView _licenceTV;
    @BindView(R.id.app_version_tv) TextView _versionTV;
    @BindView(R.id.clear_queue_btn) Button _clearQueueBtn;
    @BindView(R.id.queue_content_tv) TextView _queueContentTV;

    private AppSettings appSettings;
    private PhotosDao photosDao;

    /**
     * Bound to the home icon; it runs the default back handling and then finishes this activity.
     */
    private void goBack(View v) {
        super.onBackPressed();
        finish();
    }

    private void refreshQueue() {
        loadQueueInBackground();
    }

    /**
     * Runs on the thread started by onClearQueueClicked, so the delete stays off the main thread;
     * the reload is queued only after the delete returns, so the list never shows entries that
     * were just removed.
     */
    private void clearQueue() {
        photosDao.clearAllEntries(appSettings.getUser());
        runOnUiThread(this::refreshQueue);
    }

    private void onClearQueueClicked(View v) {
        new Thread(this::clearQueue).start();
    }

    private void showQueueText(String text) {
        _queueContentTV.setText(text);
    }

    /**
     * Runs on a worker thread and writes one bullet line per entry, with the photo subdirectory's
     * last path segment on an indented second line; for example, subdir "a/b/c" adds "  - c". A
     * null or empty subdir appends " - [punkt]" instead. A null or empty list leaves the builder
     * empty, so the placeholder text is shown; trim drops the final newline.
     */
    private void loadQueueText() {
        List<PhotoUploadEntry> entries = photosDao.getAllEntries(appSettings.getUser());
        StringBuilder sb = new StringBuilder();
        if(entries != null) {
            for (PhotoUploadEntry e : entries) {
                sb.append("• ").append(e.project_name).append(" - ").append(e.test_name);
        String shortened;
                if(e.subdir != null && !e.subdir.isEmpty()) {
                    // If there is no slash, lastIndexOf returns -1, so the +1 gives 0 and the
                    // whole subdir is kept.
                    shortened = e.subdir.substring(e.subdir.lastIndexOf("/") + 1);
                    sb.append("\n  - ").append(shortened);
                } else {
                    sb.append(" - [punkt]");
                }
                sb.append("\n");
            }
        }
        String text = sb.length() > 0 ? sb.toString().trim() : "Brak zdjęć w kolejce";
        // The TextView may only be touched on the main thread, so the finished text is posted
        // there.
        runOnUiThread(() -> showQueueText(text));
    }

    private void loadQueueInBackground() {
        new Thread(this::loadQueueText).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        ButterKnife.bind(this);
        appSettings = new AppSettings(getApplicationContext());
        photosDao = RoomDBInstance.getInstance().photosDao();

        // This fallback is shown when the package lookup throws.
        String version = "brak";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {}

        _licenceTV.setText("Licencja: " + appSettings.getLicence());
        _versionTV.setText("Wersja: v" + version);

        setSupportActionBar(mTopToolbar);

        _jumpToHome.setOnClickListener(this::goBack);
        _clearQueueBtn.setOnClickListener(this::onClearQueueClicked);

        // Fills the queue list once when the screen opens; it is filled again only after a clear.
        loadQueueInBackground();
    }
}

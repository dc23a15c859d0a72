/*
 * Connects each annotated InfoActivity view field to the view with the matching id inside the
 * given source view, and clears those fields again on unbind. Utils.findRequiredViewAsType throws
 * if a view is missing or has the wrong type, so a layout that does not match fails during binding
 * rather than later.
 */
package com.pr.itsolutions.geoaid.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.example.itsolutions.geotech.R;

import butterknife.internal.Utils;

public class InfoActivity_ViewBinding implements Unbinder {
  private InfoActivity target;

  public InfoActivity_ViewBinding(InfoActivity target, View source) {
    this.target = target;

    target.mTopToolbar = Utils.findRequiredViewAsType(source, R.id.info_toolbar, "field 'mTopToolbar'", Toolbar.class);
    target._jumpToHome = Utils.findRequiredViewAsType(source, R.id.jumpToHome, "field '_jumpToHome'", ImageView.class);
    target._licenceTV = Utils.findRequiredViewAsType(source, R.id.licence_tv, "field '_licenceTV'", TextView.class);
    target._versionTV = Utils.findRequiredViewAsType(source, R.id.app_version_tv, "field '_versionTV'", TextView.class);
    target._clearQueueBtn = Utils.findRequiredViewAsType(source, R.id.clear_queue_btn, "field '_clearQueueBtn'", Button.class);
    target._queueContentTV = Utils.findRequiredViewAsType(source, R.id.queue_content_tv, "field '_queueContentTV'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoActivity target = this.target;
    // Unbinding can happen only once, because target is cleared below and a second call hits this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolbar = null;
    target._jumpToHome = null;
    target._licenceTV = null;
    target._versionTV = null;
    target._clearQueueBtn = null;
    target._queueContentTV = null;
  }
}

package com.pr.itsolutions.geoaid.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.example.itsolutions.geotech.R;

import f1.c_2;

public class InfoActivity_ViewBinding implements Unbinder {
  private InfoActivity target;

  public InfoActivity_ViewBinding(InfoActivity target, View source) {
    this.target = target;

    target.mTopToolbar = c_2.c(source, R.id.info_toolbar, "field 'mTopToolbar'", Toolbar.class);
    target._jumpToHome = c_2.c(source, R.id.jumpToHome, "field '_jumpToHome'", ImageView.class);
    target._licenceTV = c_2.c(source, R.id.licence_tv, "field '_licenceTV'", TextView.class);
    target._versionTV = c_2.c(source, R.id.app_version_tv, "field '_versionTV'", TextView.class);
    target._clearQueueBtn = c_2.c(source, R.id.clear_queue_btn, "field '_clearQueueBtn'", Button.class);
    target._queueContentTV = c_2.c(source, R.id.queue_content_tv, "field '_queueContentTV'", TextView.class);
  }
}

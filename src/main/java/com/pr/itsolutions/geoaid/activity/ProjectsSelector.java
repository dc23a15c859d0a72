/*
 * Activity class that adds nothing to AppCompatActivity; NewProjectActivity starts it when the
 * requested project is not found.
 */
package com.pr.itsolutions.geoaid.activity;

import androidx.appcompat.app.AppCompatActivity;

public class ProjectsSelector extends AppCompatActivity {
}

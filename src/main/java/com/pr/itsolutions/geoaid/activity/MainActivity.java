/*
 * Start screen: after inflating R.layout.activity_main it wires two buttons, each starting another
 * screen by explicit Intent, NewProjectActivity for newProjectButton and InfoActivity for
 * infoButton.
 */
package com.pr.itsolutions.geoaid.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.itsolutions.geotech.R;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The listener does not call finish, so this screen stays on the back stack under the one
        // it opens.
        findViewById(R.id.newProjectButton).setOnClickListener(v -> startActivity(new Intent(this, NewProjectActivity.class)));
        findViewById(R.id.infoButton).setOnClickListener(v -> startActivity(new Intent(this, InfoActivity.class)));
    }
}

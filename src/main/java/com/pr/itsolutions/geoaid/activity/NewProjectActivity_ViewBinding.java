/*
 * Butter Knife binder for NewProjectActivity: the constructor looks up each form view by id in
 * source and stores it in the matching field of the target, and unbind sets the same fields back
 * to null. The fields are usable only between construction and unbind, and unbind may run only
 * once for each binder.
 */
package com.pr.itsolutions.geoaid.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.itsolutions.geotech.R;

public class NewProjectActivity_ViewBinding implements Unbinder {
  private NewProjectActivity target;

  /**
   * Each lookup is required: the quoted field description is what the library puts in its error
   * when a view with that id is absent or of another type.
   */
  public NewProjectActivity_ViewBinding(NewProjectActivity target, View source) {
    this.target = target;

    // Field names and ids do not always match: projectSave is the view addNewProject, and powiatED
    // and DataET are bound to powiatProjektuET and dataProjektuET.
    target.projectSave = Utils.findRequiredViewAsType(source, R.id.addNewProject, "field 'projectSave'", Button.class);
    target.projectTypeSpinner = Utils.findRequiredViewAsType(source, R.id.projectTypeSpinner, "field 'projectTypeSpinner'", Spinner.class);
    target.nazwaET = Utils.findRequiredViewAsType(source, R.id.nazwaProjektuET, "field 'nazwaET'", EditText.class);
    target.inwestorET = Utils.findRequiredViewAsType(source, R.id.inwestorProjektuET, "field 'inwestorET'", EditText.class);
    target.zleceniodawcaET = Utils.findRequiredViewAsType(source, R.id.zleceniodawcaProjektuET, "field 'zleceniodawcaET'", EditText.class);
    target.rejonET = Utils.findRequiredViewAsType(source, R.id.rejonProjektuET, "field 'rejonET'", EditText.class);
    target.miejscowoscET = Utils.findRequiredViewAsType(source, R.id.miejscowoscProjektuET, "field 'miejscowoscET'", EditText.class);
    target.gminaET = Utils.findRequiredViewAsType(source, R.id.gminaProjektuET, "field 'gminaET'", EditText.class);
    target.powiatED = Utils.findRequiredViewAsType(source, R.id.powiatProjektuET, "field 'powiatED'", EditText.class);
    target.changeNorm = Utils.findRequiredViewAsType(source, R.id.changeNorm, "field 'changeNorm'", Button.class);
    target.DataET = Utils.findRequiredViewAsType(source, R.id.dataProjektuET, "field 'DataET'", EditText.class);
  }

  @Override
  public void unbind() {
    NewProjectActivity target = this.target;
    // A second unbind finds target already null and throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the check above fires on every later call.
    this.target = null;

    target.projectSave = null;
    target.projectTypeSpinner = null;
    target.nazwaET = null;
    target.inwestorET = null;
    target.zleceniodawcaET = null;
    target.rejonET = null;
    target.miejscowoscET = null;
    target.gminaET = null;
    target.powiatED = null;
    target.changeNorm = null;
    target.DataET = null;
  }
}

/*
 * Form for creating a project or, when the intent carries a project id, editing the details of an
 * existing one. onCreate sets up a type spinner whose last entry is a hidden hint, sizes the text
 * once the layout is done, and in edit mode loads the project on a single-thread executor and
 * fills the form with the name and type locked. Saving checks the name and type, builds a Project,
 * runs an InsertProjectTask on the same executor and blocks until it returns an id. It then opens
 * ProjectActivity with that id. persistProject decides between update and insert from editMode.
 */
package com.pr.itsolutions.geoaid.activity;

import tasks.InsertProjectTask;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.itsolutions.geotech.R;
import com.pr.itsolutions.geoaid.app.AppController;
import com.pr.itsolutions.geoaid.helper.RoomDBInstance;
import com.pr.itsolutions.geoaid.helper.TouchKeyboardHelper;
import com.pr.itsolutions.geoaid.helper.AppUtils;
import com.pr.itsolutions.geoaid.helper.AppSettings;
import com.pr.itsolutions.geoaid.types.Project;
import com.pr.itsolutions.geoaid.types.dao.ProjectDao;

import common.DateFormats;
import common.ProjectConstants;

import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public class NewProjectActivity extends AppCompatActivity {

    @BindView(R.id.addNewProject) Button       projectSave;
    @BindView(R.id.projectTypeSpinner) Spinner  projectTypeSpinner;
    @BindView(R.id.nazwaProjektuET) EditText    nazwaET;
    @BindView(R.id.inwestorProjektuET) EditText inwestorET;
    @BindView(R.id.zleceniodawcaProjektuET)     EditText zleceniodawcaET;
    @BindView(R.id.rejonProjektuET) EditText    rejonET;
    @BindView(R.id.miejscowoscProjektuET) EditText miejscowoscET;
    @BindView(R.id.gminaProjektuET) EditText    gminaET;
    @BindView(R.id.powiatProjektuET) EditText   powiatED;
    @BindView(R.id.changeNorm) Button changeNorm;
    @BindView(R.id.dataProjektuET) EditText     DataET;

    /**
     * Single-thread executor used for every database call here; created in onCreate and shut down
     * in onDestroy.
     */
    private ExecutorService executor;
    private RoomDBInstance database;
    /**
     * Set in onCreate when the intent has a project id; it makes persistProject update instead of
     * insert and keeps the norm toggle disabled.
     */
    private boolean editMode;
    /**
     * Project loaded in edit mode; persistProject takes the id for the update from this field, not
     * from its parameter.
     */
    private Project project;
    private ArrayAdapter<String> typeAdapter = null;
    AppSettings appSettings;

    /**
     * Static entry point that forwards every argument unchanged to the private persistProject of
     * the given activity.
     */
    public static Long insertOrUpdateProject(NewProjectActivity self, ProjectDao dao, String name, String projectType, String projectInvestor, String projectClient, String region, String cityName, String communeName, String countyName, String projectDate, Project project) { return self.persistProject(dao, name, projectType, projectInvestor, projectClient, region, cityName, communeName, countyName, projectDate, project); }

    private List<Project> loadProject(Long projectID) { return  database.projectDao().getProject(projectID); }

    private void onSaveClicked(View v) { saveProjectFromForm(); }

    private void onDateClicked(View v) { showDatePicker(); }

    /**
     * Flips the label between PN and ISO; any label other than PN becomes PN.
     */
    private void onChangeNormClicked(View v) {
        String current = changeNorm.getText().toString();
        changeNorm.setText(current.equals("PN")? "ISO" : "PN");
    }

    /**
     * In edit mode, the passed-in project is ignored: the loose field values are written to the
     * row with this.project.id, and that id is returned. Otherwise the passed project is inserted
     * and the id returned by the DAO is used.
     */
    private Long persistProject(ProjectDao dao, String name, String projectType, String projectInvestor, String projectClient, String region, String cityName, String communeName, String countyName, String projectDate, Project project) {
        long id;
        if (editMode) {
            dao.updateProject(name, projectType, projectInvestor, projectClient, region, cityName, communeName, countyName, projectDate, this.project.id);
            id = this.project.id;
        } else {
            id = dao.insertProject(project);
        }
        return id;
    }
    
    private void saveProjectFromForm() {
        // The name is trimmed first and then has CR and LF removed; for example, " Dom\nA "
        // becomes "DomA".
        String nazwaProjektu = nazwaET.getText().toString().trim().replaceAll("[\\r\\n]","");

        if (nazwaProjektu.isEmpty()) {
            AppUtils.showMessage("Proszę podać nazwę projektu!");
            return;
        }

        if (AppUtils.hasForbiddenChars(nazwaProjektu)) {
            AppUtils.showMessage("Nazwa projektu nie może zawierać znaków \" , ' oraz `");
            return;
        }

        // Names ending in "(g)" are rejected, so a user-created project never ends with that
        // suffix.
        if (nazwaProjektu.endsWith("(g)")) {
            AppUtils.showMessage("Końcówka nazwy(g) jest zarezerwowana dla projektów grupowych.");
            return;
        }

        String projectInvestor,
               projectClient,
               region,
               cityName,
               communeName,
               countyName,
               projectDate;

        // The adapter count leaves out the hint entry, so the hint sits at index getCount(); for
        // example, with four PROJECT_TYPES entries the count is 3 and position 3 means no type was
        // chosen.
        String projectType = AppUtils.projectTypeAt(projectTypeSpinner.getSelectedItemPosition());
        if (projectTypeSpinner.getSelectedItemPosition() == projectTypeSpinner.getAdapter().getCount()) {
            AppUtils.showWarning("Brak typu badania");
            return;
        }

        projectInvestor = inwestorET.getText().toString().trim();
        projectClient = zleceniodawcaET.getText().toString().trim();
        region = rejonET.getText().toString().trim();
        cityName = miejscowoscET.getText().toString().trim();
        communeName = gminaET.getText().toString().trim();
        countyName = powiatED.getText().toString().trim();
        projectDate = DataET.getText().toString().trim();

        ProjectDao projectDao = database.projectDao();
        // Besides the form values, the project records the current user and licence taken from
        // AppSettings.
        Project proj = new Project(   nazwaProjektu,
                                      appSettings.getUser(),
                                      projectInvestor,
                                      projectClient,
                                      region,
                                      cityName,
                                      communeName,
                                      countyName,
                                      projectDate,
                                      appSettings.getLicence(),
                                      projectType, "",
                                      changeNorm.getText().equals("ISO"), null, null);

        FutureTask<Long> insertProjectTask = new FutureTask<>(new InsertProjectTask(this, projectDao, nazwaProjektu, projectInvestor,
                projectClient, region, cityName, communeName, countyName, projectDate, projectType, proj ));

        Long projectID;

        if (AppUtils.hasForbiddenChars(nazwaProjektu)) {
            AppUtils.showMessage("Nazwa projektu nie może zawierać znaków \" , \\, ' oraz `");
            return;
        }

        // get() blocks the calling UI thread until the task finishes on the executor; a negative
        // id is treated as a failed save, and an exception shows an error and keeps the form open.
        executor.execute(insertProjectTask);
        projectID = ProjectConstants.NO_PROJECT_ID;
        try {
            projectID = insertProjectTask.get();
            if (projectID < 0) {
                AppUtils.showMessage("Zapis projektu nie powiódł się");
                return;
            }
        } catch(InterruptedException | ExecutionException e) {
            AppUtils.showMessage("Błąd podczas dodawania projektu!");
            e.printStackTrace();
            return;
        }

        // Only after a successful save is ProjectActivity opened with the name, type and id;
        // finish() removes the form from the back stack.
        Intent intent = new Intent(getApplicationContext(), ProjectActivity.class);
        intent.putExtra(ProjectConstants.EXTRA_PROJECT_NAME, nazwaProjektu);
        intent.putExtra(ProjectConstants.EXTRA_PROJECT_TYPE, projectType);
        intent.putExtra(ProjectConstants.EXTRA_PROJECT_ID, projectID);
        startActivity(intent);
        finish();
    }

    void showDatePicker() { AppUtils.pickDate(this, DataET); }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch goes to TouchKeyboardHelper before normal dispatch, and the event is never
        // consumed here.
        TouchKeyboardHelper.handleTouch(this, event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Back always starts MainActivity and closes the form, whether creating or editing.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // shutdown lets tasks already submitted run to completion but refuses new ones.
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_project);
        ButterKnife.bind(this);

        database = RoomDBInstance.getInstance();
        executor = Executors.newSingleThreadExecutor();

        appSettings = new AppSettings(AppController.appContext);

        typeAdapter = new ArrayAdapter<String>(this, R.layout.spiner_element_layout_align_left, ProjectConstants.PROJECT_TYPES) {
            // The last item only serves as the hint and is left out of the list
            @Override
            public int getCount() {
                return super.getCount() - 1;
            }
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);

                // The hint entry at index getCount() shows its label as both text and hint; real
                // types get the primary text colour.
                if (position == getCount()) {
                    ((TextView)view.findViewById(R.id.spinner_element_textview)).setText(getItem(getCount()));
                    ((TextView)view.findViewById(R.id.spinner_element_textview)).setHint(getItem(getCount()));
                } else {
                    ((TextView) view.findViewById(R.id.spinner_element_textview)).setTextColor(getResources().getColor(R.color.primary_text, null));
                }

                return view;
            }
        };
        typeAdapter.setDropDownViewResource(R.layout.spinner_element_layout_soil);
        projectTypeSpinner.setAdapter(typeAdapter);
        // Preselects the hint entry, so saving is refused until the user picks a type.
        projectTypeSpinner.setSelection(typeAdapter.getCount());

        Intent intent = getIntent();

        // One-shot listener: it removes itself first so that it runs on the first layout only,
        // when heights are known. Each text size is 45% of a height; for example, a 100 px field
        // gets 45 px text, and the save button is sized from its own height.
        nazwaET.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                nazwaET.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int textSize = (int)(nazwaET.getHeight() * 0.45);
                nazwaET.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                inwestorET.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                zleceniodawcaET.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

                rejonET.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                miejscowoscET.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                gminaET.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                powiatED.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

                DataET.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                textSize = (int)(projectSave.getHeight() * 0.45);
                projectSave.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        });

        // Default norm for new projects; in edit mode it is replaced from project.iso below.
        changeNorm.setText("PN");

        // editMode is set before the id is checked, so a failed load still leaves the activity in
        // edit mode.
        if(intent.hasExtra(ProjectConstants.EXTRA_PROJECT_ID)) {
            editMode = true;
            Long projectID = intent.getLongExtra(ProjectConstants.EXTRA_PROJECT_ID, ProjectConstants.NO_PROJECT_ID);
            // Returning here, or on the other load failures below, ends onCreate before the save,
            // date and spinner listeners are attached.
            if(projectID == ProjectConstants.NO_PROJECT_ID){
                AppUtils.showMessage("Błąd podczas pozyskiwania projektu [N]");
                return;
            }

            // The load runs on the executor, but get() below waits for it on the main thread.
            FutureTask<List<Project>> getProjectTask = new FutureTask<>(() -> loadProject(projectID));

            executor.execute(getProjectTask);

            try {
                List<Project> prj = getProjectTask.get();

                // Exactly one matching project is required; any other count sends the user to
                // ProjectsSelector instead.
                if(prj.size() != 1) {
                    AppUtils.showMessage("Błąd podczas pozyskiwania projektu");
                    startActivity(new Intent(this, ProjectsSelector.class));
                    finish();
                    return;
                }
                project = prj.get(0);
            } catch(InterruptedException | ExecutionException e) {
                AppUtils.showMessage("Błąd podczas pozyskiwania projektów użytkownika");
                e.printStackTrace();
                return;
            }

            // The form is filled from the loaded project; the name and type fields are disabled so
            // that only the other details can be edited.
            nazwaET.setText(project.nazwa);
            nazwaET.setEnabled(false);
            nazwaET.setClickable(false);
            projectTypeSpinner.setSelection(AppUtils.projectTypePosition(project.projectType));
            nazwaET.setEnabled(false);
            nazwaET.setClickable(false);
            inwestorET.setText(project.inwestor);
            zleceniodawcaET.setText(project.zleceniodawca);
            rejonET.setText(project.rejon);
            miejscowoscET.setText(project.miasto);
            gminaET.setText(project.gmina);
            powiatED.setText(project.powiat);
            DataET.setText(project.projectDate);
            projectTypeSpinner.setSelection(AppUtils.projectTypePosition(project.projectType));
            projectTypeSpinner.setEnabled(false);
            projectTypeSpinner.setClickable(false);
            changeNorm.setText(project.iso ? "ISO" : "PN");

        } else {
            // New projects start with today's date, formatted with the shared DATE_FORMAT.
            DataET.setText(DateFormats.DATE_FORMAT.get().format(new Date()));
        }

        projectSave.setOnClickListener(this::onSaveClicked);

        DataET.setOnClickListener(this::onDateClicked);

        // The PN/ISO toggle stays active only for the first project type when creating; for other
        // types, in edit mode, or when nothing is selected, it is greyed out and made not
        // clickable.
        projectTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if (position == 0 && !editMode) {
                    changeNorm.setClickable(true);
                    changeNorm.setBackgroundResource(R.color.primary);
                } else {
                    changeNorm.setClickable(false);
                    changeNorm.setBackgroundResource(R.color.secondary_text);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
                changeNorm.setClickable(false);
                changeNorm.setBackgroundResource(R.color.secondary_text);
            }

        });

        changeNorm.setOnClickListener(this::onChangeNormClicked);
    }
}

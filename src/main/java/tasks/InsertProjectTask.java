/*
 * A Callable that carries the form's values and a Project into
 * NewProjectActivity.insertOrUpdateProject and returns its Long result. It is meant to be
 * submitted to an executor, because Room rejects database work on the main thread.
 */
package tasks;

import com.pr.itsolutions.geoaid.activity.NewProjectActivity;
import com.pr.itsolutions.geoaid.types.Project;
import com.pr.itsolutions.geoaid.types.dao.ProjectDao;

import java.util.concurrent.Callable;

/**
 * Saves the project off the main thread: an insert, or an update in the activity's edit mode.
 */
public class InsertProjectTask implements Callable<Long> {

    private final NewProjectActivity activity;
    private final ProjectDao dao;
    /**
     * Plain strings as read from the form; the task passes them on without checking them.
     */
    private final String name, investor, client, region, city, commune, county, projectDate, projectType;
    /**
     * Handed on unchanged to insertOrUpdateProject.
     */
    private final Project project;

    public InsertProjectTask(NewProjectActivity activity, ProjectDao dao, String name, String investor, String client,
                             String region, String city, String commune, String county, String projectDate,
                             String projectType, Project project) {
        this.activity = activity;
        this.dao = dao;
        this.name = name;
        this.investor = investor;
        this.client = client;
        this.region = region;
        this.city = city;
        this.commune = commune;
        this.county = county;
        this.projectDate = projectDate;
        this.projectType = projectType;
        this.project = project;
    }

    @Override
    public Long call() {
        // The argument order differs from the constructor's: projectType moves up to follow name,
        // as in ProjectDao.updateProject.
        return NewProjectActivity.insertOrUpdateProject(activity, dao, name, projectType, investor, client, region,
                city, commune, county, projectDate, project);
    }
}

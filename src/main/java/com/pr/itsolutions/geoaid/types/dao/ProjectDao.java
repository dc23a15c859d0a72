/*
 * Room access to Project rows: read by id, insert, and an update of the fields the form can
 * change.
 */
package com.pr.itsolutions.geoaid.types.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.pr.itsolutions.geoaid.types.Project;

import java.util.List;

@Dao
public interface ProjectDao {

    /**
     * A list rather than one object: it is empty when no row has that id, and callers take element
     * 0.
     */
    @Query("SELECT * FROM Project WHERE id = :id")
    List<Project> getProject(long id);

    /**
     * Returns the generated row id of the new project.
     */
    @Insert
    long insertProject(Project project);

    /**
     * user, licence, notes, iso and the extra columns are not in the SET list, so an update leaves
     * them as stored.
     */
    @Query("UPDATE Project SET nazwa = :name, projectType = :projectType, inwestor = :investor, "
            + "zleceniodawca = :client, rejon = :region, miasto = :city, gmina = :commune, powiat = :county, "
            + "projectDate = :projectDate WHERE id = :id")
    void updateProject(String name, String projectType, String investor, String client, String region, String city,
                       String commune, String county, String projectDate, long id);
}

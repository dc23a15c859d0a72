/*
 * Room entity for one project, stored in the Project table, one column per public field. id is
 * generated on insert, so a new Project is built without one; the constructor takes every other
 * field in column order. Only some columns can change later, through ProjectDao.updateProject.
 */
package com.pr.itsolutions.geoaid.types;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class Project {

    @PrimaryKey(autoGenerate = true)
    public long id;

    public String nazwa;
    public String user;
    public String inwestor;
    public String zleceniodawca;
    public String rejon;
    public String miasto;
    public String gmina;
    public String powiat;
    /**
     * Text in the dd.MM.yyyy form that the date picker writes, e.g. 01.02.2025.
     */
    public String projectDate;
    /**
     * Stored with the project next to user; the tests store the signed-in licence here.
     */
    public String licence;
    public String projectType;
    public String notes;
    // True when the soil norm is ISO, false for PN.
    public boolean iso;
    public String extra1;
    /**
     * extra1 and extra2 may be null; the tests build projects with both null.
     */
    public String extra2;

    /**
     * Room can fill rows through this constructor because its parameter names match the fields; id
     * stays 0 until the insert assigns one.
     */
    public Project(String nazwa, String user, String inwestor, String zleceniodawca, String rejon, String miasto,
                   String gmina, String powiat, String projectDate, String licence, String projectType,
                   String notes, boolean iso, String extra1, String extra2) {
        this.nazwa = nazwa;
        this.user = user;
        this.inwestor = inwestor;
        this.zleceniodawca = zleceniodawca;
        this.rejon = rejon;
        this.miasto = miasto;
        this.gmina = gmina;
        this.powiat = powiat;
        this.projectDate = projectDate;
        this.licence = licence;
        this.projectType = projectType;
        this.notes = notes;
        this.iso = iso;
        this.extra1 = extra1;
        this.extra2 = extra2;
    }
}

/*
 * Room database holding the Project and PhotoUploadEntry tables in the file geoaid.db, opened once
 * per process and shared through getInstance. Both DAOs are reached from that single instance.
 */
package com.pr.itsolutions.geoaid.helper;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.pr.itsolutions.geoaid.app.AppController;
import com.pr.itsolutions.geoaid.types.PhotoUploadEntry;
import com.pr.itsolutions.geoaid.types.Project;
import com.pr.itsolutions.geoaid.types.dao.PhotosDao;
import com.pr.itsolutions.geoaid.types.dao.ProjectDao;

/**
 * exportSchema=false keeps Room from writing a schema file; a change to either entity needs a new
 * version number.
 */
@Database(entities = {Project.class, PhotoUploadEntry.class}, version = 1, exportSchema = false)
public abstract class RoomDBInstance extends RoomDatabase {

    private static RoomDBInstance instance;

    // synchronized so two threads calling at once cannot build two databases; the first call needs
    // AppController.appContext to be set already.
    public static synchronized RoomDBInstance getInstance() {
        if (instance == null) {
            // No allowMainThreadQueries on the builder, so Room rejects DAO calls on the main
            // thread and callers run them on another thread.
            instance = Room.databaseBuilder(AppController.appContext, RoomDBInstance.class, "geoaid.db").build();
        }
        return instance;
    }

    public abstract ProjectDao projectDao();

    public abstract PhotosDao photosDao();
}

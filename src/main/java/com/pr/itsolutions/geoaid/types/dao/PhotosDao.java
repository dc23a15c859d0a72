/*
 * Room queries on the photo upload queue, each limited to one user: one reads that user's rows,
 * the other deletes them and leaves other users' rows in place.
 */
package com.pr.itsolutions.geoaid.types.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.pr.itsolutions.geoaid.types.PhotoUploadEntry;

import java.util.List;

@Dao
public interface PhotosDao {

    @Query("SELECT * FROM PhotoUploadEntry WHERE user = :user")
    List<PhotoUploadEntry> getAllEntries(String user);

    @Query("DELETE FROM PhotoUploadEntry WHERE user = :user")
    void clearAllEntries(String user);
}

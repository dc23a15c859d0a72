package com.pr.itsolutions.geoaid.types;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

// A photo waiting in a user's upload queue.
@Entity
public class PhotoUploadEntry {

    @PrimaryKey(autoGenerate = true)
    public long id;

    public String user;
    public String project_name;
    public String test_name;
    public String subdir;
}

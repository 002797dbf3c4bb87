/*
 * Plain record of an entry's icon resource, display name and path.
 */
package com.lemon.file;

public class FileInfo {

    public int icon;
    public String name;
    public String path;
}

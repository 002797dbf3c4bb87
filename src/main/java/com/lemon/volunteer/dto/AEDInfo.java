/*
 * A marker record with a name and contact details. phone, detail and address start as empty
 * strings, and name starts as null.
 */
package com.lemon.volunteer.dto;

public class AEDInfo extends AbsMarkInfo {
    public String name;
    public String phone="";
    public String detail="";
    public String address="";
}

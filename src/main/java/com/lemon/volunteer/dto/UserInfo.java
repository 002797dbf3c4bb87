/*
 * Profile returned by the volunteer findInfo request and cached through UserUtil. ContactModel
 * sets user to the requested account and derives avatarUrl and certificatePicUrl from avatar and
 * certificatePic.
 */
package com.lemon.volunteer.dto;

public class UserInfo {
    public String user;
    public int id;
    public String name;
    public String sex;
    public String borndate;
    public String level;
    public String education;
    public String address;
    public String idcard;
    public String mobile;
    public String email;
    public String certificate;
    public String certificatePic;
    public String certificatePicUrl;
    public String expiryDate;
    public String avatar;
    public String avatarUrl;
    public String firstaidSkills;//急救技能
    public String remarks;//备注
    public boolean onLine;
    /**
     * ContactModel.setUserSpeakDisabled sets this on the cached profile once the server reports
     * success.
     */
    public boolean speakDisabled; // 默认false


    public void clear(){
    }
}

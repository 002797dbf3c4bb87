/*
 * Holds the outcome of a permission request: a granted flag, a denial message and the denied Info
 * entries. When the full constructor gets no message but a non-empty denied list, it builds the
 * message from each entry's text, joined by commas behind a fixed prefix.
 */
package com.lemon.permission.dto;

import java.util.HashSet;
import java.util.List;

public class Result{
    public boolean bGranted      = false;
    public String  deniedMsg     = null;
    public List<Info>denieds     = null;

    public Result(){}
    public Result(boolean bGranted){this(bGranted,null,null);}
    public Result(boolean bGranted,String deniedMsg){this(bGranted,deniedMsg,null);}
    public Result(boolean bGranted,List<Info>denieds){this(bGranted,null,denieds);}
    public Result(boolean bGranted,String deniedMsg,List<Info>denieds){
        this.bGranted   = bGranted;
        this.deniedMsg  = deniedMsg;
        this.denieds    = denieds;
        if(this.deniedMsg==null&&denieds!=null&&!denieds.isEmpty()){
            boolean bFirst=true;
            // A HashSet merges repeated texts, so the labels in the message follow set order, not
            // list order.
            HashSet<String>labels=new HashSet<>();
            for(Info info:denieds){
                labels.add(info.text);
            }
            StringBuilder builder = new StringBuilder("已拒绝使用:");
            for(String label:labels){
                if(bFirst)bFirst=false;
                else builder.append(",");
                builder.append(label);
            }
            this.deniedMsg  = builder.toString();
        }
    }
}

/*
 * One key question with its ids, current score, chosen answer id, title and list of possible
 * answers.
 */
package cn.taldabex.common;

import java.util.ArrayList;

//一个关键问题定义
public class AKeyQ {
    public int nMainId;
    public int nCurNIHSS;
    public int nId;
    public int nCurAnswerId;
    public String strTitle;
    public ArrayList<AAnswerOfKeyQ> lstAnswers;

    /**
     * Every int starts at -1 and the answer list starts empty rather than null.
     */
    public AKeyQ(){
        nMainId=-1;
        nCurNIHSS=-1;
        nId=-1;
        nCurAnswerId=-1;
        strTitle="";
        lstAnswers=new ArrayList<>();
    }
}

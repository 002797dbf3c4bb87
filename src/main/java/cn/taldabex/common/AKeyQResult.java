/*
 * Result of one answered key question: ids, score, title and the chosen answer.
 */
package cn.taldabex.common;

//一个关键问题结果定义
public class AKeyQResult {
    public int nMainId; //题目定义ID主ID
    public int nNIHSS; //该题目得分
    public int nId; //一个题目内分小问题的ID（用于NIHSS计算）
    public String strTitle; //题目内容
    public AAnswerOfKeyQ answer; //选择的答案

    /**
     * Ints start at -1, and an empty answer object is created so answer is not null.
     */
    public AKeyQResult(){
        nMainId=-1;
        nNIHSS=-1;
        nId=-1;
        strTitle="";
        answer=new AAnswerOfKeyQ();
    }
}

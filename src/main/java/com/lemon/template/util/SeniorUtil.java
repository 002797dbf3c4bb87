/*
 * Evaluates condition expressions such as "$A==1&&($B>2||$C?x,y)" against a map from code to
 * current value, and lists the codes such expressions refer to. isMatch pads brackets and splits
 * the text on brackets, "&&" and "||". parseValueBrackets glues back brackets that belonged inside
 * a value. parseBreak then orders the operands and operators into postfix, stored reversed in one
 * list. calculate replays that list, with isMatchValue and isDesired judging each "$code op value"
 * comparison and calLogic combining the results. getCodes uses the same splitting but only
 * extracts the code names.
 */
package com.lemon.template.util;

import android.support.annotation.NonNull;

import com.lemon.util.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

public class SeniorUtil {

    /**
     * 分隔出条件表达式的正则. 比如(<code>$A==&&$B></code>, 分隔出 ().
     */
    private static final String REGEX_BREAK = "\\(|\\)|&&|\\|\\|";

    /**
     * 匹配值的正则. 比如<code>$A==1</code> , 分隔处 $A , ==, 1.
     */
    private static final String REGEX_LOGIC = "==|!=|>=|<=|>|<|\\?|\\*";

    /**
     * 匹配 <code>(&& left right)</code>的值.
     *
     * @param symbol "&&" or "||"
     */
    private static boolean calLogic(String symbol, Boolean left, Boolean right) {
        // Any symbol other than "&&" or "||" gives false, including an unmatched "(" that isMatch
        // flushes into the token list.
        switch (symbol) {
            case "&&":
                return left && right;
            case "||":
                return left || right;
            default:
                return false;
        }
    }

    /**
     * 计算逆序存放的逻辑表达式的结果.
     */
    private static boolean calculate(LinkedList<String> codes, HashMap<String, String> valueMap) {
        // Operand stack whose front is the top.
        LinkedList<Boolean> booleans = new LinkedList<>();
        while (!codes.isEmpty()) {
            // codes holds the postfix sequence newest-first, so removeLast replays it from left to
            // right: for [||, &&, $C, $B, $A] the order is A, B, C, && (B with C), then || (A with
            // that result).
            String value = codes.removeLast();
            if (value.startsWith("$")) {
                boolean match = isMatchValue(value, valueMap);
                booleans.addFirst(match);
            } else {
                // The right operand was pushed last, so it comes off the stack first.
                Boolean rightValue = booleans.removeFirst();
                Boolean leftValue = booleans.removeFirst();
                boolean result = calLogic(value, leftValue, rightValue);
                booleans.addFirst(result);
            }
        }
        // A well-formed expression leaves exactly one value here.
        return booleans.getFirst();
    }

    /**
     * 取得模板中的表达式中的所有编码.
     */
    public static ArrayList<String> getCodes(String seniorStr) {
        // Surrounding brackets with spaces leaves padding in the split pieces, which
        // parseValueBrackets uses to find brackets that sat inside a value.
        seniorStr = seniorStr.replaceAll("\\(", " ( ").replaceAll("\\)", " ) ");
        String[] values = Pattern.compile(REGEX_BREAK).split(seniorStr);
        List<String> list = parseValueBrackets(values);
        ArrayList<String> codes = new ArrayList<>();
        for (String value : list) {
            value = value.trim();
            // Blank pieces left between adjacent delimiters carry no code.
            if (!value.startsWith("$")) {
                continue;
            }
            // The code is the text before the first comparison operator, minus its "$"; for
            // example "$B >= 2" gives "B".
            String[] values1 = Pattern.compile(REGEX_LOGIC).split(value);
            value = values1[0].trim();
            codes.add(value.substring(1));
        }
        return codes;
    }

    /**
     * 数据类型模板中的表达式判定部分计算。
     *
     * @param logic    判定逻辑
     * @param desired  与模板中的值域相对应的判定值
     * @param currFact 与模板中判定值不同的现实实际值
     * @return 判定结果
     */
    private static boolean isDesired(String logic, String desired, String currFact) {
        List<String> list;
        boolean isBig = false;
        switch (logic) {
            case "==":
                // An empty desired value after replaceChar accepts an empty actual value or an
                // exact match with the raw desired text.
                String replaced = StringUtil.replaceChar(desired, "[", "]");
                if (StringUtil.isEmpty(replaced)) {
                    return StringUtil.isEmpty(currFact) || StringUtil.isEquals(currFact, desired);
                }
                return StringUtil.isEquals(currFact, replaced);
            case "!=":
                // Compares the raw strings, without the replaceChar step used by "==".
                return StringUtil.notEquals(currFact, desired);
            case ">=":
                // BigDecimal.compareTo ignores scale, so "2.50" and "2.5" are equal. A null or
                // non-numeric operand throws, which is caught and gives false.
                try {
                    return new BigDecimal(currFact).compareTo(new BigDecimal(desired)) >= 0;
                } catch (Throwable e) {
                    return false;
                }
            case "<=":
                try {
                    return new BigDecimal(currFact).compareTo(new BigDecimal(desired)) <= 0;
                } catch (Throwable e) {
                    return false;
                }
            case ">":
                try {
                    return new BigDecimal(currFact).compareTo(new BigDecimal(desired)) > 0;
                } catch (Throwable e) {
                    return false;
                }
            case "<":
                try {
                    return new BigDecimal(currFact).compareTo(new BigDecimal(desired)) < 0;
                } catch (Throwable e) {
                    return false;
                }
            case "?":  // 检查是否一定在复选选项集合中.
                // True when the actual value equals one of the comma-separated desired entries.
                desired = StringUtil.replaceChar(desired, "[", "]");
                list = StringUtil.split(desired, ",");
                if (list == null) {
                    return false;
                }
                return list.contains(currFact);
            case "*":  // 是复选分组选了所有的意思.
                desired = StringUtil.replaceChar(desired, "[", "]");
                list = StringUtil.split(desired, ",");
                // The result is left entirely to StringUtil.compare on the two comma-split lists.
                isBig = StringUtil.compare(list, StringUtil.split(currFact, ","));
        }
        // An operator not handled above yields false.
        return isBig;
    }

    /**
     * 将逻辑表达式提高优先级,放在逻辑栈中,后续进行二方计算,同时,将低于逻辑表达式的优先级的表达式压在值栈中.
     *
     * @param now      当前的符号
     * @param compared 与当前符号进行比较的符号
     * @return only <code>now = '&&', compared = '||'</code> return true
     */
    private static boolean isHighPriority(String now, String compared) {
        // Only "&&" against "||" gives true. parseBreak therefore stacks "&&" above a pending "||"
        // but pops any operator of equal rank first, so "$A==1&&$B==2&&$C==3" groups from the
        // left.
        return !"(".equals(compared) && !")".equals(compared) && !"&&".equals(compared) && "&&".equals(now) &&
                "||".equals(compared);
    }

    /**
     * 是否符合模板中的表达式代表的意义.
     *
     * @param seniorStr 表达式
     * @param valueMap  编码与值的映射 (编码, 值)
     */
    public static boolean isMatch(String seniorStr, HashMap<String, String> valueMap) {
        // seniorStr is kept and cut down piece by piece, so that the delimiter following each
        // operand can be read off its front.
        seniorStr = seniorStr.replaceAll("\\(", " ( ").replaceAll("\\)", " ) ");
        LinkedList<String> logicList = new LinkedList<>();
        LinkedList<String> codeList = new LinkedList<>();
        String[] values = Pattern.compile(REGEX_BREAK).split(seniorStr);
        List<String> list = parseValueBrackets(values);

        // index walks values alongside list, because one rebuilt value consumes three pieces. With
        // the padding, the two dropped brackets add 2 characters: "$A==x ( 1 ) " is 6+3+1+2 = 12
        // characters.
        int index = 0;
        for (String value : list) {
            int length = values[index++].length();
            if (value.contains("(")) {
                // A rebuilt value spans two more pieces and the brackets between them.
                length += values[index++].length() + values[index++].length() + 2;
            }
            seniorStr = seniorStr.substring(length);
            final String trimValue = value.trim();
            if (!trimValue.isEmpty()) {
                // Operands go straight to the output list, newest at the front.
                codeList.addFirst(trimValue);
            }
            if (seniorStr.startsWith("(")) {
                seniorStr = seniorStr.substring(1);
                parseBreak(logicList, codeList, "(");
            } else if (seniorStr.startsWith(")")) {
                seniorStr = seniorStr.substring(1);
                parseBreak(logicList, codeList, ")");
            } else if (seniorStr.startsWith("||")) {
                seniorStr = seniorStr.substring(2);
                parseBreak(logicList, codeList, "||");
            } else if (seniorStr.startsWith("&&")) {
                seniorStr = seniorStr.substring(2);
                parseBreak(logicList, codeList, "&&");
            }
        }
        // Operators still on the stack are flushed top-first. For "$A==1||$B==2&&$C==3" this
        // yields [||, &&, $C, $B, $A].
        while (!logicList.isEmpty()) {
            codeList.addFirst(logicList.removeFirst());
        }
        return calculate(codeList, valueMap);
    }

    /**
     * 模板中的表达式中的判定为及判定值与现实实际值分别计算得出判定结果。
     *
     * @param seniorStr 表达式
     * @param valueMap  编码与值的映射 (编码, 值)
     * @return 判定结果
     */
    private static boolean isMatchValue(String seniorStr, HashMap<String, String> valueMap) {
        // values[0] is "$code" and values[1] the desired value. The loop returns on its first pass
        // whenever an operator follows values[0].
        String[] values = Pattern.compile(REGEX_LOGIC).split(seniorStr);
        for (String value : values) {
            seniorStr = seniorStr.substring(value.length());
            String codeKey = values[0].trim().substring(1);
            String currFact = valueMap.get(codeKey);
            String desired = values[1].trim();
            // Two-character operators are tested before ">" and "<", so ">=" is not mistaken for
            // ">".
            if (seniorStr.startsWith("==")) {
                return isDesired("==", desired, currFact);
            } else if (seniorStr.startsWith("!=")) {
                return isDesired("!=", desired, currFact);
            } else if (seniorStr.startsWith(">=")) {
                return isDesired(">=", desired, currFact);
            } else if (seniorStr.startsWith(">")) {
                return isDesired(">", desired, currFact);
            } else if (seniorStr.startsWith("<=")) {
                return isDesired("<=", desired, currFact);
            } else if (seniorStr.startsWith("<")) {
                return isDesired("<", desired, currFact);
            } else if (seniorStr.startsWith("?")) { // 复选选项集合中的判定.
                return isDesired("?", desired, currFact);
            } else if (seniorStr.startsWith("*")) { // 复选分组的判定.
                return isDesired("*", desired, currFact);
            }
        }
        return false;
    }

    /**
     * 将逻辑运算按优先级排序,低优先级的压入值栈中.
     */
    private static void parseBreak(LinkedList<String> logicList, LinkedList<String> codeList, String value) {
        // One step of operator ordering: logicList is the operator stack (front is top) and
        // codeList receives the output.
        switch (value) {
            case "(":
                logicList.addFirst(value);
                break;
            case ")":
                // Operators move to the output until the matching "(", which is discarded rather
                // than output.
                while (!logicList.isEmpty()) {
                    String tmpVal = logicList.removeFirst();
                    if ("(".equals(tmpVal)) {
                        break;
                    }
                    codeList.addFirst(tmpVal);
                }
                break;
            default:
                // For "&&" or "||", operators of equal or higher rank are popped, stopping at an
                // opening bracket.
                while (!logicList.isEmpty()) {
                    if ("(".equals(logicList.getFirst())) {
                        break;
                    }
                    if (isHighPriority(value, logicList.getFirst())) {
                        break;
                    }
                    codeList.addFirst(logicList.removeFirst());
                }
                logicList.addFirst(value);
        }
    }

    /**
     * 将被括号拆开的判定值重新拼接回其前面的表达式中, 恢复值中原有的 "()".
     */
    private static List<String> parseValueBrackets(@NonNull String[] values) {
        LinkedList<String> valueList = new LinkedList<>();
        // Set when the previous piece reopened a bracket inside a value. The next piece then
        // starts with the padding space left by " ) ".
        boolean value = false;
        for (String value1 : values) {
            if (value) {
                String lastValue = valueList.removeLast();
                // The first padding space becomes the closing bracket again.
                valueList.addLast(lastValue + value1.replaceFirst(" ", ")"));
                value = false;
            } else {
                // Blank pieces and pieces holding "$" stand alone; any other piece is bracket
                // content of the previous value.
                if (value1.trim().isEmpty() || value1.contains("$")) {
                    valueList.addLast(value1);
                } else {
                    String lastValue = valueList.removeLast();
                    // Drops the trailing padding space and reattaches "(" plus the content.
                    // "$A==x(1)" splits into "$A==x ", " 1 ", " " and becomes "$A==x(1" here, then
                    // "$A==x(1)" on the next piece.
                    valueList.addLast(lastValue.substring(0, lastValue.length() - 1) + "(" + value1.trim());
                    value = true;
                }
            }
        }
        return valueList;
    }
}

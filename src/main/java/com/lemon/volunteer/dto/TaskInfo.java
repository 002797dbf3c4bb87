package com.lemon.volunteer.dto;

import java.util.ArrayList;

/**
 * Position comes from AbsMarkInfo. photos starts as null until filled.
 */
public class TaskInfo extends AbsMarkInfo {
    public String tid;
    public String vid;
    public String aid;   // 患者id
    public int eState; // 现场状态
    public int state;     // 0-任务建立 1-5待出诊 6-临时响应 7-处理结束 8-请求继续 9-开始处理 10-处理超时
    //
    // aid: 下面的字段是特定aid包含的信息，只有从list中获取到 aid时！！！才会是有效的信息
    //
    public long stateTime;   //特定aid的状态机状态，无效字段；
    public long createTime;
    public String name;
    public String gender;     // M-男  F-女
    public String age;
    public String local;      // 震中，其他地区
    public String contact;
    public String phone;
    public String addr;       // 地址 lng  lat
    public String complaint;  //失效 请填充 reasonDesc
    public String wait;       // 预留字段，请忽略
    public String report;     //可为空
    public String pid;
    public ArrayList<String> photos;
    //医疗指令: doctorName,doctorPhone为接收方信息
    //         发送时，选择医护人员，reason设定为 10；
    //         拨打电话时，reason设定为 1000
    public String reason;     //13--人工调度；10--医疗指令，500-收到医疗指令，1000-拨打电话
    public String reasonDesc;
    /**
     * Kept as a String so leading zeros such as "01" survive.
     */
    public String reasonType; //01 ,02,03,05，99
    public String doctorName;
    public String doctorPhone;

}

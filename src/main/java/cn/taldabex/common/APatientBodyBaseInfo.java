package cn.taldabex.common;

//患者身体基本数据
public class APatientBodyBaseInfo{
    public int nGender; //性别：0未说明的性别，1 男性，2女性，9 未知的性别
    public int nAge; //年龄
    /**
     * Weight is in grams, so 70 kg is stored as 70000.
     */
    public int nWeight; //体重，单位g
    public int nHeight; //身高，单位cm
    public int nSkin; //皮肤颜色：0在室内强灯光前皮肤黑色，1无法判断（金属反光等原因），2在室内强灯光前皮肤白色
    public int nHair; //有无头发：0没有头发，1头发非常少，2有头发
    public int nGlass; //有无眼镜：0没有眼镜，1有戴眼镜

    public APatientBodyBaseInfo(){
        // All fields start at 0. For nGender, 0 means the gender is not stated.
        nGender=0;
        nAge=0;
        nWeight=0;
        nHeight=0;
        nSkin=0;
        nHair=0;
        nGlass=0;
    }
}

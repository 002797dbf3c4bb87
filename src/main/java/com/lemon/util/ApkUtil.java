/*
 * Reads facts about the app's own package from PackageManager: its label, version code, version
 * name and the public key of its signing certificate. The constructor captures the package name
 * and the PackageManager from the given Context. Each getter runs a fresh query through
 * getPackageInfo or the installed-package list, and returns null or -1 when the lookup fails.
 */
package com.lemon.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;

/**
 * App工具类
 */
public class ApkUtil {

    private String name = null;
    private Context mContext = null;
    private PackageManager manager = null;

    public ApkUtil(Context context) {
        mContext = context;

        if(null == name) {
            name = context.getPackageName();
        }

        if(null == manager) {
            manager = mContext.getPackageManager();
        }
    }

    //获取应用名称
    public CharSequence getAppName(){
        PackageInfo packageInfo = getPackageInfo();
        if(null == packageInfo) {
            return null;
        }
        return packageInfo.applicationInfo.loadLabel(manager);
    }

    //获取应用标识版本号
    public int getAppVersionCode(){
        PackageInfo packageInfo = getPackageInfo();
        if(null == packageInfo) {
            // -1 signals that the package lookup returned nothing.
            return -1;
        }
        return packageInfo.versionCode;
    }

    //获取应用版本
    public String getAppVersionName(){
        PackageInfo packageInfo = getPackageInfo();
        if(null == packageInfo) {
            return null;
        }

        return packageInfo.versionName;
    }

    //获取应用包信息
    public PackageInfo getPackageInfo(){
        try {
            // A missing package makes this lookup throw; the exception is caught so the getters
            // see null instead.
            return manager.getPackageInfo(name, PackageManager.GET_CONFIGURATIONS);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    //获取证书信息
    public PublicKey getPublicKey() {
        try {
            // Scans all installed packages for the one matching this app's name, then parses that
            // package's first signature bytes as an X.509 certificate to get the key. No match, or
            // any failure such as a package without signatures, yields null.
            List<PackageInfo> installPackages = manager.getInstalledPackages(PackageManager.GET_SIGNATURES);

            for(PackageInfo packageInfo : installPackages){
                if(packageInfo.packageName.equals(name)){
                    byte[] signature = packageInfo.signatures[0].toByteArray();
                    InputStream in = new ByteArrayInputStream(signature);
                    CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
                    X509Certificate cert = (X509Certificate)certFactory.generateCertificate(in);
                    return cert.getPublicKey();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }
}

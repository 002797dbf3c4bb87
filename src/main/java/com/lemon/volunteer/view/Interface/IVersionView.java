/*
 * Update callbacks taking the values VersionManager broadcasts as extras.
 */
package com.lemon.volunteer.view.Interface;

import com.lemon.presenter.IBaseView;

public interface IVersionView extends IBaseView {
    void OnNewVersion(String version, String explain, boolean must);

    void OnDownLoadOK(String path);
}

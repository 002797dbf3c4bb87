/*
 * Declares one operation that loads local data, with no result returned.
 */
package com.lemon.volunteer.presenter.Interface;

public interface IDataPresenter {

    /**
     * 本地数据获取
     */
    public void getLocals();
}

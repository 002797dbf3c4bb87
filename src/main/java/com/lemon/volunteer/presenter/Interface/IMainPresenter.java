/*
 * Declares an empty presenter contract with no methods for implementers to provide.
 */
package com.lemon.volunteer.presenter.Interface;

public interface IMainPresenter {
}

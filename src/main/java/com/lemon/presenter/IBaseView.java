/*
 * View contract for BasePresenter: supplies a context and a lifecycle owner.
 */
package com.lemon.presenter;

import com.lemon.context.IContextable;

public interface IBaseView extends IContextable ,ILifecycleOwner{}

/*
 * Callback through which presenters deliver each parsed result or error.
 */
package com.welvivan.presenter;

public interface ILoadPVListener {
    public void onLoadComplete(Object model);
}

package com.lemon.keepalive;

/**
 * KeepJobService calls BaseApp.onJob, a method of the same name, on every job run.
 */
public interface IKeepJobCallback {

    void onJob();
}
